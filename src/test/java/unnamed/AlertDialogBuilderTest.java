package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.ListView;
import android.widget.TextView;

import com.calvofen.launcher.setting.pref.HomeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AlertDialogBuilderTest {

    @Test
    public void paramsSetOnTheBuilderShapeTheDialogAndAnItemClickReachesTheListener() {
        HomeSet activity = Robolectric.buildActivity(HomeSet.class).setup().get();
        AlertDialogBuilder builder = new AlertDialogBuilder(activity, 0);
        int[] clicked = {-1};
        builder.params.message = "Pick one";
        builder.params.items = new String[]{"a", "b"};
        builder.params.onItemsClickListener = (dialog, which) -> clicked[0] = which;
        builder.params.cancelable = false;
        LoadingDialog dialog = builder.show();
        assertEquals("Pick one", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        ListView list = (ListView) dialog.controller.contentView;
        list.performItemClick(list, 1, 1);
        assertEquals(1, clicked[0]);
        assertFalse(dialog.isShowing());
    }
}
