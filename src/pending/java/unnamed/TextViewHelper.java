package unnamed;

import android.text.StaticLayout;
import android.widget.TextView;

import java.lang.reflect.Method;

public class TextViewHelper {

  /** Hook for applying settings from the given text view to the layout builder; does nothing here. */
  public void applyBuilderSettings(StaticLayout.Builder builder, TextView textView) {}

  /**
   * Returns whether the text view is scrolling horizontally, or false if that can't be read.
   */
  public boolean isHorizontallyScrolling(TextView textView) {
    // Stays FALSE when the lookup or the call throws, so any failure reads as not scrolling.
    Object result = Boolean.FALSE;
    try {
      Method method = TextViewReflection.findMethod("getHorizontallyScrolling");
      result = method.invoke(textView);
    } catch (Exception e) {
    }
    return (Boolean) result;
  }
}
