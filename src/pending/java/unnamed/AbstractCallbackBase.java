/*
 * Abstract base that joins the Callback and Listener interfaces without adding members.
 */
package unnamed;

public abstract class AbstractCallbackBase implements Callback, Listener {
}
