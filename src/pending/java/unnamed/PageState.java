/*
 * Page state that stores its router, insets presenter, Bytes config and title resource from the
 * constructor and returns them from the base-class getters.
 */
package unnamed;

import com.google.crypto.tink.util.Bytes;

public final class PageState extends BasePageState {
   public final PageRouter router;
   public final WindowInsetsListener presenter;
   public final Bytes config;
   public final Integer titleRes;

   public PageState(PageRouter router, WindowInsetsListener presenter, Bytes config, Integer titleRes) {
      this.router = router;
      this.presenter = presenter;
      this.config = config;
      this.titleRes = titleRes;
   }

   @Override
   public final Bytes getConfig() {
      return this.config;
   }

   @Override
   public final Integer getTitleRes() {
      return this.titleRes;
   }

   @Override
   public final ItemSource getRouter() {
      return this.router;
   }
}
