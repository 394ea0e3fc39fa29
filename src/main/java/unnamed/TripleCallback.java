/*
 * Declares three separate no-argument notifications an implementer must handle.
 */
package unnamed;

public interface TripleCallback {
    void onFirst();
    void onSecond();
    void onThird();

}
