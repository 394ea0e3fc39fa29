/*
 * Declares a theme source exposing priority, title and a settable listener.
 */
package unnamed;

public interface ThemeSource {
    int getPriority();

    String getTitle();

    void setListener(ThemeListener listener);
}
