/*
 * Holds the state of one moving, turning quad and the math that moves it from a 0 to 1 progress
 * value. init derives the half-extents from aspectRatio, then runs the kind hooks in a fixed
 * order. The reset methods redraw duration, path, size, rotation, axis and flip, and each ends in
 * hooks that may override the values just drawn. Each frame, updateTranslation chains
 * updateProgress, updateEasedProgress and updatePosition through the shared progress and
 * easedProgress fields, while updateRotation and updateAlpha read progress directly. Nothing here
 * advances elapsed or progress, so both must be set from outside before each update.
 */
package unnamed;

import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.Random;

/**
 * One textured quad of a scene effect, drawn by EffectRenderer. Coordinates are GL units around
 * the origin: the quad falls from the top (rangeY) to the bottom (-rangeY) over a random duration,
 * turning about a random axis; once finished the renderer re-randomizes it. The kinds override the
 * init and update hooks below.
 */
public class Particle {
    public static final Random RANDOM = new Random();
    /**
     * A second name for the same Random instance, so both names draw from one sequence.
     */
    public static final Random random = RANDOM;

    public int[] textureIds;
    public int[] textureWidths;
    public int[] textureHeights;
    public int textureIndex;
    public boolean fixedTexture;
    public boolean initialized;
    public boolean needsReset = true;
    public long startTime;
    public long pauseTime;
    public int elapsed;
    public int elapsedTime;
    public int duration;
    public int lifetime;
    /**
     * Bounds of resetDuration's draw, used only while lifetimeMax is 0 or negative; with these
     * defaults duration falls in 6000 to 11999.
     */
    public int minDuration = 6000;
    public int maxDuration = 12000;
    public int lifetimeMin;
    public int lifetimeMax;
    public float progress;
    public float easedProgress;
    public float aspectRatio;
    public float nearPlane;
    public float cameraDistance;
    public int viewWidth;
    public int viewHeight;
    public int screenWidth;
    public int margin;

    public float x, y, z;
    public float currentX, currentY, currentZ;
    /**
     * maxZ caps the depth that resetStartZ draws, in [0, maxZ).
     */
    public float startX, startY, startZ, endX, endY, endZ, maxZ = 0.5f;
    public float targetX, targetY;
    public float rangeX, rangeY, areaWidth, areaHeight, spreadX, spreadY;
    public float size = 1.0f;
    public float startScale = 1.0f, endScale = 1.0f, scaleStart, scaleEnd, sizeScale = 1.0f;
    public float startWidth, endWidth, startHeight, endHeight;
    public float alpha = 1.0f;
    public float fadeAlpha = 1.0f;
    public boolean fadingIn, fadingOut;
    public float angle, startRotation, endRotation, rotationStart, rotationEnd, rotation, rotationRange;
    public float rotationMin, rotationMax, angleMin, angleMax;
    public float axisX, axisY, axisZ = 1.0f;
    public float zRotation, zRotationStart, zRotationEnd;
    public float tilt, startTilt, endTilt, maxTilt = 30.0f;
    public float pivotX, pivotY;
    public boolean flippedX, flippedY;
    public float firstSeed, secondSeed, thirdSeed;
    public float rotationState;

    public Interpolator interpolator, progressInterpolator, translationInterpolator, positionInterpolator,
            positionXInterpolator, positionYInterpolator, depthInterpolator, rotationInterpolator,
            alphaInterpolator, scaleInterpolator, tiltInterpolator, linearInterpolator;

    public Particle(int[] textureIds, int[] textureWidths, int[] textureHeights) {
        this.textureIds = textureIds;
        this.textureWidths = textureWidths;
        this.textureHeights = textureHeights;
    }

    /**
     * Not clamped, so a fraction outside 0 to 1 extrapolates; lerp(2, 6, 0.25) is 2 + 4 * 0.25 =
     * 3.
     */
    public static float lerp(float from, float to, float fraction) {
        return from + (to - from) * fraction;
    }

    public static float randomBetween(float min, float max) {
        // nextFloat is in [0, 1), so the result reaches min but never max.
        return min + RANDOM.nextFloat() * (max - min);
    }

