/*
 * Runs the premium purchase screen: an auto-advancing image carousel, a lifetime button and a
 * yearly subscription entry priced from Play Billing. onCreate picks a layout by screen size,
 * adjusts feature-row spacing, creates a BillingManager and posts a five-second loading timeout.
 * When billing setup finishes, product details are queried, and applyProductDetails fills in
 * prices, sets the loaded flags and hides the overlay. The loaded flags and mTimedOut are read by
 * onClick and updatePurchaseEnabledState, so a purchase starts only when its price arrived before
 * the timeout. Purchase updates are recorded through ThemeColor as lifetime or subscription
 * ownership.
 */
package com.calvofen.launcher.prime;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.calvofen.launcher.R;
import com.calvofen.launcher.ToolBarActivity;
import com.calvofen.launcher.ad.billing.BillingManager;
import com.calvofen.launcher.settings.PrivacyPolicyActivity;
import com.calvofen.launcher.theme.ThemeColor;
import com.calvofen.launcher.util.UIUtil;
import com.midelor.util.CollectionUtils;
import com.midelor.util.ToastUtil;
import com.midelor.util.Utilities;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.AndroidCompat;
import unnamed.Logger;
import unnamed.LoggerHolder;
import androidx.core.view.ViewCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.PagerSnapHelper;

/**
 * Acts as its own click listener, billing-updates listener and product-details listener, so every
 * billing callback lands on this instance and reads its fields.
 */
public class PrimeActivityShow extends ToolBarActivity implements View.OnClickListener, BillingManager.BillingUpdatesListener, ProductDetailsResponseListener {
    private View mLoadingOverlay;
    /**
     * Set by applyProductDetails when a one-year phase price arrives; gates the yearly purchase
     * click and the yearly entry's alpha.
     */
    private boolean mYearPriceLoaded = false;  
    /**
     * Set only when the color_prime_key one-time price arrives; gates the lifetime purchase click
     * and its alpha.
     */
    private boolean mLifetimePriceLoaded = false;
    /**
     * Set once by the loading timeout and never cleared, so after it fires both purchase entries
     * stay dimmed and clicks only show the price error, even if prices arrive later.
     */
    private boolean mTimedOut = false;

    /**
     * Posted on the overlay five seconds after creation and cancelled when product details arrive
     * or the activity is destroyed; if it runs, no usable price came in time.
     */
    private final Runnable mLoadingTimeoutRunnable = () -> {
        mTimedOut = true;
        hideLoadingOverlay();
        updatePurchaseEnabledState();
        Toast.makeText(this, R.string.product_price_error, Toast.LENGTH_LONG).show();
    };

    /**
     * Any exception from startActivity is swallowed, so callers never see a failed launch of this
     * screen.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, PrimeActivityShow.class);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            // ignore
        }
    }
    private BillingManager mBillingManager;
    private TextView mPurchase;
    private View mYearSub;
    private TextView mYearSubTv;
    private TextView mYearSubMsgTv;
    private ImageView mCloseIv;
    private RecyclerView recyclerView;
    /**
     * Attached in onCreate so flings settle on a whole page; the auto-advance runnable also asks
     * it which page is currently snapped.
     */
    final PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
    private BroadcastReceiver mBroadcastReceiver;

    /**
     * Advances the carousel one page past the snapped one and reposts itself. The modulo wraps the
     * last page back to the first: with seven images, position 6 goes to (6 + 1) % 7 = 0.
     */
    private final Runnable snapPageRunnable = new Runnable() {
        @Override
        public void run() {
            if (recyclerView != null) {
                final View view = pagerSnapHelper.findSnapView(recyclerView.getLayoutManager());
                final RecyclerView rv = recyclerView;
                final int nextPosition = (rv.getChildAdapterPosition(view) + 1) % primeImgs.length;
                rv.smoothScrollToPosition(nextPosition);
                // The scroll listener removes this pending post as soon as the smooth scroll
                // starts and reposts it on idle, so the five-second wait restarts after every
                // scroll, automatic or by the user.
                recyclerView.postDelayed(this, 5000);
            }
        }
    };

