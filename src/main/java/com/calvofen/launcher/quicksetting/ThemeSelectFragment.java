/*
 * Shows a horizontal picker of themes. onCreateView inflates the layout, rebuilds themeInfoList,
 * wires a ThemeSelectFragment$Adapter to the list view, and sets an apply listener on
 * themeSelectGoto that gets this fragment and the host activity. The adapter and the listeners
 * work from themeInfoList and selected, and getThemeSelected returns the entry at selected.
 */
package com.calvofen.launcher.quicksetting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calvofen.launcher.Utilities;
import com.calvofen.launcher.databinding.ThemeSelectLayoutBindingImpl;
import com.midelor.DeviceProfileManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import unnamed.BindingInflaterKt;
import unnamed.BitmapProcessor;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;

public final class ThemeSelectFragment extends Fragment {

  /**
   * Always 0; selected also starts at Java's default of 0, so the first card starts out marked.
   */
  public static final int defaultSelected;

  static {
    defaultSelected = 0;

    Map<String, String> map = MapsKt.mapOf(
        new Pair<>("com.welrovan.theme.wallpaper_adapter", "flower6"),
        new Pair<>("com.welrovan.flower_theme_1", "leaves7"),
        new Pair<>("com.welrovan.flower_theme_2", "rose2"),
        new Pair<>("com.welrovan.flower_theme_3", "flower5"),
        new Pair<>("com.welrovan.flower_theme_4", "rose"));
    MapsKt.withDefault(map, colorName -> {
      int selected = ThemeSelectFragment.defaultSelected;
      colorName.getClass();
      return "";
    });
  }

  /**
   * Filled in onCreateView and read by the adapter by position; it stays empty unless
   * IS_COLOR_LAUNCHER is set.
   */
  public final ArrayList<ThemeSelectFragment$ThemeInfo> themeInfoList;
  private ThemeSelectLayoutBindingImpl binding;
  /**
   * Index into themeInfoList of the marked card; the adapter compares each bound position with it.
   */
  public int selected;

  public ThemeSelectFragment() {
    CoroutineDispatcher dispatcher = Dispatchers.getDefault();
    CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(JobKt.Job(null)));
    new HashMap();
    new HashMap();
    new HashMap();
    this.themeInfoList = new ArrayList<>();
  }

  public final ThemeSelectLayoutBindingImpl getBinding() {
    return this.binding;
  }

  public final ThemeSelectFragment$ThemeInfo getThemeSelected() {
    // An index past the end, which includes any index when the list is empty, yields null instead
    // of throwing; a negative index would still throw.
    if (this.selected < this.themeInfoList.size()) {
      return this.themeInfoList.get(this.selected);
    }
    return null;
  }

  @Override
  public final View onCreateView(LayoutInflater inflater,
                                 ViewGroup container, Bundle savedInstanceState) {
    Objects.requireNonNull(inflater);
    this.binding =
        (ThemeSelectLayoutBindingImpl) BindingInflaterKt.inflate(
            inflater, 2131559102, container, false);

    new BitmapProcessor(getActivity(),
        DeviceProfileManager.getProfileHolder(requireContext()).deviceProfile);

    // Clearing first keeps entries from doubling when the view is created again for the same
    // fragment.
    this.themeInfoList.clear();

    // Nine entries: four share one package and differ in title, wallpaper and preview, with index
    // 1 to 4; the other five each have their own package and keep index 0.
    if (Utilities.IS_COLOR_LAUNCHER) {
      ThemeSelectFragment$ThemeInfo info = new ThemeSelectFragment$ThemeInfo("com.welrovan.theme.wallpaper_adapter",
          2131953196, 2131233788,
          "theme_preview_flower_6");
      info.index = 1;
      themeInfoList.add(info);

      info = new ThemeSelectFragment$ThemeInfo("com.welrovan.theme.wallpaper_adapter",
          2131953197, 2131233789,
          "theme_preview_flower_7");
      info.index = 2;
      themeInfoList.add(info);

      info = new ThemeSelectFragment$ThemeInfo("com.welrovan.theme.wallpaper_adapter",
          2131953198, 2131233790,
          "theme_preview_flower_8");
      info.index = 3;
      themeInfoList.add(info);

      info = new ThemeSelectFragment$ThemeInfo("com.welrovan.theme.wallpaper_adapter",
          2131953199, 2131233791,
          "theme_preview_flower_9");
      info.index = 4;
      themeInfoList.add(info);

      themeInfoList.add(new ThemeSelectFragment$ThemeInfo("com.welrovan.color.theme_surface_1",
          2131953225, 2131233665,
          "theme_preview_sf_1"));

      themeInfoList.add(new ThemeSelectFragment$ThemeInfo("com.welrovan.color.theme_surface_2",
          2131953226, 2131233706,
          "theme_preview_sf_2"));

      themeInfoList.add(new ThemeSelectFragment$ThemeInfo("com.welrovan.color.theme_surface_3",
          2131953227, 2131233746,
          "theme_preview_sf_3"));

      themeInfoList.add(new ThemeSelectFragment$ThemeInfo("com.welrovan.color.theme_material_1",
          2131953208, 2131232991,
          "theme_preview_mt_1"));

      themeInfoList.add(new ThemeSelectFragment$ThemeInfo("com.welrovan.color.theme_surface_4",
          2131953228, 2131233786,
          "theme_preview_sf_4"));
    }

    ThemeSelectLayoutBindingImpl binding = this.binding;
    Objects.requireNonNull(binding);
    RecyclerView selectRv = binding.selectRv;
    Objects.requireNonNull(selectRv);
    // The adapter registers itself on selectRv in its constructor, so no reference to it is kept
    // here.
    new ThemeSelectFragment$Adapter(this, selectRv);

    // The host activity must implement View.OnClickListener, or this cast throws
    // ClassCastException.
    View.OnClickListener activity = (View.OnClickListener) getActivity();

    binding = this.binding;
    Objects.requireNonNull(binding);
    binding.themeSelectGoto.setOnClickListener(new ThemeSelectFragment$ApplyClickListener(this, activity));

    binding = this.binding;
    Objects.requireNonNull(binding);
    return binding.getRoot();
  }
}
