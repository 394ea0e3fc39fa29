/*
 * A click listener for PreviewActivity: kind 0 finishes the activity, and any other kind opens
 * MainActivity with the activity's creatorId and the static PreviewActivity.colors as extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.example.ramdomwallpapertest.Activity.MainActivity;
import com.example.ramdomwallpapertest.Activity.PreviewActivity;

/** PreviewActivity's back (0) and next (1) buttons. */
public final class PreviewNavigationListener implements View.OnClickListener {
    public final PreviewActivity activity;
    public final int kind;

    public PreviewNavigationListener(PreviewActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Only 0 means back, so any kind other than 0 behaves as next.
        if (kind == 0) {
            activity.finish();
            return;
        }
        // Next: open the editor on the previewed creator and colours.
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("BITMAP_CREATOR_ID", activity.creatorId);
        intent.putExtra("preview_color", PreviewActivity.colors);
        // The preview activity is not finished here, so it stays in the back stack beneath
        // MainActivity.
        activity.startActivity(intent);
    }
}
