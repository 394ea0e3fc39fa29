/*
 * Callback contract for an asynchronous request: one method reports the failure, the other reports
 * success with a string and an int.
 */
package unnamed;

public interface AsyncRequestCallback {
    void asyncRequestError(Exception error);

    void asyncRequestSuccess(String str, int i);
}
