/*
 * Drives one particle that flies in to a random point on one of five outline paths, rests there,
 * and then drifts outward. The outline is chosen from the wall clock in 12000 ms slots, loaded
 * into a Path scaled around the origin, and measured with PathMeasure. initPositionX samples a
 * point and leaves its y in posY for initPositionY, so X must be set up before Y. The particle
 * finishes only when the shared stop flag is set.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PathMeasure;

public final class MorphPathIndicator extends Particle {
    /**
     * Scratch buffer that PathMeasure.getPosTan fills with the sampled x and y.
     */
    public final float[] pos;
    public Path path;
    public PathMeasure pathMeasure;
    /**
     * Index of the outline currently loaded into pathMeasure. The value -1 means none, which
     * forces a load on the next initPositionX.
     */
    public int pathIndex;
    public float posY;

    // SVG path data для 5 shape
    public static final String[] PATH_DATA = {
        "M 1.71 19.56 C 3.25 11.86 10.13 5.68 17.93 4.91 C 23.43 4.11 28.83 6.35 33.06 9.72 C 43.66 5.93 55.46 6.04 65.98 9.99 C 68.30 9.21 70.07 7.32 72.33 6.38 C 79.55 3.06 88.74 5.06 93.95 11.05 C 99.86 17.42 100.37 28.06 94.91 34.86 C 93.70 36.74 90.97 38.39 92.13 40.95 C 94.88 52.54 92.75 65.24 86.16 75.19 C 79.26 85.90 67.49 93.31 54.84 94.84 C 43.31 96.38 31.20 93.14 22.05 85.95 C 12.18 78.38 5.84 66.47 5.07 54.05 C 4.61 48.39 5.65 42.76 6.97 37.28 C 2.58 32.61 0.16 25.92 1.71 19.56 Z",
        "M 41.22 48.71 C 38.49 41.75 40.96 33.31 46.75 28.65 C 47.80 29.56 48.86 30.47 49.91 31.38 C 51.13 30.42 52.35 29.45 53.57 28.47 C 60.19 34.24 61.65 44.64 57.11 52.10 C 62.78 45.22 73.10 43.90 80.69 48.28 C 80.10 49.81 79.52 51.36 78.92 52.89 C 80.23 53.68 81.54 54.47 82.86 55.26 C 79.17 63.27 69.56 67.94 61.03 65.42 C 69.81 68.47 74.68 78.51 72.32 87.38 C 70.70 87.25 69.09 87.13 67.47 87.03 C 67.13 88.37 66.80 89.71 66.46 91.05 C 57.83 90.09 50.35 82.40 50.23 73.61 C 49.82 82.91 41.74 90.65 32.51 91.02 C 32.18 89.60 31.84 88.19 31.49 86.78 C 30.33 86.37 27.57 87.82 27.35 85.95 C 25.89 77.86 30.57 69.16 38.21 66.05 C 29.51 67.79 20.34 62.82 17.10 54.57 C 18.27 53.84 19.44 53.11 20.60 52.39 C 20.09 51.06 19.58 49.73 19.11 48.39 C 26.97 43.52 38.33 45.57 43.60 53.30 C 43.22 51.59 41.79 50.36 41.22 48.71 M 48.64 54.32 C 48.19 55.88 50.81 56.42 51.32 55.04 C 51.71 53.50 49.06 52.77 48.64 54.32 M 43.19 57.23 C 41.72 57.64 42.74 59.84 44.03 59.42 C 45.56 59.04 44.51 56.75 43.19 57.23 M 55.42 57.54 C 54.92 59.15 55.48 59.67 57.11 59.09 C 57.60 57.46 57.03 56.94 55.42 57.54 M 56.46 61.13 C 55.97 62.77 56.52 63.33 58.10 62.80 C 58.59 61.15 58.04 60.59 56.46 61.13 M 42.64 64.70 C 41.56 65.88 43.44 67.65 44.55 66.46 C 45.78 65.27 43.71 63.50 42.64 64.70 Z",
        "M 1.96 38.99 C 1.56 25.32 11.44 11.54 25.0 8.81 C 34.03 7.17 43.46 10.25 50.0 16.65 C 56.54 10.25 65.97 7.17 75.0 8.81 C 88.56 11.54 98.44 25.32 98.04 38.99 C 98.33 53.15 92.25 67.23 81.67 76.66 C 72.78 84.58 61.76 90.25 50.0 92.75 C 38.24 90.25 27.22 84.58 18.33 76.66 C 7.75 67.23 1.67 53.15 1.96 38.99 Z",
        "M 45.78 23.99 C 48.73 14.62 56.02 7.04 64.91 3.06 C 66.23 2.44 68.38 2.39 68.90 4.07 C 73.82 12.94 74.67 24.19 70.35 33.47 C 80.32 31.18 91.13 33.82 99.04 40.24 C 100.22 41.43 99.45 43.45 98.54 44.58 C 93.19 52.73 84.24 58.43 74.49 59.40 C 81.81 66.72 84.47 77.81 82.87 87.83 C 82.28 89.50 80.42 89.28 79.01 89.27 C 69.30 88.72 59.70 83.95 54.09 75.89 C 51.47 85.42 43.89 92.99 35.00 96.95 C 33.68 97.61 31.79 97.38 31.15 95.89 C 26.11 87.10 25.37 75.79 29.65 66.53 C 19.63 68.85 8.80 66.13 0.85 59.69 C -0.10 58.36 0.46 56.55 1.46 55.42 C 6.81 47.29 15.75 41.53 25.50 40.61 C 18.21 33.28 15.53 22.22 17.12 12.19 C 17.70 10.52 19.53 10.71 20.95 10.73 C 30.60 11.27 40.21 15.95 45.78 23.99 Z",
        "M 29.27 22.23 C 34.36 16.16 38.98 9.21 46.16 5.39 C 49.12 3.65 52.89 4.43 55.48 6.48 C 62.18 11.44 66.96 18.43 71.66 25.19 C 79.91 27.61 88.70 29.89 95.33 35.66 C 98.58 38.25 97.77 42.96 96.04 46.20 C 92.73 52.48 87.73 57.66 82.76 62.66 C 83.56 71.36 84.21 80.27 82.36 88.89 C 81.70 92.07 79.69 95.62 75.97 95.51 C 66.15 95.86 56.95 91.62 48.07 87.98 C 40.55 91.65 32.65 95.86 24.05 95.51 C 21.21 95.55 19.08 93.29 18.07 90.84 C 14.45 82.46 14.96 73.12 13.97 64.25 C 9.39 57.32 3.69 50.47 2.48 41.98 C 1.73 38.26 4.59 35.35 7.30 33.30 C 13.92 28.36 21.77 25.49 29.27 22.23 Z"
    };

    public MorphPathIndicator(int[] iArr, int[] iArr2, int[] iArr3) {
        super(iArr, iArr2, iArr3);
        this.pos = new float[2];
        this.pathIndex = -1;
    }

    public static Path loadPath(String svgPath) {
        Path path = AndroidCompat.toPath(svgPath);
        // Both bounds are 150, so scale is 1/150. Translating by -50 first and then scaling maps
        // (x, y) to ((x - 50)/150, (y - 50)/150). For example, (100, 50) becomes about (0.333, 0),
        // so data drawn around 50 ends up centred on the origin.
        float scale = 1f / Math.max(150f, 150f);

        Matrix matrix = new Matrix();
        matrix.postTranslate(-50f, -50f);
        matrix.postScale(scale, scale);

        path.transform(matrix);
        return path;
    }

    @Override
    public final void initRotationRange() {
        float eye = 0.0f;
        this.rotationMin = eye;
        this.rotationMax = 360.0f;
    }

    @Override
    public final void initScale() {
        float eye = 0.5f;
        // One draw is stored in both fields, so the scale stays the same over the particle's life.
        this.scaleStart = this.scaleEnd = RandomUtils.range(RANDOM, eye, eye);
    }

    @Override
    public final void initPositionX() {
        // The clock advances the index every 12000 ms and wraps after five: 30000 ms gives 2 and
        // 60000 ms gives 0. The path is reloaded only when that slot changes, and pathMeasure must
        // already exist from init.
        int newIndex = (int) ((System.currentTimeMillis() / 12000) % 5);
        if (newIndex != this.pathIndex) {
            this.path = loadPath(PATH_DATA[newIndex]);
            this.pathMeasure.setPath(this.path, false);
            this.pathIndex = newIndex;
        }

        float pathLength = this.pathMeasure.getLength();

        // The distance is uniform over the whole outline length, so sampled points are spread by
        // arc length.
        float randomDistance = RANDOM.nextFloat() * pathLength;
        pathMeasure.getPosTan(randomDistance, pos, null);
        float pathX = pos[0];
        this.posY = pos[1];

        this.targetX = pathX;
        // The particle starts on the same side as its target, at a distance in [spreadX, 1.5 ×
        // spreadX). For example, spreadX 100 and a draw of 0.4 give 120. A target x of exactly 0
        // counts as positive.
        float signW = pathX >= 0 ? 1.0f : -1.0f;
        this.startX = signW * (this.spreadX + (RANDOM.nextFloat() * this.spreadX * 0.5f));
    }

    @Override
    public final void initPositionY() {
        float pathY = this.posY;
        this.targetY = pathY;
        // Same rule as for x, using spreadY and the y stored by initPositionX.
        float signY = pathY >= 0 ? 1.0f : -1.0f;
        this.startY = signY * (this.spreadY + (RANDOM.nextFloat() * this.spreadY * 0.5f));
    }

    @Override
    public final void updateEasedProgress() {
        this.easedProgress = this.interpolator.getInterpolation(this.progress);
    }

    // Moves in from the start point, holds on the path, then drifts outward.
    @Override
    public final void updatePosition() {
        // Uses raw progress, not easedProgress. For example, progress 0.15 gives t = 0.5, halfway
        // from start to target.
        float f = this.progress;
        if (f < 0.3f) {
            float t = f / 0.3f;
            this.currentX = Particle.lerp(this.startX, this.targetX, t);
            this.currentY = Particle.lerp(this.startY, this.targetY, t);
            return;
        }
        this.currentX = this.targetX;
        if (f < 0.7f) {
            this.currentY = this.targetY;
            return;
        }
        // t runs from 0 at progress 0.7 to 1 at progress 1 and scales the unit direction from the
        // origin through the target.
        float t = (f - 0.7f) / 0.3f;
        float subY = this.targetY;
        float subX = this.targetX;
        float length = (float) Math.sqrt(subY * subY + subX * subX);
        // A target at the origin has no direction, so the guard skips dividing by a near-zero
        // length and leaves the particle on its target.
        if (length > 0.0001f) {
            this.currentX = ModeArrayProvider.mulAdd(t * (subX / length), this.spreadX, 1.5f, subX);
            this.currentY = ModeArrayProvider.mulAdd(t * (subY / length), this.spreadY, 1.5f, subY);
            return;
        }
        this.currentX = subX;
        this.currentY = subY;
    }

    @Override
    public final void init() {
        super.init();

        int newIndex = (int) ((System.currentTimeMillis() / 12000) % 5);
        this.path = loadPath(PATH_DATA[newIndex]);
        this.pathMeasure = new PathMeasure(this.path, false);
        // init has just loaded a path, yet the next initPositionX still reloads it and sets it on
        // pathMeasure.
        this.pathIndex = -1; // Сброс для пересоздания пути
    }

    @Override
    public final void initInterpolator() {
        super.initInterpolator();
        // Assigned after the parent's setup, so this curve replaces whatever interpolator the
        // parent set.
        this.interpolator = new CubicBezierInterpolator(0.125f, 0.875f);
    }

    @Override
    public final void initLifetime() {
        // Equal bounds give every particle a lifetime of 12000, the same number used to slice the
        // clock when choosing a path.
        this.lifetimeMax = 12000;
        this.lifetimeMin = 12000;
    }

    @Override
    public final boolean usesCustomMotion() {
        return true;
    }

    @Override
    public final boolean isFinished() {
        // Both returns require FlowerParticle.stopRequested, so reaching the lifetime alone never
        // finishes the particle.
        if (FlowerParticle.stopRequested) return true;
        return this.elapsed >= this.lifetime && FlowerParticle.stopRequested;
    }

    @Override
    public final void initAngleRange() {
        float eye = 0.0f;
        this.angleMin = eye;
        this.angleMax = 360.0f;
    }
}
