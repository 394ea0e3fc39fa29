/*
 * Backs the app drawer's RecyclerView by turning each entry of AlphabeticalAppsList.adapterItems
 * into a view chosen by its viewType: icons for types 1, 2 and 8, a footer (6), a spacer (7),
 * headers (3 and 4) and an empty view (0). GridSpanSizer gives icons one span and every other row
 * the full columnCount, and AppsGridLayoutManager reports the app count rather than the row count
 * to accessibility. GridItemDecoration draws section letters in a left or right gutter and divider
 * lines over the same rows. Drawer text settings are reread from preferences at the start of every
 * create and every bind. The public fields columnCount, padding, rtl, sectionsEnabled,
 * sectionInfo, fixedItemHeight and clickIntent are read by layout, binding and drawing but are not
 * assigned here.
 */
package com.midelor.allapps;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midelor.AppInfo;
import com.calvofen.launcher.BaseRecyclerViewFastScrollBar;
import com.calvofen.launcher.BubbleTextView;
import com.midelor.LauncherCallbacks;
import com.midelor.Utilities;
import com.midelor.ad.SuggestAppInfo;
import com.midelor.data.UserFonts;
import com.midelor.settings.SettingsProvider;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.ErrorLogger;

public class AllAppsGridAdapter extends RecyclerView.Adapter {

  /**
   * Inflater used by onCreateViewHolder for every view type except 0, which is built directly.
   */
  public final LayoutInflater inflater;
  /**
   * The touch, click and long-click listeners are all the same container type; each icon type gets
   * all three when it is created.
   */
  public final AllAppsContainerView touchListener;
  public final AllAppsContainerView clickListener;
  public final AllAppsContainerView longClickListener;

  /**
   * Source of every row: positions passed to the adapter, span lookup and decoration are indexes
   * into its adapterItems list.
   */
  public final AlphabeticalAppsList appsList;

  /**
   * Insets used by the decoration to clip drawing and to place the label gutter; this starts as an
   * empty Rect.
   */
  public final Rect padding = new Rect();
  public final AppsGridLayoutManager layoutManager;
  public final GridItemDecoration itemDecoration;

  /**
   * Row width in icons: non-icon rows span this many columns, and the decoration draws nothing
   * while it is 0.
   */
  public int columnCount;
  /**
   * Width of the section-label gutter; labels are centred in it and are drawn only when it is
   * above 0.
   */
  public int itemPadding;

  public String headerText;

  /**
   * Intent started when the type-3 header is tapped, and only if the context implements
   * LauncherCallbacks.
   */
  public Intent clickIntent;

  /**
   * Recorded during bind as the view's height plus its top and bottom margins, so a view not yet
   * laid out contributes only its margins.
   */
  public int footerHeight;
  public int spacerHeight;
  /**
   * When non-zero, forces the height of newly created icon views of types 1, 2 and 8.
   */
  public int fixedItemHeight;
  /**
   * Fallback for the drawer text colour preference.
   */
  public final int defaultTextColor;

  /**
   * When true, labels are placed in a gutter measured from the right edge instead of the left.
   */
  public boolean rtl;

  public final Context context;

  /**
   * Mode 2 turns off dimming in shouldShowDivider.
   */
  public int viewMode;
  /**
   * Gates dimming in shouldShowDivider; its negation is also passed as the last argument of every
   * setDimmed and setFocused call in bind.
   */
  public boolean sectionsEnabled = false;
  public final int labelSpacing;
  public final Paint labelPaint;
  public final Paint dividerPaint;
  public final int dividerMargin;

  public boolean showIconLabels;
  public int textColor;
  public boolean textShadowEnabled;
  public boolean twoLineText;
  public float textSize;
  /**
   * Base label size in sp; loadSettings multiplies it by the size preference, so a scale of 1.25
   * gives 15 sp.
   */
  public final int baseTextSize = 12;

