package com.midelor.freestyle;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midelor.util.Utilities;
import com.midelor.freestyle.util.ShapeView;

/**
 * The free-style widget's style picker, opened from the widget's guide text: the styles that
 * FreeStyleShapeReqUtil.requestShape lists for the widget's span, two a row (FreeStyleImgAdpter,
 * whose tap opens FreeStyleSettingActivity).
 */
public class FreeStyleSelectStyleActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final RecyclerView list = new RecyclerView(this);
        final int spacing = Utilities.dpToPx(12.0f, getResources().getDisplayMetrics());
        list.setLayoutManager(new GridLayoutManager(this, 2));
        list.addItemDecoration(new SpaceItemDecoration(2, spacing));
        setContentView(list);
        // The free-style widget is one cell: its styles are the square ones (neither 4x1 nor 4x2).
        FreeStyleShapeReqUtil.requestShape(this, ShapeView.SPAN.SPAN_4x4,
                styles -> list.setAdapter(new FreeStyleImgAdpter(spacing, styles, ShapeView.SPAN.SPAN_4x4)));
    }
}
