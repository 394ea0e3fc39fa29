/*
 * Runs a render loop on its own thread while other threads change its flags through the public
 * methods. Each pass waits under lock until a frame is due, then runs the queued events. It
 * creates the EGL state and window surface when needed, calls the renderer's created, changed and
 * draw callbacks, and swaps buffers. surfaceDestroyed blocks its caller until the loop has let go
 * of the surface, and exit blocks until the thread ends.
 */
package unnamed;

import android.opengl.GLSurfaceView;
import android.view.SurfaceHolder;

import java.util.ArrayList;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

/**
 * The GL thread of a wallpaper engine (what GLSurfaceView keeps for its view). Every flag is
 * guarded by lock; the engine sets them and calls notifyAll, this thread waits on lock until
 * there is a surface, no pause, and a frame, size change or queued event to handle.
 */
public final class GLRenderThread extends Thread {
    public final Object lock = new Object();
    public final GLSurfaceView.Renderer renderer;
    public final ConfigChooser configChooser;
    public final ContextFactory contextFactory;
    public final WindowSurfaceFactory surfaceFactory;
    public final ArrayList<Runnable> eventQueue = new ArrayList<>();
    public SurfaceHolder holder;
    public boolean hasSurface, waitingForSurface, pauseRequested, renderRequested, exitRequested;
    public boolean sizeChanged, eventsPending;
    /**
     * With renderMode 1 the loop draws on every pass while it has an unpaused surface; any other
     * value draws only on a request, a size change or pending events.
     */
    public int renderMode = 1;
    public int width, height;

    public EGL10 egl;
    public EGLDisplay display;
    public EGLConfig config;
    public EGLContext context;
    public EGLSurface surface;

    public GLRenderThread(GLSurfaceView.Renderer renderer, ConfigChooser configChooser, ContextFactory contextFactory,
                          WindowSurfaceFactory surfaceFactory) {
        super("GLRenderThread");
        this.renderer = renderer;
        this.configChooser = configChooser;
        this.contextFactory = contextFactory;
        this.surfaceFactory = surfaceFactory;
    }

    /** Wakes the thread after the flags were changed by one of the calls below. */
    private void set(Runnable change) {
        synchronized (lock) {
            change.run();
            lock.notifyAll();
        }
    }

    public void requestRender() {
        set(() -> renderRequested = true);
    }

    /**
     * Resuming also requests a frame so the view redraws at once; pausing clears any pending
     * request.
     */
    public void setPaused(boolean paused) {
        set(() -> {
            pauseRequested = paused;
            renderRequested = !paused;
        });
    }

    public void surfaceCreated(SurfaceHolder holder) {
        this.holder = holder;
        set(() -> hasSurface = true);
    }

    public void surfaceChanged(int width, int height) {
        set(() -> {
            this.width = width;
            this.height = height;
            sizeChanged = true;
        });
    }

    /** Returns once the thread has let go of the surface (or has ended). */
    public void surfaceDestroyed() {
        synchronized (lock) {
            hasSurface = false;
            lock.notifyAll();
            // Waits until the loop has released its surface and set waitingForSurface, or the
            // thread has stopped, so the holder's surface is not torn down while it is still in
            // use.
            while (!waitingForSurface && isAlive() && !exitRequested) {
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }

    public void exit() {
        set(() -> exitRequested = true);
        try {
            // join waits for run's finally block, so the EGL state is gone before exit returns.
            join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void run() {
        try {
            loop();
        } catch (InterruptedException ignored) {
        } finally {
            releaseSurface();
            if (context != null) {
                contextFactory.destroyContext(egl, display, context);
                egl.eglTerminate(display);
                context = null;
            }
            synchronized (lock) {
                waitingForSurface = true;
                lock.notifyAll();
            }
        }
    }

    private void loop() throws InterruptedException {
        boolean created = false;
        while (true) {
            boolean changed;
            int w, h;
            synchronized (lock) {
                while (true) {
                    if (exitRequested) {
                        return;
                    }
                    if (!hasSurface) {
                        if (surface != null) {
                            releaseSurface();
                            created = false;
                        }
                        // Setting waitingForSurface and notifying lets a blocked surfaceDestroyed
                        // return.
                        waitingForSurface = true;
                        lock.notifyAll();
                    } else {
                        waitingForSurface = false;
                        // A frame is due only with a surface and no pause, plus a request,
                        // continuous mode, a size change or pending events; otherwise the thread
                        // waits for notifyAll.
                        if (!pauseRequested && (renderRequested || renderMode == 1 || sizeChanged || eventsPending)) {
                            break;
                        }
                    }
                    lock.wait();
                }
                // The size and flags are copied and cleared under lock, so a change posted during
                // the frame starts another pass instead of being lost.
                changed = sizeChanged;
                w = width;
                h = height;
                sizeChanged = false;
                renderRequested = false;
                eventsPending = false;
            }
            ArrayList<Runnable> events;
            // The queue is read under this thread object's monitor, not lock; it is copied and
            // cleared so the events run outside any monitor.
            synchronized (this) {
                events = new ArrayList<>(eventQueue);
                eventQueue.clear();
            }
            for (Runnable event : events) {
                event.run();
            }
            if (surface == null) {
                // If the surface cannot be made, the loop tries again after at most 100 ms instead
                // of spinning.
                if (!createSurface()) {
                    synchronized (lock) {
                        lock.wait(100);
                    }
                    continue;
                }
                created = true;
                // A new surface always gets onSurfaceChanged with the latest size, even without a
                // size change.
                changed = true;
            }
            GL10 gl = (GL10) context.getGL();
            if (created) {
                renderer.onSurfaceCreated(gl, config);
                created = false;
            }
            if (changed) {
                renderer.onSurfaceChanged(gl, w, h);
            }
            renderer.onDrawFrame(gl);
            egl.eglSwapBuffers(display, surface);
        }
    }

    private boolean createSurface() {
        // The display, config and context are made once and kept; only the window surface is made
        // again for each new surface.
        if (context == null) {
            egl = (EGL10) EGLContext.getEGL();
            display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
            egl.eglInitialize(display, new int[2]);
            config = configChooser.chooseConfig(egl, display);
            context = contextFactory.createContext(egl, display, config);
        }
        surface = surfaceFactory.createWindowSurface(egl, display, config, holder);
        if (surface == null || surface == EGL10.EGL_NO_SURFACE) {
            surface = null;
            return false;
        }
        // If binding fails, the new surface is released at once and the loop tries again later.
        if (!egl.eglMakeCurrent(display, surface, surface, context)) {
            releaseSurface();
            return false;
        }
        return true;
    }

    private void releaseSurface() {
        if (surface != null) {
            egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
            surfaceFactory.destroySurface(egl, display, surface);
            surface = null;
        }
    }
}
