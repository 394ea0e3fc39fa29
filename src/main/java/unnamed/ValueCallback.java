/*
 * Callback with a single method that receives an ArrayUtilsKt result.
 */
package unnamed;

public interface ValueCallback {
    void onResult(ArrayUtilsKt icon);
}
