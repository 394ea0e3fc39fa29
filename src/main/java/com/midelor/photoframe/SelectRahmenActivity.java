/*
 * Shows a three-column grid of frame images loaded from two parallel resource arrays and, on a
 * tap, saves a PhotoWidgetInfo that binds the "widget_id" from the launching intent to the tapped
 * entry's name. If the intent carried image paths or Uris, they go straight to
 * NewCropPhotoActivity; otherwise the system photo picker opens and its single result is sent
 * there instead. onCreate must fill rahmenTypes, spacing and the screen size and register
 * pickImageLauncher, because the adapter, the item decoration and the click handler all read these
 * fields. When the crop screen started with request code 24906 returns, this activity finishes as
 * well.
 */
package com.midelor.photoframe;

import com.calvofen.launcher.R;

import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midelor.photoframe.util.PhotoWidgetFactory;
import com.midelor.photoframe.util.PhotoWidgetInfo;
import com.midelor.util.Utilities;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import unnamed.ThemeActivityHelper;
import android.net.Uri;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;

public class SelectRahmenActivity extends AppCompatActivity {
    /**
     * Display size in pixels, captured once in onCreate and used by the adapter to size each
     * square cell.
     */
    public int screenWidth;
    public int screenHeight;

    /**
     * One grid entry: name is what gets saved as the widget's frameType, and resId is the raw
     * resource decoded for the thumbnail.
     */
    public class RahmenWidgetType {

        public String name;

        public int resId;

        public RahmenWidgetType() {
        }
    }

    public class SelectRahmenAdapter extends RecyclerView.Adapter<Holder> {
        @Override
        public int getItemCount() {
            // Equals the number of entries built in onCreate, one per item of the drawable array,
            // so empty arrays give an empty grid.
            return SelectRahmenActivity.this.rahmenTypes.size();
        }

