package com.midelor.photoframe;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import unnamed.ThemeActivityHelper;

/**
 * Has no layout. It opens the document picker for images and passes the chosen Uri, with the same
 * widget id, on to CropPhotoActivity.
 */
public class SelectPhotoHideActivity extends AppCompatActivity {
    public final int requestCode = 1;
    public int widgetId;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == this.requestCode && resultCode == -1) {
            // Only getData is read. A result that carries just clip data ends the activity here.
            if (data == null || data.getData() == null) {
                finish();
                return;
            }
            Intent intent = new Intent(this, CropPhotoActivity.class);
            intent.setData(data.getData());
            intent.putExtra("widget_id", this.widgetId);
            startActivity(intent);
            finish();
            return;
        }
        // Cancelled or unrelated results also end the activity.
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
        intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
        startActivityForResult(intent, this.requestCode);
    }

}
