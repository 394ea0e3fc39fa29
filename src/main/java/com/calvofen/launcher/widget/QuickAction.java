/*
 * Builds an anchored popup menu with a pointing arrow and reports the user's choice through a
 * QuickAction$onActionListener. The constructor inflates the content view and its item group.
 * addItem adds tagged icon-and-text rows, and addColorSelect adds a style selector whose preview
 * list depends on the widget's class; rows added before show() are part of the size it measures to
 * place the popup. show() positions the popup next to mAnchor, inserts the arrow, records onTop
 * and animates in, and dismiss$1 reads onTop to collapse toward the same edge. Row and color-cell
 * taps go through onClick to onActionClick, preview taps go to onTypeClick, and back or outside
 * touches go through cancel$1 with CANCEL.
 */
package com.calvofen.launcher.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvofen.launcher.DropTarget;
import com.calvofen.launcher.R;
import com.calvofen.launcher.Utilities;
import com.calvofen.launcher.settings.Setting;
import com.calvofen.launcher.widget.custom.CalendarTimeWeatherWrapView;
import com.calvofen.launcher.widget.custom.CalendarLibWrapView;
import com.calvofen.launcher.widget.custom.ColorClockWidgetView;
import com.calvofen.launcher.widget.custom.ColorSimpleCalendarWidgetView;
import com.calvofen.launcher.widget.custom.FlowerClockView;
import com.calvofen.launcher.widget.custom.OSBasicWidget;
import com.midelor.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.ArrowShape;
import unnamed.CommonUtils;
import androidx.core.content.res.ResourcesCompat;
import unnamed.StateCheck;

/**
 * Quick Action
 */
public final class QuickAction implements View.OnClickListener, View.OnKeyListener, View.OnTouchListener {

	/**
	 * Action id that cancel$1 passes to onActionClick. Row ids passed to addItem, and the
	 * color-cell tags 0 to 9, must differ from it or the listener cannot tell a cancel from a
	 * choice.
	 */
	public static final int CANCEL = 100;

	/**
	 * Set by show() to true when the popup sits above the anchor; dismiss$1 then pivots the
	 * collapse at the bottom edge, next to the anchor, instead of the top.
	 */
	boolean onTop = false;

	/**
	 * Applied to each icon in addItem when non-null; setColorFilter only ever sets it to null, so
	 * icons get a null filter.
	 */
	private PorterDuffColorFilter mColorFilter;

	private final Context mContext;
	private final View mPView;
	/**
	 * Anchor bounds in the same coordinates as the popup position; show() uses its centre X, top,
	 * bottom and height to place the popup and arrow.
	 */
	private final Rect mAnchor;
	/**
	 * Reused by onTouch to receive the content view's hit rectangle, so no Rect is allocated per
	 * touch.
	 */
	private final Rect mScrollRect = new Rect();

	/**
	 * Display size in pixels, read once in the constructor; show() clamps the x position to the
	 * width and compares the anchor's height with the height.
	 */
	private final int mScreenWidth, mScreenHeight;
	private final LayoutInflater mInflater;

	/**
	 * Root of the popup: holds mItemGroup and the arrow, and is the target of the scale and alpha
	 * animations in show() and dismiss$1.
	 */
	protected final ViewGroup mContentView;
	private final PopupWindow mPopupWindow;
	/**
	 * Container for the rows from addItem and the selector from addColorSelect; show() sets bottom
	 * margins on its children.
	 */
	private final LinearLayout mItemGroup;
	private final QuickAction$onActionListener mListener;

	// 找出arrow图指向正中间时，需要的左边距和右边距补偿
	private int mArrowPaddingLeft = 0, mArrowPaddingRight = 0;

	/**
	 * Last dismiss animation started by dismiss$1, kept so show() can cancel it.
	 */
	private AnimatorSet mDismissAnimator;
	/**
	 * Arrow view added by the last show(); kept so the next show() can remove it before adding a
	 * new one.
	 */
	private View mArrow;

