/*
 * Delivers three-axis sensor readings from Android's SensorManager to SensorValuesListener
 * callbacks, in one of two modes fixed when the object is built. The shared instance from
 * getInstance (mode 0) listens to the accelerometer and passes each reading to a list of
 * listeners. The public Context constructor (mode 1) listens to the gravity sensor for a single
 * listener. Readings only arrive after register hooks the object up at SENSOR_DELAY_GAME, and
 * unregister drops a listener and detaches from the sensor once the list is empty. Each reading is
 * copied into one reused values array, and that same array is what every listener receives.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.ArrayList;

public final class GravitySensor implements SensorEventListener {
   public static GravitySensor instance;
   // Listener list in accelerometer mode, gravity callback otherwise.
   public Object callback;
   /**
    * Set true only after registerListener succeeds; it blocks double registration and tells
    * unregister whether there is anything to detach.
    */
   public boolean registered;
   /**
    * The same array is refilled on every event, so a listener that keeps a reference sees it
    * overwritten by the next reading.
    */
   public float[] values;
   /**
    * 0 selects the accelerometer list mode and 1 the gravity single-listener mode; onSensorChanged
    * branches on this value.
    */
   public final int mode;
   public Sensor sensor;
   public SensorManager sensorManager;

   public GravitySensor(Context context, SensorValuesListener callback) {
      this.mode = 1;
      this.registered = false;
      this.values = new float[3];
      this.callback = callback;
      this.sensorManager = (SensorManager)context.getApplicationContext().getSystemService("sensor");
      // On devices without a gravity sensor, the sensor is null and register does nothing.
      this.sensor = this.sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY);
   }

    public GravitySensor() {
       this.mode = 0;
    }

   /**
    * The instance is created lazily with an accelerometer (type 1). The launcher is only used on
    * the first call (the launcher's own context).
    */
   public static GravitySensor getInstance(Context launcher) {
      if(instance == null) {
         GravitySensor created = new GravitySensor();
         created.callback = new ArrayList<>();
         created.registered = false;
         created.values = new float[3];
         created.sensorManager = (SensorManager)launcher.getSystemService("sensor");
         created.sensor = created.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
         instance = created;
      }

      return instance;
   }

   private final void onAccelerometerAccuracyChanged(Sensor sensor, int accuracy) {}

   private final void onGravityAccuracyChanged(Sensor sensor, int accuracy) {}

   public void register() {
      // Does nothing if already registered or if the device lacks the sensor.
      if(!this.registered) {
         Sensor sensor = this.sensor;
         if(sensor != null) {
            try {
               this.sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
               this.registered = true;
               return;
            } catch (IllegalStateException e) {
               e.getMessage();
               // A failed registration leaves the flag false, so a later register call tries
               // again.
               this.registered = false;
               return;
            }
         }
      }
   }

   /**
    * Works only on the list-mode instance: when callback holds a single listener, the cast throws
    * ClassCastException. Removing a listener that is not in the list changes nothing, but the
    * detach check below still runs.
    */
   public void unregister(SensorValuesListener launcher) {
      ArrayList listeners = (ArrayList)this.callback;
      listeners.remove(launcher);
      SharedLogger logger = LoggerHolder.logger;
      logger.tag("GravitySensor");
      logger.debug("unregister: " + listeners.size() + " listenerRegistered: " + this.registered);
      // Detaches only when the last listener is gone, so the remaining listeners keep receiving
      // readings; a failure inside unregisterListener is swallowed and the flag is reset anyway.
      if(this.registered && listeners.size() == 0 && this.sensor != null) {
         try {
            this.sensorManager.unregisterListener(this);
         } catch (Exception e) {}

         this.registered = false;
      }

   }

   @Override
   public final void onAccuracyChanged(Sensor sensor, int accuracy) {
       int mode = this.mode;
   }

   @Override
   public final void onSensorChanged(SensorEvent event) {
      float[] values = this.values;
      switch (mode) {
          case 0:
              // Type 1 is Sensor.TYPE_ACCELEROMETER; events of any other type are ignored in this
              // mode.
              if(event.sensor.getType() == 1) {
                  values[0] = event.values[0];
                  values[1] = event.values[1];
                  values[2] = event.values[2];
                  // Every listener in the list gets the readings through SensorValuesListener.
                  for(SensorValuesListener listener : (ArrayList<SensorValuesListener>)this.callback) {
                      listener.onSensorValuesChanged(values);
                  }
              }

              return;
          default:
              // Type 9 is Sensor.TYPE_GRAVITY; other event types are dropped.
              if(event.sensor.getType() == 9) {
                  values[0] = event.values[0];
                  values[1] = event.values[1];
                  values[2] = event.values[2];
                  ((SensorValuesListener)this.callback).onSensorValuesChanged(values);
              }
              return;
      }
   }
}