    /**
     * Seven carousel pages; the adapter's item count and the wrap-around in snapPageRunnable both
     * follow this length.
     */
    private final int[] primeImgs = {
            R.drawable.prime_icon_1,
            R.drawable.prime_icon_2,
            R.drawable.prime_icon_3,
            R.drawable.prime_icon_4,
            R.drawable.prime_icon_5,
            R.drawable.prime_icon_6,
            R.drawable.prime_icon_7,
    };

    /**
     * Static accessor used by PrimeActivityShow$Adapter to read the image array of the given
     * activity.
     */
    public static int[] getPrimeImgs(PrimeActivityShow activity) {
        return activity.primeImgs;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Density falls back to 1 so the pixel-to-dp division never uses a zero density.
        float density = dm.density > 0 ? dm.density : 1f;
        int screenHeightPx = dm.heightPixels;
        // The full layout needs width over 480 px, height over 1920 px and at least 660 dp of
        // height; for example 1080x2400 px at density 2.75 is about 873 dp tall and gets it, while
        // 720x1600 px fails the pixel-height test and gets the small-screen layout.
        boolean sw480dp = dm.widthPixels > 480
                && screenHeightPx > 480 * 4
                && !(screenHeightPx / density < 660f);

        if (sw480dp) {   
            setContentView(R.layout.activity_prime_show);
        } else {
            setContentView(R.layout.activity_prime_show_small_screen);
        }

        Utilities.hideStatusBar(getWindow());
        Utilities.enableCutoutMode(getWindow());

        // Adjusts the feature rows to fit the screen: each direct child of prime_content_ll is
        // treated as a column whose children are the items to space.
        ViewGroup rootView = findViewById(R.id.prime_content_ll);
        if (rootView != null) {
            float d = dm.density > 0 ? dm.density : 1f;
            int screenHeight = dm.heightPixels;
            
            
            int topMargin;
            int padding;

            float dpHeight = screenHeight / d;
            // Each tier passes on either dp height or raw pixel height, so dense screens can land
            // high: 1440x2560 px at density 4 is only 640 dp, but 2560 >= 2500 picks the 16 dp
            // tier. Vertical item padding is only added in the three tallest tiers.
            if (dpHeight >= 840 || screenHeight >= 2500) {
                topMargin = 16;
                padding = 1;
            } else if (dpHeight >= 780 || screenHeight >= 2300) {
                
                topMargin = 15;
                padding = 1;
            } else if (dpHeight >= 720 || screenHeight >= 2100) {
                
                topMargin = 12;
                padding = 1;
            } else if (dpHeight >= 660 || screenHeight >= 1920) {
                
                topMargin = 10;
                padding = 0;
            } else if (dpHeight >= 580 || screenHeight >= 1400) {
                
                topMargin = 7;
                padding = 0;
            } else {
                
                topMargin = 5;
                padding = 0;
            }

            // Rounds dp to px; at density 2.75 the top tier gives 16 x 2.75 + 0.5 = 44.5,
            // truncated to 44 px, and padding 1 x 2.75 + 0.5 = 3.25, so 3 px.
            int topMarginPx = (int) (topMargin * d + 0.5f);
            int paddingPx = (int) (padding * d + 0.5f);

            Logger log = LoggerHolder.logger; log.setTag("PrimeActivityShow"); log.debug("adjustFeatsSpacing: topMarginDp=%s (%spx), verticalPaddingDp=%s, colCount=%s", topMargin, topMarginPx, padding, (Object) rootView.getChildCount());

            int colCount = rootView.getChildCount();
            for (int i = 0; i < colCount; i++) {
                View col = rootView.getChildAt(i);
                // Children that are not groups have no items to space and are skipped.
                if (!(col instanceof ViewGroup)) continue;

                ViewGroup colGroup = (ViewGroup) col;
                int itemCount = colGroup.getChildCount();

                for (int j = 0; j < itemCount; j++) {
                    View item = colGroup.getChildAt(j);
                    if (item == null) continue;

                    // Only top and bottom padding change; when paddingPx is 0 the layout's own
                    // padding stays.
                    if (paddingPx > 0) {
                        item.setPadding(
                                item.getPaddingLeft(),
                                paddingPx,
                                item.getPaddingRight(),
                                paddingPx
                        );
                    }

                    // The first item in a column keeps its layout-defined top margin; only the
                    // gaps between items are overridden.
                    if (j > 0) {
                        ViewGroup.LayoutParams lp = item.getLayoutParams();
                        if (lp instanceof ViewGroup.MarginLayoutParams) {
                            ((ViewGroup.MarginLayoutParams) lp).topMargin = topMarginPx;
                            // Setting the params back after changing the margin makes the view
                            // request a layout with the new value.
                            item.setLayoutParams(lp);
                        }
                    }
                }
            }
        }
        // Passing this as listener means onBillingClientSetupFinished and onPurchasesUpdated are
        // delivered to this activity; the manager is destroyed in onDestroy.
        mBillingManager = new BillingManager(this, this);
        // Shows a fixed billing-unavailable toast whenever the purchase-fail broadcast arrives
        // while a BillingManager exists.
        mBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (mBillingManager != null) {
                    ToastUtil.makeToastByText(PrimeActivityShow.this, Toast.LENGTH_LONG, "The billing is not available for now in your phone").show();
                }
            }
        };

        // The action is this class's name with the purchase-fail suffix appended, so only
        // broadcasts using that exact combined action reach the receiver; it is unregistered in
        // onDestroy.
        AndroidCompat.registerReceiverCompat(this, mBroadcastReceiver,
                new IntentFilter(getClass().getName().concat("com.calvofen.launcher.SEND_PURCHASE_FAIL_INTENT")),
                null, 4);

        mPurchase = findViewById(R.id.purchase_tv);
        mYearSub = findViewById(R.id.purchase_year_ll);
        mYearSubTv = findViewById(R.id.purchase_year_price_tv);
        mYearSubMsgTv = findViewById(R.id.purchase_year_msg_tv);

        // 初始化显示 loading 占位，并将入口置为半透明
        if (mYearSubTv != null) mYearSubTv.setText(getResources().getString(R.string.pref_purchase_subs_year_first, "--"));
        if (mPurchase != null) mPurchase.setText(getResources().getString(R.string.pref_purchase_lifetime, "--"));
        // The generic legal text goes in first; applyProductDetails replaces it with a dated trial
        // version when the yearly offer has a free trial.
        setLegalMsg(getString(R.string.pref_purchase_legal_msg));
        updatePurchaseEnabledState();

        // These views are used without null checks, so the purchase entries and close button must
        // exist in both layouts.
        mPurchase.setOnClickListener(this);
        mYearSub.setOnClickListener(this);

        // If the overlay view is absent, no timeout is scheduled, so mTimedOut stays false and the
        // buttons simply wait for prices.
        mLoadingOverlay = findViewById(R.id.prime_loading_overlay);
        if (mLoadingOverlay != null) {
            // 最多遮罩 5000ms
            mLoadingOverlay.postDelayed(mLoadingTimeoutRunnable, 5000);
        }

        mCloseIv = findViewById(R.id.iv_close);
        mCloseIv.setOnClickListener(this);
        recyclerView = findViewById(R.id.recycler_view);
        if (recyclerView != null) {
            recyclerView.setAdapter(new PrimeActivityShow$Adapter(this));
            // A horizontal linear layout plus the snap helper makes the list behave as a
            // one-page-at-a-time carousel.
            recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
            pagerSnapHelper.attachToRecyclerView(recyclerView);

            // The first auto-advance comes after two seconds; later ones come five seconds after
            // each scroll ends.
            recyclerView.postDelayed(snapPageRunnable, 2000);
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Any drag or settling cancels the pending advance and returning to idle
                    // schedules a fresh one, so the carousel does not auto-advance while a scroll
                    // is in progress.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        PrimeActivityShow.this.recyclerView.postDelayed(snapPageRunnable, 5000);
                    } else {
                        PrimeActivityShow.this.recyclerView.removeCallbacks(snapPageRunnable);
                    }
                }
            });
        }
    }

    /**
     * Ignores both arguments; insets handling is attached to prime_root_view instead.
     */
    @Override
    public void setupWindowInsets(View view, boolean floatingHeader) {
        View rootView = findViewById(R.id.prime_root_view);
        if (rootView != null) {
            ViewCompat.setOnApplyWindowInsetsListener(rootView, (v, insets) -> {
                WindowInsetsCompat compatInsets = insets;
                // 类型掩码: 1 状态栏, 128 刘海区域, 2 导航栏
                int top = Math.max(
                        compatInsets.getInsets(1).top,
                        compatInsets.getInsets(128).top
                );
                Insets navInsets = compatInsets.getInsets(2);

                // The close button's top margin takes the larger of the status-bar and cutout top
                // insets, so it clears whichever reaches lower.
                if (mCloseIv != null) {
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mCloseIv.getLayoutParams();
                    lp.topMargin = top;
                }
                if (mYearSubMsgTv != null) {
                    // Bottom padding keeps the legal text above the navigation bar; it replaces
                    // any padding set in the layout.
                    mYearSubMsgTv.setPadding(0, 0, 0, navInsets.bottom);
                }
                // Left and right navigation insets pad the root; top and bottom stay zero because
                // the close button and legal text handle them.
                v.setPadding(navInsets.left, 0, navInsets.right, 0);
                // Returning the insets unchanged lets child views still see them.
                return insets;
            });
        }
    }

    /**
     * Cancels the loading timeout so it cannot run on a destroyed activity, releases billing and
     * unregisters the receiver; errors from unregistering are ignored.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mLoadingOverlay != null) {
            mLoadingOverlay.removeCallbacks(mLoadingTimeoutRunnable);
        }
        if (mBillingManager != null) {
            mBillingManager.destroy();
        }

        if (mBroadcastReceiver != null) {
            try {
                unregisterReceiver(mBroadcastReceiver);
            } catch (Exception e) {
                // ignore
            }
        }
    }

    /**
     * Sets the legal text and makes the last occurrence of the privacy-policy string clickable;
     * when that string is absent the text is shown without a link. A null text view or message
     * leaves the current text as it is.
     */
    private void setLegalMsg(String msg) {
        if (mYearSubMsgTv == null || msg == null) {
            return;
        }

        SpannableString spannableString = new SpannableString(msg);

        String policyText = getString(R.string.privacy_policy_text);

        int index = msg.lastIndexOf(policyText);

        if (index >= 0) {
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(PrimeActivityShow.this, PrivacyPolicyActivity.class);
                    intent.setAction("subscription");
                    PrimeActivityShow.this.startActivity(intent);
                }
            }, index, index + policyText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        mYearSubMsgTv.setText(spannableString);
        // LinkMovementMethod routes taps on the text to the ClickableSpan; without it the span
        // would not react.
        mYearSubMsgTv.setMovementMethod(LinkMovementMethod.getInstance());

    }

    /**
     * Both purchase entries check in the same order: an existing prime user only gets the
     * already-subscribed toast; otherwise the flow starts only when that product's price loaded
     * before the timeout, and else the price-error toast shows.
     */
    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.purchase_year_ll) {
            
            if (UIUtil.isPrimeUser(this)) {
                Toast.makeText(this, R.string.pref_feed_subscribed, Toast.LENGTH_LONG).show();
                return;
            }
            if (mYearPriceLoaded && !mTimedOut) {
                // Yearly plan, launched with product type subs.
                mBillingManager.initiatePurchaseFlow("color_subs_yearly", "subs");
            } else {
                Toast.makeText(this, R.string.product_price_error, Toast.LENGTH_LONG).show();
            }
        } else if (id == R.id.purchase_tv) {
            if (UIUtil.isPrimeUser(this)) {
                Toast.makeText(this, R.string.pref_feed_subscribed, Toast.LENGTH_LONG).show();
                return;
            }
            if (mLifetimePriceLoaded && !mTimedOut) {
                // Lifetime key, launched as an inapp one-time product.
                mBillingManager.initiatePurchaseFlow("color_prime_key", "inapp");
            } else {
                Toast.makeText(this, R.string.product_price_error, Toast.LENGTH_LONG).show();
            }
        } else if (id == R.id.iv_close) {
            finish();
        }
    }

    /**
     * Takes a raw list of Play Billing Purchase objects; only those in state 1 (purchased) are
     * scanned. A lifetime key wins outright, otherwise the subscribed flag is set from whether any
     * listed subscription id is present. A null list changes nothing.
     */
    @Override
    public void onPurchasesUpdated(ArrayList purchases) {
        if (purchases != null) {
            boolean hasSubscription = false;
            for (int i = 0; i < purchases.size(); i++) {
                Purchase purchase = (Purchase) purchases.get(i);
                if (purchase.getPurchaseState() == 1) {
                    List<String> skuList = purchase.getProducts();

                    // Any of five subscription ids counts, including two that
                    // onBillingClientSetupFinished does not query for prices.
                    if (skuList.contains("plauncher_subscript_monthly") 
                        || skuList.contains("plauncher_subscript_half_yearly") 
                        || skuList.contains("plauncher_subscript_monthly_free_try")
                        || skuList.contains("color_subs_yearly")
                        || skuList.contains("yearly_subs")) {
                        hasSubscription = true;
                    }
                    if (skuList.contains("color_prime_key")) {
                        ThemeColor.setPruchased(this);
                        ToastUtil.makeToastByResId(this, R.string.pref_feed_subscribed, Toast.LENGTH_LONG).show();
                        // Returning here skips setSubscribed, so when the lifetime key is owned
                        // the subscription flag is left as it was.
                        return;
                    }
                }
            }
            // 如果没有永久购买，则更新订阅状态（可能取消或购买）
            ThemeColor.setSubscribed(this, hasSubscription);
            // Example: one purchased color_subs_yearly sets subscribed to true and shows the
            // toast; an empty list sets subscribed to false with no toast.
            if (hasSubscription) {
                ToastUtil.makeToastByResId(this, R.string.pref_feed_subscribed, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Runs when billing setup completes; queries the one lifetime product and three subscription
     * products, with this activity receiving the result in onProductDetailsResponse.
     */
    @Override
    public void onBillingClientSetupFinished() {
        if (mBillingManager != null) {
            ArrayList<String> inappSKUs = new ArrayList<>();
            inappSKUs.add("color_prime_key");
            ArrayList<String> subSKUs = new ArrayList<>();
            subSKUs.add("color_subs_yearly");
            subSKUs.add("plauncher_subscript_half_yearly");
            subSKUs.add("plauncher_subscript_monthly");
            mBillingManager.queryProductDetailsAsync(inappSKUs, subSKUs, this);
        }
    }
    /**
     * Response code 0 is OK in Play Billing. On failure or an empty list only a warning is logged;
     * the overlay then stays until the five-second timeout dims and blocks both purchases.
     */
    @Override
    public void onProductDetailsResponse(@NonNull BillingResult responseCode, @NonNull QueryProductDetailsResult skuDetailsList) {
        if (responseCode.getResponseCode() == 0) {
            List<ProductDetails> skuList = skuDetailsList.getProductDetailsList();
            if (skuList != null && !skuList.isEmpty()) {
                // 刷新 UI（确保在主线程）
                runOnUiThread(() -> applyProductDetails(this, skuList)); // merged TaskRunnable kind 12 (not in TaskRunnable; the body is applyProductDetails)
            } else {
                Logger log = LoggerHolder.logger; log.setTag("PrimeActivityShow"); log.warn("onProductDetailsResponse OK but empty product list");
            }
        } else {
            Logger log = LoggerHolder.logger; log.setTag("PrimeActivityShow"); log.warn("onProductDetailsResponse failed, code=%s", responseCode.getResponseCode());
        }
    }

    /**
     * Takes the activity explicitly and touches its views, so it must run on the UI thread, as
     * onProductDetailsResponse arranges. It cancels the timeout and hides the overlay for any
     * non-empty list, even if none of its products match, then fills the lifetime price and the
     * yearly price, adding trial days when a free phase exists.
     */
    public static void applyProductDetails(PrimeActivityShow activity, List<ProductDetails> prods) {
        // 数据到达：隐藏遮罩
        if (activity.mLoadingOverlay != null) {
            activity.mLoadingOverlay.removeCallbacks(activity.mLoadingTimeoutRunnable);
            activity.mLoadingOverlay.setVisibility(View.GONE);
        }
        for (int i = 0; i < prods.size(); i++) {
            final ProductDetails skuDetails = prods.get(i);

            String productType = skuDetails.getProductType();
            List<ProductDetails.SubscriptionOfferDetails> subscriptionOfferDetails = skuDetails.getSubscriptionOfferDetails();

            // For inapp products only color_prime_key is used; other one-time products are
            // ignored.
            if ("inapp".equals(productType)) {
                ProductDetails.OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails = skuDetails.getOneTimePurchaseOfferDetails();
                if (oneTimePurchaseOfferDetails != null) {
                    if ("color_prime_key".equals(skuDetails.getProductId())) {
                        activity.mPurchase.setText(activity.getResources().getString(R.string.pref_purchase_lifetime, oneTimePurchaseOfferDetails.getFormattedPrice()));
                        // 一次性商品详情到达
                        activity.mLifetimePriceLoaded = true;
                        activity.updatePurchaseEnabledState();
                    }
                }
            } else if ("subs".equals(skuDetails.getProductType())
                        && CollectionUtils.isNotEmpty(subscriptionOfferDetails)) {
                    
                    // The product id is not checked here, so every subscription product with a
                    // one-year phase writes mYearSubTv; the last one processed wins.
                    for (ProductDetails.SubscriptionOfferDetails subscriptionOfferDetail : subscriptionOfferDetails) {

                        List<ProductDetails.PricingPhase> pricingPhaseList = subscriptionOfferDetail.getPricingPhases().getPricingPhaseList();
                        if (CollectionUtils.isNotEmpty(pricingPhaseList)) {
                            
                            for (ProductDetails.PricingPhase pricingPhase : pricingPhaseList) {
                                // Only a phase whose ISO 8601 billing period is exactly P1Y counts
                                // as the yearly price; a period written as P12M would not match.
                                if (TextUtils.equals(pricingPhase.getBillingPeriod(), "P1Y")) {
                                    String formattedPrice = pricingPhase.getFormattedPrice();
                                        
                                    // Zero means no trial; it stays zero when no free phase exists
                                    // or parsing throws.
                                    int freeTrialDays = 0;
                                    try {
                                        String freePeriod = null;
                                        
                                        // Searches all offers of this product, not just the
                                        // current one, for the first phase priced at 0 micros, and
                                        // takes its billing period as the trial length.
                                        outer:
                                        for (ProductDetails.SubscriptionOfferDetails o : subscriptionOfferDetails) {
                                            // Offers without a phase list are skipped.
                                            if (o.getPricingPhases().getPricingPhaseList() == null) continue;
                                            for (ProductDetails.PricingPhase p : o.getPricingPhases().getPricingPhaseList()) {
                                                if (p.getPriceAmountMicros() == 0) {
                                                    freePeriod = p.getBillingPeriod();
                                                    break outer;
                                                }
                                            }
                                        }
                                        if (freePeriod != null) {
                                            
                                            // Sums every number-unit pair of the ISO 8601 period:
                                            // P1W2D matches 1W and 2D, giving 7 + 2 = 9 days; P1M
                                            // gives 30 days.
                                            Pattern pattern = Pattern.compile("([0-9]+)([DWMY])");
                                            Matcher matcher = pattern.matcher(freePeriod);
                                            long totalDays = 0;
                                            while (matcher.find()) {
                                                long number = Long.parseLong(matcher.group(1));
                                                char period = matcher.group(2).charAt(0);
                                                switch (period) {
                                                    case 'D':
                                                        totalDays += number;
                                                        break;
                                                    case 'W':
                                                        totalDays += number * 7;
                                                        break;
                                                    case 'M':
                                                        totalDays += number * 30; // 近似月为30天
                                                        break;
                                                    case 'Y':
                                                        totalDays += number * 365; // 近似年为365天
                                                        break;
                                                }
                                            }
                                            // Clamps to int range before the cast so a huge period
                                            // cannot wrap to a negative day count.
                                            freeTrialDays = (int) Math.min(totalDays, Integer.MAX_VALUE);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // With a trial, for example 7 days, the yearly text names the
                                    // days and the price, and the legal text is rebuilt with the
                                    // date two days from today in English month, day, year form.
                                    if (freeTrialDays > 0) {
                                        activity.mYearSubTv.setText(activity.getResources().getString(R.string.pref_purchase_subs_year_first_with_days, freeTrialDays, formattedPrice));
                                        Calendar cal = Calendar.getInstance();
                                        cal.add(Calendar.DAY_OF_YEAR, 2);
                                        SimpleDateFormat dfmt = new SimpleDateFormat("MMM d, yyyy", Locale.ENGLISH);
                                        String msg = activity.getString(
                                                R.string.pref_purchase_legal_msg_first,
                                                dfmt.format(cal.getTime()));
                                        // setLegalMsg reapplies the privacy-policy link to the new
                                        // text, so the link survives the swap.
                                        activity.setLegalMsg(msg);
                                    } else {
                                        // Without a trial the plain yearly string gets just the
                                        // price, the same format used for the -- placeholder.
                                        activity.mYearSubTv.setText(activity.getResources().getString(R.string.pref_purchase_subs_year_first, formattedPrice));
                                    }
                                    // 年订阅商品详情到达
                                    activity.mYearPriceLoaded = true;
                                    // Refreshing alpha at once brings the yearly entry to full
                                    // opacity unless the timeout already fired.
                                    activity.updatePurchaseEnabledState();
                                }
                            }
                        }
                    }
                
            }
        }
    }

    /**
     * Dims an entry to half alpha while its price is missing or after the timeout, and shows it
     * fully only when loaded in time. Alpha is the only signal; clicks stay enabled and onClick
     * does the real check.
     */
    private void updatePurchaseEnabledState() {
        if (mYearSub != null) {
            mYearSub.setAlpha(!mYearPriceLoaded || mTimedOut ? 0.5f : 1f);
        }
        if (mPurchase != null) {
            mPurchase.setAlpha(!mLifetimePriceLoaded || mTimedOut ? 0.5f : 1f);
        }
    }

    /**
     * Removing the timeout callback as well means the timeout cannot run after the overlay is
     * hidden this way.
     */
    private void hideLoadingOverlay() {
        if (mLoadingOverlay != null) {
            mLoadingOverlay.removeCallbacks(mLoadingTimeoutRunnable);
            mLoadingOverlay.setVisibility(View.GONE);
        }
    }

}
