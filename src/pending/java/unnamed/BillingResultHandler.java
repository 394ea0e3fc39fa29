/*
 * Handles the result of an activity launched from a ProxyBillingActivityV2. It derives a code from
 * the returned intent, forwards the code with the intent's extras to one of the activity's result
 * receivers, then finishes the activity. The two kinds differ only in which receiver field they
 * use: kind 0 uses i, and any other kind uses m.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.google.android.gms.internal.play_billing.zzc;

public final class BillingResultHandler implements ActivityResultCallback<ActivityResult> {
    public final int kind;
    public final ProxyBillingActivityV2 activity;

    public BillingResultHandler(ProxyBillingActivityV2 proxyBillingActivityV2, int kind) {
        this.kind = kind;
        this.activity = proxyBillingActivityV2;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        Object object = result;
        ProxyBillingActivityV2 proxyBillingActivityV22;
        Intent intent;
        int n;
        ResultReceiver resultReceiver;
        switch (this.kind) {
            case 0:
                ActivityResult activityResult = (ActivityResult) object;
                intent = activityResult.getData();
                proxyBillingActivityV22 = this.activity;
                // The code is field a of the object that zzc.e returns for the returned intent,
                // which may be null.
                n = zzc.e((Intent)intent, (String)"ProxyBillingActivityV2").a;
                resultReceiver = proxyBillingActivityV22.i;
                if (resultReceiver != null) {
                    // A result without an intent still reaches the receiver, with null extras.
                    object = intent == null ? null : intent.getExtras();
                    resultReceiver.send(n, (Bundle)object);
                }
                if (activityResult.getResultCode() != -1 || n != 0) {
                    Log.isLoggable((String)"ProxyBillingActivityV2", (int)5);
                }
                // The activity finishes in both branches, including when no receiver is set.
                proxyBillingActivityV22.finish();
                return;
            default:
                ActivityResult activityResult2 = (ActivityResult) object;
                intent = activityResult2.getData();
                proxyBillingActivityV22 = this.activity;
                n = zzc.e((Intent)intent, (String)"ProxyBillingActivityV2").a;
                resultReceiver = proxyBillingActivityV22.m;
                if (resultReceiver != null) {
                    object = intent == null ? null : intent.getExtras();
                    resultReceiver.send(n, (Bundle)object);
                }
                if (activityResult2.getResultCode() != -1 || n != 0) {
                    Log.isLoggable((String)"ProxyBillingActivityV2", (int)5);
                }
                proxyBillingActivityV22.finish();
        }
    }
}