    /** fraction of the way from low * total up to high. */
    public static float scaleBetween(float fraction, float total, float low, float high) {
        // Only low is multiplied by total: scaleBetween(0.5, 4, 0.25, 3) is lerp(1, 3, 0.5) = 2.
        return lerp(low * total, high, fraction);
    }

    /** The renderer calls this once, after the surface size is set. */
    public void init() {
        // With aspect ratio 1.5, rangeX is 0.75, while rangeY stays 0.5, so the visible height
        // always spans one unit.
        rangeX = aspectRatio / 2.0f;
        rangeY = 0.5f;
        areaWidth = rangeX;
        areaHeight = rangeY;
        spreadX = rangeX;
        spreadY = rangeY;
        screenWidth = viewWidth;
        // onCreate and setup run before the next line, so any interpolator or progressInterpolator
        // they set is replaced by the linear one; initInterpolator runs after it and can replace
        // it again.
        onCreate();
        setup();
        interpolator = progressInterpolator = new LinearInterpolator();
        initInterpolator();
        initInterpolators();
        initDurations();
        initLifetime();
        initMargin();
        needsReset = true;
    }

    public void resetDuration() {
        // A positive lifetimeMax switches the draw to the lifetimeMin and lifetimeMax pair.
        int min = lifetimeMax > 0 ? lifetimeMin : minDuration;
        int max = lifetimeMax > 0 ? lifetimeMax : maxDuration;
        // nextInt needs a positive bound, hence the max > min guard; the result lies in [min, max
        // - 1], and it is exactly min when max is not above min.
        duration = min + (max > min ? RANDOM.nextInt(max - min) : 0);
        lifetime = duration;
        progress = 0f;
        elapsed = elapsedTime = 0;
        initSeeds();
        initExtras();
    }

    public void resetStartX() {
        startX = randomBetween(-rangeX, rangeX);
        // The drift is at most half of rangeX either way: with rangeX 0.75, startX 0.2 and a draw
        // of -0.6, endX is -0.1. endX can land past the edge.
        endX = startX + randomBetween(-rangeX, rangeX) / 2.0f;
        initX();
        initPositionX();
    }

    public void resetStartY() {
        // The factor 1.2 puts both ends beyond the visible edges: with rangeY 0.5 the path runs
        // from 0.6 to -0.6.
        startY = rangeY * 1.2f;
        endY = -rangeY * 1.2f;
        initY();
        initPositionY();
        initPosition();
    }

    public void resetStartZ() {
        // A depth is drawn only while both ends are 0, so a chosen or kind-set depth survives
        // later resets.
        if (startZ == endZ && startZ == 0f) {
            startZ = endZ = randomBetween(0f, maxZ);
        }
    }

    public void resetSize() {
        initScale();
        initSizes();
        // size is set after the hooks so that it starts at whatever startScale they leave.
        size = startScale;
    }

    public void resetAlpha() {
        alpha = 1.0f;
    }

    public void resetAngle() {
        startRotation = rotationStart = 0f;
        endRotation = rotationEnd = randomBetween(180f, 720f);
        float start = startRotation, end = endRotation;
        // If initRotation changes startRotation or endRotation, both values are copied into
        // rotationStart and rotationEnd, which updateRotation reads. If it changes only
        // rotationStart or rotationEnd, those values are kept as they are.
        initRotation();
        if (start != startRotation || end != endRotation) {
            rotationStart = startRotation;
            rotationEnd = endRotation;
        }
        initRotationRange();
        initAngleRange();
        initTilt();
    }

    public void resetAxisX() {
        axisX = randomBetween(-1f, 1f);
    }

    public void resetAxisY() {
        axisY = randomBetween(-1f, 1f);
    }

    public void resetAxisZ() {
        axisZ = randomBetween(0.2f, 1f);
    }

    public void resetZRotation() {
    }

    public void resetFlip() {
        flippedX = RANDOM.nextBoolean();
        // flippedY is never set true here; only a kind can flip vertically.
        flippedY = false;
    }

    public void resetPivot() {
    }