	/**
	 * Only inflates views and reads sizes; nothing appears until show(). listener may be null,
	 * since every call to it is null-checked.
	 */
	public QuickAction(final Context ctx, final DropTarget.DragObject object, final Rect anchor, final View pView, final QuickAction$onActionListener listener) {

		mListener = listener;
		mAnchor = anchor;
		mContext = ctx;
		mPView = pView;

		final WindowManager wm = (WindowManager)(mContext.getSystemService(Context.WINDOW_SERVICE));
		mScreenWidth = wm.getDefaultDisplay().getWidth();
		mScreenHeight = wm.getDefaultDisplay().getHeight();
		mInflater = LayoutInflater.from(mContext);
		// Inflated with no parent, so no layout params come from the XML root; show() sets
		// WRAP_CONTENT params itself before measuring.
		mContentView = (ViewGroup)mInflater.inflate(R.layout.quickaction, null);

		// Key events reach onKey (back cancels) and touches reach onTouch (down outside the
		// content cancels).
		mContentView.setOnKeyListener(this);
		mContentView.setOnTouchListener(this);
		mPopupWindow = new PopupWindow(mContentView);
		mItemGroup = (LinearLayout)mContentView.findViewById(R.id.action_group);

		final Resources res = mContext.getResources();
		// Horizontal insets that show() keeps the arrow inside, so it never sits over the popup's
		// rounded or padded edges.
		mArrowPaddingLeft = res.getDimensionPixelOffset(R.dimen.bottom_bar_text_left);
		mArrowPaddingRight = res.getDimensionPixelOffset(R.dimen.bottom_bar_text_right);
	}

	/**
	 * 添加一个item
	 */
	public void addItem(final int actionId, final int iconId, final int resId) {

		ViewGroup view = null;
		Drawable icon = null;
		TextView textView = null;
		final View imageView;
		final Context context = this.mContext;
		try {
			// Inflated against mItemGroup for its layout params but not attached; the row is added
			// only at the end, so any failure before then returns with no row added.
			view = (ViewGroup)mInflater.inflate(R.layout.action_item, mItemGroup, false);
			textView = (TextView)view.findViewById(R.id.action_text);
			// The action id travels as the view's tag and onClick reads it back as an Integer.
			// Only the text view gets the tag and the click listener.
			textView.setTag(actionId);
			textView.setFocusable(true);
			textView.setText(resId);
			textView.setOnClickListener(this);

			imageView = view.findViewById(R.id.action_image);
		} catch (Exception e) {
			return;
		}

		// An iconId of 0 means no icon: the image view then keeps its layout background and no
		// layer is built.
		if (iconId != 0) {
			try {
				// Loaded with ResourcesCompat first, then the plain Resources lookup. If both fail
				// the row has no icon.
				icon = ResourcesCompat.getDrawable(context.getResources(), iconId, null);
			} catch (Exception e) {
				// 加载失败时退回普通资源加载
				try {
					icon = context.getResources().getDrawable(iconId, null);
				} catch (Exception e2) {
					icon = null;
				}
			}
		}

		try {
			if (icon != null) {
				// Lollipop及以上，icon四周留白
				if (Utilities.ATLEAST_LOLLIPOP) {
					Resources res = context.getResources();
					int n = (int) res.getDimension(R.dimen.quickaction_item_icon_padding);
					// InsetDrawable shrinks the drawn icon by n pixels on each side, e.g. n = 6
					// draws the icon 12 px narrower and 12 px shorter than the view.
					icon = new InsetDrawable(icon, n, n, n, n);
				}
				if (mColorFilter != null) {
					icon.setColorFilter(mColorFilter);
				} else {
					icon.setColorFilter(null);
				}
				// Layer 0 is the round background and layer 1 the icon, so the icon is drawn over
				// the circle. Both are set as the view's background, not its image.
				Drawable[] d = { context.getResources().getDrawable(R.drawable.quickaction_round, null), icon };
				imageView.setBackgroundDrawable(new LayerDrawable(d));
			}
			// Reached only if the icon step did not throw; an exception there also drops the row.
			mItemGroup.addView(view);
		} catch (Exception e) {
			return;
		}

	}

