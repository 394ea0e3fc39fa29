/*
 * Change listener that ignores null values and otherwise triggers ErrorLogger's change
 * notification.
 */
package unnamed;

public final class RefreshObserver implements ChangeListener {
    @Override
    public final void onChanged(Object value) {
        if (value == null) {
            return;
        }
        ErrorLogger.notifyChanged();
    }
}
