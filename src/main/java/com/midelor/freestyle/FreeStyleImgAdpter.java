/*
 * Shows style previews in a two-column grid and turns a tap into a style choice.
 * onCreateViewHolder inflates each cell, and onBindViewHolder sizes it from the screen width,
 * loads its preview, tints it and sets a click handler. A tap makes sure the style's file is on
 * disk, downloading it from its zip URL when it is missing or empty, then hands the bean to
 * styleSelectedListener or, when none is set, opens FreeStyleSettingActivity. The recyclerView
 * field, set on attach, supplies the Context for loading, downloads and toasts.
 */
package com.midelor.freestyle;

import com.calvofen.launcher.R;

import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.lib.request.PrefUtils;
import com.lib.request.Request;
import com.midelor.freestyle.bean.FreeStyleItemBean;
import com.midelor.freestyle.util.ShapeView;

import java.io.File;
import java.util.ArrayList;

import unnamed.ViewCompatCache;

public class FreeStyleImgAdpter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final int spacing;
    public final ShapeView.SPAN span;
    public final ArrayList<FreeStyleItemBean> items;
    
    /**
     * selectedPosition and itemSize are never changed here; they are only forwarded to
     * FreeStyleSettingActivity.start when no listener is set.
     */
    public int selectedPosition = -1;
    public int itemSize = 58;

    public RecyclerView recyclerView;

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Kept so bind and click code can take a Context from it; RecyclerView attaches an adapter
        // before binding its items, so the field is set by then.
        this.recyclerView = recyclerView;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ViewHolder(View view) {
            super(view);
        }
    }

    public FreeStyleImgAdpter(int spacing, ArrayList<FreeStyleItemBean> items, ShapeView.SPAN span) {
        this.spacing = spacing;
        this.items = items;
        this.span = span;
    }

    /**
     * Tint palette cycled by position: with seven entries, position 8 uses index 8 % 7 = 1.
     */
    public final int[] colors = new int[]{-9859, -3473485, -1331, -17734,-5383962, -793173, -5383962,};

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ImageView imageView = ((ViewHolder) holder).imageView;
        final int screenWidth = imageView.getResources().getDisplayMetrics().widthPixels;
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Two cells per row, with spacing at both edges and between them: for a 1080 px screen and
        // spacing 30, width = (1080 - 90) / 2 = 495 px.
        layoutParams.width = (screenWidth - (this.spacing * 3)) / 2;
        layoutParams.height = layoutParams.width;
        // Span values 1 and 2 get half-height cells, so the 495 px example becomes 247 px tall;
        // other spans stay square.
        if (this.span.value == 2||this.span.value == 1) {
            layoutParams.height = layoutParams.width / 2;
        }
        imageView.setLayoutParams(layoutParams);
        if (position < items.size()){
            FreeStyleItemBean freeStyleItemBean = items.get(position);
            Request.Companion.loadImage(recyclerView.getContext(), imageView, freeStyleItemBean.getPreview_name(), items.get(position).getPreview_url(), 0);
        }
        // Cells for SPAN_4x1 keep their own background; the tint applies only to other spans.
        if (span != ShapeView.SPAN.SPAN_4x1){
            ViewCompatCache.setBackgroundTintList(imageView, ColorStateList.valueOf(colors[position % colors.length]));
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured at bind time; the check keeps items.get in range
                // if the list has shrunk since then.
                if(position < items.size()){
                    final FreeStyleItemBean freeStyleItemBean = items.get(position);
                    // The style's file is found by the bean's name; an absent or zero-length file
                    // counts as not yet downloaded.
                    File styleFile = PrefUtils.Companion.getFile(recyclerView.getContext(), freeStyleItemBean.getName());
                    if(!styleFile.exists() || styleFile.length() == 0){
                        //需要下载
                        Toast.makeText(recyclerView.getContext(), "Loading", Toast.LENGTH_SHORT).show();
                        // onError shows a message and onProgress does nothing; a failed download
                        // gives no selection.
                        Request.Companion.download(recyclerView.getContext(), freeStyleItemBean.getZip_url(), styleFile, new Request.DownloadCallback() {
                            @Override
                            public void onError() {
                                // Posting to the RecyclerView puts the Toast on the UI thread,
                                // whatever thread reports the error.
                                recyclerView.post(() -> Toast.makeText(recyclerView.getContext(), "Download failed", Toast.LENGTH_SHORT).show());
                            }


                            @Override
                            public void onSuc() {
                                if(styleSelectedListener != null){
                                    styleSelectedListener.onStyleSelected(position, freeStyleItemBean);
                                }else{
                                    FreeStyleSettingActivity.start(v.getContext(), FreeStyleImgAdpter.this.selectedPosition, FreeStyleImgAdpter.this.itemSize, position, freeStyleItemBean);
                                }
                            }

                            @Override
                            public void onProgress(long read, long total) {

                            }
                        });
                    }else {
                        // The file is already present, so the style is handed off the same way as
                        // after a successful download, with no network request.
                        if(styleSelectedListener != null){
                            styleSelectedListener.onStyleSelected(position, freeStyleItemBean);
                        }else{
                            FreeStyleSettingActivity.start(v.getContext(), FreeStyleImgAdpter.this.selectedPosition, FreeStyleImgAdpter.this.itemSize, position, freeStyleItemBean);
                        }
                    }
                }
            }
        });
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated against the parent for its layout params but not attached, since RecyclerView
        // adds the view itself; onBindViewHolder replaces the params anyway.
        View inflate = android.view.LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.style_img_item_layout, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(inflate);
        viewHolder.imageView = (ImageView) inflate.findViewById(R.id.styleImg);
        return viewHolder;
    }
    
    /**
     * 样式选中监听器接口
     */
    public interface OnStyleSelectedListener {
        void onStyleSelected(int position, FreeStyleItemBean styleInfo);
    }
    
    /**
     * When this is null, a tap opens FreeStyleSettingActivity instead.
     */
    public OnStyleSelectedListener styleSelectedListener;

}
