/*
 * Runs a contextual action mode inside an owner action bar's context view. Title, subtitle and
 * custom view calls are forwarded to owner.contextView. The mode's menu is a MenuPresenter that
 * reports back to this object, and item selections are passed on to the callback's wrapped
 * ModeCallback. finish and invalidate act only while the owner's actionMode is this instance.
 * finish clears the callback, so later menu selections return false and mode changes are ignored.
 */
package unnamed;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.WeakReference;

public final class ContextualActionMode extends ActionModeBase implements ActionListener2 {
	public final DecorActionBar owner;
	public final Context context;
	public BezierCurve callback;
	public final MenuPresenter menu;
	public WeakReference customView;

	public ContextualActionMode(DecorActionBar actionBar, Context context, BezierCurve b) {
		this.owner = actionBar;
		this.context = context;
		this.callback = b;
		MenuPresenter menuBuilder = new MenuPresenter(context);
		menuBuilder.defaultShowAsAction = 1;
		this.menu = menuBuilder;
		// Registers this mode as the menu's listener, so item selections and mode changes on the
		// menu arrive here.
		menuBuilder.callback = this;
	}

	@Override
	public final void finish() {
		// Does nothing unless this is the owner's active mode. If the owner defers destruction,
		// the callback is handed to the owner instead of being called now. Either way, the
		// callback is cleared and the owner's actionMode is reset to null at the end.
		DecorActionBar actionBar = this.owner;
		if (actionBar.actionMode != this) {
			return;
		}
		if (actionBar.deferModeDestroy) {
			actionBar.deferredDestroyActionMode = this;
			actionBar.deferredModeDestroyCallback = this.callback;
		} else {
			this.callback.onDestroyActionMode(this);
		}
		this.callback = null;
		actionBar.animateToMode(false);
		ActionBarContextView actionBarContextView = actionBar.contextView;
		if (actionBarContextView.k == null) {
			actionBarContextView.e();
		}
		actionBar.overlayLayout.setHideOnContentScrollEnabled(actionBar.hideOnContentScroll);
		actionBar.actionMode = null;
	}

	@Override
	public final View getCustomView() {
		WeakReference weakReference = this.customView;
		if (weakReference != null) {
			return (View) weakReference.get();
		}
		return null;
	}

	@Override
	public final MenuPresenter getMenu() {
		return this.menu;
	}

	@Override
	public final MenuInflater getMenuInflater() {
		return new CompatMenuInflater(this.context);
	}

	@Override
	public final CharSequence getSubtitle() {
		return this.owner.contextView.getSubtitle();
	}

	@Override
	public final CharSequence getTitle() {
		return this.owner.contextView.getTitle();
	}

	@Override
	public final void invalidate() {
		if (this.owner.actionMode != this) {
			return;
		}
		MenuPresenter menu = this.menu;
		// Menu updates are suspended while the callback prepares the menu and resumed in finally,
		// so an exception from the callback still turns updates back on.
		menu.suspendUpdates();
		try {
			this.callback.onPrepareActionMode(this, menu);
		} finally {
			menu.resumeUpdates();
		}
	}

	@Override
	public final boolean onMenuItemSelected(MenuPresenter menuPresenter, MenuItem menuItem) {
		BezierCurve b = this.callback;
		if (b != null) {
			// Selections go to the wrapped ModeCallback; once finish has cleared the callback,
			// they return false.
			return ((ModeCallback) b.wrapped).onActionItemClicked(this, menuItem);
		}
		return false;
	}

	@Override
	public final boolean isTitleOptional() {
		return this.owner.contextView.isTitleOptional();
	}

	@Override
	public final void setCustomView(View view) {
		this.owner.contextView.setCustomView(view);
		// The view is held weakly, so getCustomView returns null if it was never set or has been
		// collected.
		this.customView = new WeakReference(view);
	}

	@Override
	public final void setSubtitle(int resId) {
		// Resolves the string resource through the owner's context, not this mode's context.
		setSubtitle(this.owner.context.getResources().getString(resId));
	}

	@Override
	public final void setSubtitle(CharSequence charSequence) {
		this.owner.contextView.setSubtitle(charSequence);
	}

	@Override
	public final void setTitle(int resId) {
		setTitle(this.owner.context.getResources().getString(resId));
	}

	@Override
	public final void setTitle(CharSequence charSequence) {
		this.owner.contextView.setTitle(charSequence);
	}

	@Override
	public final void setTitleOptional(boolean titleOptional) {
		// Stores the hint in the inherited field as well as forwarding it to the context view.
		titleOptionalHint = titleOptional;
		this.owner.contextView.setTitleOptional(titleOptional);
	}

	@Override
	public final void onMenuModeChange(MenuPresenter menuPresenter) {
		if (this.callback == null) {
			return;
		}
		invalidate();
		this.owner.contextView.showOverflowMenu();
	}
}