  /**
   * Horizontal inset of the first divider line drawn in onDraw; the constructor replaces this
   * default with 10 dp converted to pixels.
   */
  public float lineInset = 20f;

  /**
   * Section whose items stay undimmed when sections are enabled.
   */
  public AlphabeticalAppsList.SectionInfo sectionInfo;

  public boolean marketAvailable;

  /**
   * Reads the five drawer text preferences into fields; because create and bind both call it
   * first, a changed preference reaches each view the next time it is created or bound.
   */
  public final void loadSettings() {
    showIconLabels = SettingsProvider.getBooleanPrefOrResource(context, 2131034154, "ui_drawer_show_icon_labels");
    textColor = SettingsProvider.getTrebuchetPrefs(context).getInt("ui_drawer_text_color_dark", defaultTextColor);
    textShadowEnabled = SettingsProvider.getTrebuchetPrefs(context).getBoolean("ui_drawer_text_shadow", false);
    twoLineText = SettingsProvider.getTrebuchetPrefs(context).getBoolean("ui_drawer_text_two_lines", false);
    textSize = baseTextSize * SettingsProvider.getTrebuchetPrefs(context).getFloat("ui_drawer_text_size", 1f);
  }

  /**
   * Compares the running app's package name with one fixed name; this gates all top-menu padding.
   */
  public final boolean isCmnPackage() {
    return TextUtils.equals(context.getPackageName(), "com.cmnlauncher");
  }


  /**
   * With the span index cache enabled, cached indices stay correct only while the view types at
   * each position are unchanged.
   */
  public class GridSpanSizer extends GridLayoutManager.SpanSizeLookup {

    public GridSpanSizer() {
      setSpanIndexCacheEnabled(true);
    }

    @Override
    public final int getSpanSize(int position) {
      // app icons take one span, everything else fills the row
      switch (((AlphabeticalAppsList.AdapterItem) appsList.adapterItems.get(position)).viewType) {
        case 1:
        case 2:
        case 8:
          return 1;
        default:
          return columnCount;
      }
    }
  }

  /**
   * Starts with a single span and a vertical, non-reversed layout.
   */
  public class AppsGridLayoutManager extends GridLayoutManager {

    public AppsGridLayoutManager() {
      super(context, 1, RecyclerView.VERTICAL, false);
    }

    @Override
    public final void onInitializeAccessibilityEvent(AccessibilityEvent event) {
      super.onInitializeAccessibilityEvent(event);

      // Report the number of apps as the item count.
      event.setItemCount(appsList.adapterApps.size());
    }

    @Override
    public final int getRowCountForAccessibility(RecyclerView.Recycler recycler, RecyclerView.State state) {
      // Report no rows when only the no-results view is shown.
      return appsList.showsNoResults() ? 0 : super
          .getRowCountForAccessibility(recycler, state);
    }
  }

  /**
   * Keeps its own itemView field holding the same view passed to the base class.
   */
  public static class ViewHolder extends RecyclerView.ViewHolder {
    public ViewHolder(View v) {
      super(v);
      itemView = v;
    }

    public final View itemView;
  }



  /**
   * The result is used as the dimmed flag in bind. Without sectionInfo it returns sectionsEnabled;
   * otherwise it is true only when sections are enabled and the position falls outside the
   * section. With firstItem.position 10 and itemCount 4, positions 10 to 13 stay undimmed while 9
   * and 14 are dimmed.
   */
  public final boolean shouldShowDivider(int position) {
    if (viewMode == 2) {
      return false;
    } else {
      return sectionInfo == null ? sectionsEnabled
          : !(position >= sectionInfo.firstItem.position
              && position < sectionInfo.firstItem.position + sectionInfo.itemCount) && sectionsEnabled;
    }
  }

  public class GridItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Caches each section name's measured width (x) and text-bounds height (y) from labelPaint, so
     * each name is measured once.
     */
    public final HashMap<String, PointF> pointCache;
    public final Rect textBounds;

