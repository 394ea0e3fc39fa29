/*
 * Parcelable creator that rebuilds WidgetCfgBean instances from a Parcel and allocates typed
 * arrays of them.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.widgetbox.lib.base.bean.WidgetCfgBean;

public final class WidgetCfgBeanCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new WidgetCfgBean(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        // A WidgetCfgBean array is created, not Object[], so callers can cast the result to
        // WidgetCfgBean[].
        return new WidgetCfgBean[size];
    }
}
