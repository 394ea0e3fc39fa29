package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.calvofen.launcher.util.UIUtil;
import com.iconlib.edit.studio.bean.IconConfig;
import com.midelor.notify.badge.setting.fragment.GmailUnreadPreFragment;

import java.util.Objects;

/**
 * Dialog button listener that dispatches on actionType and casts target and payload to the types
 * each case expects. Cases request permissions, open a Play Store URL or set an icon logo mode.
 * Others hand the dialog and the clicked index to ads SDK handlers, and any actionType above 4
 * goes to the default branch.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int actionType;
    public final Object target;
    public final Object payload;

    public DialogClickListener(int actionType, Object target, Object payload) {
        this.actionType = actionType;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.actionType;
        Object obj = this.payload;
        Object obj2 = this.target;
        switch (i2) {
            case 0:
                ((GmailUnreadPreFragment) obj2).requestPermissions((String[]) obj, 2001);
                dialogInterface.dismiss();
                return;
            case 1:
                UIUtil.gotoGooglePlayByUrl((Activity) obj2, (String) obj);
                return;
            case 2:
                LogoEditFragment logoEditFragment = (LogoEditFragment) obj2;
                int[] iArr = (int[]) obj;
                IconConfig iconConfig = logoEditFragment.iconConfig;
                Objects.requireNonNull(iconConfig);
                // The clicked index selects the mode from the payload array: i = 1 with {4, 7}
                // sets 7, and an index outside the array throws. The dialog closes before the icon
                // change is announced.
                iconConfig.getLogo().setMode(iArr[i]);
                dialogInterface.dismiss();
                Context context = logoEditFragment.requireContext();
                Objects.requireNonNull(context);
                ResultUnwrapKt.notifyIconChanged(context);
                return;
            case 3:
                ads_mobile_sdk.fp1.a((ads_mobile_sdk.ip1) obj2, (ads_mobile_sdk.lw0) obj, dialogInterface, i);
                return;
            case 4:
                ads_mobile_sdk.kn1.a((ads_mobile_sdk.ln1) obj2, (ads_mobile_sdk.lw0) obj, dialogInterface, i);
                return;
            default:
                ads_mobile_sdk.of0.a((ads_mobile_sdk.of0) obj2, (String) obj, dialogInterface, i);
                return;
        }
    }
}
