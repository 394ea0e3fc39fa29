package unnamed;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.android.material.textfield.TextInputLayout;

import java.util.WeakHashMap;

/**
 * Drives the dropdown popup of an AutoCompleteTextView and the fade animators for the end icon.
 */
public final class ExposedDropdownMenuHelper extends ym1 {
    public AutoCompleteTextView autoCompleteTextView;
    public final ClickDispatcher2 clickListener;
    public final FocusChangeHandler focusListener;
    public final TaskDispatcher accessibilityDelegate;
    public boolean editFocused;
    public boolean skipNextToggle;
    public boolean expanded;
    public long toggleTimeMillis;
    public AccessibilityManager accessibilityManager;
    public final int fadeInDuration;
    public final int fadeOutDuration;
    public final TimeInterpolator interpolator;
    public ValueAnimator fadeOutAnimator;
    public ValueAnimator fadeInAnimator;

    public ExposedDropdownMenuHelper(xm1 endLayout) {
        super(endLayout);
        this.clickListener = new ClickDispatcher2(8, this);
        this.focusListener = new FocusChangeHandler(this, 1);
        this.accessibilityDelegate = new TaskDispatcher(8, this);
        // Long.MAX_VALUE makes the elapsed time negative, so the skip flag is ignored until a real
        // timestamp is stored.
        this.toggleTimeMillis = Long.MAX_VALUE;
        // Both durations read the same attribute and differ only in the last argument, 67 vs 50.
        this.fadeInDuration = ActivityHelper2.resolveDuration(endLayout.getContext(), 2130969618, 67);
        this.fadeOutDuration = ActivityHelper2.resolveDuration(endLayout.getContext(), 2130969618, 50);
        this.interpolator = ActivityHelper2.resolveInterpolator(endLayout.getContext(), 2130969627, ll.a);
    }

    /**
     * The animators are created in q(), so q() must run before this.
     */
    public final void setExpanded(boolean expanded) {
        if (this.expanded != expanded) {
            this.expanded = expanded;
            this.fadeInAnimator.cancel();
            this.fadeOutAnimator.start();
        }
    }

    public final void toggleDropdown() {
        if (this.autoCompleteTextView == null) {
            return;
        }
        // A negative value, from a clock change or the initial MAX_VALUE, also clears the skip
        // flag.
        long elapsed = System.currentTimeMillis() - this.toggleTimeMillis;
        // The skip flag only holds for 300 ms after it was set
        if (elapsed < 0 || elapsed > 300) {
            this.skipNextToggle = false;
        }
        // Consuming the flag ignores one toggle that follows an accessibility toggle.
        if (this.skipNextToggle) {
            this.skipNextToggle = false;
            return;
        }
        setExpanded(!this.expanded);
        if (this.expanded) {
            // Opening gives the field focus before the popup is shown.
            this.autoCompleteTextView.requestFocus();
            this.autoCompleteTextView.showDropDown();
        } else {
            this.autoCompleteTextView.dismissDropDown();
        }
    }

    @Override
    public final void a() {
        // With touch exploration on, an editable field has its popup dismissed when this.d lacks
        // focus.
        if (this.accessibilityManager.isTouchExplorationEnabled() && this.autoCompleteTextView.getInputType() != 0 && !this.d.hasFocus()) {
            this.autoCompleteTextView.dismissDropDown();
        }
        this.autoCompleteTextView.post(new ActionRunnable2(17, this));
    }

    @Override
    public final int c() {
        return 2131952112;
    }

    @Override
    public final int d() {
        return 2131233005;
    }

    @Override
    public final View.OnFocusChangeListener e() {
        return this.focusListener;
    }

    @Override
    public final View.OnClickListener f() {
        return this.clickListener;
    }

    @Override
    public final j2 h() {
        return this.accessibilityDelegate;
    }

    @Override
    public final boolean i(int i) {
        // Every value except 0 is accepted.
        return i != 0;
    }

