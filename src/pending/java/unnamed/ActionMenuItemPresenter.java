/*
 * Adapts ActionItemBase to one of two views, chosen by variant. Variant 0 wraps an
 * ActionMenuItemView and works through its item invoker and action-button popup. Variant 1 wraps a
 * PresenterHolder and works through its ActionMenuPresenter's overflow menu and overflow popup.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.ActionMenuPresenter;

public final class ActionMenuItemPresenter extends ActionItemBase
{
    /**
     * Variant 0 returns true only when the invoker accepts the item and a popup is then showing.
     * Variant 1 opens the overflow menu and returns true.
     */
    @Override
    public final boolean invokeItem() {
    	switch(variant){
    	case 0:
		    ActionMenuItemView actionmenuitemview = (ActionMenuItemView)view;
		    MenuItemInvoker invoker = actionmenuitemview.mItemInvoker;
		    if (invoker != null && invoker.invoke(actionmenuitemview.mItemData)) {
		        ItemPopup itempopup = getPopup();
		        if (itempopup != null && itempopup.isShowing())
		            return true;
		    }
		    return false;
    	default:
    		((PresenterHolder)view).presenter.showOverflowMenu();
    		return true;
    	}
	}

    @Override
    public boolean prepareOverflow() {
    	switch(variant){
    	case 1:
    		ActionMenuPresenter presenter = ((PresenterHolder)view).presenter;
    		boolean flag;
		    // While an open runnable is still posted, the overflow is left alone and false is
		    // returned; otherwise it is hidden and true is returned.
		    if (presenter.mPostedOpenRunnable != null) {
		        flag = false;
		    } else {
		        presenter.hideOverflowMenu();
		        flag = true;
		    }
		    return flag;
    	default:
		    return super.prepareOverflow();
    	}
	}

	@Override
	public final ItemPopup getPopup() {
    	ListMenuPopup popup = null;
    	switch(variant){
    	case 0:
		    // Any missing link in the chain (callback, presenter's action-button helper) gives a
		    // null popup.
		    ItemPopupCallback callback = ((ActionMenuItemView)view).mPopupCallback;
		    if (callback != null) {
		        PopupHelper helper = ((PresenterPopupCallback)callback).presenter.mActionButtonPopup;
		        if (helper != null) {
		            popup = helper.getPopup();
		        }
		    }
		    return popup;
    	default:
    		PopupHelper overflowPopup = ((PresenterHolder)view).presenter.mOverflowPopup;
    		return overflowPopup != null ? overflowPopup.getPopup() : popup;
    	}
	}

	public final int variant;
    public final View view;
    
    /**
     * The first argument becomes view and the second goes to the superclass; the variant-1 paths
     * cast view to PresenterHolder.
     */
    public ActionMenuItemPresenter(PresenterHolder paramAnonymous, PresenterHolder param)
    {
    	super(param);
    	variant = 1;
    	view = paramAnonymous;
     }

	public ActionMenuItemPresenter(ActionMenuItemView param)
	{
		super(param);
    	variant = 0;
    	view = param;
	}

}
