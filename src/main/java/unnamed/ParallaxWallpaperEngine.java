/*
 * Runs a live wallpaper engine whose drawing happens on a GLRenderThread, either as a continuously
 * drawn shader or as an on-demand parallax view that tilts layered images with orientation sensor
 * data. onCreate builds the renderer and starts the thread, and it must come before every other
 * callback, because they all dereference renderThread. Surface creation, size changes and
 * visibility reach the thread as flags. Surface destruction and onDestroy block until the thread
 * has let go of the surface or has exited. Receivers for power-save changes and wallpaper commands
 * are registered in onCreate and removed in onDestroy.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.hardware.SensorManager;
import android.opengl.GLSurfaceView;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import androidx.core.content.ContextCompat;

import com.lib.parallax.wallpaper.LiveWallpaperService;

import java.util.ArrayList;
import java.util.concurrent.Future;

/**
 * Each engine owns one GLRenderThread. All hand-offs go through its lock with notifyAll. Shader or
 * parallax mode is read once in onCreate and never changes for this engine.
 */
public final class ParallaxWallpaperEngine extends WallpaperService.Engine implements
        OrientationListener, SharedPreferences.OnSharedPreferenceChangeListener, WallpaperPreviewHost {

    /**
     * The owning service, used as the Context for preferences, resources, system services and
     * receiver registration.
     */
    public final WallpaperService service;
    /**
     * Created only in parallax mode and null in shader mode, so every use checks for null;
     * registered records whether it is currently listening.
     */
    public SensorTracker sensorListener;

    public SharedPreferences prefs;

    /**
     * Mirrors the power_saver preference as read in onCreate. It starts false, so a stored true
     * turns power saving on there.
     */
    public boolean powerSaverEnabled = false;
    /**
     * System power-save state sampled in onCreate. Together with powerSaverEnabled it makes
     * onVisibilityChanged drive the animation without the sensor.
     */
    public boolean inPowerSave = false;

    public boolean useShader = false;

    public PowerSaveReceiver powerReceiver;
    public DispatchingReceiver commandReceiver;
    
    /**
     * shaderEngine exists only in shader mode and parallaxRenderer only in parallax mode; the
     * other one stays null.
     */
    public ShaderHost shaderEngine;
    public ParallaxRenderer parallaxRenderer;

    /**
     * setRenderer fills the three factories below with defaults, but only where they are still
     * null.
     */
    public ContextFactory glConfig;
    public ConfigChooser eglConfig;
    public WindowSurfaceFactory assetLoader;
    /**
     * Null until setRenderer runs; every method that signals the thread assumes it is set.
     */
    public GLRenderThread renderThread;
    /**
     * Set to 2 in onCreate before setRenderer copies it into a new ContextFactory.
     */
    public int glVersion;

    public ParallaxWallpaperEngine(WallpaperService service) {
        service.super();
        this.service = service;
    }

    /**
     * Does nothing when there is no tracker or it is not listening, so the hide path and the
     * destroy path can both call it.
     */
    public final void unregisterSensor() {
        SensorTracker tracker = this.sensorListener;
        if (tracker != null && tracker.registered) {
            tracker.sensorManager.unregisterListener(tracker);
            tracker.registered = false;
        }
    }

    /**
     * Only sets the pause flag; handleVisibility clears it when the wallpaper is shown again.
     */
    public final void stopRendering() {
        GLRenderThread t = this.renderThread;
        synchronized (t.lock) {
            t.pauseRequested = true;
            t.lock.notifyAll();
        }
    }

    /**
     * Asks for one frame, which is how the on-demand rendering of parallax mode gets drawn.
     */
    @Override
    public final void requestRender() {
        GLRenderThread t = this.renderThread;
        synchronized (t.lock) {
            t.renderRequested = true;
            t.lock.notifyAll();
        }
    }

    /**
     * Fills each missing collaborator with a default and starts the thread. onCreate assigns
     * eglConfig first, so that default is skipped there.
     */
    public final void setRenderer(GLSurfaceView.Renderer renderer) {
        if (this.renderThread == null) {
            if (eglConfig == null) {
                // The constructor's color sizes are overwritten at once with 5, 6 and 5 bits for
                // red, green and blue.
                ConfigChooser chooser = new SimpleConfigChooser(4, 4, 4, 16, glVersion);
                chooser.redSize = 5;
                chooser.greenSize = 6;
                chooser.blueSize = 5;
                eglConfig = chooser;
            }
            if (glConfig == null) {
                glConfig = new ContextFactory();
                glConfig.glVersion = glVersion;
            }
            if (assetLoader == null) {
                assetLoader = new WindowSurfaceFactory();
            }
            // The thread starts at once but has no surface until onSurfaceCreated sets hasSurface.
            renderThread = new GLRenderThread(renderer, eglConfig, glConfig, assetLoader);
            renderThread.start();
        } else {
            // A second call leaves the running thread in place and only reports the error.
            StateCheck.error("setRenderer has already been called for this instance.");
        }
    }

    /**
     * Accepts only 0 and 1, GLSurfaceView's RENDERMODE_WHEN_DIRTY and RENDERMODE_CONTINUOUSLY.
     * Only 1 wakes the thread, since continuous drawing must start without a request. Other values
     * go to ArgumentCheck.fail and leave the mode unchanged.
     */
    public final void setRenderMode(int renderMode) {
        GLRenderThread t = this.renderThread;
        if (renderMode >= 0 && renderMode <= 1) {
            synchronized (t.lock) {
                t.renderMode = renderMode;
                if (renderMode == 1) {
                    t.lock.notifyAll();
                }
            }
            return;
        }
        ArgumentCheck.fail("renderMode");
    }

    public final void destroySurface(SurfaceHolder holder) {
        // Wait until the render thread has released the surface
        GLRenderThread t = this.renderThread;
        synchronized (t.lock) {
            t.hasSurface = false;
            t.lock.notifyAll();
            // The isAlive and exitRequested checks end the wait when the thread is gone and would
            // never report waitingForSurface.
            while (!t.waitingForSurface && t.isAlive() && !t.exitRequested) {
                try {
                    t.lock.wait();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
        // The base class is told only after the render thread has stopped using the surface.
        super.onSurfaceDestroyed(holder);
    }

    /**
     * Calls the base onDestroy first, then asks the thread to exit and joins it, so no GL work
     * outlives the engine. An interrupt ends the join early and restores the flag.
     */
    public final void releaseRenderThread() {
        super.onDestroy();
        GLRenderThread t = this.renderThread;
        synchronized (t.lock) {
            t.exitRequested = true;
            t.lock.notifyAll();
        }
        try {
            t.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public final void handleVisibility(boolean visible) {
        if (visible) {

            // 恢复渲染线程，继续渲染
            GLRenderThread t = this.renderThread;
            synchronized (t.lock) {
                t.pauseRequested = false;
                // Requesting a frame as well makes drawing resume at once instead of waiting for
                // the next request.
                t.renderRequested = true;
                t.lock.notifyAll();
            }
        } else {
            stopRendering();
        }
        super.onVisibilityChanged(visible);
    }

    @Override
	public final void onOrientationChanged(float[] orientation) {
		// Shader mode has no parallax renderer and ignores orientation.
		if (this.useShader) return;
		if (this.parallaxRenderer != null) {
			// LANDSCAPE 使用 orientation[1], -orientation[0]
			// 其他方向使用 orientation[0], -orientation[1]
			if (this.service.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				this.parallaxRenderer.setTilt(orientation[1], -orientation[0]);
			} else {
				this.parallaxRenderer.setTilt(orientation[0], -orientation[1]);
			}
		}
	}

	@Override
	public final void onStateChanged(boolean active) {
	}

	@Override
	public final void onCreate(SurfaceHolder surfaceHolder) {
		super.onCreate(surfaceHolder);
        Context context = this.service;
		// Only the exact value shader in render_mode selects shader mode; a missing value defaults
		// to parallax.
		this.useShader = "shader".equals(context.getSharedPreferences("parallax_pref_name", Context.MODE_PRIVATE)
                .getString("render_mode", "parallax"));
      
		if (this.renderThread == null) {
            // glVersion and eglConfig are set before setRenderer, so the ContextFactory it builds
            // gets version 2 and its default config chooser is never created.
            this.glVersion = 2;
            ConfigChooser chooser = new ConfigChooser(8, 8, 8, 0, 2);

            if (this.renderThread == null) {
                this.eglConfig = chooser;
                if (this.useShader) {
                    this.shaderEngine = new ShaderHost();
                    this.shaderEngine.context = context;

                    // The shader is loaded before the renderer and thread exist; a missing
                    // selected_shader falls back to fluid1.frag.
                    String shaderName = context.getSharedPreferences("parallax_pref_name", Context.MODE_PRIVATE)
                                                             .getString("selected_shader", "fluid1.frag");
                    this.shaderEngine.loadShader(shaderName);

                    this.setRenderer(new ShaderRenderer(this.shaderEngine, context));
                    // Shader mode draws continuously, so setRenderMode wakes the thread right
                    // away.
                    this.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
                } else {
                    this.parallaxRenderer = new ParallaxRenderer(context, this);
                    // Both sensitivities default to 0.5 when unset.
                    this.parallaxRenderer.sensitivityX = context.getSharedPreferences("parallax_pref_name", Context.MODE_PRIVATE).getFloat("parallax_wallpaper_sensitivity_x", 0.5F);
                    this.parallaxRenderer.sensitivityY = context.getSharedPreferences("parallax_pref_name", Context.MODE_PRIVATE).getFloat("parallax_wallpaper_sensitivity_y", 0.5F);

                    ArrayList<String> picURL = new ArrayList<>();
                    // Image URLs and sticker paths come from string entries stored under picURL
                    // and stickerPaths in the same preference file.
                    PrefStringLists.addJsonStrings(picURL, context.getSharedPreferences("parallax_pref_name", Context.MODE_PRIVATE), "picURL");
                    this.parallaxRenderer.picUrls = picURL;

                    ArrayList<String> stickerPaths = new ArrayList<>();
                    PrefStringLists.addJsonStrings(stickerPaths, context.getSharedPreferences("parallax_pref_name", Context.MODE_PRIVATE), "stickerPaths");

                    this.parallaxRenderer.stickerPaths = stickerPaths;

                    // Every renderer field is set before setRenderer, because the render thread
                    // starts inside that call and may read them immediately.
                    this.parallaxRenderer.initialized = true;
                    this.setRenderer(this.parallaxRenderer);
                    // Parallax frames are drawn only on requestRender.
                    this.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
                    this.sensorListener = new SensorTracker(context, this);
                    // power_saver lives in the default preferences, not in parallax_pref_name, and
                    // this engine registers itself there as a change listener.
                    this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
                    this.prefs.registerOnSharedPreferenceChangeListener(this);
                    {
                        boolean powerSaver = this.prefs.getBoolean("power_saver", true);
                        // Because powerSaverEnabled starts false, a stored or default true for
                        // power_saver enters here and registers the power-save receiver.
                        if (this.powerSaverEnabled != powerSaver) {
                            this.powerSaverEnabled = powerSaver;
                            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                            if (this.powerSaverEnabled) {
                                this.powerReceiver = new PowerSaveReceiver(this, powerManager);
                                IntentFilter pwFilter = new IntentFilter();
                                pwFilter.addAction("android.os.action.POWER_SAVE_MODE_CHANGED");

                                try {
                                    // Registration failures are ignored, and the unregister in
                                    // onDestroy is wrapped the same way.
                                    ContextCompat.registerReceiver(context.getApplicationContext(), this.powerReceiver, pwFilter, null, null, 2);
                                } catch (Exception e) {

                                }

                                // The broadcast arrives only on a change, so the current state is
                                // read directly.
                                this.inPowerSave = powerManager.isPowerSaveMode();
                                // When already in power save and visible, the sensor is turned off
                                // and the image is held still. Math.sin(0.0) is 0, so both offsets
                                // and the tilt become 0.
                                if (this.inPowerSave && this.isVisible()) {
                                    this.unregisterSensor();
                                    ParallaxRenderer renderer = this.parallaxRenderer;
                                    double angle = 0.0;
                                    renderer.offsetX = (float)Math.sin(angle);
                                    this.parallaxRenderer.offsetY = (float)Math.sin(angle);
                                    this.parallaxRenderer.setTilt(0.0f, 0.0f);


                                }
                            } else {
                                try {
                                    context.unregisterReceiver(this.powerReceiver);
                                } catch (Exception e) {
                                }

                                this.inPowerSave = powerManager.isPowerSaveMode();
                                if (this.inPowerSave && this.isVisible()) {
                                    SensorTracker tracker = this.sensorListener;
                                    if (tracker != null && !tracker.registered) {
                                        tracker.sensorManager.registerListener(tracker, tracker.sensor, SensorManager.SENSOR_DELAY_GAME);
                                        tracker.registered = true;
                                    }
                                }
                            }
                        }

                    }
                }
                    
                    // Registered in both modes for the setWallpaper and switchShader actions, not
                    // exported; a failure is only logged.
                    this.commandReceiver = new DispatchingReceiver(5,this);
                    {
                        IntentFilter cmdFilter = new IntentFilter();
                        cmdFilter.addAction("setWallpaper");
                        cmdFilter.addAction("switchShader");
                        try{
                            ContextCompat.registerReceiver(context.getApplicationContext(), this.commandReceiver, cmdFilter, null, null, ContextCompat.RECEIVER_NOT_EXPORTED);
                        } catch (Exception e) {
			    e.printStackTrace();
                        }

                    }

                // Set true here and set false again in onDestroy.
                LiveWallpaperService.enabled = true;
            } else {
                StateCheck.error("setRenderer has already been called for this instance.");
            }

		} else {
			StateCheck.error("setRenderer has already been called for this instance.");
		}
    }
    
	@Override
	public final void onSurfaceCreated(SurfaceHolder holder) {
		// The holder is stored before hasSurface is raised, so the woken thread finds it.
		this.renderThread.holder = holder;
		
		synchronized (this.renderThread.lock) {
			this.renderThread.hasSurface = true;
			this.renderThread.lock.notifyAll();
		}
		
		super.onSurfaceCreated(holder);
	}

	@Override
	public final void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		// 通知渲染线程 Surface 大小变化
		synchronized (this.renderThread.lock) {
			// Width, height and sizeChanged are written under one lock so the thread reads them
			// together.
			this.renderThread.width = width;
			this.renderThread.height = height;
			this.renderThread.sizeChanged = true;
			this.renderThread.lock.notifyAll();
		}
		
		super.onSurfaceChanged(holder, format, width, height);
	}

    @Override
    public final void onSurfaceDestroyed(SurfaceHolder holder) {
        // Blocks in destroySurface until the render thread has let go of the surface.
        this.destroySurface(holder);
    }

    @Override
    public final void onVisibilityChanged(boolean visible) {
        // 使用 Shader 模式时
        if (useShader) {
            // In shader mode the render thread itself is paused or resumed.
            this.handleVisibility(visible);
            return;
        }

        // 使用滚动视差模式时
        if (this.powerSaverEnabled && this.inPowerSave) {
            // 省电模式下，控制渲染器
            ParallaxRenderer renderer = this.parallaxRenderer;
            // The render thread keeps running here. In power save the sensor stays off, and only
            // the animation task is started or cancelled.
            if (visible) {
                renderer.startAnimation();
            } else {
                Future future = renderer.animationFuture;
                if (future != null) {
                    // cancel(true) also interrupts the task if it is running.
                    future.cancel(true);
                }
            }
        } else {
            SensorTracker tracker;
            // Outside power save, showing re-registers the sensor at SENSOR_DELAY_GAME unless it
            // is already registered, and hiding unregisters it; in both cases the animation
            // follows visibility.
            if (visible) {
                tracker = this.sensorListener;
                if (tracker != null && !tracker.registered) {
                    tracker.sensorManager.registerListener(tracker, tracker.sensor, SensorManager.SENSOR_DELAY_GAME);
                    tracker.registered = true;
                }

                this.parallaxRenderer.startAnimation();
            } else {
                this.unregisterSensor();
                Future future = this.parallaxRenderer.animationFuture;
                if (future != null) {
                    future.cancel(true);
                }
            }
        }

    }

    @Override
    public final void onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);

        if (!this.useShader) {

            // The copy stays usable after this method returns, because the queued task runs later
            // on the render thread.
            MotionEvent clonedEvent = MotionEvent.obtain(event);
            ContentLoadTask r = new ContentLoadTask(this, clonedEvent);

            GLRenderThread thread = this.renderThread;
            // The queue is guarded by the thread's own monitor and the pending flag by its lock,
            // taken in that order.
            synchronized (thread) {
                thread.eventQueue.add(r);
                synchronized (thread.lock) {
                    thread.eventsPending = true;
                    thread.lock.notifyAll();
                }
            }
        }

    }

    @Override
    public final void onDestroy() {
        // Shader mode has no sensor, power receiver or preference listener to release.
        if (!this.useShader) {
            this.unregisterSensor();
        
            try {
                Context context = this.service;
                // Any exception is ignored, as when the receiver was never registered.
                context.getApplicationContext().unregisterReceiver(this.powerReceiver);
            } catch (Exception e) {
                
            }
        
            if (this.prefs != null) {
                this.prefs.unregisterOnSharedPreferenceChangeListener(this);
            }
        }

        LiveWallpaperService.enabled = false;
		if (this.parallaxRenderer != null) {
            Future future = this.parallaxRenderer.animationFuture;
            if (future != null) {
                future.cancel(true);
            }
            // Cancelling the running animation and shutting down the executor stops further
            // animation tasks before the thread goes away.
            this.parallaxRenderer.executor.shutdown();
        }
        
        if (this.commandReceiver != null) {
            try {
                this.service.getApplicationContext().unregisterReceiver(this.commandReceiver);
            } catch (Exception e) {
			e.printStackTrace();
            }
        }
        
		// Comes last: it calls the base onDestroy and joins the render thread, blocking until it
		// exits.
		this.releaseRenderThread();
    }

    @Override
    public final void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
        isPreview();
    }

    /**
     * Ignores every change, so an edit to power_saver takes effect only in the next onCreate.
     */
    @Override
    public final void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
    }
}