    /** Position along the eased progress; kinds with their own path override updatePosition. */
    public void updateTranslation() {
        elapsedTime = elapsed;
        updateProgress();
        updateEasedProgress();
        // The point is copied into x, y and z only after updatePosition, so a kind that overrides
        // updatePosition must fill currentX, currentY and currentZ.
        updatePosition();
        x = currentX;
        y = currentY;
        z = currentZ;
        // Scale follows raw progress, not easedProgress; with no scaleInterpolator it is linear.
        size = lerp(startScale, endScale, scaleInterpolator != null ? scaleInterpolator.getInterpolation(progress) : progress);
    }

    public void updateRotation() {
        // Rotation also reads raw progress, so progressInterpolator does not change the spin.
        float fraction = rotationInterpolator != null ? rotationInterpolator.getInterpolation(progress) : progress;
        angle = lerp(rotationStart, rotationEnd, fraction);
    }

    /**
     * Example: progress 0.05 gives 0.5, progress 0.5 gives 5, capped to 1, and progress 0.97 gives
     * 0.3.
     */
    public void updateAlpha() {
        // Fades in over the first tenth and out over the last.
        alpha = Math.min(1f, Math.min(progress, 1f - progress) * 10f);
    }

    public void updateProgress() {
        // init sets progressInterpolator to linear, so easedProgress equals progress unless a hook
        // replaces it.
        easedProgress = progressInterpolator != null ? progressInterpolator.getInterpolation(progress) : progress;
    }

    public void updateEasedProgress() {
    }

    public void updatePosition() {
        // easedProgress goes through a second interpolator, so the two curves compose.
        float fraction = translationInterpolator != null ? translationInterpolator.getInterpolation(easedProgress) : easedProgress;
        currentX = lerp(startX, endX, fraction);
        currentY = lerp(startY, endY, fraction);
        currentZ = lerp(startZ, endZ, fraction);
    }

    public boolean isFinished() {
        // A particle ends by time, or by isOutOfBounds, which a kind may override; the base
        // version is never out of bounds.
        return elapsed >= duration || isOutOfBounds();
    }

    public boolean isOutOfBounds() {
        return false;
    }

    public boolean isLooping() {
        return false;
    }

    public boolean usesCustomMotion() {
        return false;
    }

    public boolean hasZRotation() {
        return false;
    }

    public boolean hasPivot() {
        // A pivot of (0, 0) counts as no pivot.
        return pivotX != 0f || pivotY != 0f;
    }

    public boolean isFlippedX() {
        return flippedX;
    }

    public boolean isFlippedY() {
        return flippedY;
    }

    public void setRotationState(float rotationState) {
        this.rotationState = rotationState;
    }

    public void beforeDraw() {
    }

    public float getTextureWidth() {
        // A null or empty array gives 0; otherwise textureIndex must be in range.
        return textureWidths == null || textureWidths.length == 0 ? 0 : textureWidths[textureIndex];
    }

    public float getTextureHeight() {
        return textureHeights == null || textureHeights.length == 0 ? 0 : textureHeights[textureIndex];
    }

    public int getBaseWidth() {
        // The cast truncates the fraction.
        return (int) getTextureWidth();
    }

    public int getBaseHeight() {
        return (int) getTextureHeight();
    }

    public float dpToPx(float dp) {
        // Uses the system display density: at density 2.75, 10 dp is 27.5 px.
        return dp * android.content.res.Resources.getSystem().getDisplayMetrics().density;
    }

    // Hooks of the particle kinds.
    public void onCreate() {}
    public void setup() {}
    public void initInterpolator() {}
    public void initInterpolators() {}
    public void initDurations() {}
    public void initLifetime() {}
    public void initMargin() {}
    public void initSeeds() {}
    public void initExtras() {}
    public void initX() {}
    public void initY() {}
    public void initPosition() {}
    public void initPositionX() {}
    public void initPositionY() {}
    public void initScale() {}
    public void initSizes() {}
    public void initRotation() {}
    public void initRotationRange() {}
    public void initAngleRange() {}
    public void initTilt() {}
}
