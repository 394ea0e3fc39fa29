package unnamed;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/** Where the 3D wallpaper store's thumbnails come from: Glide, bound to the store activity. */
public final class Source {
    public final RequestManager requests;

    public Source(Activity activity) {
        requests = Glide.with(activity);
    }

    public void load(String url, ImageView view) {
        requests.load(url).into(view);
    }
}
