/*
 * Shows a list under a header image and label that shrink as the finger drags up over the list and
 * grow as it drags down; a request-code-2 result swaps a progress panel for a result panel that
 * fades in. onCreateView must run first: it wires the views, the adapter and the touch listener,
 * and it records the image's natural size, the label's pixel text size and the default top margin,
 * which are the full-size references for every resize. onTouch keeps drag state in fields between
 * touch events and applies each size through resizeHeader. Request code 1 and taps on the action
 * text each open a bottom-anchored dialog.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.battery.view.CirCleView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

@Deprecated
public class BatteryFragment extends Fragment implements View.OnTouchListener, View.OnClickListener {

    /**
     * Pixels per sp for this display; resizeHeader divides pixel text sizes by it because
     * TextView.setTextSize(float) takes sp.
     */
    public float scaledDensity;

    public BatteryFragmentTask refreshTask;

    public LinearLayout headerLayout;

    public ImageView batteryImage;

    public TextView batteryText;

    public RecyclerView recyclerView;

    public BatteryAdapter adapter;

    public AppCompatActivity activity;

    public TextView actionText;

    public TextView timeText;

    public FrameLayout progressLayout;

    public FrameLayout resultLayout;

    public LinearLayout resultContent;

    public CirCleView circleView;

    public FragmentUpdater updater;

    public LinearLayoutManager layoutManager;

    public LinearLayout.LayoutParams imageParams;

    public LinearLayout.LayoutParams textParams;

    public final ArrayList items = new ArrayList();

    public final ArrayList levels = new ArrayList();

    public final ArrayList records = new ArrayList();

    /**
     * Full-size top margin of the image in pixels, read from a dimension resource; scaled in
     * proportion to height while dragging.
     */
    public int imageTopMargin = 0;

    /**
     * Y of the last ACTION_DOWN; every ACTION_MOVE measures its drag distance from here.
     */
    public float touchStartY = 0.0F;

    /**
     * Largest upward drag distance seen so far; an upward move shrinks the header only when its
     * distance is at least this, so the header does not grow back during an upward drag.
     */
    public float upDistance = 0.0F;

    /**
     * Last downward drag distance; a downward move grows the header only when this is positive and
     * the new distance is strictly larger. The upward branch sets it to imageHeight minus
     * upDistance.
     */
    public float downDistance = 0.0F;

    /**
     * Natural image height measured in onCreateView; it is the full-size reference, and once a
     * drag distance reaches it the header is fully collapsed or fully expanded.
     */
    public float imageHeight = 0.0F;

    public float imageWidth = 0.0F;

    /**
     * Label text size in pixels at full size, taken from its Paint.
     */
    public float textSize = 0.0F;

    /**
     * Direction of the latest ACTION_MOVE: each move sets exactly one of this and pullingUp, and
     * ACTION_UP reads them to pick the runnable it posts.
     */
    public boolean pullingDown = false;

    public boolean pullingUp = false;

    /**
     * Added to the stored add_advanced_time total when a request-code-2 result is handled; read
     * once in onCreateView.
     */
    public int addedTime = 0;

    public int batteryLevel = 0;

    public final HashMap cache = new HashMap();

    /**
     * Header sizes last applied by onTouch. They are reset to zero on full collapse and to the
     * full-size values on full expansion, and currentTextSize is tested on ACTION_UP.
     */
    public float currentWidth = 0.0F;

    public float currentHeight = 0.0F;

    public float currentTextSize = 0.0F;

    public int currentTopMargin = 0;

    public final int stepLimit = 10;

    /**
     * Set to 1 on an ACTION_UP that ends a downward drag, just before BatteryFragmentTask mode 2
     * is posted.
     */
    public int expandState = 0;

    public final float stepSize = 10.0F;

    /**
     * Set to 1 on an ACTION_UP that ends an upward drag, just before SwitchRunnable mode 5 is
     * posted.
     */
    public float collapseState = 0.0F;

    /**
     * Must be true for a request-code-2 result to be handled.
     */
    public boolean pendingResult = false;

    public final HashMap measuredMap = new HashMap();

    public int counter = 0;

    /**
     * Applies one header size by mutating the cached layout params and setting them again so the
     * views lay out anew. Gravity 49 is TOP|CENTER_HORIZONTAL for the image and 1 is
     * CENTER_HORIZONTAL for the label, and the label's bottom margin mirrors the image's top
     * margin. Needs imageParams, textParams and scaledDensity from onCreateView.
     */
    public final void resizeHeader(float width, int topMargin, float height, float size) {
        LinearLayout.LayoutParams imageParams = this.imageParams;
        imageParams.width = (int) width;
        imageParams.height = (int) height;
        imageParams.gravity = 49;
        imageParams.topMargin = topMargin;
        this.batteryImage.setLayoutParams(imageParams);
        LinearLayout.LayoutParams textParams = this.textParams;
        textParams.gravity = 1;
        textParams.bottomMargin = topMargin;
        this.batteryText.setLayoutParams(textParams);
        // Size arrives in pixels: 45 px at scaledDensity 3.0 becomes 15 sp, which the TextView
        // draws back at 45 px.
        this.batteryText.setTextSize(size / this.scaledDensity);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Request code 1 opens a bottom dialog; request code 2 is handled only while pendingResult
        // is set. Neither branch reads resultCode or the intent.
        if (requestCode == 1) {
            final Dialog dialog = new Dialog(this.activity, 2132018558);
            View view = View.inflate(this.activity, 2131558928, null);
            dialog.setContentView(view);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            // The window is full width (-1 is MATCH_PARENT), has a fixed height from a dimension
            // resource and is anchored at the bottom (80 is Gravity.BOTTOM); the dialog can be
            // dismissed by back or by a touch outside.
            attributes.width = -1;
            attributes.height = this.activity.getResources().getDimensionPixelOffset(2131165394);
            attributes.gravity = 80;
            window.setAttributes(attributes);
            dialog.show();
            final FrameLayout frameLayout = (FrameLayout) view.findViewById(2131362495);
            final RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(2131362143);
            // The frame's listener gets both this fragment and the dialog, while the relative
            // layout's listener gets only the dialog.
            frameLayout.setOnClickListener(new DispatchingClickListener2(
                0, this, dialog
            ));
            relativeLayout.setOnClickListener(new ActionClickListener(
                0, dialog
            ));
        } else if (requestCode == 2 && this.pendingResult) {

            // Cleared first, so a second request-code-2 result does nothing until the flag is set
            // again.
            this.pendingResult = false;
            // 8 is View.GONE and 0 is View.VISIBLE: the progress panel leaves the layout and the
            // result panel appears.
            this.progressLayout.setVisibility(8);
            this.resultLayout.setVisibility(0);
            int intValue = AndroidCompat.getBatteryInt(this.activity, "add_advanced_time");
            // A stored total of 30 plus an addedTime of 15 writes back 45. The total is written in
            // every case, but the timestamp only when the new total is nonzero.
            int totalTime = intValue + this.addedTime;
            if (totalTime != 0) {
                // Stores the current local time as yyyy-MM-dd HH:mm:ss under advanced_time;
                // commit() writes it synchronously.
                AndroidCompat.getBatteryPrefs(this.activity).edit().putString("advanced_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()))).commit();
            }
            AndroidCompat.putBatteryInt(this.activity, totalTime, "add_advanced_time");
            // Both panels start transparent, and this method fades only resultContent to opaque
            // over 800 ms; circleView stays at alpha 0 here.
            this.resultContent.setAlpha(0.0f);
            this.circleView.setAlpha(0.0f);
            ObjectAnimator animator = ObjectAnimator.ofFloat(this.resultContent, ViewAnimator.ALPHA, this.resultContent.getAlpha(), 1.0f);
            animator.setDuration(800);
            animator.start();
            animator.addListener(new ChargingAnimatorListener(
                0, this
            ));
        }
        // The superclass sees every result, after this fragment has handled it.
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public final void onClick(View view) {
        // The action text opens a dialog built like the request-code-1 one but from another
        // layout. The TextView wired in onCreateView acts as a back button, and other ids are
        // ignored.
        if (view.getId() == 2131362511) {
            final Dialog dialog = new Dialog(this.activity, 2132018558);
            View dialogView = View.inflate(this.activity, 2131558653, null);
            dialog.setContentView(dialogView);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = -1;
            attributes.height = this.activity.getResources().getDimensionPixelOffset(2131165394);
            attributes.gravity = 80;
            window.setAttributes(attributes);
            dialog.show();
            final FrameLayout frameLayout = (FrameLayout) dialogView.findViewById(2131362495);
            final RelativeLayout relativeLayout = (RelativeLayout) dialogView.findViewById(2131362143);
            frameLayout.setOnClickListener(new DispatchingClickListener(
                0, this, dialog
            ));
            // Unlike the request-code-1 dialog, the relative layout here gets a
            // DialogDismissListener.
            relativeLayout.setOnClickListener(new DialogDismissListener(
                dialog, 0
            ));
        } else if (view.getId() == 2131362025) {
            this.activity.onBackPressed();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The cast requires the host activity to be an AppCompatActivity; every dialog and
        // preference call later uses this reference.
        this.activity = (AppCompatActivity) getActivity();
        View view = layoutInflater.inflate(2131558477, viewGroup, false);
        this.progressLayout = (FrameLayout) view.findViewById(2131361915);
        this.resultLayout = (FrameLayout) view.findViewById(2131362274);
        ((TextView) view.findViewById(2131362025)).setOnClickListener(this);
        this.resultContent = (LinearLayout) view.findViewById(2131362275);
        this.circleView = (CirCleView) view.findViewById(2131362190);
        this.headerLayout = (LinearLayout) view.findViewById(2131362955);
        this.batteryText = (TextView) view.findViewById(2131364018);
        this.timeText = (TextView) view.findViewById(2131363983);
        // The time label starts as "0" followed by a string resource.
        this.timeText.setText("0" + this.activity.getResources().getString(2131951710));
        // Pixel size read before any resize, so it is the full-size reference.
        this.textSize = this.batteryText.getPaint().getTextSize();
        this.batteryImage = (ImageView) view.findViewById(2131362858);
        this.recyclerView = (RecyclerView) view.findViewById(2131362028);
        this.layoutManager = new LinearLayoutManager(view.getContext());
        this.recyclerView.setLayoutManager(this.layoutManager);
        RecyclerView recyclerView = this.recyclerView;
        // The divider decoration is given its own anti-aliased, dithered Paint before it is
        // attached.
        DividerDecoration decoration = new DividerDecoration();
        Paint paint = new Paint();
        decoration.paint = paint;
        paint.setColor(452984831);
        paint.setAntiAlias(true);
        paint.setDither(true);
        recyclerView.addItemDecoration(decoration);
        // This fragment handles the list's touches, so onTouch sees every gesture on the list and
        // can consume moves that resize the header.
        this.recyclerView.setOnTouchListener(this);
        this.recyclerView.setItemAnimator(new FadeItemAnimator());
        AppCompatActivity activity = this.activity;
        // The adapter's fields are filled in directly after construction, and this fragment
        // becomes its listener, before it is attached to the list.
        BatteryAdapter batteryAdapter = new BatteryAdapter(0);
        batteryAdapter.items = new ArrayList();
        batteryAdapter.cache = new HashMap();
        batteryAdapter.layoutId = 2131558476;
        batteryAdapter.context = activity;
        this.adapter = batteryAdapter;
        this.adapter.listener = this;
        this.recyclerView.setAdapter(this.adapter);
        this.actionText = (TextView) view.findViewById(2131362511);
        this.actionText.setOnClickListener(this);
        // The long value is narrowed to int.
        this.addedTime = (int) AndroidCompat.getBatteryLifetime(this.activity, 15L);
        this.batteryLevel = AndroidCompat.getBatteryInt(this.activity, "battery_level");

        // These are the same objects that resizeHeader mutates; the casts require the image and
        // the label to sit in LinearLayout parents.
        this.imageParams = (LinearLayout.LayoutParams) this.batteryImage.getLayoutParams();
        this.textParams = (LinearLayout.LayoutParams) this.batteryText.getLayoutParams();
        this.scaledDensity = getResources().getDisplayMetrics().scaledDensity;
        this.updater = new FragmentUpdater(0, this);
        this.refreshTask = new BatteryFragmentTask(this, 1);

        // Size 0 with mode 0 is an UNSPECIFIED measure spec, so the image reports its natural
        // unconstrained size, which becomes the full size for drag scaling.
        int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
        int makeMeasureSpec2 = View.MeasureSpec.makeMeasureSpec(0, 0);
        this.batteryImage.measure(makeMeasureSpec, makeMeasureSpec2);
        this.imageHeight = (float) this.batteryImage.getMeasuredHeight();
        this.imageWidth = (float) this.batteryImage.getMeasuredWidth();
        this.headerLayout.measure(makeMeasureSpec, makeMeasureSpec2);
        this.headerLayout.getMeasuredHeight();
        this.measuredMap.clear();
        // Default top margin, the same dimension onTouch restores on full expansion.
        this.imageTopMargin = (int) getResources().getDimension(2131165311);
        return view;
    }

    @Override
    public final void onResume() {
        // Each resume starts a fresh thread that runs BatteryFragmentTask mode 0 off the main
        // thread.
        new Thread(new BatteryFragmentTask(this, 0)).start();
        super.onResume();
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        LinearLayoutManager layoutManager = this.layoutManager;
        int firstVisible = layoutManager.findFirstCompletelyVisibleItemPosition();
        // the header only shrinks or grows while the list is scrolled to its first item
        if (firstVisible == 0) {
            int action = event.getAction();
            if (action != 0) {
                if (action != 1) {
                    if (action == 2) {
                        float y = event.getY();
                        float startY = this.touchStartY;
                        // A y above the start point on screen means the finger moved up, so the
                        // header shrinks.
                        if (y < startY) {
                            pullingDown = false;
                            pullingUp = true;
                            float distance = startY - event.getY();
                            if (upDistance == 0.0F) {
                                upDistance = distance;
                            }
                            // Shrinks only while the distance keeps growing. Width becomes the
                            // remaining width truncated to whole pixels, while height, margin and
                            // text size scale by remaining over full height: imageHeight 200,
                            // imageTopMargin 40, textSize 60 and distance 50 give height 150,
                            // margin 30 and text 45.
                            if (distance > 0.0F && upDistance <= distance) {
                                upDistance = distance;
                                float width = this.imageWidth;
                                float newWidth = width - distance;
                                if (newWidth > 0.0F && newWidth < width) {
                                    currentWidth = (int) newWidth * width / width;
                                }
                                float height = this.imageHeight;
                                float newHeight = height - distance;
                                if (newHeight > 0.0F && newHeight < height) {
                                    float scaled = (int) newHeight;
                                    float resizedHeight = currentHeight = height * scaled / height;
                                    int margin = currentTopMargin = (int) (imageTopMargin * scaled / height);
                                    float size = currentTextSize = textSize * scaled / height;
                                    resizeHeader(currentWidth, margin, resizedHeight, size);
                                }
                                // While the remaining width is non-negative, the remaining height
                                // is positive and both are below full size, the move is consumed
                                // and downDistance gets what remains (200 - 50 = 150), so a
                                // reversal grows from there. Otherwise the header collapses to
                                // zero and the list may scroll.
                                float widthLimit = this.imageWidth;
                                float restWidth = widthLimit - distance;
                                if (!(restWidth < 0.0F) && !(restWidth >= widthLimit)) {
                                    float heightLimit = this.imageHeight;
                                    float restHeight = heightLimit - distance;
                                    if (!(restHeight <= 0.0F) && !(restHeight >= heightLimit)) {
                                        this.downDistance = heightLimit - upDistance;
                                        return true;
                                    }
                                }
                                currentWidth = 0.0F;
                                currentHeight = 0.0F;
                                currentTopMargin = 0;
                                currentTextSize = 0.0F;
                                resizeHeader(0.0F, 0, 0.0F, 0.0F);
                                return false;
                            }
                            // A move that does not pass upDistance goes to the list only once the
                            // header is fully collapsed; otherwise it is consumed below.
                            if (upDistance >= this.imageHeight) {
                                return false;
                            }
                        } else {
                            // The finger moved down or stayed level, so the header grows.
                            pullingUp = false;
                            pullingDown = true;
                            float distance = event.getY() - this.touchStartY;
                            if (this.downDistance == 0.0F) {
                                this.downDistance = distance;
                            }
                            float lastDistance = this.downDistance;
                            // Here the header takes the drag distance itself as its size: width
                            // and height become the distance, and margin and text size scale by
                            // distance over full height. For example, imageHeight 200,
                            // imageTopMargin 40, textSize 60 and distance 80 give height 80,
                            // margin 16 and text 24.
                            if (lastDistance > 0.0F && lastDistance < distance) {
                                this.downDistance = distance;
                                float width = this.imageWidth;
                                float newWidth = width - distance;
                                if (newWidth > 0.0F && newWidth < width) {
                                    currentWidth = width * distance / width;
                                }
                                float height = this.imageHeight;
                                float newHeight = height - distance;
                                if (newHeight > 0.0F && newHeight < height) {
                                    float resizedHeight = currentHeight = height * distance / height;
                                    int margin = currentTopMargin = (int) (imageTopMargin * distance / height);
                                    float size = currentTextSize = textSize * distance / height;
                                    resizeHeader(currentWidth, margin, resizedHeight, size);
                                }
                                // Within range the move is consumed and upDistance gets what
                                // remains; past range the header snaps to full size, with the
                                // natural image size, the default margin and the original text
                                // size.
                                float widthLimit = this.imageWidth;
                                float restWidth = widthLimit - distance;
                                if (!(restWidth < 0.0F) && !(restWidth >= widthLimit)) {
                                    float heightLimit = this.imageHeight;
                                    float restHeight = heightLimit - distance;
                                    if (!(restHeight <= 0.0F) && !(restHeight >= heightLimit)) {
                                        upDistance = this.imageHeight - distance;
                                        return true;
                                    }
                                }
                                currentWidth = widthLimit;
                                currentHeight = this.imageHeight;
                                int margin = currentTopMargin = (int) getResources().getDimension(2131165311);
                                float size = currentTextSize = textSize;
                                resizeHeader(currentWidth, margin, currentHeight, size);
                                upDistance = this.imageHeight - distance;
                                return true;
                            }
                        }
                    }
                } else {
                    // ACTION_UP posts BatteryFragmentTask mode 2 to the image's UI queue after a
                    // downward drag, or SwitchRunnable mode 5 after an upward one, and in either
                    // case passes the event on.
                    if (pullingDown && currentTextSize <= textSize) {
                        expandState = 1;
                        batteryImage.post(new BatteryFragmentTask(this, 2));
                        return false;
                    }
                    if (pullingUp && currentTextSize >= 0.0F) {
                        collapseState = 1.0F;
                        batteryImage.post(new SwitchRunnable(5, this));
                        return false;
                    }
                }
                return true;
            }
            // ACTION_DOWN only records the start point; upDistance and downDistance are not reset,
            // so they carry over between gestures.
            this.touchStartY = event.getY();
            return true;
        }
        return false;
    }
}
