/*
 * Fragment that shows two wallpaper pages, an online list and a local view, in a ViewPager with a
 * matching tab bar. setupViews gets the WallpaperViewModel, wires store events to refresh the
 * online page, builds both views, and registers them as pages and tabs. It then starts loading
 * with a version read from shared preferences. selectPage keeps pager, tabs and currentPage in
 * step, whether a tab is tapped or the user swipes. The lifecycle overrides start, refresh and
 * release the two views.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.welrovan.lib.theme.KKStoreTabHostActivity;
import com.welrovan.lib.theme.ThemeTab;
import com.welrovan.lib.theme.WallpaperCropperActivity;
import com.welrovan.lib.theme.WallpaperLocalView;

import java.util.ArrayList;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public class WallpaperPickerFragment extends BaseFragment implements ViewPager.OnPageChangeListener {
   /**
    * Page views in tab order: index 0 is the online view and index 1 the local view. The pager
    * adapter shares this same list.
    */
   public final ArrayList pages = new ArrayList();
   public ThemeTab tabHost;
   public ViewPager pager;
   public View emptyView;
   public WallpaperLocalView localView;
   /**
    * Despite its name, this holds the online wallpaper view, which is page 0.
    */
   public WallpaperOnlineView localAdapter;
   public WallpaperViewModel viewModel;
   public int currentPage;

   @Override
   public final View createFragmentView(LayoutInflater inflater, ViewGroup container) {
      return inflater.inflate(2131559105, container, false);
   }

   /**
    * No-op when the page is already current or the pager is not set up yet. currentPage is set
    * before setCurrentItem, so the onPageSelected callback that follows finds the page equal and
    * does not loop back here.
    */
   public final void selectPage(int page) {
      if(this.currentPage != page) {
         if(this.pager != null) {
            this.currentPage = page;
            this.pager.setCurrentItem(this.currentPage);
            this.tabHost.setCurrentTab(this.currentPage);
         }
      }

   }

   @Override
   public final void initializeFragment() {
   }

   /**
    * Releases the local view and marks the online view inactive; either may be null if no activity
    * was attached during setup.
    */
   @Override
   public final void onDestroy() {
      super.onDestroy();
      WallpaperLocalView local = this.localView;
      if(local != null) {
         local.onDestroy();
      }

      WallpaperOnlineView online = this.localAdapter;
      if(online != null) {
         online.active = false;
      }

   }

   @Override
   public final void onFragmentPause() {
      if(this.getActivity() != null) {
         this.getActivity();
      }

   }

   @Override
   public final void onFragmentResume() {
      if(this.getActivity() != null) {
         this.getActivity();
      }

   }

   /**
    * Starts the online view on every start and refreshes it at most once per raised isNeedUpdate
    * flag, which is then cleared.
    */
   @Override
   public final void onFragmentStart() {
      WallpaperOnlineView online = this.localAdapter;
      if(online != null) {
         online.onStart();
      }

      if(super.isNeedUpdate) {
         online = this.localAdapter;
         if(online != null) {
            online.update();
         }

         super.isNeedUpdate = false;
      }

   }

   @Override
   public final void onPageScrollStateChanged(int state) {
   }

   @Override
   public final void onPageScrolled(int position, float offset, int offsetPixels) {
   }

   @Override
   public final void onPageSelected(int position) {
      this.selectPage(position);
   }

   /**
    * Only a successful result (RESULT_OK is -1) for request 1 that carries a Uri is handled. The
    * picked image is sent on to the cropper, started from the local view's activity with the same
    * request code.
    */
   @Override
   public final void onActivityResult(int requestCode, int resultCode, Intent data) {
      WallpaperLocalView local = this.localView;
      if(local != null) {
         Activity activity = local.activity;
         if(requestCode == 1 && resultCode == -1 && data != null) {
            Uri uri = data.getData();
            if(uri != null) {
               Intent cropIntent = new Intent(activity, WallpaperCropperActivity.class);
               cropIntent.setData(uri);
               activity.startActivityForResult(cropIntent, 1);
            }
         }
      }

   }

   /**
    * Fails before building any views when the view model class has no qualified name.
    */
   @Override
   public final void setupViews(View view, Bundle bundle) {
      ViewModelStore store = this.getViewModelStore();
      ViewModelProvider.Factory factory = this.getDefaultViewModelProviderFactory();
      CreationExtras extras = this.getDefaultViewModelCreationExtras();
      ViewModelProvider provider = new ViewModelProvider(store, factory, extras);
      KClass modelClass = Reflection.getOrCreateKotlinClass(WallpaperViewModel.class);
      String qualifiedName = modelClass.getQualifiedName();
      if(qualifiedName != null) {
         // Uses the same key form as ViewModelProvider's default get, so the model is kept in this
         // fragment's ViewModelStore.
         this.viewModel = provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName, WallpaperViewModel.class);
         // Observed with the view lifecycle owner, so the updates stop when the view is destroyed;
         // both events only refresh the online page.
         StoreEvents.updateEvent.observe(this.getViewLifecycleOwner(), (Observer) obj -> {
            WallpaperOnlineView wallpaperOnlineView = this.localAdapter;
            if (wallpaperOnlineView != null) {
               wallpaperOnlineView.update();
            }
         });
         StoreEvents.resultEvent.observe(this.getViewLifecycleOwner(), (Observer) obj -> {
            WallpaperOnlineView innerAdapter = this.localAdapter;
            if (innerAdapter != null) {
               innerAdapter.update();
            }
         });
         // The views need an activity; without one they stay null and no pages or tabs are added.
         if(this.getActivity() != null) {
            this.localView = new WallpaperLocalView(this.getActivity(), null);
            String rootPath = KKStoreTabHostActivity.ROOT_PATH;
            this.localAdapter = new WallpaperOnlineView(this.getActivity());
            this.localView.onCreate(bundle);
         }

         this.tabHost = (ThemeTab)view.findViewById(2131362782);
         this.pager = (ViewPager)view.findViewById(2131364086);
         this.emptyView = view.findViewById(2131362603);
         if(this.getActivity() != null) {
            String rootPath = KKStoreTabHostActivity.ROOT_PATH;
            this.pages.add(this.localAdapter);
            String title = this.getActivity().getResources().getString(2131952759);
            // Each tab's click routes through selectPage so the pager follows the tab.
            this.tabHost.addTab(0, title, v -> this.selectPage(0));
         }

         if(this.getActivity() != null) {
            this.pages.add(this.localView);
            Resources resources = this.getActivity().getResources();
            String rootPath = KKStoreTabHostActivity.ROOT_PATH;
            String title = resources.getString(2131952757);
            this.tabHost.addTab(1, title, v -> this.selectPage(1));
         }

         String rootPath = KKStoreTabHostActivity.ROOT_PATH;
         // Page 0, the online list, is shown first.
         this.currentPage = 0;
         // PageViewAdapter is ViewPagerAdapter: one page a view of the list.
         ViewPagerAdapter pageAdapter = new ViewPagerAdapter();
         pageAdapter.views = this.pages;
         this.pager.setAdapter(pageAdapter);
         this.pager.setCurrentItem(this.currentPage);
         this.tabHost.setCurrentTab(this.currentPage);
         // The listener is set after the initial setCurrentItem, so that first selection does not
         // call back into selectPage.
         this.pager.setOnPageChangeListener(this);
         if(this.getActivity() != null) {
            // A missing version is read as 0.
            int wallpaperVersion = this.getActivity().getSharedPreferences("store_pref_file", Context.MODE_MULTI_PROCESS).getInt("extra_wallpaper_version", 0);
            // The version read here is what the view model loads with.
            this.viewModel.load(this.getActivity(), wallpaperVersion);
         }

      } else {
         // Reached when the model class has no qualified name, such as a local or anonymous class.
         ConfigurationCompat.throwIllegalArgument("Local and anonymous classes can not be ViewModels");
      }
   }
}