        @Override
        public void onBindViewHolder(@NonNull Holder viewHolder, int position) {
            Holder holder = viewHolder;
            final View view = holder.itemView;
            final ImageView imageView = holder.imageView;
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            // Each cell is a square whose side is the shorter screen edge minus four spacings,
            // divided by three; for example, a 1080x2340 screen with 36 px spacing gives (1080 -
            // 144) / 3 = 312 px.
            layoutParams.height = (Math.min(SelectRahmenActivity.this.screenWidth, SelectRahmenActivity.this.screenHeight) - (SelectRahmenActivity.this.spacing * 4)) / 3;
            layoutParams.width = (Math.min(SelectRahmenActivity.this.screenWidth, SelectRahmenActivity.this.screenHeight) - (SelectRahmenActivity.this.spacing * 4)) / 3;
            view.setLayoutParams(layoutParams);
            final RahmenWidgetType type = SelectRahmenActivity.this.rahmenTypes.get(position);
            // The thumbnail is decoded again on every bind, from the raw resource of the entry at
            // this position.
            InputStream frameStream = SelectRahmenActivity.this.getResources().openRawResource(type.resId);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = false;
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inPurgeable = true;
            options.inInputShareable = true;
            options.inSampleSize = 1;
            Bitmap frameBitmap = BitmapFactory.decodeStream(frameStream);
            try {
                frameStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageView.setImageBitmap(frameBitmap);
            imageView.setTag(type);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SelectRahmenActivity activity = SelectRahmenActivity.this;
                    String frameName = type.name;
                    // The widget id is read from the intent again at click time, defaulting to 0,
                    // and stored back in the field that the picker callback later reads.
                    activity.widgetId = activity.getIntent().getIntExtra("widget_id", 0);
                    activity.getIntent().getBooleanExtra("is_drop_widget", false);
                    int widgetId = activity.widgetId;
                    PhotoWidgetFactory photoWidgetFactory = new PhotoWidgetFactory(activity);
                    PhotoWidgetInfo photoWidgetInfo = new PhotoWidgetInfo();
                    photoWidgetInfo.widgetId = widgetId;
                    photoWidgetInfo.frameType = frameName;
                    // The record is saved before either branch, so when the picker path is taken
                    // the callback's lookup for this widget id has a record to find; if that
                    // lookup returns null, the callback finishes without cropping.
                    photoWidgetFactory.saveWidget(photoWidgetInfo);
                    ArrayList<String> stringArrayListExtra = activity.getIntent().getStringArrayListExtra("is_select_images");
                    ArrayList parcelableArrayListExtra = activity.getIntent().getParcelableArrayListExtra("is_select_images_uri");
                    // Either list alone is enough to skip the picker; both extras are forwarded as
                    // they came, including one that is null.
                    if (stringArrayListExtra != null || parcelableArrayListExtra != null) {
                        Intent intent = new Intent(activity, NewCropPhotoActivity.class);
                        intent.putExtra("widget_id", activity.widgetId);
                        intent.putExtra("is_select_images", stringArrayListExtra);
                        intent.putExtra("is_select_images_uri", parcelableArrayListExtra);
                        activity.startActivity(intent);
                        // Finishing here takes the grid off the back stack, so backing out of the
                        // crop screen does not return to it.
                        activity.finish();
                        return;
                    }
                    // No images were passed in, so let the user pick one first
                    ActivityResultLauncher activityResultLauncher = activity.pickImageLauncher;
                    // Restricts the picker to images; the chosen Uri arrives in the callback
                    // registered in onCreate, not here.
                    PickVisualMediaRequest imageRequest = new PickVisualMediaRequest.Builder()
                            .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build();
                    activityResultLauncher.launch(imageRequest);
                }
            });
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            // The item view is inflated with attachToRoot false because RecyclerView attaches it
            // itself; the layout must contain the image view looked up below, or binding fails
            // when it sets the bitmap.
            View itemView = LayoutInflater.from(SelectRahmenActivity.this).inflate(2131559008, viewGroup, false);
            Holder holder = new Holder(itemView);
            holder.imageView = itemView.findViewById(2131363312);
            return holder;
        }
    }

    // Spacing between the cells of the three-column grid
    public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
            super.getItemOffsets(rect, view, recyclerView, state);
            // The column is the adapter position modulo the three grid spans, so position 7 lands
            // in column 1; column 2 gets only the top offset from this method.
            int childAdapterPosition = recyclerView.getChildAdapterPosition(view) % 3;
            int space = SelectRahmenActivity.this.spacing;
            rect.top = space;
            if (childAdapterPosition == 0) {
                rect.left = space;
                // The first column gets a full outer margin on the left and half a gap on the
                // right; the middle column gets half a gap on each side.
                rect.right = space / 2;
            } else if (childAdapterPosition == 1) {
                rect.right = space / 2;
                rect.left = space / 2;
            }
        }
    }

    public static final int DEFAULT_VALUE = 0;

    /**
     * Set in onCreate and overwritten on each tap; the picker callback uses whatever value it
     * holds when the result arrives.
     */
    public int widgetId;

    public final ArrayList<RahmenWidgetType> rahmenTypes = new ArrayList<>();

    /**
     * Grid spacing in pixels (12 dp), zero until onCreate sets it; used for both the cell size and
     * the item offsets.
     */
    public int spacing = 0;

    public RecyclerView recyclerView;

    public ActivityResultLauncher pickImageLauncher;



    public static class Holder extends RecyclerView.ViewHolder{

        public ImageView imageView;
        public Holder(@NonNull View itemView) {
            super(itemView);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Matches only the request code passed to startActivityForResult in the picker callback,
        // so returning from the crop screen also closes this one; other codes are ignored.
        if (requestCode == 24906) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Applied before super.onCreate and setContentView so that the inflated layout uses that
        // theme.
        ThemeActivityHelper.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rahmenkamera_activity_select_rahmen);
        this.spacing = Utilities.dpToPx(12.0f, getResources().getDisplayMetrics());
        // Resource ids are copied out first so the TypedArray can be recycled; an entry that is
        // not a resource yields 0.
        TypedArray drawableArray = getResources().obtainTypedArray(R.array.rahmenkamera_rahmen_drawable_array);
        int length = drawableArray.length();
        int[] resourceIds = new int[length];
        for (int i = 0; i < length; i++) {
            resourceIds[i] = drawableArray.getResourceId(i, 0);
        }
        drawableArray.recycle();
        String[] names = getResources().getStringArray(R.array.rahmenkamera_rahmen_name_array);
        // The loop is bounded by the drawable array's length, so the name array must have at least
        // as many entries or indexing names throws.
        for (int i = 0; i < length; i++) {
            RahmenWidgetType type = new RahmenWidgetType();
            type.name = names[i];
            type.resId = resourceIds[i];
            this.rahmenTypes.add(type);
        }
        View background = findViewById(R.id.background);
        if (background != null) {
            Utilities.setInsetPadding(background, true);
        }
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            androidx.appcompat.app.ActionBar supportActionBar = getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.setDisplayHomeAsUpEnabled(true);
            }
        }
        this.recyclerView = findViewById(R.id.recyclerview);
        Utilities.hideStatusBar(getWindow());
        Utilities.enableCutoutMode(getWindow());
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        this.screenWidth = displayMetrics.widthPixels;
        this.screenHeight = displayMetrics.heightPixels;
        SelectRahmenAdapter adapter = new SelectRahmenAdapter();
        this.recyclerView.setAdapter(adapter);
        // Three spans here match the modulo 3 in SpacingItemDecoration and the division by 3 in
        // the cell size.
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, 3, 1, false));
        this.recyclerView.addItemDecoration(new SpacingItemDecoration());
        this.widgetId = getIntent().getIntExtra("widget_id", 0);
        // Registration happens in onCreate because an activity result launcher has to be
        // registered before the activity is started.
        this.pickImageLauncher = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), uri -> {
            // A null result (nothing picked) does nothing. The single picked Uri is sent as a
            // list under "is_select_images_uri".
            if (uri == null) {
                return;
            }
            ArrayList<Uri> arrayList = new ArrayList<>();
            arrayList.add(uri);
            Intent intent = new Intent(this, NewCropPhotoActivity.class);
            intent.putExtra("widget_id", this.widgetId);
            intent.putExtra("is_select_images_uri", arrayList);
            // If no record is stored for this widget id, the activity finishes instead of opening
            // the crop screen.
            if (new PhotoWidgetFactory(this).getPhotoWidgetInfo(this.widgetId) == null) {
                finish();
                return;
            }
            // Started for a result with 24906 so that onActivityResult can finish this activity
            // once cropping returns.
            startActivityForResult(intent, 24906);
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == 16908332) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
