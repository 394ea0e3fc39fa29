/*
 * Holds the suspended state of a WidgetRepository.bindView call so the call can resume. The text
 * view and view info are kept across suspension, and invokeSuspend stores the resumed value, flags
 * label and calls bindView again with this object.
 */
package unnamed;

import android.widget.TextView;

import com.welrovan.cmnwidgetsdk.bean.ViewInfo;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WidgetContinuation extends ContinuationImpl {
    public Object result;
    public final WidgetRepository owner;
    public int label;
    public TextView textView;
    public ViewInfo viewInfo;

    public WidgetContinuation(WidgetRepository repository, ContinuationImpl completion) {
        super(completion);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this call as a resume of the step saved in label rather than
        // a fresh call.
        this.label |= Integer.MIN_VALUE;
        // Every other argument is passed as null or false, because the resumed call takes its data
        // from this object.
        return this.owner.bindView(null, null, null, null, false, this);
    }
}