    GridItemDecoration() {
      super();
      pointCache = new HashMap<>();
      textBounds = new Rect();
    }

    @Override
    public final void onDraw(Canvas c, RecyclerView parent) {
      final Paint dividerPaint = AllAppsGridAdapter.this.dividerPaint;
      final int dividerMargin = AllAppsGridAdapter.this.dividerMargin;
      final Paint labelPaint = AllAppsGridAdapter.this.labelPaint;

      // The canvas is clipped to the padded area before the early return, so the clip applies
      // whether or not anything is drawn.
      c.clipRect(padding.left, padding.top,
          parent.getWidth() - padding.right, parent.getHeight() - padding.bottom);

      if (appsList.hasSearchResults() || columnCount == 0) {
        return;
      }

      ArrayList items = appsList.adapterItems;
      final boolean hasTextHeight = itemPadding > 0;
      // Never reset inside the loop, so at most one divider line is drawn per onDraw call.
      boolean previousItemDrawn = false;

      int lastLabelHeight = 0, previousTextPos = 0;
      for (int i = 0; i < parent.getChildCount(); i++) {
        final View child = parent.getChildAt(i);
        ViewHolder holder = (ViewHolder) parent.getChildViewHolder(child);
        if (!isValidChild(holder, child, items)) {
          continue;
        }

        // A divider row gets a line below it at dividerMargin, and no label is drawn for that
        // child.
        if (isDividerItem(holder, items) && !previousItemDrawn) {
          final int y = child.getTop() + child.getHeight() + dividerMargin;

          c.drawLine(lineInset, y, parent.getWidth() - lineInset, y, dividerPaint);
          boolean enabled = appsList.enabled;
          previousItemDrawn = true;
          continue;
        }

        // Without a gutter only divider lines are drawn.
        if (!hasTextHeight) {
          continue;
        }

        int position = holder.getPosition();
        final int viewType = ((AlphabeticalAppsList.AdapterItem) items.get(position)).viewType;
        // Labels belong only to the icon types 1, 2 and 8.
        if (viewType != 1 && viewType != 2 && viewType != 8) {
          continue;
        }

        // only the first icon following a section break gets a label
        if (((AlphabeticalAppsList.AdapterItem) items.get(position - 1)).viewType != 0) {
          continue;
        }

        // Twice the child's top padding sets how far the label sits below the row's top.
        final int textMargin = child.getPaddingTop() * 2;

        position = holder.getPosition();
        AlphabeticalAppsList.AdapterItem item = (AlphabeticalAppsList.AdapterItem) items.get(position);

        AlphabeticalAppsList.SectionInfo si = item.section;
        String sectionName = item.sectionName;
        PointF pos = pointCache.get(sectionName);
        if (pos == null) {
          Rect bounds = textBounds;
          labelPaint.getTextBounds(sectionName, 0, sectionName.length(), bounds);
          pos = new PointF(labelPaint.measureText(sectionName), bounds.height());
          pointCache.put(sectionName, pos);
        }

        // The baseline is measured from the row top; a top padding of 8 and a text height of 20
        // give 16 + 20 = 36.
        final int textBaseline = (int) (textMargin + pos.y);
        // The gutter start plus half its free space centres the text; with itemPadding 60 and a
        // text width of 20, the offset is 20.
        final int textXPos = (rtl ? (parent.getWidth() - padding.left - itemPadding) : padding.left)
            + (int) ((itemPadding - pos.x) / 2f);

        int textYPos;
        boolean fadeLabel;
        // For types 2 and 8 the label sits half a text size above the child's top at full opacity,
        // skipping the sticky and fade logic.
        boolean forceDrawAll = item.viewType == 2
            || item.viewType == 8;
        if (!forceDrawAll) {
          textYPos = child.getTop() + textBaseline;
          int positionInSection = ((AlphabeticalAppsList.AdapterItem) items.get(position)).positionInSection;
          // Checks the item that starts the next row, clamped to the last index; with columnCount
          // 4, positionInSection 2 and position 10, it looks at position 12.
          boolean hasSameSectionNameAt = sectionName
              .equals(((AlphabeticalAppsList.AdapterItem) items.get(Math.min(items.size() - 1,
                  position + columnCount - positionInSection % columnCount))).sectionName);

          fadeLabel = !hasSameSectionNameAt;
          if (hasSameSectionNameAt) {
            // If the section continues on the next row, the label is held at least at the baseline
            // so it sticks while the row scrolls up; otherwise it fades.
            textYPos = Math.max(textBaseline, textYPos);
          }

          // Pushes a label that would overlap the previous one down to the previous label's y plus
          // its height.
          if (lastLabelHeight > 0 && textYPos <= previousTextPos + lastLabelHeight) {
            textYPos = textYPos + (lastLabelHeight + previousTextPos - textYPos);
          }
        } else {
          textYPos = child.getTop() - (int) labelPaint.getTextSize() / 2;
          fadeLabel = false;
        }

        // A fading label's alpha scales with how far it has travelled: a baseline of 36 and y of
        // 18 give 127, and any y at or below 0 gives 0.
        labelPaint.setAlpha(fadeLabel
            ? Math.min(255, (int) ((float) Math.max(0, textYPos) / textBaseline * 255f)) : 255);
        c.drawText(sectionName, textXPos, textYPos, labelPaint);

        lastLabelHeight = (int) (pos.y + labelSpacing);

        // skip ahead past the rest of this section
        i = si.itemCount - item.positionInSection + i;
        int lastIndex = i - 1;
        AlphabeticalAppsList.AdapterItem appItem = (AlphabeticalAppsList.AdapterItem) items
            .get(position + si.itemCount - item.positionInSection - 1);
        if (appItem.viewType == 8 || appItem.viewType == 2) {
          try {
            View lastChildOfSection = parent.getChildAt(lastIndex);
            ViewHolder sectionChild = (ViewHolder) parent.getChildViewHolder(lastChildOfSection);
            if (isValidChild(sectionChild, lastChildOfSection, items)
                && isDividerItem(sectionChild, items) && !previousItemDrawn) {
              final int y = lastChildOfSection.getTop() + lastChildOfSection.getHeight() + dividerMargin;
              // This line spans the padded width, unlike the lineInset line drawn earlier.
              c.drawLine(padding.left, y, parent.getWidth() - padding.right, y, dividerPaint);
              previousItemDrawn = true;
            }
          } catch (
              NullPointerException e) {
            e.printStackTrace();
          }

        }
        previousTextPos = textYPos;
      }
    }

