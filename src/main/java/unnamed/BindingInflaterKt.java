/*
 * Static wrappers over DataBindingUtil. One inflates a layout under a parent and returns its
 * binding; the other three set an activity's content view from a layout and return that binding.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** Data-binding inflation (DataBindingUtil). */
public final class BindingInflaterKt {
    /**
     * Only static methods are used, so no instances are made.
     */
    private BindingInflaterKt() {
    }

    /**
     * With attachToParent false, parent is used only for layout parameters and the root is not
     * added to it, as with LayoutInflater.
     */
    public static ViewDataBinding inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent);
    }

    public static ViewDataBinding setContentView(Activity activity, int layoutId) {
        return DataBindingUtil.setContentView(activity, layoutId);
    }

    public static ViewDataBinding bindContentView(Activity activity, int layoutId) {
        return DataBindingUtil.setContentView(activity, layoutId);
    }

    public static ViewDataBinding inflate(Activity activity, int layoutId) {
        return DataBindingUtil.setContentView(activity, layoutId);
    }
}
