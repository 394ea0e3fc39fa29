/*
 * Holds the suspension state of WidgetRenderer.render as a coroutine continuation. The label holds
 * the resume point, and the other fields keep values that must survive a suspension. invokeSuspend
 * stores the resumed value and calls render again with this object.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import com.welrovan.cmnwidgetsdk.bean.ViewInfo;
import com.weather.widget.CustomInspectLiuDigitalClock;

import java.io.File;
import java.util.Iterator;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WidgetUpdateContinuation extends ContinuationImpl {

    /**
     * Holds the value delivered on resumption, which render can read after re-entry.
     */
    public Object result;
    public int label;

    public final WidgetRenderer owner;

    public File file;
    public ViewInfo viewInfo;
    public View view;
    public Iterator iterator;
    public int index;
    public LayoutInflater inflater;
    public CustomInspectLiuDigitalClock clock;

    public WidgetUpdateContinuation(WidgetRenderer widgetRenderer, ParentContinuation continuation) {
        super(continuation);
        this.owner = widgetRenderer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is set on top of the stored state before re-entry, so the call is marked as
        // a resumption.
        this.label |= Integer.MIN_VALUE;
        // The first two arguments are null, so the resumed call depends on this object for its
        // context.
        return this.owner.render(null, null, this);
    }
}
