package unnamed;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import org.robolectric.RuntimeEnvironment;

import com.calvofen.launcher.R;
import com.calvofen.launcher.databinding.ThemeIconShapeItem2BindingImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BindingInflaterKtTest {

    @Test
    public void inflatingABoundLayoutGivesItsGeneratedBinding() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        ViewDataBinding binding = BindingInflaterKt.inflate(inflater, R.layout.theme_icon_shape_item2, null, false);
        assertTrue(binding instanceof ThemeIconShapeItem2BindingImpl);
        assertSame(binding, androidx.databinding.DataBindingUtil.getBinding(binding.getRoot()));
    }
}
