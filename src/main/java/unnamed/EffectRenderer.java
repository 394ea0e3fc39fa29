/*
 * Draws a scene effect's textured particles with OpenGL ES 2.0 and swaps effects on the GL thread
 * when needsReload is set. In onDrawFrame, the holder being drawn (pendingHolder) moves to
 * activeHolder, and a new holder wrapping a SceneEffect is made from pendingEffect; the retired
 * effect's textures, shaders and program are deleted in that same frame. When the drawn effect has
 * configChanged set, its textures are decoded from resources and its particle list is rebuilt by
 * config name. Once it is ready, each particle's timing and transform are advanced from the wall
 * clock and it is drawn as one quad. The surface callbacks record the view size and forward to the
 * drawn holder, and each frame ends with a short sleep when frames come less than 16 ms apart.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.opengl.Matrix;
import android.text.TextUtils;

import java.nio.Buffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public final class EffectRenderer implements GLSurfaceView.Renderer {
    /**
     * Passed to each new SceneEffect, whose copy is used to decode texture resources; while this
     * is null a requested reload waits, because needsReload stays set.
     */
    public Context context;
    /**
     * Last size given to onSurfaceChanged; a holder created by a reload is sized from these values
     * on its first frame.
     */
    public int viewWidth;
    public int viewHeight;
    /**
     * 等待加载的 effect config
     */
    public EffectConfig pendingEffect;
    /**
     * When true and context is set, the next onDrawFrame retires the drawn holder, builds a new
     * one from pendingEffect and clears this flag.
     */
    public boolean needsReload;
    /**
     * 当前绘制的 EffectHolder
     */
    public EffectHolder pendingHolder;
    /**
     * 待释放的旧 EffectHolder
     */
    public EffectHolder activeHolder;
    /**
     * Wall-clock milliseconds at the end of the previous frame, 0 before the first frame; used
     * only to decide the throttle sleep.
     */
    public long lastFrameTime;

    /**
     * Steps run in a fixed order: clear, apply a pending reload, tear down the retired holder,
     * first-time setup of the drawn holder, rebuild on config change, draw particles, then
     * throttle. Teardown comes after the swap so the retired effect is freed in the same frame it
     * is replaced.
     */
    @Override
    public final void onDrawFrame(GL10 gl) {
        // A fully transparent clear, so frames with no ready effect leave the surface empty.
        GLES20.glClearColor(0f, 0f, 0f, 0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        // The reload is skipped, and needsReload stays true, unless a context is set.
        if (!needsReload || context == null) {
        } else {
            // The drawn holder becomes the one released below; if pendingEffect is null or not a
            // SceneConfig, pendingHolder stays null and nothing is drawn until the next reload.
            activeHolder = pendingHolder;
            pendingHolder = null;
            EffectConfig effect = pendingEffect;
            if (effect instanceof SceneConfig) {
                EffectHolder holder = new EffectHolder();
                // Left false so the draw step below calls the holder's surface callbacks with the
                // stored view size, because the GL surface callbacks have already run before this
                // holder existed.
                holder.initialized = false;
                SceneEffect sceneEffect = new SceneEffect(context);
                holder.effect = sceneEffect;
                // Only the config is attached here; textures and particles are built in the
                // configChanged branch below.
                sceneEffect.config = effect;
                pendingHolder = holder;
            }
            needsReload = false;
        }
        if (activeHolder != null) {
            // The cast assumes the holder's effect is a SceneEffect, which holds for holders made
            // in this method.
            SceneEffect oldEffect = (SceneEffect) activeHolder.effect;
            if (oldEffect != null) {
                int[] textureIds = oldEffect.textureIds;
                if (textureIds != null && textureIds.length > 0) {
                    // textureIds is set to null after deletion so the same names are not deleted
                    // twice.
                    GLES20.glDeleteTextures(textureIds.length, textureIds, 0);
                    oldEffect.textureIds = null;
                }
                // Unbinds the program first so it is not the current program when deleted, which
                // in GL would defer its deletion.
                GLES20.glUseProgram(0);
                int[] shaders = oldEffect.shaders;
                // shaders must be non-null with at least two entries at this point.
                GLES20.glDeleteShader(shaders[0]);
                GLES20.glDeleteShader(shaders[1]);
                GLES20.glDeleteProgram(oldEffect.program);
                oldEffect.reset();
                // Dropping these references lets the old effect's context, buffers and config be
                // garbage collected.
                oldEffect.context = null;
                oldEffect.primaryHandle = null;
                oldEffect.secondaryHandle = null;
                oldEffect.vertexBuffer = null;
                oldEffect.texCoordBuffer = null;
                oldEffect.config = null;
                activeHolder.effect = null;
            }
            // Cleared even when its effect was already null, so teardown is attempted only once
            // per retired holder.
            activeHolder = null;
        }
        if (pendingHolder != null) {
            if (!pendingHolder.initialized) {
                // Uses the size from the last onSurfaceChanged, which may have arrived before this
                // holder existed.
                int w = viewWidth;
                int h = viewHeight;
                pendingHolder.onSurfaceCreated();
                pendingHolder.onSurfaceChanged(w, h);
            }
            SceneEffect currentEffect = (SceneEffect) pendingHolder.effect;
            if (currentEffect != null) {
                // Rebuilds textures and particles; texture names from an earlier config are
                // deleted first so a repeated change does not leak them.
                if (currentEffect.configChanged) {
                    int[] oldTextureIds = currentEffect.textureIds;
                    if (oldTextureIds != null && oldTextureIds.length > 0) {
                        GLES20.glDeleteTextures(oldTextureIds.length, oldTextureIds, 0);
                        currentEffect.textureIds = null;
                    }
                    currentEffect.reset();
                    // A config named "none", or one that is not a SceneConfig, loads nothing, so
                    // this block does not mark the effect ready.
                    if (currentEffect.config != null) {
                        String textForm = currentEffect.config.name;
                        if (!TextUtils.equals(textForm, "none") && (currentEffect.config instanceof SceneConfig)) {
                            SceneConfig config = (SceneConfig) currentEffect.config;
                            currentEffect.textureResIds = config.textureResIds;
                            currentEffect.particleCount = config.particleCount;
                            currentEffect.particles.clear();
                            // With no texture resource ids, no particles are made and the effect
                            // is not marked ready.
                            if (currentEffect.textureResIds != null && currentEffect.textureResIds.length > 0) {
                                // Three parallel arrays indexed by texture slot: GL name, pixel
                                // width and pixel height.
                                currentEffect.textureIds = new int[currentEffect.textureResIds.length];
                                currentEffect.textureWidths = new int[currentEffect.textureResIds.length];
                                currentEffect.textureHeights = new int[currentEffect.textureResIds.length];
                                int[] textureSize = new int[2];
                                for (int i = 0; i < currentEffect.textureResIds.length; i++) {
                                    int resId = currentEffect.textureResIds[i];
                                    int[] generated = new int[1];
                                    // A zero name from glGenTextures is kept as texture 0 in its
                                    // slot.
                                    GLES20.glGenTextures(1, generated, 0);
                                    int textureId;
                                    if (generated[0] != 0) {
                                        BitmapFactory.Options options = new BitmapFactory.Options();
                                        // inScaled false decodes at the resource's own pixel size
                                        // without density scaling, so the quad size computed later
                                        // follows the image's real pixels.
                                        options.inScaled = false;
                                        Bitmap bitmap = BitmapFactory.decodeResource(currentEffect.context.getResources(), resId, options);
                                        if (bitmap != null) {
                                            textureSize[0] = bitmap.getWidth();
                                            textureSize[1] = bitmap.getHeight();
                                            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, generated[0]);
                                            // Mipmap minification needs the glGenerateMipmap call
                                            // below, which must come after the upload.
                                            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR_MIPMAP_LINEAR);
                                            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
                                            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
                                            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
                                            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
                                            GLES20.glGenerateMipmap(GLES20.GL_TEXTURE_2D);
                                            // The bitmap is recycled after upload because GL keeps
                                            // its own copy of the pixels.
                                            bitmap.recycle();
                                            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
                                            textureId = generated[0];
                                        } else {
                                            // A failed decode frees the new name and stores 0, so
                                            // that slot binds no texture.
                                            GLES20.glDeleteTextures(1, generated, 0);
                                            textureId = 0;
                                        }
                                    } else {
                                        textureId = 0;
                                    }
                                    // 解码失败时沿用上一张纹理的尺寸
                                    currentEffect.textureIds[i] = textureId;
                                    currentEffect.textureWidths[i] = textureSize[0];
                                    currentEffect.textureHeights[i] = textureSize[1];
                                }
                                // Names are matched in order. Factory names build particles from
                                // typeNumbers and textureIndexes below, the other names add
                                // particleCount particles directly, and an unknown name adds none
                                // yet still marks the effect ready.
                                ParticleFactory particleFactory = null;
                                if (TextUtils.equals(textForm, "flower3")) {
                                    particleFactory = new TypedParticleFactory(2);
                                } else if (TextUtils.equals(textForm, "leaves7")) {
                                    particleFactory = new TypedParticleFactory(3);
                                } else if (TextUtils.equals(textForm, "leaves1")) {
                                    particleFactory = new SegmentFactory(0);
                                } else if (TextUtils.equals(textForm, "leaves4")) {
                                    // The petal factory gets a shape region with an empty shape
                                    // list and empty bounds.
                                    PetalParticleFactory petalFactory = new PetalParticleFactory();
                                    particleFactory = petalFactory;
                                    ShapeRegion shapeRegion = new ShapeRegion();
                                    shapeRegion.shapes = new ArrayList<>();
                                    shapeRegion.bounds = new RectF();
                                    petalFactory.shapeRegion = shapeRegion;
                                } else if (TextUtils.equals(textForm, "flower4") || TextUtils.equals(textForm, "flower7")) {
                                    particleFactory = new SegmentFactory(3);
                                } else if (TextUtils.equals(textForm, "leaves0")) {
                                    particleFactory = new SegmentFactory(1);
                                } else if (TextUtils.equals(textForm, "flower8")) {
                                    particleFactory = new SegmentFactory(2);
                                } else if (TextUtils.equals(textForm, "flower9")) {
                                    particleFactory = new TypedParticleFactory(1);
                                } else if (TextUtils.equals(textForm, "leaves8")) {
                                    particleFactory = new TypedParticleFactory(0);
                                } else if (TextUtils.equals(textForm, "rose")) {
                                    // Each direct loop passes the same full texture arrays to
                                    // every particle it creates.
                                    for (int i = 0; i < currentEffect.particleCount; i++) {
                                        BlossomParticle particle = new BlossomParticle(currentEffect.textureIds, currentEffect.textureWidths, currentEffect.textureHeights, 1);
                                        currentEffect.particles.add(particle);
                                    }
                                } else if (TextUtils.equals(textForm, "flower1")) {
                                    for (int i = 0; i < currentEffect.particleCount; i++) {
                                        LeafParticle particle = new LeafParticle(currentEffect.textureIds, currentEffect.textureWidths, currentEffect.textureHeights, 1);
                                        particle.flipEnabled = false;
                                        currentEffect.particles.add(particle);
                                    }
                                } else if (TextUtils.equals(textForm, "flower2")) {
                                    for (int i = 0; i < currentEffect.particleCount; i++) {
                                        FlowerParticle particle = new FlowerParticle(currentEffect.textureIds, currentEffect.textureWidths, currentEffect.textureHeights);
                                        currentEffect.particles.add(particle);
                                    }
                                } else if (TextUtils.equals(textForm, "flower5")) {
                                    for (int i = 0; i < currentEffect.particleCount; i++) {
                                        CurvedParticle particle = new CurvedParticle(currentEffect.textureIds, currentEffect.textureWidths, currentEffect.textureHeights);
                                        currentEffect.particles.add(particle);
                                    }
                                } else if (TextUtils.equals(textForm, "flower6")) {
                                    for (int i = 0; i < currentEffect.particleCount; i++) {
                                        CurvedParticle particle = new CurvedParticle(currentEffect.textureIds, currentEffect.textureWidths, currentEffect.textureHeights);
                                        currentEffect.particles.add(particle);
                                    }
                                } else if (TextUtils.equals(textForm, "sakura_shape")) {
                                    for (int i = 0; i < currentEffect.particleCount; i++) {
                                        MorphPathIndicator particle = new MorphPathIndicator(currentEffect.textureIds, currentEffect.textureWidths, currentEffect.textureHeights);
                                        currentEffect.particles.add(particle);
                                    }
                                } else if (TextUtils.equals(textForm, "leaves2")) {
                                    for (int i = 0; i < currentEffect.particleCount; i++) {
                                        LeafParticle particle = new LeafParticle(currentEffect.textureIds, currentEffect.textureWidths, currentEffect.textureHeights, 0);
                                        particle.flipEnabled = false;
                                        currentEffect.particles.add(particle);
                                    }
                                } else if (TextUtils.equals(textForm, "leaves3")) {
                                    for (int i = 0; i < currentEffect.particleCount; i++) {
                                        SpinningParticle particle = new SpinningParticle(currentEffect.textureIds, currentEffect.textureWidths, currentEffect.textureHeights);
                                        currentEffect.particles.add(particle);
                                    }
                                } else if (TextUtils.equals(textForm, "leaves5")) {
                                    for (int i = 0; i < currentEffect.particleCount; i++) {
                                        DriftParticle particle = new DriftParticle(currentEffect.textureIds, currentEffect.textureWidths, currentEffect.textureHeights);
                                        currentEffect.particles.add(particle);
                                    }
                                } else if (TextUtils.equals(textForm, "peach_blossom2")) {
                                    // The head gets texture slot 0 only, and particleCount - 1
                                    // trail particles share the remaining slots; for example 4
                                    // textures and particleCount 10 give one head with slot 0 and
                                    // nine trails with slots 1 to 3.
                                    int[] headTextures = Arrays.copyOf(currentEffect.textureIds, 1);
                                    int[] headWidths = Arrays.copyOf(currentEffect.textureWidths, 1);
                                    int[] headHeights = Arrays.copyOf(currentEffect.textureHeights, 1);
                                    BlossomParticle head = new BlossomParticle(headTextures, headWidths, headHeights, 2);
                                    currentEffect.particles.add(head);
                                    int[] trailTextures = Arrays.copyOfRange(currentEffect.textureIds, 1, currentEffect.textureIds.length);
                                    int[] trailWidths = Arrays.copyOfRange(currentEffect.textureWidths, 1, currentEffect.textureWidths.length);
                                    int[] trailHeights = Arrays.copyOfRange(currentEffect.textureHeights, 1, currentEffect.textureHeights.length);
                                    for (int i = 0; i < currentEffect.particleCount - 1; i++) {
                                        TrailParticle trail = new TrailParticle(trailTextures, trailWidths, trailHeights, 2);
                                        currentEffect.particles.add(trail);
                                    }
                                } else if (TextUtils.equals(textForm, "peach_blossom1") || TextUtils.equals(textForm, "rose2")) {
                                    for (int i = 0; i < currentEffect.particleCount; i++) {
                                        BlossomParticle particle = new BlossomParticle(currentEffect.textureIds, currentEffect.textureWidths, currentEffect.textureHeights, 3);
                                        currentEffect.particles.add(particle);
                                    }
                                } else if (TextUtils.equals(textForm, "lotus_lamp")) {
                                    // Same split as peach_blossom2, with an animation as the head
                                    // and trail particles built with 1 instead of 2.
                                    int[] headTextures = Arrays.copyOf(currentEffect.textureIds, 1);
                                    int[] headWidths = Arrays.copyOf(currentEffect.textureWidths, 1);
                                    int[] headHeights = Arrays.copyOf(currentEffect.textureHeights, 1);
                                    LinearInterpolatorAnimation head = new LinearInterpolatorAnimation(headTextures, headWidths, headHeights);
                                    currentEffect.particles.add(head);
                                    int[] trailTextures = Arrays.copyOfRange(currentEffect.textureIds, 1, currentEffect.textureIds.length);
                                    int[] trailWidths = Arrays.copyOfRange(currentEffect.textureWidths, 1, currentEffect.textureWidths.length);
                                    int[] trailHeights = Arrays.copyOfRange(currentEffect.textureHeights, 1, currentEffect.textureHeights.length);
                                    for (int i = 0; i < currentEffect.particleCount - 1; i++) {
                                        TrailParticle trail = new TrailParticle(trailTextures, trailWidths, trailHeights, 1);
                                        currentEffect.particles.add(trail);
                                    }
                                } else if (TextUtils.equals(textForm, "dandelion2")) {
                                    for (int i = 0; i < currentEffect.particleCount; i++) {
                                        BlossomParticle particle = new BlossomParticle(currentEffect.textureIds, currentEffect.textureWidths, currentEffect.textureHeights, 0);
                                        currentEffect.particles.add(particle);
                                    }
                                }
                                // A factory result replaces the particle list built so far and
                                // resets particleCount to the number actually made.
                                if (particleFactory != null) {
                                    int[] textureIds = currentEffect.textureIds;
                                    int[] widths = currentEffect.textureWidths;
                                    int[] heights = currentEffect.textureHeights;
                                    int[] amounts = config.typeNumbers;
                                    int[] types = config.textureIndexes;
                                    // On a length mismatch this returns from onDrawFrame before
                                    // configChanged is cleared, so the next frame deletes the
                                    // textures, reloads them and logs again, and this frame's
                                    // throttle sleep is skipped.
                                    if (amounts.length != types.length) {
                                        AppLog.log("typeNumbers.length(" + amounts.length + ") != textureIndexs.length(" + types.length + ")");
                                        return;
                                    }
                                    ArrayList<Particle> particles = new ArrayList<>();
                                    int totalCount = 0;
                                    // Builds typeNumbers[type] particles of each type in order;
                                    // for example typeNumbers {3, 2} gives three particles of type
                                    // 0, then two of type 1, and totalCount 5.
                                    for (int type = 0; type < amounts.length; type++) {
                                        for (int j = 0; j < amounts[type]; j++) {
                                            totalCount++;
                                            Particle particle = particleFactory.createParticle(textureIds, widths, heights, type, types);
                                            particles.add(particle);
                                        }
                                    }
                                    currentEffect.particles = particles;
                                    currentEffect.particleCount = totalCount;
                                    // initParticles runs only on the factory path.
                                    currentEffect.initParticles();
                                }
                                currentEffect.ready = true;
                            }
                        }
                    }
                    // Cleared even when nothing was loaded, so a "none" or empty config is not
                    // reloaded every frame.
                    currentEffect.configChanged = false;
                }
                if (currentEffect.ready) {
                    GLES20.glUseProgram(currentEffect.program);
                    GLES20.glEnable(GLES20.GL_BLEND);
                    // ONE with ONE_MINUS_SRC_ALPHA is the blend for premultiplied-alpha colour.
                    GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
                    GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
                    GLES20.glEnableVertexAttribArray(currentEffect.positionHandle);
                    GLES20.glEnableVertexAttribArray(currentEffect.texCoordHandle);
                    // Sorting happens under the effect's lock and sets draw order, since particles
                    // are drawn in list order.
                    synchronized (currentEffect.lock) {
                        Collections.sort(currentEffect.particles, currentEffect.particleComparator);
                    }
                    for (int i = 0; i < currentEffect.particles.size(); i++) {
                        Particle particle = (Particle) currentEffect.particles.get(i);
                        if (currentEffect.resumed) {
                            // 恢复时把暂停期间的时长补到起始时间上
                            if ((particle.pauseTime = currentEffect.pauseTime) != 0L) {
                                // For example, startTime 1000, pauseTime 5000 and now 8000 give a
                                // new startTime of 4000, so elapsed is again 4000, as it was at
                                // the pause.
                                long currentTimeMillis = System.currentTimeMillis();
                                long startTime = particle.startTime;
                                particle.startTime = currentTimeMillis - particle.pauseTime + startTime;
                            }
                            particle.pauseTime = 0L;
                        }
                        // Rotation state is pushed only to RotatingParticle instances.
                        if (particle instanceof RotatingParticle) {
                            particle.setRotationState(currentEffect.rotationState);
                        }
                        int surfaceWidth = currentEffect.surfaceWidth;
                        int surfaceHeight = currentEffect.surfaceHeight;
                        // The near plane 1 and camera distance 2 given to the particle match the
                        // frustum near plane and eye position used below.
                        particle.aspectRatio = (float) surfaceWidth / surfaceHeight;
                        particle.nearPlane = 1.0f;
                        particle.cameraDistance = 2.0f;
                        particle.viewWidth = surfaceWidth;
                        particle.viewHeight = surfaceHeight;
                        // init runs once per particle, before its first reset or update.
                        if (!particle.initialized) {
                            particle.init();
                            particle.initialized = true;
                        }
                        // A finished particle is re-randomized in this same frame rather than
                        // skipped.
                        if (particle.isFinished()) {
                            particle.needsReset = true;
                        }
                        if (particle.needsReset) {
                            // A zero start time makes the clock restart just below.
                            particle.startTime = 0L;
                            particle.resetDuration();
                            particle.resetStartX();
                            particle.resetStartY();
                            particle.resetStartZ();
                            particle.resetSize();
                            particle.resetAlpha();
                            particle.resetAngle();
                            particle.resetAxisX();
                            particle.resetAxisY();
                            particle.resetAxisZ();
                            particle.resetZRotation();
                            particle.resetFlip();
                            particle.resetPivot();
                            // Unless fixedTexture is set, each reset picks a random texture slot
                            // from the particle's own array.
                            if (!particle.fixedTexture) {
                                int[] textures = particle.textureIds;
                                if (textures != null) {
                                    particle.textureIndex = Particle.RANDOM.nextInt(textures.length);
                                }
                            }
                            particle.needsReset = false;
                        }
                        if (particle.startTime == 0) {
                            particle.startTime = System.currentTimeMillis();
                        }
                        // Progress is elapsed over duration, so 1500 ms of a 3000 ms duration
                        // gives 0.5; a zero or negative duration leaves the previous progress.
                        int elapsed = (int) (System.currentTimeMillis() - particle.startTime);
                        particle.elapsed = elapsed;
                        int duration = particle.duration;
                        if (duration > 0) {
                            particle.progress = elapsed / ((float) duration);
                        }
                        particle.updateTranslation();
                        particle.updateRotation();
                        particle.updateAlpha();
                        // Z rotation is interpolated from start to end by the particle's
                        // interpolator at the current progress.
                        if (particle.hasZRotation()) {
                            float value = particle.interpolator.getInterpolation(particle.progress);
                            particle.zRotation = Particle.lerp(particle.zRotationStart, particle.zRotationEnd, value);
                        }
                        if (particle.fadingOut) {
                            float fadeOut = (1.0f - (((float) System.currentTimeMillis()) / 500.0f));
                            particle.fadeAlpha = fadeOut;
                            if (fadeOut < 0.0f) {
                                particle.fadeAlpha = 0.0f;
                                particle.fadingOut = false;
                            }
                        }
                        if (particle.fadingIn) {
                            float fadeIn = ((float) System.currentTimeMillis()) / 500.0f;
                            particle.fadeAlpha = fadeIn;
                            if (fadeIn > 1.0f) {
                                particle.fadeAlpha = 1.0f;
                                particle.fadingIn = false;
                            }
                        }
                        // beforeDraw runs after all updates, so it sees this frame's values.
                        particle.beforeDraw();
                        float size = particle.size;
                        // Half-extents are texture size over surface size; for example a
                        // 216-pixel-wide texture on a 1080-wide surface with widthScale 1 and size
                        // 1 puts x at plus or minus 0.2.
                        currentEffect.scaledWidth = ((particle.getTextureWidth() / ((float) currentEffect.surfaceWidth)) * currentEffect.widthScale);
                        float hh = (particle.getTextureHeight() / ((float) currentEffect.surfaceHeight));
                        // Vertices go top-left, bottom-left, top-right, bottom-right as a triangle
                        // strip; the z entries at indices 2, 5, 8 and 11 are not written here.
                        currentEffect.vertices[0] = (-size) * currentEffect.scaledWidth;
                        currentEffect.vertices[1] = hh * size;
                        currentEffect.vertices[3] = (-size) * currentEffect.scaledWidth;
                        currentEffect.vertices[4] = (-size) * hh;
                        currentEffect.vertices[6] = currentEffect.scaledWidth * size;
                        currentEffect.vertices[7] = hh * size;
                        currentEffect.vertices[9] = currentEffect.scaledWidth * size;
                        currentEffect.vertices[10] = (-size) * hh;
                        ((Buffer) currentEffect.vertexBuffer).position(0);
                        // The position is reset before the write and again after it so GL reads
                        // from the first float.
                        currentEffect.vertexBuffer.put(currentEffect.vertices);
                        ((Buffer) currentEffect.vertexBuffer).position(0);
                        // Unflipped coordinates are (0,0), (0,1), (1,0), (1,1) in vertex order; a
                        // flip flag swaps u or v to mirror the image.
                        currentEffect.texCoords[0] = particle.isFlippedX() ? 1.0f : 0.0f;
                        currentEffect.texCoords[1] = particle.isFlippedY() ? 1.0f : 0.0f;
                        currentEffect.texCoords[2] = particle.isFlippedX() ? 1.0f : 0.0f;
                        currentEffect.texCoords[3] = particle.isFlippedY() ? 0.0f : 1.0f;
                        currentEffect.texCoords[4] = particle.isFlippedX() ? 0.0f : 1.0f;
                        currentEffect.texCoords[5] = particle.isFlippedY() ? 1.0f : 0.0f;
                        currentEffect.texCoords[6] = particle.isFlippedX() ? 0.0f : 1.0f;
                        currentEffect.texCoords[7] = particle.isFlippedY() ? 0.0f : 1.0f;
                        ((Buffer) currentEffect.texCoordBuffer).position(0);
                        currentEffect.texCoordBuffer.put(currentEffect.texCoords);
                        ((Buffer) currentEffect.texCoordBuffer).position(0);
                        Matrix.setIdentityM(currentEffect.viewMatrix, 0);
                        float ratio = ((float) currentEffect.surfaceWidth) / ((float) currentEffect.surfaceHeight);
                        // The frustum spans ratio wide and 1 high at near plane 1, far plane 10; a
                        // Z rotation applied here comes after the view transform, so it turns the
                        // particle about the screen-centre axis.
                        Matrix.frustumM(currentEffect.projectionMatrix, 0, (-ratio) / 2.0f, ratio / 2.0f, -0.5f, 0.5f, 1.0f, 10.0f);
                        if (particle.hasZRotation()) {
                            Matrix.rotateM(currentEffect.projectionMatrix, 0, particle.zRotation, 0.0f, 0.0f, 1.0f);
                        }
                        // Eye at z 2 looking at the origin, after which the particle is moved to
                        // its position and rotated.
                        Matrix.setLookAtM(currentEffect.viewMatrix, 0, 0.0f, 0.0f, 2.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f);
                        Matrix.translateM(currentEffect.viewMatrix, 0, particle.x, particle.y, particle.z);
                        // With a pivot, rotation is about the pivot offset instead of the
                        // particle's centre.
                        if (particle.hasPivot()) {
                            Matrix.translateM(currentEffect.viewMatrix, 0, particle.pivotX, particle.pivotY, 0.0f);
                            Matrix.rotateM(currentEffect.viewMatrix, 0, particle.angle, particle.axisX, particle.axisY, particle.axisZ);
                            Matrix.translateM(currentEffect.viewMatrix, 0, -particle.pivotX, -particle.pivotY, -0.0f);
                        } else {
                            Matrix.rotateM(currentEffect.viewMatrix, 0, particle.angle, particle.axisX, particle.axisY, particle.axisZ);
                        }
                        Matrix.multiplyMM(currentEffect.mvpMatrix, 0, currentEffect.projectionMatrix, 0, currentEffect.viewMatrix, 0);
                        int[] particleTextures = particle.textureIds;
                        int textureId = 0;
                        if (particleTextures != null) {
                            // textureIndex must be a valid slot in the particle's array; a null
                            // array binds texture 0.
                            textureId = particleTextures[particle.textureIndex];
                        }
                        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
                        GLES20.glUniformMatrix4fv(currentEffect.mvpMatrixHandle, 1, false, currentEffect.mvpMatrix, 0);
                        // Alpha is passed as a constant attribute, since its array is not enabled,
                        // combining the particle alpha with fadeAlpha.
                        GLES20.glVertexAttrib1f(currentEffect.alphaHandle, particle.alpha * particle.fadeAlpha);
                        GLES20.glVertexAttribPointer(currentEffect.positionHandle, 3, GLES20.GL_FLOAT, false, 0, currentEffect.vertexBuffer);
                        GLES20.glVertexAttribPointer(currentEffect.texCoordHandle, 2, GLES20.GL_FLOAT, false, 0, currentEffect.texCoordBuffer);
                        // The vertex count is vertices.length / 3, which is four for the 12 floats
                        // written above.
                        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, currentEffect.vertices.length / 3);
                    }
                    // Cleared after the loop so every particle gets the pause shift only once.
                    currentEffect.resumed = false;
                    GLES20.glDisableVertexAttribArray(currentEffect.positionHandle);
                    GLES20.glDisableVertexAttribArray(currentEffect.texCoordHandle);
                    GLES20.glDisable(GLES20.GL_BLEND);
                }
            }
        }
        // 帧间隔不足 16ms 时短暂休眠
        long currentTime = System.currentTimeMillis();
        long delta = lastFrameTime > 0 ? (currentTime - lastFrameTime) : -1;
        lastFrameTime = currentTime;
        // The first frame gives delta -1 and no sleep; otherwise delta 10 sleeps min(5, 6) = 5 ms,
        // delta 14 sleeps 2 ms, and a delta of 16 or more does not sleep.
        if (delta <= 0 || delta >= 16) {
            return;
        }
        try {
            Thread.sleep(Math.min(5, 16 - delta));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the size for holders created later and forwards it to the holder being drawn.
     */
    @Override
    public final void onSurfaceChanged(GL10 gl, int width, int height) {
        viewWidth = width;
        viewHeight = height;
        if (pendingHolder != null) {
            pendingHolder.onSurfaceChanged(width, height);
        }
    }

    /**
     * Only the holder being drawn gets this call; a holder created by a later reload gets it from
     * onDrawFrame instead.
     */
    @Override
    public final void onSurfaceCreated(GL10 gl, EGLConfig config) {
        if (pendingHolder != null) {
            pendingHolder.onSurfaceCreated();
        }
    }
}
