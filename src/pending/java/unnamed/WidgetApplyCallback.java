package unnamed;

import com.welrovan.lib.theme.widget.model.WidgetApplyInfo;

public interface WidgetApplyCallback {
    void onSuccess(WidgetApplyInfo info);
    void onError(WidgetApplyInfo info, Exception error);
}
