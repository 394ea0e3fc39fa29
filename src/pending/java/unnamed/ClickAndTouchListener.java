/*
 * Single listener type for both view clicks and touches, with a shared constant.
 */
package unnamed;

import android.view.View;

import ads_mobile_sdk.ht1;

public interface ClickAndTouchListener extends View.OnClickListener, View.OnTouchListener {

  ht1 defaultListener = ht1.a;

}
