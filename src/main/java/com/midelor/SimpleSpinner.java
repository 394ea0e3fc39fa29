/*
 * An ImageView that opens a modal dropdown list of DropDownItem rows when tapped. Tapping toggles
 * the popup unless an external click listener is set and the view is not selected, in which case
 * the tap goes to that listener. Choosing a row stores its position, notifies the
 * OnDropDownListener and closes the popup. When opened, the popup sizes itself from the styled
 * width, measuring up to 15 rows around the selection when that width is WRAP_CONTENT.
 */
package com.midelor;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.ListView;

import com.midelor.SimpleDropDownAdapter.DropDownItem;
import com.midelor.util.ScreenUtils;

import unnamed.DialogWindow;

public class SimpleSpinner extends ImageView implements View.OnClickListener {

    public final DropdownPopup popup;
    //代表所选元素的索引位置
    public int selectedPosition = -1;
    /**
     * Read once from index 3 of spinnerAttrs, with WRAP_CONTENT as the default; it selects one of
     * the three sizing branches in show.
     */
    public final int dropDownWidth;

    public SimpleDropDownAdapter spinnerAdapter;
    public FrameLayout measureParent;
    public final Rect popupPadding = new Rect();
    /**
     * An external handler stored by the setOnClickListener override; the view itself always
     * remains the real click listener.
     */
    public OnClickListener clickListener = null;
    public OnDropDownListener dropDownListener = null;


    public interface OnDropDownListener {
        void onItemSelected(DropDownItem item);
    }

    public SimpleSpinner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // super is called because the override below only stores the listener; calling
        // setOnClickListener(this) here would register nothing.
        super.setOnClickListener(this);
        TypedArray spinnerStyle = context.obtainStyledAttributes(attrs, R.styleable.spinnerAttrs, defStyle, 0);
        dropDownWidth = spinnerStyle.getLayoutDimension(3, ViewGroup.LayoutParams.WRAP_CONTENT);

        final int popupThemeResId = spinnerStyle.getResourceId(0, 0);
        // A popup theme found at index 0 of spinnerAttrs is applied through a ContextThemeWrapper;
        // with no theme the popup uses the spinner's context.
        final Context popupContext = popupThemeResId != 0 ? new ContextThemeWrapper(context, popupThemeResId) : context;

        popup = new DropdownPopup(popupContext, attrs, defStyle);
        final DialogWindow bg = new DialogWindow();
        final float radius = context.getResources().getDimension(R.dimen.card_radius);
        bg.setCornerRadius(radius);
        bg.setFillColor(ColorStateList.valueOf(0xFFF1F1F1));
        // A rounded background with a fixed light fill and the card corner radius; its padding is
        // later added to the measured content width.
        popup.setBackgroundDrawable(bg);

