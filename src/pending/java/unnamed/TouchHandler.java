/*
 * Objects that attach touch handling to a View using a DensityConverter and report whether they
 * are enabled.
 */
package unnamed;

import android.view.View;

public interface TouchHandler {

  TouchAttachment attach(View v, DensityConverter screenDensity);
  
  boolean isEnabled();
}
