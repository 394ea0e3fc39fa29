/*
 * Pass-through helpers over View's accessibility state description and its window insets
 * controller, the controller being wrapped in the AndroidX compat type; these View methods exist
 * only from Android 11 (API 30).
 */
package unnamed;

import android.view.View;
import android.view.WindowInsetsController;
import androidx.core.view.WindowInsetsControllerCompat;

public abstract class ViewCompatHelper {

   public static CharSequence getStateDescription(View view) {
      return view.getStateDescription();
   }

   public static WindowInsetsControllerCompat getInsetsController(View view) {
      WindowInsetsController controller = view.getWindowInsetsController();
      WindowInsetsControllerCompat wrapper;
      // The platform returns null when no controller is available; null is passed back as is
      // rather than wrapped.
      if(controller != null) {
         wrapper = WindowInsetsControllerCompat.toWindowInsetsControllerCompat(controller);
      } else {
         wrapper = null;
      }

      return wrapper;
   }

   public static void setStateDescription(View view, CharSequence description) {
      view.setStateDescription(description);
   }
}
