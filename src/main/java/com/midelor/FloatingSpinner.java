/*
 * A floating action button that opens a ListPopupWindow list of SimpleDropDownAdapter items and
 * hides or reappears as a RecyclerView scrolls. Scroll changes arrive in
 * updateVisibilityForScroll, which posts the showAnimation or hideAnimation runnable and uses
 * animationPending to track which of the two was last requested. A click toggles the popup.
 * Opening it animates a RotatingIconDrawable icon toward its open progress, and the popup's
 * dismiss listener animates the icon back to 0. Picking a row stores its position, passes the
 * adapter item to dropDownListener and dismisses the popup. The next show uses that position to
 * size and highlight the list.
 */
package com.midelor;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.ViewAnimator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import com.calvofen.launcher.BaseRecyclerViewFastScrollBar;

import unnamed.RotatingIconDrawable;

/**
 * We have our own floating menu appearing after scroll.
 */
public class FloatingSpinner extends FloatingActionButton
        implements View.OnClickListener, BaseRecyclerViewFastScrollBar.IGetDraggingThumbState {

	public static final int DEFAULT_VALUE = 0;
	public final String packageName;
	/**
	 * Duration in milliseconds of the icon's open and close rotation; the scale-in show uses the
	 * same 300 as a literal.
	 */
	public final int animDuration = 300;
	/**
	 * Both runnables are built in the constructor and posted from updateVisibilityForScroll; each
	 * picks the scale variant or the fade-and-slide variant through usesScaleAnimation.
	 */
	public final Runnable showAnimation;
	public final Runnable hideAnimation;

	/**
	 * True once the button is meant to be visible, and false after a hide was posted. Because it
	 * starts true, the first scroll away from the top hides the button, while a scroll at the top
	 * posts nothing.
	 */
	public boolean animationPending = true;
	/**
	 * A value of -1 means nothing is selected; show() uses this position to center the measuring
	 * window and to highlight the row.
	 */
	public int selectedItemPosition = -1;
	public final DropdownPopup popup;
	public SimpleDropDownAdapter adapter;

	public OnDropDownListener dropDownListener = null;

	/**
	 * Created on the first WRAP_CONTENT measurement and only passed as the parent argument to
	 * adapter.getView there.
	 */
	public FrameLayout dropDownParent;
	/**
	 * Read from the style attribute. show() handles WRAP_CONTENT (the default) and MATCH_PARENT
	 * specially and uses any other value as a pixel width.
	 */
	public final int dropDownWidth;
	/**
	 * Reused to read the popup background's padding during width measurement.
	 */
	public final Rect backgroundPadding = new Rect();

	public FloatingSpinner(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public FloatingSpinner(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		showAnimation = new Runnable() {
			@Override
			public void run() {
				if (usesScaleAnimation()) {
					// This clears this view's pending show and hide runnables,
					// including a delayed show posted by updateVisibilityForScroll.
					if (getHandler() != null) {
						FloatingSpinner.this.removeCallbacks(FloatingSpinner.this.showAnimation);
						FloatingSpinner.this.removeCallbacks(FloatingSpinner.this.hideAnimation);
					}
					// Grows from zero to full size over 300 ms and re-enables the button when
					// done, undoing the setEnabled(false) of the scale hide.
					ObjectAnimator xScale = ObjectAnimator.ofFloat(FloatingSpinner.this, "scaleX", 0.0f, 1.0f);
					ObjectAnimator yScale = ObjectAnimator.ofFloat(FloatingSpinner.this, "scaleY", 0.0f, 1.0f);
					AnimatorSet set = new AnimatorSet();
					set.playTogether(xScale, yScale);
					set.setInterpolator(new DecelerateInterpolator(1.0f));
					set.setDuration(300);
					set.start();
					set.addListener(new AnimatorListenerAdapter() {
						@Override
						public void onAnimationEnd(Animator animation) {
							setEnabled(true);
						}
					});
				} else {
					// Fades from the current alpha to 1 and slides from the current translation
					// back to 0 over 100 ms.
					ObjectAnimator alpha = ObjectAnimator.ofFloat(FloatingSpinner.this, ViewAnimator.ALPHA, getAlpha(), 1);
					ObjectAnimator translateY = ObjectAnimator.ofFloat(FloatingSpinner.this, ViewAnimator.TRANSLATION_Y, getTranslationY(), 0.0f);
					AnimatorSet set = new AnimatorSet();
					set.playTogether(alpha, translateY);
					set.setInterpolator(new DecelerateInterpolator(1.0f));
					set.setDuration(100);
					set.start();
				}
			}
		};
		hideAnimation = new Runnable() {
			@Override
			public void run() {
				if (usesScaleAnimation()) {
					// Like the show, this cancels pending posts, so a delayed 800 ms show cannot
					// pop the button back after it hides.
					if (getHandler() != null) {
						FloatingSpinner.this.removeCallbacks(FloatingSpinner.this.showAnimation);
						FloatingSpinner.this.removeCallbacks(FloatingSpinner.this.hideAnimation);
					}
					ObjectAnimator xScale = ObjectAnimator.ofFloat(FloatingSpinner.this, "scaleX", getScaleX(), 0.0f);
					ObjectAnimator yScale = ObjectAnimator.ofFloat(FloatingSpinner.this, "scaleY", getScaleY(), 0.0f);
					AnimatorSet set = new AnimatorSet();
					set.playTogether(xScale, yScale);
					set.setDuration(150);
					// Disabled before shrinking so clicks are ignored during the 150 ms shrink. It
					// also stops updateVisibilityForScroll from reposting the hide, since that
					// repost needs the button enabled.
					setEnabled(false);
					set.start();
					set.addListener(new AnimatorListenerAdapter() {
						@Override
						public void onAnimationEnd(Animator animation) {
							setEnabled(false);
						}
					});
				} else {
					ObjectAnimator alpha = ObjectAnimator.ofFloat(FloatingSpinner.this, ViewAnimator.ALPHA, getAlpha(), 0.0f);
					// Fades out and moves down by the button's own height over 100 ms.
					ObjectAnimator translateY = ObjectAnimator.ofFloat(FloatingSpinner.this, ViewAnimator.TRANSLATION_Y, getTranslationY(), getHeight());
					AnimatorSet set = new AnimatorSet();
					set.playTogether(alpha, translateY);
					set.setDuration(100);
					set.start();
				}
			}
		};
		// Clicks on the button go to onClick, which opens or closes the popup.
		super.setOnClickListener(this);
		// Indices into spinnerAttrs: 3 gives the popup width, 0 an optional popup theme and 2 the
		// popup background. All three are read before the array is recycled.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.spinnerAttrs, defStyle, 0);
		dropDownWidth = a.getLayoutDimension(3, ViewGroup.LayoutParams.WRAP_CONTENT);
		final int themeResId = a.getResourceId(0, 0);
		Context popupContext = themeResId != 0
				? new ContextThemeWrapper(context, themeResId)
				: context;
		popup = new DropdownPopup(popupContext, attrs, defStyle);

		popup.setBackgroundDrawable(a.getDrawable(2));
		a.recycle();
		// Animate the icon back to its closed state when the popup is dismissed
		popup.setOnDismissListener(() -> {
			Drawable drawable = FloatingSpinner.this.getDrawable();
			if (drawable instanceof RotatingIconDrawable) {
				RotatingIconDrawable icon = (RotatingIconDrawable) drawable;
				int duration = animDuration;
				// Canceling first lets a dismiss during the opening rotation reverse from the
				// current progress instead of jumping.
				icon.animator.cancel();
				float from = icon.progress;
				ValueAnimator animator = icon.animator;
				animator.setFloatValues(from, 0.0f);
				animator.setDuration(duration);
				animator.setInterpolator(icon.closeInterpolator);
				animator.start();
			}
		});

		// Stored once for usesScaleAnimation, which picks the animation style on every show and
		// hide.
		packageName = context.getPackageName();
	}

	@Override
	public final void updateVisibilityForScroll(RecyclerView mContainer) {
		// The container must use a LinearLayoutManager, or this cast throws ClassCastException.
		LinearLayoutManager layoutManager = (LinearLayoutManager) mContainer.getLayoutManager();
		// Positions 0 and 1 both count as the top of the list.
		if (layoutManager.findFirstVisibleItemPosition() == 0
				|| layoutManager.findFirstVisibleItemPosition() == 1) {
			if (!animationPending) {
				animationPending = true;
				if (usesScaleAnimation()) {
					// Scale mode waits 800 ms before showing. A scroll away within that time posts
					// a hide whose removeCallbacks cancels the pending show.
					this.postDelayed(showAnimation, 800);
				} else {
					this.post(showAnimation);
				}
			}
		} else {
			if (usesScaleAnimation() && (layoutManager.findFirstVisibleItemPosition() != 0
					|| layoutManager.findFirstVisibleItemPosition() != 1) && isEnabled()) {
				// In scale mode, while the button is still enabled, the flag is forced true. The
				// hide below is then posted again on each scroll until the hide disables the
				// button.
				animationPending = true;
			}
			if (animationPending) {
				animationPending = false;
				this.post(hideAnimation);
			}
		}
	}

	public final boolean usesScaleAnimation() {
		// True only when the app's own package name equals this hard-coded one; other packages use
		// the fade-and-slide animations.
		return packageName != null && TextUtils.equals(packageName, "com.inew.launcher");
	}

	/**
	 * <p>Return the position of the currently selected item within the adapter's data set</p>
	 *
	 * @return int Position (starting at 0), or -1 if there is nothing selected.
	 */
	public int getSelectedItemPosition() {
		return selectedItemPosition;
	}

	@Override
	public final void onClick(View v) {
		v.isSelected();
		// Each opening re-anchors the popup to the clicked view.
		if (!popup.isShowing()) {
			popup.setAnchorView(v);
			popup.show();
			Drawable drawable = getDrawable();
			if (drawable instanceof RotatingIconDrawable) {
				RotatingIconDrawable icon = (RotatingIconDrawable) drawable;
				// Rotates from wherever the icon is now to openProgress over animDuration, so a
				// reopen during the close rotation reverses smoothly.
				icon.animator.cancel();
				float from = icon.progress;
				float to = icon.openProgress;
				ValueAnimator animator = icon.animator;
				animator.setFloatValues(from, to);
				animator.setDuration(animDuration);
				animator.setInterpolator(icon.openInterpolator);
				animator.start();
			}
		} else {
			popup.dismiss();
		}
	}

	/**
	 * Set the adapter that provides the data and the views to represent the data in this widget.
	 *
	 * @param adapter The adapter to use to create this view's content.
	 */
	public void setFloatSpinnerAdapter(SimpleDropDownAdapter adapter) {
		// The adapter is also kept here for width measurement and for looking up the chosen item
		// on click.
		this.adapter = adapter;
		popup.setAdapter(adapter);
	}

	public void setNextSelectedPositionInt(int position) {
		this.selectedItemPosition = position;
	}

	public void setOnDropDownListener(OnDropDownListener dropDownListener) {
		this.dropDownListener = dropDownListener;
	}

	/**
	 * Only records the position; the popup reads it on its next show to highlight that row.
	 */
	public void setSelection(int position) {
		setNextSelectedPositionInt(position);
		requestLayout();
		invalidate();
	}

	/**
	 * Modal list popup anchored to the button, with the prompt above the list. A row click updates
	 * the selection, reports the item and dismisses the popup, which in turn plays the icon's
	 * close animation.
	 */
	public class DropdownPopup extends ListPopupWindow {

		public DropdownPopup(Context context, AttributeSet attrs, int defStyle) {
			super(context, attrs, 0, defStyle);
			setModal(true);
			setPromptPosition(POSITION_PROMPT_ABOVE);
			setOnItemClickListener((parent, v, position, id) -> {
				FloatingSpinner.this.setSelection(position);
				if (dropDownListener != null && adapter != null)
					dropDownListener.onFloatingItemSelected((SimpleDropDownAdapter.DropDownItem) adapter.getItem(position));
				dismiss();
			});
		}

		@Override
		public final void show() {
			final int spinnerPaddingLeft = FloatingSpinner.this.getPaddingLeft();
			final int spinnerPaddingRight = FloatingSpinner.this.getPaddingRight();
			final int spinnerWidth = FloatingSpinner.this.getWidth();
			if (dropDownWidth == ViewGroup.LayoutParams.WRAP_CONTENT) {
				int contentWidth = 0;
				if (adapter != null) {
					int contentWidthTemp = 0;
					int count = adapter.getCount();
					View itemView = null;
					int itemType = 0;
					final int widthMeasureSpec =
							MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
					final int heightMeasureSpec =
							MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
					// Make sure the adapter has a valid range of items for saneness
					int start = Math.max(0, FloatingSpinner.this.getSelectedItemPosition());
					final int end = Math.min(count, start + 15);
					start = Math.max(0, start - (15 - (end - start)));
					for (int i = start; i < end; i++) {
						final int positionType = adapter.getItemViewType(i);
						// A view is reused as convertView only while consecutive rows share a view
						// type; a type change forces a fresh view.
						if (positionType != itemType) {
							itemType = positionType;
							itemView = null;
						}
						if (dropDownParent == null) {
							dropDownParent = new FrameLayout(FloatingSpinner.this.getContext());
						}
						itemView = adapter.getView(i, itemView, dropDownParent);
						// Rows without layout params get WRAP_CONTENT ones before measuring.
						if (itemView.getLayoutParams() == null) {
							itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
						}
						itemView.measure(widthMeasureSpec, heightMeasureSpec);
						contentWidthTemp = Math.max(contentWidthTemp, itemView.getMeasuredWidth());
					}

					// Add background padding to measured width
					final Drawable popupBackground = getBackground();
					if (popupBackground != null) {
						popupBackground.getPadding(backgroundPadding);
						contentWidthTemp += backgroundPadding.left + backgroundPadding.right;
					}
					contentWidth = contentWidthTemp;
				}
				// The popup is never narrower than the button's width minus its horizontal
				// padding.
				setContentWidth(Math.max(contentWidth, spinnerWidth - spinnerPaddingLeft - spinnerPaddingRight));
			} else if (dropDownWidth == ViewGroup.LayoutParams.MATCH_PARENT) {
				setContentWidth(spinnerWidth - spinnerPaddingLeft - spinnerPaddingRight);
			} else {
				setContentWidth(dropDownWidth);
			}
			setInputMethodMode(INPUT_METHOD_NOT_NEEDED);
			super.show();
			// The list view is created by super.show(), so choice mode and divider can only be set
			// after it.
			getListView().setChoiceMode(ListView.CHOICE_MODE_SINGLE);
			// A failure loading the divider is ignored, and the default divider stays.
			try {
				getListView().setDivider(FloatingSpinner.this.getResources().getDrawable(R.drawable.card_divider));
			} catch (Exception ignored) {
			}
			setSelection(FloatingSpinner.this.getSelectedItemPosition());
		}
	}

	public interface OnDropDownListener {
		void onFloatingItemSelected(SimpleDropDownAdapter.DropDownItem item);
	}

}
