/*
 * Asks the system document picker for images, then forwards the first returned image to
 * CropPhotoActivity along with the widget id and closes itself. onCreate reads the widget id and
 * starts the OPEN_DOCUMENT request only on a first start, so a recreated activity waits for the
 * pending result instead of opening a second picker. onActivityResult ends the activity on every
 * path.
 */
package com.midelor.photoframe;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import unnamed.ThemeActivityHelper;

public class SelectPhotoHideActivity extends AppCompatActivity {
    public final int requestCode = 1;
    public int widgetId;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            // getData is read first, then the first clip data item. A result with neither ends the
            // activity here.
            Uri uri = data == null ? null : data.getData();
            if (uri == null && data != null && data.getClipData() != null && data.getClipData().getItemCount() > 0) {
                uri = data.getClipData().getItemAt(0).getUri();
            }
            if (uri == null) {
                finish();
                return;
            }
            Intent intent = new Intent(this, CropPhotoActivity.class);
            intent.setData(uri);
            intent.putExtra("widget_id", this.widgetId);
            startActivity(intent);
            finish();
            return;
        }
        // Other request codes and canceled picks close the activity without starting the crop
        // screen.
        super.onActivityResult(requestCode, resultCode, data);
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ThemeActivityHelper.applyTheme(this);
        super.onCreate(savedInstanceState);
        this.widgetId = getIntent().getIntExtra("widget_id", 0);
        Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
        intent.addCategory("android.intent.category.OPENABLE");
        intent.setType("image/*");
        // Multiple selection is allowed, so results may arrive only as clip data, which
        // onActivityResult falls back to.
        intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
        if (savedInstanceState == null) {
            startActivityForResult(intent, this.requestCode);
        }
    }

}
