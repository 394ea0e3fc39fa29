/*
 * Serves six picker lists from one adapter: the viewType given at construction fixes how data is
 * cast and which branch getItemCount, onBindViewHolder and onCreateViewHolder take. The viewType
 * argument that RecyclerView passes to onCreateViewHolder is ignored in favour of the field.
 * Branches 0 to 4 back a ThemeChooser, a CardManager, ChoseAppsActivity's allApps,
 * ColorSectionController sections and IconShapeSettingActivity's static u, and any other value
 * backs ImageSelectorActivity. Each create branch builds the holder class that its bind branch
 * casts to, so both switches must change together.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.customization.model.color.PageGridLayoutManager;
import com.android.wallpaper.widget.PageIndicator;
import com.example.search.CardManager;
import com.extra.iconshape.activity.IconShapeSettingActivity;
import com.gallery.imageselector.CropBitmapItem;
import com.gallery.imageselector.ImageSelectorActivity;
import com.gallery.imageselector.entry.Image;
import com.welrovan.select.activities.ChoseAppsActivity;
import com.midelor.ShortcutInfo;
import com.midelor.compat.ComponentKey;
import com.midelor.compat.UserHandleCompat;

import java.util.ArrayList;
import java.util.List;
import androidx.databinding.DataBindingUtil;

public final class PickerMultiTypeAdapter extends RecyclerView.Adapter {
    public final int viewType;
    public final Object data;

    public PickerMultiTypeAdapter(int viewType, Object data) {
        this.viewType = viewType;
        this.data = data;
    }

    @Override
    public final int getItemCount() {
        switch (viewType) {
            case 0:
                return ((ThemeChooser) data).c.size();
            case 1:
                return ((CardManager) data).d.size();
            case 2:
                // A null allApps counts as an empty list.
                return ((ChoseAppsActivity) data).allApps != null ? ((ChoseAppsActivity) data).allApps.size() : 0;
            case 3:
                return ((ColorSectionController) data).g.size();
            case 4:
                // The count comes from the static list on IconShapeSettingActivity, not from data.
                return IconShapeSettingActivity.u.size();
            default:
                return ((ImageSelectorActivity) data).D.size();
        }
    }

    @Override
    public long getItemId(int position) {
        switch (viewType) {
            case 2:
                // The position doubles as the stable id for the app list only.
                return position;
            default:
                return super.getItemId(position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        switch (viewType) {
            case 3:
                // Branch 3 reports the section layout id as its view type for every position.
                return R.layout.layout_wallpaper_thumbnail_section;
            default:
                return super.getItemViewType(position);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (viewType) {
            case 0:
                ThemeViewHolder themeHolder = (ThemeViewHolder) holder;
                // Text and image come from fields a and b of the entry at this position in
                // ThemeChooser's c.
                themeHolder.a.A.setText(((ThemeChooser) data).c.get(position).a);
                themeHolder.a.z.setImageResource(((ThemeChooser) data).c.get(position).b);
                themeHolder.itemView.setOnClickListener(new ThemeClickListener(position, 0, (ThemeChooser) data));
                break;
            case 1:
                CardViewHolder cardHolder = (CardViewHolder) holder;
                CardItem card = ((CardManager) data).d.get(position);
                cardHolder.a.setText(card.b);
                // Field c of the card chooses the checked icon with the darker title colour,
                // otherwise the unchecked icon with the lighter one.
                if (card.c) {
                    cardHolder.b.setImageResource(R.drawable.ic_checked);
                    cardHolder.a.setTextColor(Color.parseColor("#ff666666"));
                } else {
                    cardHolder.b.setImageResource(R.drawable.ic_default_uncheck);
                    cardHolder.a.setTextColor(Color.parseColor("#ffcccccc"));
                }
                // Only the check image gets a listener, built from this adapter, the card and the
                // holder.
                cardHolder.b.setOnClickListener(new ItemClickListener(this, card, cardHolder, 0));
                break;
            case 2:
                AppViewHolder appHolder = (AppViewHolder) holder;
                ShortcutInfo shortcutInfo = ((ChoseAppsActivity) data).allApps.get(position);
                appHolder.binding.choseAppTitle.setText(shortcutInfo.title);
                appHolder.binding.choseAppIcon.setImageBitmap(shortcutInfo.icon);
                // selectedApps.contains compares with equals, so this newly built key matches an
                // entry only through ComponentKey's equality, not identity.
                ComponentKey entry = new ComponentKey(shortcutInfo.componentName, UserHandleCompat.fromUser(shortcutInfo.userHandle));
                appHolder.binding.choseAppCheck.setChecked(((ChoseAppsActivity) data).selectedApps.contains(entry));
                // The same key is passed to the click listener.
                appHolder.itemView.setOnClickListener(new ItemClickListener(this, appHolder, entry, 1));
                break;
            case 3:
                SectionViewHolder sectionHolder = (SectionViewHolder) holder;
                ColorSectionController section = (ColorSectionController) data;
                String key = section.g.get(position);
                List list = section.h.get(key);
                // A key with no entry in h leaves the recycled holder as it was last bound.
                if (list != null) {
                    Context context = section.a;
                    // A new ColorOptionCallback over the list is built on each bind; when i is
                    // non-null it is wrapped in a one-element list and passed to b.
                    ColorOptionCallback colorOptionAdapter = new ColorOptionCallback(sectionHolder.a, list, false);
                    colorOptionAdapter.a(section.b);
                    if (section.i != null) {
                        ArrayList arrayList = new ArrayList<>();
                        arrayList.add(section.i);
                        colorOptionAdapter.b(arrayList);
                    }
                    ColorSelectListener listener = new ColorSelectListener(section, colorOptionAdapter, 1);
                    colorOptionAdapter.f.add(listener);
                    PageGridLayoutManager pageGridLayoutManager = new PageGridLayoutManager(2, 4);
                    sectionHolder.a.setLayoutManager(pageGridLayoutManager);
                    // A fling helper is attached only when none is present, so rebinding the same
                    // holder does not stack a second one.
                    if (sectionHolder.a.getOnFlingListener() == null) {
                        new PageFlingHelper().attachToRecyclerView(sectionHolder.a);
                    }
                    // Width minus two side paddings and four cell spacings, split into five gaps
                    // and halved per edge; e.g. 1080 - 2×40 - 4×200 = 200, then 200 / 5 = 40, then
                    // 40 / 2 = 20px.
                    int paddingHorizontal = (context.getResources().getDisplayMetrics().widthPixels
                            - (int) (context.getResources().getDimension(R.dimen.wallpaper_grid_side_padding) * 2.0f)
                            - (int) context.getResources().getDimension(R.dimen.color_grid_cell_spacing_horizontal) * 4) / 5 / 2;
                    sectionHolder.a.setPadding(paddingHorizontal, 0, paddingHorizontal, 0);
                    // Pages hold 8 options: 8 give ceil(1.0) = 1 page and hide the indicator,
                    // while 10 give ceil(1.25) = 2 and show it.
                    int pageCount = (int) Math.ceil(list.size() / 8.0f);
                    sectionHolder.b.setNumPages(pageCount);
                    if (pageCount > 1) {
                        sectionHolder.b.setVisibility(View.VISIBLE);
                    } else {
                        sectionHolder.b.setVisibility(View.GONE);
                    }
                    // The layout manager's r gets a fresh ActionLambda holding the section,
                    // position and indicator.
                    pageGridLayoutManager.r = new ActionLambda(section, position, sectionHolder.b, 3);
                }
                break;
            case 4:
                IconViewHolder iconHolder = (IconViewHolder) holder;
                iconHolder.a.z.setText(IconShapeSettingActivity.u.get(position).title);
                // setCompoundDrawables draws with the drawable's own bounds, so they are set to a
                // j by j square first; a drawable with empty bounds would not show.
                Drawable bd = new BitmapDrawable(IconShapeSettingActivity.u.get(position).icon);
                bd.setBounds(0, 0, ((IconShapeSettingActivity) data).j, ((IconShapeSettingActivity) data).j);
                iconHolder.a.z.setCompoundDrawables(null, bd, null, null);
                break;
            default:
                ImageViewHolder holder1 = (ImageViewHolder) holder;
                // Any exception in this branch is swallowed, leaving the holder as it was.
                try {
                    List<Image> selectedImages = ((ImageSelectorActivity) data).D;
                    List<CropBitmapItem> allImages = ((ImageSelectorActivity) data).R;
                    if (selectedImages != null) {
                        // A null or empty D binds nothing; otherwise the header text is rewritten
                        // with D's size and s on every bind, before the item itself loads.
                        if (selectedImages.size() <= 0) {
                            return;
                        }
                        ((ImageSelectorActivity) data).z.setText(((ImageSelectorActivity) data).getResources().getString(R.string.album_header_photos, selectedImages.size(), ((ImageSelectorActivity) data).s));
                        Image image = selectedImages.get(position);
                        Object uri = image.a;
                        // R is read at the same position as D, so the two lists must stay
                        // index-aligned and R must be at least as long.
                        boolean isCropImage = allImages.get(position).d;
                        CacheStrategy requestOptions = CacheStrategies.b;
                        // Cropped items load field b; others load e when it is set, otherwise a.
                        // Both keep the memory cache on, use CacheStrategies.b and request a
                        // half-size thumbnail first.
                        if (isCropImage) {
                            String croppedPath = allImages.get(position).b;
                            com.bumptech.glide.Glide.with(((ImageSelectorActivity) data)).load(croppedPath).skipMemoryCache(false).diskCacheStrategy(requestOptions).thumbnail(0.5f).centerCrop().into(holder1.a);
                        } else {
                            com.bumptech.glide.Glide.with(((ImageSelectorActivity) data)).load((image.e != null ? image.e : uri)).skipMemoryCache(false).diskCacheStrategy(requestOptions).thumbnail(0.5f).centerCrop().into(holder1.a);
                        }
                        holder1.b.setOnClickListener(new ImageClickListener(this, position, image, 0));
                        // When O is false, the selection view is hidden and gets no listener.
                        if (((ImageSelectorActivity) data).O) {
                            holder1.c.setOnClickListener(new ImageSelectListener(this, position, image));
                        } else {
                            holder1.c.setVisibility(8);
                        }
                    }
                } catch (Exception ignored) {
                }
                break;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (this.viewType) {
            case 0:
                ThemeViewHolder holder = new ThemeViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_theme, parent, false));
                return holder;
            case 1:
                CardViewHolder holder1 = new CardViewHolder(InflateHelper.i(parent, R.layout.card_item, parent, false));
                holder1.a = (TextView) holder1.itemView.findViewById(R.id.titleText);
                holder1.b = (ImageView) holder1.itemView.findViewById(R.id.addCheck);
                ImageView action = (ImageView) holder1.itemView.findViewById(R.id.action);
                return holder1;
            case 2:
                ListItemChoseAppBinding dataBinding = DataBindingUtil.inflate(LayoutInflater.from(((ChoseAppsActivity) data)), R.layout.list_item_chose_app, parent, false);
                AppViewHolder holder2 = new AppViewHolder(dataBinding.getRoot());
                holder2.binding = dataBinding;
                return holder2;
            case 3:
                View view = InflateHelper.i(parent, R.layout.layout_wallpaper_thumbnail_section, parent, false);
                SectionViewHolder holder3 = new SectionViewHolder(view);
                // The nested grid and page indicator are looked up once here and reused by each
                // bind in branch 3.
                holder3.a = (RecyclerView) view.findViewById(R.id.wallpaper_section_contents);
                holder3.b = (PageIndicator) view.findViewById(R.id.wallpaper_section_indicator);
                return holder3;
            case 4:
                CustomListItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from((IconShapeSettingActivity) data), R.layout.base_custom_list_item, parent, false);
                IconViewHolder viewHolder = new IconViewHolder(binding.getRoot());
                viewHolder.a = binding;
                return viewHolder;
            default:
                View v1 = LayoutInflater.from((ImageSelectorActivity) data).inflate(R.layout.adapter_image, parent, false);
                ImageViewHolder holder4 = new ImageViewHolder(v1);
                FrameLayout layout = (FrameLayout) v1.findViewById(R.id.layout_root);
                holder4.a = (ImageView) v1.findViewById(R.id.image);
                holder4.b = (ImageView) v1.findViewById(R.id.imageMask);
                holder4.c = (ImageView) v1.findViewById(R.id.selected_mask);
                return holder4;
        }
    }
}
