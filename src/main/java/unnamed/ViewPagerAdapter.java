/*
 * Pages a ViewPager over a list of ready-made views held in the public views field, which must be
 * set before the pager asks for pages.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

public final class ViewPagerAdapter extends PagerAdapter {
   public ArrayList views;

   @Override
   public final void destroyItem(ViewGroup collection, int position, Object obj) {
      collection.removeView((View)this.views.get(position));
   }

   @Override
   public final int getCount() {
      return this.views.size();
   }

   @Override
   public final Object instantiateItem(ViewGroup collection, int position) {
      collection.addView((View)this.views.get(position));
      return this.views.get(position);
   }

   @Override
   public final boolean isViewFromObject(View view, Object object) {
      return view == object;
   }
}
