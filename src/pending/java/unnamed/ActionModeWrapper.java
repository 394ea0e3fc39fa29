/*
 * Adapts ActionModeBase onto an ActionBarContextView. Title, subtitle and custom-view calls are
 * forwarded to the context view, while finishing, invalidation and item selection are routed to
 * callback. Item selection goes through the ActionModeDelegate stored in callback.delegate. The
 * finished flag lets the mode finish only once, and the custom view is held only weakly.
 */
package unnamed;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class ActionModeWrapper extends ActionModeBase
        implements MenuCallback {

    /**
     * Receives the finish and invalidate notifications; its delegate field must be an
     * ActionModeDelegate for item selection to work.
     */
    public BezierCurve callback;

    public ActionBarContextView contextView;

    /**
     * Starts false and is set once by finish; nothing shown resets it.
     */
    public boolean finished;

    public MenuPresenter menu;

    public Context context;

    /**
     * Weak, so this wrapper does not keep the custom view alive; null when no view was set or it
     * was cleared.
     */
    public WeakReference customViewRef;

    @Override
    public final void finish() {
        // Repeated finish calls return here, so the callback hears onActionModeFinished at most
        // once.
        if (this.finished) {
            return;
        }
        this.finished = true;
        this.callback.onActionModeFinished(this);
    }

    @Override
    public final View getCustomView() {
        Reference reference = this.customViewRef;
        if (reference != null) {
            // May still be null if the view has been garbage-collected.
            return (View) reference.get();
        }
        return null;
    }

    @Override
    public final MenuPresenter getMenu() {
        return this.menu;
    }

    @Override
    public final MenuInflater getMenuInflater() {
        // A new inflater is built on each call from the context view's context, not from the
        // context field.
        return new MenuInflaterWrapper(this.contextView.getContext());
    }

    @Override
    public final CharSequence getSubtitle() {
        return this.contextView.getSubtitle();
    }

    @Override
    public final CharSequence getTitle() {
        return this.contextView.getTitle();
    }

    @Override
    public final void invalidate() {
        this.callback.onActionModeInvalidate(this, this.menu);
    }

    @Override
    public final boolean onMenuItemSelected(MenuPresenter menu, MenuItem item) {
        // The cast throws ClassCastException if callback.delegate is not an ActionModeDelegate.
        return ((ActionModeDelegate) this.callback.delegate).onItemSelected(this, item);
    }

    @Override
    public final void setCustomView(View view) {
        this.contextView.setCustomView(view);
        // Passing null clears the reference, so getCustomView then returns null.
        this.customViewRef = view != null ? new WeakReference(view) : null;
    }

    @Override
    public final void setSubtitle(int i) {
        // The resource id is resolved through the context field, then handled as plain text.
        setSubtitle(this.context.getString(i));
    }

    @Override
    public final void setSubtitle(CharSequence charSequence) {
        this.contextView.setSubtitle(charSequence);
    }

    @Override
    public final void setTitle(int i) {
        setTitle(this.context.getString(i));
    }

    @Override
    public final void setTitle(CharSequence charSequence) {
        this.contextView.setTitle(charSequence);
    }

    @Override
    public final void setTitleOptional(boolean optional) {
        // Stored on the base field and on the view, but isTitleOptional reads only the view's
        // value.
        this.titleOptional = optional;
        this.contextView.setTitleOptional(optional);
    }

    @Override
    public final boolean isTitleOptional() {
        return this.contextView.isTitleOptional();
    }

    @Override
    public final void invalidateMenu(MenuPresenter menu) {
        // The callback's invalidate runs first, so the menu is refreshed before the overflow menu
        // is shown.
        invalidate();
        this.contextView.showOverflowMenu();
    }
}