    @Override
    public final boolean k() {
        return this.expanded;
    }

    @Override
    public final void l(EditText editText) {
        if (editText instanceof AutoCompleteTextView) {
            this.autoCompleteTextView = (AutoCompleteTextView) editText;
            this.autoCompleteTextView.setOnTouchListener(new DropdownTouchListener(0, this));
            this.autoCompleteTextView.setOnDismissListener(new DropdownDismissListener(this));
            this.autoCompleteTextView.setThreshold(0);
            TextInputLayout layout = this.a;
            layout.setErrorIconDrawable(null);
            if (editText.getInputType() == 0 && this.accessibilityManager.isTouchExplorationEnabled()) {
                WeakHashMap weakHashMap = h26.a;
                // 2 is IMPORTANT_FOR_ACCESSIBILITY_NO, so this.d is hidden from accessibility for
                // non-editable fields.
                this.d.setImportantForAccessibility(2);
            }
            layout.setEndIconVisible(true);
            return;
        }
        // A plain EditText gets no listeners and leaves autoCompleteTextView as it was.
        ErrorLogger.report("EditText needs to be an AutoCompleteTextView if an Exposed Dropdown Menu is being used.");
    }

    @Override
    public final void m(s2 info) {
        if (this.autoCompleteTextView.getInputType() == 0) {
            // A non-editable field is announced as a Spinner.
            info.l(Spinner.class.getName());
        }
        if (info.h()) {
            info.r(null);
        }
    }

    @Override
    public final void n(AccessibilityEvent accessibilityEvent) {
        if (this.accessibilityManager.isEnabled() && this.autoCompleteTextView.getInputType() == 0) {
            boolean z = false;
            // 32768 and 8 are accessibility-focus and focus events; they toggle again only if
            // expanded but the popup is hidden.
            if ((accessibilityEvent.getEventType() == 32768 || accessibilityEvent.getEventType() == 8) && this.expanded && !this.autoCompleteTextView.isPopupShowing()) {
                z = true;
            }
            // Type 1 is a click event.
            if (accessibilityEvent.getEventType() == 1 || z) {
                toggleDropdown();
                // The flag and timestamp make the next toggleDropdown within 300 ms a no-op, so
                // one click doesn't toggle twice.
                this.skipNextToggle = true;
                this.toggleTimeMillis = System.currentTimeMillis();
            }
        }
    }

    @Override
    public final void q() {
        // Creates both animators and the accessibility manager; a(), m(), n() and setExpanded rely
        // on them.
        ValueAnimator valueAnimatorOfFloat = ValueAnimator.ofFloat(0.0f, 1.0f);
        TimeInterpolator timeInterpolator = this.interpolator;
        valueAnimatorOfFloat.setInterpolator(timeInterpolator);
        valueAnimatorOfFloat.setDuration(this.fadeInDuration);
        valueAnimatorOfFloat.addUpdateListener(new AnimatorUpdateHandler(1, this));
        this.fadeInAnimator = valueAnimatorOfFloat;
        ValueAnimator valueAnimatorOfFloat2 = ValueAnimator.ofFloat(1.0f, 0.0f);
        valueAnimatorOfFloat2.setInterpolator(timeInterpolator);
        valueAnimatorOfFloat2.setDuration(this.fadeOutDuration);
        valueAnimatorOfFloat2.addUpdateListener(new AnimatorUpdateHandler(1, this));
        this.fadeOutAnimator = valueAnimatorOfFloat2;
        // Only the fade-out animator gets an end listener.
        valueAnimatorOfFloat2.addListener(new AnimatorEndHandler(6, this));
        this.accessibilityManager = (AccessibilityManager) this.c.getSystemService("accessibility");
    }

    @Override
    public final void r() {
        // The null check covers l() never having received an AutoCompleteTextView.
        if (this.autoCompleteTextView != null) {
            this.autoCompleteTextView.setOnTouchListener(null);
            this.autoCompleteTextView.setOnDismissListener(null);
        }
    }
}