	/**
	 * 点击空白或按返回键时取消
	 */
	public void cancel$1() {
		// The listener gets CANCEL even when dismiss$1 returned early because the popup was not
		// showing.
		dismiss$1();
		if (mListener != null) {
			mListener.onActionClick(this, CANCEL);
		}
	}

	public void dismiss$1() {
		// Returns without animating when the popup is not showing, so a second call cannot start a
		// second collapse.
		if (!mPopupWindow.isShowing())
			return;
		// 收放动画
		final AnimatorSet animatorSet = new AnimatorSet();
		mDismissAnimator = animatorSet;
		// Each animator starts from the view's current value, so a dismiss during the show
		// animation shrinks from whatever scale and alpha had been reached.
		ObjectAnimator _show1 = ObjectAnimator.ofFloat(mContentView, View.SCALE_X, mContentView.getScaleX(), 0);
		ObjectAnimator _show2 = ObjectAnimator.ofFloat(mContentView, View.SCALE_Y, mContentView.getScaleY(), 0);
		ObjectAnimator _show3 = ObjectAnimator.ofFloat(mContentView, View.ALPHA, mContentView.getAlpha(), 0);
		animatorSet.playTogether(_show1, _show2, _show3);
		animatorSet.setDuration(150).setInterpolator(new AccelerateInterpolator());
		mContentView.setPivotX(mContentView.getWidth() >> 1);
		// Pivot at the horizontal centre, and at the bottom edge when shown above the anchor, so
		// the popup collapses toward the anchor side.
		mContentView.setPivotY(onTop ? mContentView.getHeight() : 0);
		// The window itself closes only when the 150 ms animation ends; until then isShowing()
		// stays true.
		animatorSet.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				// 关闭popWindow
				mPopupWindow.dismiss();
			}
		});
		animatorSet.start();
	}

	@Override
	public void onClick(final View v) {
		// Dismisses first, then reports. Color cells from addColorSelect also use this listener,
		// so their tags 0 to 9 reach onActionClick as action ids.
		dismiss$1();
		final Object tag = v.getTag();
		if (tag instanceof Integer) {
			final int actionId = (Integer)tag;
			if (mListener != null) {
				mListener.onActionClick(this, actionId);
			}
		}
	}

	@Override
	public boolean onKey(final View v, final int keyCode, final KeyEvent event) {
		// ACTION_DOWN is passed on, so back is handled on key up. Back is consumed even when the
		// popup is not showing.
		if (event.getAction() == KeyEvent.ACTION_DOWN)
			return false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (mPopupWindow.isShowing()) {
				cancel$1();
			}
			return true;
		}
		return false;
	}
	
	@Override
	public boolean onTouch(final View v, final MotionEvent event) {
		// Only a down is checked: its point is compared with the content view's hit rect in its
		// parent's coordinates, and a down outside it cancels and consumes the event. Other events
		// fall through.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			final int x = (int)event.getX();
			final int y = (int)event.getY();

			mContentView.getHitRect(mScrollRect);
			if (mPopupWindow.isShowing() && !mScrollRect.contains(x, y)) {
				cancel$1();
				return true;
			}
		}
		return false;
	}

	/**
	 * Clears the filter; icons added by addItem after this call get a null color filter.
	 */
	public void setColorFilter() {
		mColorFilter = null;
	}

	public void show() {
		final PopupWindow pw = mPopupWindow;
		// dismiss$1 is animated, so any running dismiss animation is cancelled and the window is
		// closed at once before showAtLocation runs below.
		if (mDismissAnimator != null) {
			mDismissAnimator.cancel();
		}
		if (pw.isShowing()) {
			pw.dismiss();
		}
		final Context ctx = mContext;
		final ViewGroup contentView = mContentView;
		if (contentView == null) {
			StateCheck.log("setContentView was not called with a view to display.");
			return;
		}
		// Removing the previous arrow keeps repeated show() calls from stacking arrows in the
		// content view.
		if (mArrow != null) {
			contentView.removeView(mArrow);
			mArrow = null;
		}

		pw.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		pw.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

		pw.setTouchable(true);
		pw.setFocusable(true);
		pw.setOutsideTouchable(true);
		contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		// 设置好长和宽
		contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		// The content view takes focus so that onKey receives the back key while the popup is up.
		contentView.setFocusableInTouchMode(true);
		contentView.setFocusable(true);
		contentView.requestFocus();

		// Measured with UNSPECIFIED specs, so these are the content's natural size, not capped to
		// the screen.
		final int popHeight = contentView.getMeasuredHeight();
		final int popWidth = contentView.getMeasuredWidth();

		// 计算左右位置
		int xPos, yPos;
		final int anchorCenterX = mAnchor.centerX();
		// Centred on the anchor: anchorCenterX 540 and popWidth 400 give xPos 340.
		xPos = anchorCenterX - popWidth / 2;

		boolean inDragUpperHalf = false;
		// Clamps in order. With a 1080 px screen, anchor centre 1000 and popWidth 400: 200 + 1000
		// > 1080, so xPos becomes 680. With popWidth 1200, xPos is first set to 0, then to 1080 -
		// 1200 = -120 by the second rule, and the last rule sets it back to 0.
		if (popWidth > mScreenWidth)
			xPos = 0;
		if (popWidth / 2 + anchorCenterX > mScreenWidth)
			xPos = mScreenWidth - popWidth;
		if (xPos < 0)
			xPos = 0;

		// 计算上下位置

		if ((float)mAnchor.height() / mScreenHeight > 0.8f) {
			// Taken when the anchor covers more than 80% of the screen height, e.g. 1900 of 2200
			// px (0.86): the popup is centred vertically on the anchor and no arrow direction is
			// implied.
			yPos = mAnchor.centerY() - popHeight / 2; // 显示在anchorView中间
		} else {
			// Goes above only when there is room: anchor top 500 and popHeight 300 give yPos 200.
			// Otherwise the popup's top is placed at the anchor's bottom.
			if (mAnchor.top > popHeight) {
				// 显示在anchorView的上方
				inDragUpperHalf = true;
				yPos = mAnchor.top - popHeight;
			} else {
				// 显示在anchorView的下方
				yPos = mAnchor.bottom;
			}
		}

		// Anchor centre relative to the popup's left edge, e.g. 1000 - 680 = 320. This is where
		// the arrow should point.
		final int arrowOffset = anchorCenterX - xPos;

		final View arrow = new View(ctx);
		final int arrowWidth = ctx.getResources().getDimensionPixelSize(R.dimen.quickaction_arrow_width);
		final int arrowHeight = ctx.getResources().getDimensionPixelSize(R.dimen.quickaction_arrow_height);
		int arrowShadow = ctx.getResources().getDimensionPixelSize(R.dimen.quickaction_arrow_shadow);
		int itemSpace = ctx.getResources().getDimensionPixelSize(R.dimen.quickaction_item_line_space);

		final LinearLayout.LayoutParams param_arrow = new LinearLayout.LayoutParams(arrowWidth, arrowHeight);

		// Adds itemSpace below each row. When the popup is above the anchor the arrow comes after
		// the rows, so the last row gets no extra gap.
		for (int i = 0; i < mItemGroup.getChildCount(); i++) {
			final LinearLayout.LayoutParams param_item = (LinearLayout.LayoutParams)mItemGroup.getChildAt(i).getLayoutParams();
			if (!inDragUpperHalf || i != mItemGroup.getChildCount() - 1) {// 箭头往下的话，最底下这些标签不需要间距
				param_item.bottomMargin = itemSpace;
			}
		}

		final float round = arrowWidth;
		// Arrow shape whose direction follows inDragUpperHalf, filled white.
		final ShapeDrawable dw = new ShapeDrawable(ArrowShape.create(round, round, inDragUpperHalf));
		dw.getPaint().setColor(Color.WHITE);
		arrow.setBackgroundDrawable(dw);

		// 计算箭头左右两边界
		int leftBounds = arrowOffset - arrowWidth / 2;
		// Example: arrowOffset 320 and arrowWidth 40 give leftBounds 300, and max with a 24 px
		// left padding keeps 300.
		final int leftCellGetBg = Math.max(mArrowPaddingLeft, leftBounds);
		// leftMargin + arrowWidth < popWidth - paddingR
		final int rightCellGetBg = popWidth - mArrowPaddingRight;
		// With popWidth 400 and right padding 24, the limit is 376: 300 + 40 = 340 fits, so the
		// margin stays 300. With arrowOffset 380, the left bound is 360 and 400 > 376, so the
		// arrow is shifted to 336.
		leftBounds = (leftCellGetBg + arrowWidth > rightCellGetBg) ? (rightCellGetBg - arrowWidth) : leftCellGetBg;
		param_arrow.leftMargin = leftBounds;
		param_arrow.width = arrowWidth;
		param_arrow.height = arrowHeight;

		// Above the anchor the arrow is inserted at index 1, after the first child. Otherwise it
		// becomes the first child. The arrow from an earlier show() call was removed above.
		contentView.addView(arrow, inDragUpperHalf ? 1 : 0, param_arrow);
		mArrow = arrow;

		// Read by dismiss$1 for its vertical pivot.
		onTop = inDragUpperHalf;

		int _gravity = inDragUpperHalf ? R.style.quickaction2 : R.style.quickaction;
		pw.setAnimationStyle(_gravity);
		// This second call replaces the style set just before, so the window has no animation of
		// its own; the animator below does the visible entry.
		pw.setAnimationStyle(0); // 直接消失

		// Places the popup's top-left at (xPos, yPos) in the window that holds mPView.
		pw.showAtLocation(mPView, Gravity.NO_GRAVITY, xPos, yPos);

		final AnimatorSet animatorSet = new AnimatorSet();

		// Scale is set to 0 so the popup stays invisible during the 30 ms start delay; the
		// animators then run from 0.5 to 1.
		contentView.setScaleX(0);
		contentView.setScaleY(0);
		ObjectAnimator _show1 = ObjectAnimator.ofFloat(contentView, View.SCALE_X, 0.5f, 1);
		ObjectAnimator _show2 = ObjectAnimator.ofFloat(contentView, View.SCALE_Y, 0.5f, 1);
		ObjectAnimator _show3 = ObjectAnimator.ofFloat(contentView, View.ALPHA, 0, 1);
		animatorSet.playTogether(_show1, _show2, _show3);
		animatorSet.setDuration(150).setStartDelay(30);
		animatorSet.setInterpolator(new AccelerateInterpolator());
		animatorSet.addListener(new AnimatorListenerAdapter() {
		});
		contentView.setPivotX(popWidth >> 1);
		// Same pivot rule as in dismiss$1, so the popup grows out of and collapses into the anchor
		// side.
		contentView.setPivotY(inDragUpperHalf ? popHeight : 0);
		animatorSet.start();
		// onTouch sees the popup's touches first and cancels on a down outside the content.
		pw.setTouchInterceptor(this);
		pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
			}
		});
	}

	/**
	 * Inflates the selector into mItemGroup and wires three outputs: ten color cells that report
	 * through onActionClick, a preview list that reports a label through onTypeClick, and for two
	 * widget classes a text button that reports an empty type.
	 */
	public void addColorSelect(OSBasicWidget component) {

		mInflater.inflate(R.layout.action_color_select, mItemGroup, true);

		View cfg00 = mItemGroup.findViewById(R.id.item_color_cfg_00);
		View cfg01 = mItemGroup.findViewById(R.id.item_color_cfg_01);
		View cfg02 = mItemGroup.findViewById(R.id.item_color_cfg_02);
		View cfg03 = mItemGroup.findViewById(R.id.item_color_cfg_03);
		View cfg04 = mItemGroup.findViewById(R.id.item_color_cfg_04);
		View cfg05 = mItemGroup.findViewById(R.id.item_color_cfg_05);
		View cfg06 = mItemGroup.findViewById(R.id.item_color_cfg_06);
		View cfg07 = mItemGroup.findViewById(R.id.item_color_cfg_07);
		View cfg08 = mItemGroup.findViewById(R.id.item_color_cfg_08);
		View cfg09 = mItemGroup.findViewById(R.id.item_color_cfg_09);
		ArrayList<View> cfgItemList = new ArrayList<View>();
		cfgItemList.add(cfg00);
		cfgItemList.add(cfg01);
		cfgItemList.add(cfg02);
		cfgItemList.add(cfg03);
		cfgItemList.add(cfg04);
		cfgItemList.add(cfg05);
		cfgItemList.add(cfg06);
		cfgItemList.add(cfg07);
		cfgItemList.add(cfg08);
		cfgItemList.add(cfg09);
		// Integer tags read back by onClick and passed to onActionClick as the action id.
		cfg00.setTag(0);
		cfg01.setTag(1);
		cfg02.setTag(2);
		cfg03.setTag(3);
		cfg04.setTag(4);
		cfg05.setTag(5);
		cfg06.setTag(6);
		cfg07.setTag(7);
		cfg08.setTag(8);
		cfg09.setTag(9);
		// Parallel lists: a tap on the preview at position p reports labels.get(p). Each branch
		// adds equal counts (3, 3 and 18), and unmatched classes leave both empty, so the adapter
		// shows nothing.
		final List<Drawable> previews = new ArrayList<>();
		final ArrayList<String> labels = new ArrayList<>();

		RecyclerView recyclerView = (RecyclerView) mItemGroup.findViewById(R.id.recycler_view);

		// Only the FlowerClockView branch sets this, switching the list to a two-column grid with
		// larger cells.
		boolean isGrid = false;
		if (component instanceof ColorClockWidgetView) {
			previews.add(Setting.getColorWidgetCfgDrawable(mContext, R.drawable.color_clock_preview_1, "color_clock_preview_1"));
			previews.add(Setting.getColorWidgetCfgDrawable(mContext, R.drawable.color_clock_preview_2, "color_clock_preview_2"));
			previews.add(Setting.getColorWidgetCfgDrawable(mContext, R.drawable.color_clock_preview_3, "color_clock_preview_3"));
			labels.add("clock_1");
			labels.add("clock_2");
			labels.add("clock_3");
		} else if (component instanceof ColorSimpleCalendarWidgetView) {
			previews.add(Setting.getColorWidgetCfgDrawable(mContext, R.drawable.color_calendar_preview_1, "color_calendar_preview_1"));
			previews.add(Setting.getColorWidgetCfgDrawable(mContext, R.drawable.color_calendar_preview_2, "color_calendar_preview_2"));
			previews.add(Setting.getColorWidgetCfgDrawable(mContext, R.drawable.color_calendar_preview_3, "color_calendar_preview_3"));
			labels.add("calendar_1");
			labels.add("calendar_2");
			labels.add("calendar_3");
		}else if (component instanceof FlowerClockView) {
			// Size row and separator are hidden only when the inflated layout contains them.
			View itemSizeView = mItemGroup.findViewById(R.id.item_size);
			if(itemSizeView != null) {
				itemSizeView.setVisibility(View.GONE);
			}
			View separatorView = mItemGroup.findViewById(R.id.separator);
			if(separatorView != null) {
				separatorView.setVisibility(View.GONE);
			}
			previews.add(mContext.getResources().getDrawable(R.drawable.theme_key_flower_13));
			previews.add(mContext.getResources().getDrawable(R.drawable.theme_key_flower_14));
			previews.add(mContext.getResources().getDrawable(R.drawable.theme_key_flower_15));
			previews.add(mContext.getResources().getDrawable(R.drawable.theme_key_flower_16));
			previews.add(mContext.getResources().getDrawable(R.drawable.theme_key_flower_17));
			previews.add(mContext.getResources().getDrawable(R.drawable.theme_key_flower_18));
			previews.add(mContext.getResources().getDrawable(R.drawable.theme_key_blue_black));
			previews.add(mContext.getResources().getDrawable(R.drawable.theme_key_embroider_lining));
			previews.add(mContext.getResources().getDrawable(R.drawable.theme_key_flower_lining));
			previews.add(mContext.getResources().getDrawable(R.drawable.theme_key_pink_ink));
			previews.add(mContext.getResources().getDrawable(R.drawable.theme_key_purple_ink));
			previews.add(mContext.getResources().getDrawable(R.drawable.theme_key_yellow_black));
			previews.add(mContext.getResources().getDrawable(R.drawable.theme_key_flower_7));
			previews.add(mContext.getResources().getDrawable(R.drawable.theme_key_flower_8));
			previews.add(mContext.getResources().getDrawable(R.drawable.theme_key_flower_9));
			previews.add(mContext.getResources().getDrawable(R.drawable.theme_key_flower_10));
			previews.add(mContext.getResources().getDrawable(R.drawable.theme_key_flower_11));
			previews.add(mContext.getResources().getDrawable(R.drawable.theme_key_flower_12));
			labels.add("clock_theme_key_flower_13");
			CommonUtils.addAllStrings(labels, "clock_theme_key_flower_14", "clock_theme_key_flower_15", "clock_theme_key_flower_16",
					"clock_theme_key_flower_17");
			CommonUtils.addAllStrings(labels, "clock_theme_key_flower_18", "clock_theme_key_blue_black", "clock_theme_key_embroider_lining",
					"clock_theme_flower_lining");
			CommonUtils.addAllStrings(labels, "clock_theme_key_pink_ink", "clock_theme_key_purple_ink", "clock_theme_key_yellow_black",
					"clock_theme_key_flower_7");
			CommonUtils.addAllStrings(labels, "clock_theme_key_flower_8", "clock_theme_key_flower_9", "clock_theme_key_flower_10",
					"clock_theme_key_flower_11");
			labels.add("clock_theme_key_flower_12");
			isGrid = true;
		} else if (component instanceof CalendarTimeWeatherWrapView) {
			View itemSizeView = mItemGroup.findViewById(R.id.item_size);
			if(itemSizeView != null) {
				itemSizeView.setVisibility(View.GONE);
			}
			
			View separatorView = mItemGroup.findViewById(R.id.separator);
			if(separatorView != null) {
				separatorView.setVisibility(View.GONE);
			}

			//add time time and weather
			ViewGroup categoryVg = mItemGroup.findViewById(R.id.category_settings);
			// The width becomes 280 dp in pixels; the new params take effect on the next layout,
			// which show() triggers by measuring.
			if (categoryVg != null) {
				ViewGroup.LayoutParams params = categoryVg.getLayoutParams();
				int width = ScreenUtils.dipToPixels(280);
				params.width = width;
				LayoutInflater.from(mContext).inflate(R.layout.text_setting_center, categoryVg, true);
				View textBtn = categoryVg.findViewById(R.id.text_btn);
				// The button reports an empty type string rather than a preview label.
				textBtn.setOnClickListener(v -> {
					if (mListener != null) {
						mListener.onTypeClick(this, "");
					}
				});
			}
			// The preview list is hidden; it still gets an adapter below, with zero items.
			recyclerView.setVisibility(View.GONE);
		}else if(component instanceof CalendarLibWrapView){
			View itemSizeView = mItemGroup.findViewById(R.id.item_size);
			if(itemSizeView != null) {
				itemSizeView.setVisibility(View.GONE);
			}
			
			View separatorView = mItemGroup.findViewById(R.id.separator);
			if(separatorView != null) {
				separatorView.setVisibility(View.GONE);
			}

			ViewGroup categoryVg = mItemGroup.findViewById(R.id.category_settings);
			if (categoryVg != null) {
				LayoutInflater.from(mContext).inflate(R.layout.text_btn_center, categoryVg, true);
				View btn = categoryVg.findViewById(R.id.text_btn);
				ViewGroup.LayoutParams params = categoryVg.getLayoutParams();
				int width = ScreenUtils.dipToPixels(280);
				params.width = width;
				btn.setOnClickListener(v -> {
					if (mListener != null) {
						mListener.onTypeClick(this, "");
					}
				});
			}
			recyclerView.setVisibility(View.GONE);
		}

		// 60 dp cell size, used for the horizontal list.
		final int spaceOne = Utilities.pxFromDp(60f, mContext.getResources().getDisplayMetrics());
		int space;
		if (isGrid) {
			final int spacePadding = Utilities.pxFromDp(16f, mContext.getResources().getDisplayMetrics());
			ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
			// space is half of what ScreenUtils.widthPercent(80) returns. The grid is two cells
			// plus three paddings wide and 3.2 cells tall, e.g. space 400 and spacePadding 48 give
			// 944 by 1280.
			space = ScreenUtils.widthPercent(80) / 2;
			layoutParams.width = space * 2 + spacePadding * 3;
			layoutParams.height = (int) (space * 3.2);
			recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false));

			ViewGroup categoryVg = mItemGroup.findViewById(R.id.category_settings);
			if (categoryVg != null) {
				ViewGroup.LayoutParams params = categoryVg.getLayoutParams();
				params.width = layoutParams.width;
				params.height = (int) (space * 3.2f);
			}

			// 1.5 paddings, e.g. 72 for spacePadding 48.
			int padding = spacePadding * 3 / 2;
			recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
				@Override
				public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
					super.getItemOffsets(outRect, view, parent, state);
					int itemPosition = parent.getChildAdapterPosition(view);
					// Even positions get a left offset of spacePadding and odd positions
					// spacePadding - (padding - spacePadding): 48 and 24 for spacePadding 48. The
					// first row (positions 0 and 1) gets no top offset; later rows get half a
					// padding above and below.
					outRect.left = spacePadding - (padding - spacePadding) * (itemPosition % 2);
					outRect.bottom = spacePadding / 2;
					outRect.top = itemPosition < 2 ? 0 : spacePadding / 2;
				}
			});
		} else {
			space = spaceOne;
			final int spacePadding = Utilities.pxFromDp(12f, mContext.getResources().getDisplayMetrics());
			recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayout.HORIZONTAL, false));
			recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
				@Override
				public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
					super.getItemOffsets(outRect, view, parent, state);
					// In the horizontal list, each item gets a 12 dp gap above and to its left.
					outRect.top = outRect.left = spacePadding;
				}
			});
		}

		// Final copies so the anonymous adapter can read them.
		final int fSize = space;
		final boolean fGrid = isGrid;
		recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
			@Override
			public int getItemCount() {
				return previews.size();
			}

			@Override
			public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
				// The cast holds because onCreateViewHolder only creates QuickAction$TypeHolder.
				final QuickAction$TypeHolder typeHolder = (QuickAction$TypeHolder) holder;
				ImageView iv = typeHolder.iv;
				iv.setImageDrawable(previews.get(position));
				ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
				// Square cells of fSize pixels; grid cells also get 8 dp of inner padding, so the
				// image is drawn smaller than the cell.
				layoutParams.width = layoutParams.height = fSize;
				if (fGrid) {
					int padding = ScreenUtils.dipToPixels(8);
					iv.setPadding(padding, padding, padding, padding);
				}
				iv.setLayoutParams(layoutParams);
				// The listener is replaced on every bind and reads the holder's position at click
				// time, so it reports the label of the item currently in that holder.
				iv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (mListener != null) {
							mListener.onTypeClick(QuickAction.this, labels.get(typeHolder.getBindingAdapterPosition()));
						}
					}
				});
			}

			@Override
			public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
				// The item layout's root must be an ImageView for this cast to hold.
				ImageView imageView = (ImageView) LayoutInflater.from(mContext).inflate(R.layout.item_calendar_setting, parent, false);
				QuickAction$TypeHolder holder = new QuickAction$TypeHolder(imageView);
				holder.iv = imageView;
				return holder;
			}
		});

		// Color cells share the popup's click path: each tap dismisses the popup and reports the
		// cell's tag.
		for(View itemView : cfgItemList) {
			itemView.setOnClickListener(QuickAction.this);
		}
	}

	/**
	 * What a type button's click does (the lambdas above): reports an
	 * empty type.
	 */
	public static void notifyTypeClick(QuickAction quickAction) {
		// Nothing is reported when no listener was given.
		if (quickAction.mListener != null) {
			quickAction.mListener.onTypeClick(quickAction, "");
		}
	}
}
