/*
 * Opens the app picker the way the launcher does. It installs four fake apps, starts the launcher,
 * calls ChoseAppsActivity.launch and builds the picker from the intent the launcher started. The
 * list is measured and laid out at 1080x1920 by hand so its rows exist as children, and titles
 * reads each row's title in order. The tests check the row order, that taps toggle the checkboxes,
 * that a package filter hides an app, that taps past the maximum are ignored, and that Done
 * returns the chosen ComponentKeys.
 */
package com.welrovan.select.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvofen.launcher.HomeDevice;
import com.calvofen.launcher.Launcher;
import com.calvofen.launcher.R;
import com.midelor.compat.ComponentKey;
import com.midelor.compat.UserHandleCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChoseAppsActivityTest {

    private static ComponentKey key(String label) {
        // The package is com.example. plus the lower-case label, the same name the fake install
        // below uses, and the activity is MainActivity inside it, for the current user.
        String pkg = "com.example." + label.toLowerCase();
        return new ComponentKey(new ComponentName(pkg, pkg + ".MainActivity"), UserHandleCompat.myUserHandle());
    }

    /** The picker's list, laid out. */
    private RecyclerView list;

    /** The picker as the launcher opens it. */
    private ChoseAppsActivity open(ArrayList<ComponentKey> selected, String filter, int max) {
        // Both singletons are cleared so the icon cache and the app list are rebuilt from the apps
        // installed below, not kept from an earlier test.
        com.midelor.IconCache.sInstance = null;
        com.midelor.compat.LauncherAppsCompat.instance = null;
        for (String label : new String[]{"Maps", "Camera", "Alarm", "Books"}) {
            HomeDevice.install("com.example." + label.toLowerCase(), label);
        }
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        HomeDevice.settle();
        // Passes the preselected keys, the package filter, the title Pick and the maximum number
        // of apps that may be selected.
        ChoseAppsActivity.launch(launcher, selected, filter, "Pick", 70, max);
        // launch starts the picker for a result from the launcher; the intent it started is taken
        // from the shadow and used to build the picker.
        Intent intent = shadowOf(launcher).getNextStartedActivityForResult().intent;
        ChoseAppsActivity picker = Robolectric.buildActivity(ChoseAppsActivity.class, intent).setup().get();
        list = picker.findViewById(R.id.dpl_apps_list);
        // A RecyclerView creates no row views until it is measured and laid out, so without this
        // getChildAt would find nothing.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return picker;
    }

    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(String.valueOf(((TextView) list.getChildAt(i).findViewById(R.id.chose_app_title)).getText()));
        }
        return titles;
    }

    @Test
    public void pickerListsTheAppsTapsToggleAndDoneReturnsTheSelection() {
        // The launcher opens the picker with Maps already selected.
        ChoseAppsActivity picker = open(new ArrayList<>(Arrays.asList(key("Maps"))), null, Integer.MAX_VALUE);
        // The selected app first, then the others by name.
        assertEquals(Arrays.asList("Maps", "Alarm", "Books", "Camera"), titles());
        // Row 0 is the preselected Maps, so its checkbox starts checked.
        assertTrue(((CheckBox) list.getChildAt(0).findViewById(R.id.chose_app_check)).isChecked());

        // Row 0, Maps, is unchecked and row 3, Camera, is checked, so only Camera remains
        // selected.
        list.getChildAt(0).performClick();
        list.getChildAt(3).performClick();
        assertTrue(((CheckBox) list.getChildAt(3).findViewById(R.id.chose_app_check)).isChecked());
        picker.findViewById(R.id.dpl_done).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The result goes back through another process, so it is read from a parcel.
        Parcel parcel = Parcel.obtain();
        shadowOf(picker).getResultIntent().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent result = Intent.CREATOR.createFromParcel(parcel);
        // Without this class loader the extras read from the parcel cannot rebuild ComponentKey
        // objects.
        result.setExtrasClassLoader(ComponentKey.class.getClassLoader());
        assertEquals(Arrays.asList(key("Camera")), result.getParcelableArrayListExtra("intent_key_apps"));
        assertTrue(picker.isFinishing());
    }

    @Test
    public void filteredPackagesAreLeftOutAndTapsStopAtTheLimit() {
        // The filter is Maps' package and the limit is 1, so the rows are Alarm, Books and Camera.
        ChoseAppsActivity picker = open(new ArrayList<>(), "com.example.maps", 1);
        assertEquals(Arrays.asList("Alarm", "Books", "Camera"), titles());
        list.getChildAt(0).performClick();
        // This second tap, on Books, goes past the limit of one and is ignored, so only Alarm is
        // returned.
        list.getChildAt(1).performClick();
        picker.findViewById(R.id.dpl_done).performClick();
        assertEquals(Arrays.asList(key("Alarm")),
                shadowOf(picker).getResultIntent().getParcelableArrayListExtra("intent_key_apps"));
    }
}