        spinnerStyle.recycle();
    }

    /**
     * Re-anchors to the tapped view each time before showing, so the popup follows whichever view
     * is passed in.
     */
    public final void togglePopup(View view) {
        if (!popup.isShowing()) {
            popup.setAnchorView(view);
            popup.show();
        } else {
            popup.dismiss();
        }
    }

    public int getDropDownCount() {
        return spinnerAdapter != null ? spinnerAdapter.getCount() : 0;
    }

    public int getSelectedItemPosition() {
        return selectedPosition;
    }

    @Override
    public final void onClick(View view) {
        // A selected spinner always opens its list, even when an external listener is set.
        if (view.isSelected() || clickListener == null)
            togglePopup(view);
        else
            clickListener.onClick(view);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (popup != null && popup.isShowing())
            popup.dismiss();
    }

    public void setNextSelectedPositionInt(int position) {
        selectedPosition = position;
    }

    /**
     * Storing the listener instead of registering it keeps onClick routing taps between the popup
     * and this listener.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        clickListener = l;
    }

    /**
     * onItemSelected方法
     */
    public void setOnDropDownListener(OnDropDownListener listener) {
        this.dropDownListener = listener;
    }

    /**
     * Only records the position and redraws; it does not call the dropdown listener.
     */
    public void setSelection(int position) {
        setNextSelectedPositionInt(position);
        requestLayout();
        invalidate();
    }

    /**
     * Sets the Adapter used to provide the data which backs this Spinner.
     */
    public void setSpinnerAdapter(SimpleDropDownAdapter orig) {
        spinnerAdapter = orig;
        popup.setAdapter(spinnerAdapter);
    }

    public class DropdownPopup extends ListPopupWindow {
        @Override
        public final void show() {
            final int contentWidth;
            final int horizontalOffset = getPaddingLeft();
            // Three cases: WRAP_CONTENT measures the rows, MATCH_PARENT uses the spinner's inner
            // width, and any other value is taken as a fixed pixel width.
            if (dropDownWidth == ViewGroup.LayoutParams.WRAP_CONTENT) {// WRAP_CONTENT
                final int spinnerPaddingRight = getPaddingRight();
                final int spinnerWidth = SimpleSpinner.this.getWidth();
                final SimpleDropDownAdapter adapter = spinnerAdapter;
                final Drawable popupBackground = this.getBackground();
                int contentWidthCalc = 0;
                if (adapter != null) {
                    final int unspecMeasure = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                    final int unspecMeasure2 = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                    View itemView = null;
                    int itemType = 0;
                    final int count = adapter.getCount();
                    // A -1 selection counts as 0. With 20 items and selection 18: end = min(20,
                    // 33) = 20 and start = max(0, 18 - (15 - 2)) = 5, so rows 5 to 19 are
                    // measured. With selection -1, rows 0 to 14 are measured.
                    final int currentPosition = Math.max(0, SimpleSpinner.this.getSelectedItemPosition());
                    final int end = Math.min(count, currentPosition + 15);
                    final int start = Math.max(0, currentPosition - (15 - (end - currentPosition)));
                    int widthCalc = 0;
                    for (int position = start; position < end; position++) {
                        int positionType = adapter.getItemViewType(position);
                        // A recycled view is passed back to getView only while the view type stays
                        // the same; a new type starts over from null.
                        if (positionType != itemType) {
                            itemType = positionType;
                            itemView = null;
                        }
                        if (measureParent == null) {
                            measureParent = new FrameLayout(getContext());
                        }
                        itemView = adapter.getView(position, itemView, measureParent);
                        final ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
                        if (layoutParams == null) {
                            itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        }
                        itemView.measure(unspecMeasure, unspecMeasure2);
                        final int itemWidth = itemView.getMeasuredWidth();
                        widthCalc = Math.max(widthCalc, itemWidth);
                    }
                    // Add background padding to measured width
                    if (popupBackground != null) {
                        popupBackground.getPadding(popupPadding);
                        // The background's padding is added so the text is not squeezed by the
                        // rounded frame.
                        widthCalc += popupPadding.left + popupPadding.right;
                    }
                    contentWidthCalc = widthCalc;
                }
                // The popup is never narrower than the spinner's width less its padding.
                contentWidth = Math.max(contentWidthCalc, spinnerWidth - horizontalOffset - spinnerPaddingRight);
            } else if (dropDownWidth == ViewGroup.LayoutParams.MATCH_PARENT) {
                contentWidth = SimpleSpinner.this.getWidth() - horizontalOffset - getPaddingRight();
            } else {
                contentWidth = dropDownWidth;
            }
            setContentWidth(contentWidth);

            setInputMethodMode(ListPopupWindow.INPUT_METHOD_NOT_NEEDED);
            // The offset becomes spinner width - popup width - 20 dp. A spinner 100 wide and a
            // popup 300 wide give -200 - 20 dp, so the popup's right edge lands 20 dp left of the
            // spinner's right edge.
            int anchorY = -this.getWidth();
            this.setHorizontalOffset(anchorY + SimpleSpinner.this.getWidth() - ScreenUtils.dipToPixels(20));
            super.show();

            final ListView listView = getListView();
            listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            try{
                listView.setDivider(null);
            }catch (Exception ignore){}
            // Resolves to ListPopupWindow.setSelection, which highlights the stored row in the
            // list once the list exists after super.show.
            setSelection(SimpleSpinner.this.getSelectedItemPosition());
        }

        public DropdownPopup(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, 0, defStyle);

            // Modal, so outside touches dismiss the popup instead of reaching the views behind it.
            setModal(true);
            setPromptPosition(POSITION_PROMPT_ABOVE);

            setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView parent, View view, int position, long id) {
                    // The position is stored before the listener runs, so getSelectedItemPosition
                    // already returns the new row inside onItemSelected.
                    SimpleSpinner.this.setSelection(position);
                    if (dropDownListener != null && spinnerAdapter != null) {
                        SimpleDropDownAdapter adapter = spinnerAdapter;
                        dropDownListener.onItemSelected((DropDownItem) adapter.getItem(position));
                    }
                    dismiss();
                }
            });
        }
    }
}
