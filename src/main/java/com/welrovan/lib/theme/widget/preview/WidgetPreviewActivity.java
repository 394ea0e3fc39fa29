/*
 * Rebuilds the widget entry from the Gson JSON extra, keeps it in a WidgetPreviewViewModel, and
 * builds the layout in code: a preview image filling the space above an apply button. Apply first
 * checks for a prime dialog. When none is shown, it posts a WidgetApplyInfo for the entry to
 * ThemeBeanUtils.applyEvents.
 */
package com.welrovan.lib.theme.widget.preview;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.calvofen.launcher.R;
import com.google.gson.Gson;
import com.midelor.manager.WidgetApplyInfo;
import com.welrovan.lib.theme.KKStoreTabHostActivity;
import com.welrovan.lib.theme.widget.model.WidgetEntry;

import unnamed.ThemeBeanUtils;
import unnamed.ThemeUrlUtils;

/**
 * Preview of one store widget (WidgetTabFragment passes it as Gson JSON under
 * "extra_widget_entry") with an apply button.
 */
public final class WidgetPreviewActivity extends AppCompatActivity {
    public WidgetEntry entry;
    public WidgetPreviewViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        entry = new Gson().fromJson(getIntent().getStringExtra("extra_widget_entry"), WidgetEntry.class);
        viewModel = new ViewModelProvider(this).get(WidgetPreviewViewModel.class);
        // The click handler reads the entry back from the view model, not from the field.
        viewModel.currentEntry = entry;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ImageView preview = new ImageView(this);
        // Height 0 with weight 1 lets the image take all the height the button leaves free.
        root.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        Glide.with(preview).load(ThemeUrlUtils.resolveUrl(entry.getPreviewUrl())).into(preview);
        Button apply = new Button(this);
        apply.setText(R.string.apply);
        root.addView(apply);
        setContentView(root);
        // Prime widgets go to the prime dialog first.
        apply.setOnClickListener(v -> {
            // Applying goes on only when showPrimeRateDialog returns false.
            if (!KKStoreTabHostActivity.showPrimeRateDialog(this, entry.getPrimeFlag())) {
                WidgetEntry appliedEntry = viewModel.currentEntry;
                if (appliedEntry != null) {
                    // FileUtils3.toApplyInfo is in no file; the entry carries no download address
                    ThemeBeanUtils.applyEvents.postValue(new WidgetApplyInfo(appliedEntry.getWidgetType(), appliedEntry.getWidgetName(), ""));
                }
            }
        });
    }
}
