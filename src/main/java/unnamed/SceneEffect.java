package unnamed;

import android.content.Context;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Comparator;

/**
 * The particles of one SceneConfig and the GL objects that draw them. EffectRenderer loads the
 * textures and particles when configChanged and draws them while ready.
 */
public final class SceneEffect {
    public Context context;
    public EffectConfig config;
    public boolean configChanged = true;
    public boolean ready;
    public int[] textureResIds;
    public int[] textureIds;
    public int[] textureWidths;
    public int[] textureHeights;
    public int particleCount;
    public ArrayList particles = new ArrayList();
    public final Object lock = new Object();
    /** Far particles first, so near ones are drawn over them. */
    public final Comparator<Particle> particleComparator = (a, b) -> Float.compare(a.z, b.z);
    /** Set when the screen or the view comes back; the renderer then shifts every start time by the pause. */
    public boolean resumed;
    public long pauseTime;
    public float rotationState;
    public int surfaceWidth;
    public int surfaceHeight;
    public float widthScale = 1.0f;
    public float scaledWidth;
    public final float[] vertices = new float[12];
    public final float[] texCoords = new float[8];
    public final float[] viewMatrix = new float[16];
    public final float[] projectionMatrix = new float[16];
    public final float[] mvpMatrix = new float[16];
    public FloatBuffer vertexBuffer;
    public FloatBuffer texCoordBuffer;
    public Object primaryHandle;
    public Object secondaryHandle;
    public int[] shaders;
    public int program;
    public int positionHandle;
    public int texCoordHandle;
    public int alphaHandle;
    public int mvpMatrixHandle;

    public SceneEffect(Context context) {
        this.context = context;
        vertexBuffer = ByteBuffer.allocateDirect(vertices.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        texCoordBuffer = ByteBuffer.allocateDirect(texCoords.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
    }

    /** Drops the particles and the loaded state; the next load builds them again. */
    public void reset() {
        synchronized (lock) {
            particles.clear();
        }
        ready = false;
    }

    /** New particles start on their first frame, at random points of the quad list. */
    public void initParticles() {
        for (Object particle : particles) {
            ((Particle) particle).initialized = false;
            ((Particle) particle).needsReset = true;
        }
    }

    public void onScreenOff() {
        pauseTime = System.currentTimeMillis();
    }

    public void onScreenOn() {
        resumed = true;
    }
}
