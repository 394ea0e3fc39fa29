/*
 * Drives an AutoCompleteTextView's dropdown from a TextInputLayout end icon. setUp builds the fade
 * animators and the accessibility manager, and onEditTextAttached captures the field and installs
 * touch and dismiss listeners, which tearDown later removes. toggleDropdown is where expanded is
 * flipped and the popup is shown or dismissed; onPopulateAccessibilityEvent calls it for
 * accessibility events. After such a call, skipNextToggle and toggleTimeMillis cause one further
 * toggle within 300 ms to be ignored. The click, focus and touch-exploration listeners handed to
 * the layout are built around this instance.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.text.Editable;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.core.view.accessibility.AccessibilityManagerCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.google.android.material.animation.AnimationUtils;
import com.google.android.material.motion.MotionUtils;
import com.google.android.material.textfield.EndCompoundLayout;
import com.google.android.material.textfield.EndIconDelegate;
import com.google.android.material.textfield.TextInputLayout;

public final class ExposedDropdownMenuHelper extends EndIconDelegate {
    public AutoCompleteTextView autoCompleteTextView;
    public final ClickDispatcher2 clickListener;
    public final FocusChangeHandler focusListener;
    public final TaskDispatcher accessibilityDelegate;
    public boolean editFocused;
    /**
     * This flag is set only after an accessibility-driven toggle and is consumed by the next
     * toggleDropdown call, if that call comes within 300 ms.
     */
    public boolean skipNextToggle;
    public boolean expanded;
    public long toggleTimeMillis;
    public AccessibilityManager accessibilityManager;
    public final int fadeInDuration;
    public final int fadeOutDuration;
    public final TimeInterpolator interpolator;
    public ValueAnimator fadeOutAnimator;
    public ValueAnimator fadeInAnimator;

    public ExposedDropdownMenuHelper(EndCompoundLayout endLayout) {
        super(endLayout);
        this.clickListener = new ClickDispatcher2(8, this);
        this.focusListener = new FocusChangeHandler(this, 1);
        this.accessibilityDelegate = new TaskDispatcher(8, this);
        // Long.MAX_VALUE makes the elapsed time in toggleDropdown negative until a real timestamp
        // is stored, so the skip flag is cleared on those calls.
        this.toggleTimeMillis = Long.MAX_VALUE;
        // The durations are resolved from the theme, and 67 ms (fade-in) and 50 ms (fade-out) are
        // used when the theme supplies none.
        this.fadeInDuration = MotionUtils.resolveThemeDuration(endLayout.getContext(), 2130969618, 67);
        this.fadeOutDuration = MotionUtils.resolveThemeDuration(endLayout.getContext(), 2130969618, 50);
        this.interpolator = MotionUtils.resolveThemeInterpolator(endLayout.getContext(), 2130969627, AnimationUtils.LINEAR_INTERPOLATOR);
    }

    /**
     * The animators are created in setUp(), so setUp() must run before this.
     */
    public final void setExpanded(boolean expanded) {
        // Only a change of state animates, and repeat calls with the same value do nothing.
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
        // For example, if the flag was set at 10,000 ms, a call at 10,200 gives 200, so the flag
        // stands and this call is swallowed. A call at 10,400 gives 400, so the flag is cleared
        // and the popup toggles.
        long elapsed = System.currentTimeMillis() - this.toggleTimeMillis;
        // The skip flag only holds for 300 ms after it was set
        if (elapsed < 0 || elapsed > 300) {
            this.skipNextToggle = false;
        }
        if (this.skipNextToggle) {
            this.skipNextToggle = false;
            return;
        }
        setExpanded(!this.expanded);
        // setExpanded has just flipped expanded, so this reads the new state.
        if (this.expanded) {
            this.autoCompleteTextView.requestFocus();
            this.autoCompleteTextView.showDropDown();
        } else {
            this.autoCompleteTextView.dismissDropDown();
        }
    }

    @Override
    public final void afterEditTextChanged(Editable editable) {
        // With touch exploration on, an editable field has its popup dismissed when the end icon
        // lacks focus.
        if (this.accessibilityManager.isTouchExplorationEnabled() && this.autoCompleteTextView.getInputType() != 0 && !this.endIconView.hasFocus()) {
            this.autoCompleteTextView.dismissDropDown();
        }
        this.autoCompleteTextView.post(new ActionRunnable2(17, this));
    }

    @Override
    public final int getIconContentDescriptionResId() {
        return 2131952112;
    }

    @Override
    public final int getIconDrawableResId() {
        return 2131233005;
    }

    @Override
    public final View.OnFocusChangeListener getOnEditTextFocusChangeListener() {
        return this.focusListener;
    }

    @Override
    public final View.OnClickListener getOnIconClickListener() {
        return this.clickListener;
    }

    @Override
    public final AccessibilityManagerCompat.TouchExplorationStateChangeListener getTouchExplorationStateChangeListener() {
        return this.accessibilityDelegate;
    }

    @Override
    public final boolean isBoxBackgroundModeSupported(int i) {
        // Any box background mode other than 0 is supported.
        return i != 0;
    }

    @Override
    public final boolean isIconChecked() {
        // The icon's checked state mirrors expanded.
        return this.expanded;
    }

    @Override
    public final void onEditTextAttached(EditText editText) {
        if (editText instanceof AutoCompleteTextView) {
            this.autoCompleteTextView = (AutoCompleteTextView) editText;
            this.autoCompleteTextView.setOnTouchListener(new DropdownTouchListener(0, this));
            this.autoCompleteTextView.setOnDismissListener(new DropdownDismissListener(this));
            this.autoCompleteTextView.setThreshold(0);
            TextInputLayout layout = this.textInputLayout;
            layout.setErrorIconDrawable(null);
            // This reads accessibilityManager, which only setUp assigns, so setUp must run before
            // an edit text is attached.
            if (editText.getInputType() == 0 && this.accessibilityManager.isTouchExplorationEnabled()) {
                // 2 is IMPORTANT_FOR_ACCESSIBILITY_NO, so the end icon is hidden from accessibility
                // for non-editable fields.
                this.endIconView.setImportantForAccessibility(2);
            }
            layout.setEndIconVisible(true);
            return;
        }
        // For any other EditText the field stays null, so toggleDropdown returns early and
        // tearDown does nothing.
        ErrorLogger.report("EditText needs to be an AutoCompleteTextView if an Exposed Dropdown Menu is being used.");
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        // A field with input type 0 (not editable) is announced as a Spinner.
        if (this.autoCompleteTextView.getInputType() == 0) {
            info.setClassName(Spinner.class.getName());
        }
        // Hint text is removed from the node whenever the node reports that it is showing the
        // hint.
        if (info.isShowingHintText()) {
            info.setHintText(null);
        }
    }

    @Override
    public final void onPopulateAccessibilityEvent(View host, AccessibilityEvent accessibilityEvent) {
        if (this.accessibilityManager.isEnabled() && this.autoCompleteTextView.getInputType() == 0) {
            boolean z = false;
            // Event types 32768 (accessibility focus) and 8 (focus) count as triggers only when
            // expanded is true but the popup is not showing, meaning the state and the popup
            // disagree.
            if ((accessibilityEvent.getEventType() == 32768 || accessibilityEvent.getEventType() == 8) && this.expanded && !this.autoCompleteTextView.isPopupShowing()) {
                z = true;
            }
            // Type 1 (view clicked) always toggles.
            if (accessibilityEvent.getEventType() == 1 || z) {
                toggleDropdown();
                // Setting the flag and timestamp after toggling makes toggleDropdown ignore one
                // call that arrives within the next 300 ms.
                this.skipNextToggle = true;
                this.toggleTimeMillis = System.currentTimeMillis();
            }
        }
    }

    @Override
    public final void setUp() {
        // Creates both animators and the accessibility manager; afterEditTextChanged,
        // onInitializeAccessibilityNodeInfo, onPopulateAccessibilityEvent and setExpanded rely
        // on them.
        ValueAnimator valueAnimatorOfFloat = ValueAnimator.ofFloat(0.0f, 1.0f);
        // Both animators share the interpolator. Fade-in runs from 0 to 1 and fade-out from 1 to
        // 0, each with its own duration.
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
        // "accessibility" is the Context.ACCESSIBILITY_SERVICE name.
        this.accessibilityManager = (AccessibilityManager) this.context.getSystemService("accessibility");
    }

    @Override
    public final void tearDown() {
        // The null check covers onEditTextAttached() never having received an AutoCompleteTextView.
        if (this.autoCompleteTextView != null) {
            this.autoCompleteTextView.setOnTouchListener(null);
            this.autoCompleteTextView.setOnDismissListener(null);
        }
    }
}
