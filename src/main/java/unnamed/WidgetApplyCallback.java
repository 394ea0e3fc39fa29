/*
 * Reports how applying a widget ended: success with its info, or failure with the info and the
 * exception.
 */
package unnamed;

import com.midelor.manager.WidgetApplyInfo;

public interface WidgetApplyCallback {
    void onSuccess(WidgetApplyInfo info);
    void onError(WidgetApplyInfo info, Exception error);
}