    /**
     * Skips views that are being removed and holders whose position is outside the current
     * adapterItems list.
     */
    public static boolean isValidChild(ViewHolder holder, View child,
        ArrayList items) {
      return !((RecyclerView.LayoutParams) child.getLayoutParams()).isItemRemoved() && holder != null
          && holder.getPosition() >= 0 && holder.getPosition() < items.size();
    }

    /**
     * @return whether a divider is drawn below the list item
     */
    public final boolean isDividerItem(ViewHolder holder,
        final ArrayList items) {
      final AlphabeticalAppsList.AdapterItem item = (AlphabeticalAppsList.AdapterItem) items.get(holder.getPosition());

      // A type-2 item divides when it is in scroll row 0 and its whole section fits in one row, or
      // when it is in scroll row 1; with columnCount 4, a three-item section in row 0 qualifies.
      if (item.viewType == 2) {
        return (item.scrollRow == 0 && item.section.itemCount <= columnCount)
            || item.scrollRow == 1;
      }

      // Type 8 divides only in scroll row 0 within a section of at most two items; all other types
      // never divide.
      return item.viewType == 8
          && item.scrollRow == 0 && item.section.itemCount <= 2;

    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    }
  }

  /**
   * Wires the span lookup into the layout manager, builds the decoration, loads label and divider
   * paints from resources, and probes for a market search handler.
   */
  public AllAppsGridAdapter(Context context,
      AlphabeticalAppsList apps,
      AllAppsContainerView onTouchListener,
      AllAppsContainerView onClickListener, AllAppsContainerView onLongClickListener) {
    final Resources res = context.getResources();
    this.context = context;
    appsList = apps;
    headerText = res.getString(2131951721);

    GridSpanSizer gridSizer = new GridSpanSizer();
    layoutManager = new AppsGridLayoutManager();
    layoutManager.setSpanSizeLookup(gridSizer);
    itemDecoration = new GridItemDecoration();
    inflater = LayoutInflater.from(context);
    touchListener = onTouchListener;
    clickListener = onClickListener;
    longClickListener = onLongClickListener;

    // viewMode has not been assigned yet here, so it is 0 and the second dimension is chosen.
    itemPadding = viewMode == 1 ? res.getDimensionPixelSize(2131165324)
        : res.getDimensionPixelSize(2131165325);
    defaultTextColor = res.getColor(2131100649);

    labelSpacing = res.getDimensionPixelSize(2131165323);
    labelPaint = new Paint();
    labelPaint.setTextSize(res.getDimensionPixelSize(2131165322));
    labelPaint.setColor(res.getColor(2131099683));
    labelPaint.setAntiAlias(true);

    dividerPaint = new Paint();
    dividerPaint.setStrokeWidth(res.getDimension(2131166031));
    dividerPaint.setAntiAlias(true);

    dividerMargin = res.getDimensionPixelSize(2131165335);

    // check whether a market app can handle searches
    final PackageManager packageManager = context.getPackageManager();
    final Uri uri = Uri.parse("market://search").buildUpon()

        .appendQueryParameter("q", "")

        .build();
    final Intent intent = new Intent(Intent.ACTION_VIEW).setData(uri);

    // marketAvailable becomes true only when some activity resolves the search intent as a default
    // handler; otherwise it stays false.
    if (packageManager

        .resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
      marketAvailable = true;
    }

    lineInset = Utilities.dpToPx(10f, context.getResources().getDisplayMetrics());
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    ViewHolder viewHolder = (ViewHolder) holder;
    loadSettings();
    View itemView = viewHolder.itemView;
    BaseRecyclerViewFastScrollBar.FastScrollFocusApplicator.setFocused(itemView, false, false);
    Object tag = itemView.getTag(2131362518);
    BaseRecyclerViewFastScrollBar.FastScrollFocusApplicator applicator = tag != null
        ? (BaseRecyclerViewFastScrollBar.FastScrollFocusApplicator) tag : null;
    if (applicator != null && itemView instanceof TextView) {
      applicator.textColor = textColor;
    }
    BaseRecyclerViewFastScrollBar.FastScrollFocusApplicator.setDimmed(itemView, false, false);

    // top menu
    int topMenuPadding = (int) context.getResources().getDimension(2131165330);
    final Typeface font = UserFonts.loadTypeface(context);
    final int fontFormat = UserFonts.loadStyle(context);
    boolean forceFontShadows = SettingsProvider.getTrebuchetPrefs(context).getBoolean("pref_theme_enable_font_shadows", false);

    switch (viewHolder.getItemViewType()) {
      case 1: {
        AlphabeticalAppsList.AdapterItem item = (AlphabeticalAppsList.AdapterItem) appsList.adapterItems.get(position);
        AppInfo info = item.appInfo;
        BubbleTextView icon = (BubbleTextView) itemView;

        // The top-menu row has no top padding, while other rows get top and bottom padding when
        // the menu shows. With the package matching but the menu off, padding is added only when
        // the top padding is still 0; otherwise recycled views keep whatever padding they had.
        if (isTopMenuItem(item)) {
          icon.setPadding(2, 0, 2, topMenuPadding);
        } else {
          if (shouldShowTopMenu()) {
            icon.setPadding(2, topMenuPadding, 2, topMenuPadding);
          } else {
            if (isCmnPackage() && icon.getPaddingTop() == 0) {
              icon.setPadding(2, topMenuPadding, 2, topMenuPadding);
            }
          }
        }


        icon.setTextColor(textColor);
        icon.setShadowsEnabled(textShadowEnabled);
        icon.setSingleLine(!twoLineText);
        if (twoLineText) {
          icon.setMaxLines(2);
        }
        icon.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        // Bind only hides labels; it never turns them back on.
        if (!showIconLabels) {
          icon.setTextVisibility(showIconLabels);
        }
        if (font != null) {
          icon.setTypeface(font, fontFormat);
        }

        // The global font-shadow preference overrides the drawer shadow setting set a few lines
        // above.
        if (forceFontShadows) {
          icon.setShadowsEnabled(true);
        }
        icon.applyFromAppInfo(context, info, true);
        BaseRecyclerViewFastScrollBar.FastScrollFocusApplicator
            .setDimmed(icon, shouldShowDivider(position), !sectionsEnabled);
        BaseRecyclerViewFastScrollBar.FastScrollFocusApplicator
            .setFocused(icon, false, !sectionsEnabled);

        return;
      }
      // Type 8 uses no side padding, always shows the same corner badge, is marked as not
      // suggested, and is neither dimmed nor refocused.
      case 8: {
        AlphabeticalAppsList.AdapterItem item = (AlphabeticalAppsList.AdapterItem) appsList.adapterItems.get(position);
        AppInfo info = item.appInfo;
        BubbleTextView icon = (BubbleTextView) itemView;

        if (isTopMenuItem(item)) {
          icon.setPadding(0, 0, 0, topMenuPadding);
        } else {
          if (shouldShowTopMenu()) {
            icon.setPadding(0, topMenuPadding, 0, topMenuPadding);
          } else {
            if (isCmnPackage() && icon.getPaddingTop() == 0) {
              icon.setPadding(0, topMenuPadding, 0, topMenuPadding);
            }
          }
        }

        icon.setTextColor(textColor);
        icon.setShadowsEnabled(textShadowEnabled);
        icon.setSingleLine(!twoLineText);
        if (twoLineText) {
          icon.setMaxLines(2);
        }
        icon.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        icon.setCornerBitmap(BitmapFactory.decodeResource(context.getResources(), 2131231921));
        icon.isSuggestedApp = false;
        if (font != null) {
          icon.setTypeface(font, fontFormat);
        }

        if (forceFontShadows) {
          icon.setShadowsEnabled(true);
        }
        icon.applyFromAppInfo(context, info, true);

        return;
      }
      case 2: {
        AlphabeticalAppsList.AdapterItem item = (AlphabeticalAppsList.AdapterItem) appsList.adapterItems.get(position);
        AppInfo info = item.appInfo;
        BubbleTextView icon = (BubbleTextView) itemView;

        if (isTopMenuItem(item)) {
          icon.setPadding(2, 0, 2, topMenuPadding);
        } else {
          if (shouldShowTopMenu()) {
            icon.setPadding(2, topMenuPadding, 2, topMenuPadding);
          } else {
            if (isCmnPackage() && icon.getPaddingTop() == 0) {
              icon.setPadding(2, topMenuPadding, 2, topMenuPadding);
            }
          }
        }


        icon.setTextColor(textColor);
        icon.setShadowsEnabled(textShadowEnabled);
        icon.setSingleLine(!twoLineText);
        if (twoLineText) {
          icon.setMaxLines(2);
        }
        icon.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        if (!showIconLabels) {
          icon.setTextVisibility(showIconLabels);
        }
        if (font != null) {
          icon.setTypeface(font, fontFormat);
        }

        if (forceFontShadows) {
          icon.setShadowsEnabled(true);
        }
        icon.applyFromAppInfo(context, info, true);
        // Listeners are set again on every bind because a suggestion bind clears the long-click
        // listener and the view may be recycled.
        icon.setOnClickListener(clickListener);
        icon.setOnLongClickListener(longClickListener);
        if (info instanceof SuggestAppInfo) {
          SuggestAppInfo suggestInfo = (SuggestAppInfo) info;
          // Any exception while applying suggestion data is ignored, and the view keeps whatever
          // state was already set.
          try {
            icon.setOnLongClickListener(null);
            icon.setCornerBitmap(BitmapFactory.decodeResource(context.getResources(), 2131231922));
            icon.isSuggestedApp = true;
            icon.applyFromSuggestAppInfo(suggestInfo);

          } catch (Exception e) {

          }
        } else {
          // Clearing the badge and flag keeps a recycled suggestion view from showing them for a
          // normal app.
          icon.setCornerBitmap(null);
          icon.isSuggestedApp = false;
        }

        BaseRecyclerViewFastScrollBar.FastScrollFocusApplicator
            .setDimmed(icon, shouldShowDivider(position), !sectionsEnabled);
        BaseRecyclerViewFastScrollBar.FastScrollFocusApplicator
            .setFocused(icon, false, !sectionsEnabled);

        return;
      }
      case 6: {
        ((TextView) itemView.findViewById(2131363914)
            ).setTextColor(textColor);
        BaseRecyclerViewFastScrollBar.FastScrollFocusApplicator
            .setDimmed(itemView, shouldShowDivider(position), !sectionsEnabled);
        BaseRecyclerViewFastScrollBar.FastScrollFocusApplicator
            .setFocused(itemView, false, !sectionsEnabled);

        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) itemView
            .getLayoutParams();
        // Footer height is captured here and kept in footerHeight.
        footerHeight = itemView.getHeight() + lp.topMargin + lp.bottomMargin;
        return;
      }
      case 7: {
        ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) itemView
            .getLayoutParams();
        spacerHeight = itemView.getHeight() + p.topMargin + p.bottomMargin;
        return;
      }
      case 3: {
        TextView header = (TextView) ((RelativeLayout) itemView).findViewById(2131363496);
        header.setText(headerText);
        // The header text is centred when the list shows its no-results state and start-aligned
        // otherwise.
        header.setGravity(appsList.showsNoResults() ? Gravity.CENTER : Gravity.START | Gravity.CENTER_VERTICAL);
        return;
      }
      default:
        return;
    }
  }

  /**
   * True only when the package matches and the top-menu preference is on, which it is by default.
   */
  public final boolean shouldShowTopMenu() {
    return isCmnPackage() && SettingsProvider.getBoolean(context, "ui_drawer_show_top_menu", true);
  }



  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(
      ViewGroup parent, int viewType) {
    loadSettings();

    final AllAppsContainerView onLongClickListener = longClickListener;
    final AllAppsContainerView onClickListener = clickListener;
    final AllAppsContainerView onTouchListener = touchListener;
    final LayoutInflater inflater = this.inflater;
    switch (viewType) {
      case 1: {
        BubbleTextView icon = (BubbleTextView) inflater
            .inflate(2131558483, parent, false);

        if (!showIconLabels) {
          icon.setTextVisibility(showIconLabels);
        }
        icon.setTextColor(textColor);
        icon.setShadowsEnabled(textShadowEnabled);
        icon.setSingleLine(!twoLineText);
        if (twoLineText) {
          icon.setMaxLines(2);
        }
        icon.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

        icon.setOnTouchListener(onTouchListener);
        icon.setOnClickListener(onClickListener);
        icon.setOnLongClickListener(onLongClickListener);

        ViewConfiguration configuration = ViewConfiguration.get(parent.getContext());
        icon.setLongPressTimeout(configuration.getLongPressTimeout());
        icon.setFocusable(true);

        if (fixedItemHeight != 0) {
          icon.getLayoutParams().height = fixedItemHeight;
        }
        icon.setTag(2131362518,
            new BaseRecyclerViewFastScrollBar.FastScrollFocusApplicator(icon, 3));

        return new ViewHolder(icon);
      }
      case 8: {
        BubbleTextView icon = (BubbleTextView) inflater
            .inflate(2131558485, parent, false);

        if (!showIconLabels) {
          icon.setTextVisibility(showIconLabels);
        }
        icon.setTextColor(textColor);
        icon.setShadowsEnabled(textShadowEnabled);
        icon.setSingleLine(!twoLineText);
        if (twoLineText) {
          icon.setMaxLines(2);
        }
        icon.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

        icon.setOnTouchListener(onTouchListener);
        icon.setOnClickListener(onClickListener);
        icon.setOnLongClickListener(onLongClickListener);

        icon.setFocusable(true);

        if (fixedItemHeight != 0) {
          icon.getLayoutParams().height = fixedItemHeight;
        }

        return new ViewHolder(icon);
      }
      case 2: {
        BubbleTextView icon = (BubbleTextView) inflater
            .inflate(2131558485, parent, false);

        if (!showIconLabels) {
          icon.setTextVisibility(showIconLabels);
        }
        icon.setTextColor(textColor);
        icon.setShadowsEnabled(textShadowEnabled);
        icon.setSingleLine(!twoLineText);
        if (twoLineText) {
          icon.setMaxLines(2);
        }
        icon.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

        icon.setOnTouchListener(onTouchListener);
        icon.setOnClickListener(onClickListener);
        icon.setOnLongClickListener(onLongClickListener);

        ViewConfiguration configuration = ViewConfiguration.get(parent.getContext());
        icon.setLongPressTimeout(configuration.getLongPressTimeout());
        icon.setFocusable(true);

        if (fixedItemHeight != 0) {
          icon.getLayoutParams().height = fixedItemHeight;
        }
        icon.setTag(2131362518,
            new BaseRecyclerViewFastScrollBar.FastScrollFocusApplicator(icon, 3));

        return new ViewHolder(icon);
      }
      case 6: {
        View footer = inflater.inflate(2131558598, parent, false);
        footer.setTag(2131362518, new BaseRecyclerViewFastScrollBar.FastScrollFocusApplicator(footer, 1));

        return new ViewHolder(footer);
      }
      case 7: {
        View spacer = inflater.inflate(2131558597, parent, false);
        return new ViewHolder(spacer);
      }
      case 3: {
        View header = inflater.inflate(2131558487, parent, false);
        final TextView title = header.findViewById(2131363480);
        if (title != null) {
          title.setTextColor(textColor);
        }

        // Tapping the type-3 header launches clickIntent through the context's LauncherCallbacks,
        // if it implements it.
        header.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if (context instanceof LauncherCallbacks) {
              ((LauncherCallbacks) context)
                  .startActivitySafely(v, clickIntent, null);
            }
          }
        });

        return new ViewHolder(header);
      }
      case 4: {
        View header = inflater.inflate(2131558488, parent, false);
        return new ViewHolder(header);
      }
      case 0:
        // Type 0 is a bare, empty View that marks a section break.
        return new ViewHolder(new View(parent.getContext()));
    }
    ErrorLogger.e("Unexpected view type");
    return null;
  }

  /**
   * Same test as shouldShowTopMenu, limited to items in scroll row 0.
   */
  public final boolean isTopMenuItem(AlphabeticalAppsList.AdapterItem item) {
    return item.scrollRow == 0 && isCmnPackage() && SettingsProvider.getBoolean(context, "ui_drawer_show_top_menu", true);
  }

  @Override
  public final int getItemViewType(int position) {
    // Taking the type from adapterItems keeps span sizes, view creation and binding in agreement
    // for each position.
    return ((AlphabeticalAppsList.AdapterItem) appsList.adapterItems.get(position)).viewType;
  }


  @Override
  public final int getItemCount() {
    // Counts every row, including headers, spacers and footers, not just apps.
    return appsList.adapterItems.size();
  }
}
