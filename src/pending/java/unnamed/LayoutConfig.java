/*
 * Reads layout dimensions, colors and flags from theme attributes at construction, plus fixed
 * resource defaults, and then measures rows of items against them. buildLine fills a row until
 * maxWidth would be exceeded, may replace trailing items with an overflow item, and reports how
 * many items were left out. measureLine sums the widths of a list. Both skip a leading header when
 * hasLeadingHeader says so.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

public final class LayoutConfig {
  public final int borderWidth;
  public final float cornerRadius;
  public final int dividerColor;
  public final int dividerSize;
  public final int itemSpacing;
  public final int lineSpacing;
  public final int marginBottom;
  public final int marginEnd;
  public final int marginStart;
  public final int marginTop;
  public final int paddingBottom;
  public final int paddingEnd;
  public final int paddingStart;
  public final int paddingTop;
  public final int defaultBorderWidth;
  public final int defaultMarginBottom;
  public final int defaultMarginEnd;
  public final int defaultMarginStart;
  public final int defaultMarginTop;
  public final int defaultPaddingBottom;
  public final int defaultPaddingEnd;
  public final int defaultPaddingStart;
  public final int defaultPaddingTop;
  public final int defaultItemSpacing;
  public final int defaultLineSpacing;
  public final int defaultChipSpacing;
  public final int defaultIconSize;
  public final int styleResId;
  public final int chipMinHeight;
  public final int chipIconSize;
  public final int chipSpacingH;
  public final int chipSpacingV;
  public final int chipPadding;
  /**
   * Maps styleResId to its ItemStyle so each id is built once; only getStyleCache fills it.
   */
  public final SparseArray styleCache = new SparseArray();
  public final Context context;
  public final boolean singleLine;
  public final boolean firstItemHeader;
  /**
   * Starts white; the constructor keeps white when the attribute is absent or is itself white.
   */
  public int selectedColor = Color.WHITE;

  public LayoutConfig(Context context, AttributeSet attrs, int defStyle) {
    // Attributes come from the layoutConfig styleable, falling back to defStyle and then a fixed
    // style resource; the indexes below are positions in that styleable.
    TypedArray a = context.getTheme().obtainStyledAttributes(attrs, Styleables.layoutConfig, defStyle, 2132018541);
    int color = 0;
    // Default for most dimensions, and for styleResId, where 0 means no style.
    int padding = 0;
    try {
      color = a.getColor(20, Color.WHITE);
      this.selectedColor = color != Color.WHITE ? color : selectedColor;
      this.dividerColor = a.getColor(21, 0);
      this.dividerSize = (int) a.getDimension(17, 0);
      this.paddingStart = (int) a.getDimension(8, padding);
      this.paddingTop = (int) a.getDimension(6, padding);
      this.paddingEnd = (int) a.getDimension(7, padding);
      this.paddingBottom = (int) a.getDimension(22, padding);
      this.itemSpacing = (int) a.getDimension(18, padding);
      this.lineSpacing = (int) a.getDimension(19, padding);
      this.marginStart = (int) a.getDimension(4, padding);
      this.marginTop = (int) a.getDimension(2, padding);
      // Only marginEnd and the chip sizes fall back to resource dimensions; the other dimensions
      // default to 0.
      this.marginEnd = (int) a.getDimension(3,  context.getResources().getDimensionPixelSize(2131165254));
      this.marginBottom = (int) a.getDimension(5, (float) padding);
      this.borderWidth = (int) a.getDimension(1, (float) padding);
      this.styleResId = a.getResourceId(16, padding);
      this.chipIconSize = (int) a.getDimension(13,  context.getResources().getDimensionPixelSize(2131165261));
      this.chipMinHeight = (int) a.getDimension(12, context.getResources().getDimensionPixelSize(2131165260));
      this.chipSpacingH = (int) a.getDimension(14, context.getResources().getDimensionPixelSize(2131165262));
      this.chipSpacingV = (int) a.getDimension(15, context.getResources().getDimensionPixelSize(2131165265));
      this.chipPadding = (int) a.getDimension(11, context.getResources().getDimensionPixelSize(2131165263));
      this.singleLine = a.getBoolean(0, false);
      this.firstItemHeader = a.getBoolean(9, false);
      this.context = context;
      this.cornerRadius = a.getDimension(10, (float) padding);
    } finally {
      // Recycling in finally returns the TypedArray even if a lookup throws.
      a.recycle();
    }
    // These defaults ignore the attributes and always come from resources.
    Resources res = context.getResources();
    this.defaultPaddingStart = res.getDimensionPixelSize(2131165264);
    this.defaultPaddingTop = res.getDimensionPixelSize(2131165266);
    this.defaultPaddingEnd = res.getDimensionPixelSize(2131165267);
    this.defaultPaddingBottom = res.getDimensionPixelSize(2131165268);
    this.defaultMarginStart = res.getDimensionPixelSize(2131165245);
    this.defaultMarginTop = res.getDimensionPixelSize(2131165244);
    this.defaultMarginEnd = res.getDimensionPixelSize(2131165248);
    this.defaultMarginBottom = res.getDimensionPixelSize(2131165249);
    this.defaultItemSpacing = res.getDimensionPixelSize(2131165252);
    this.defaultLineSpacing = res.getDimensionPixelSize(2131165251);
    this.defaultChipSpacing = res.getDimensionPixelSize(2131165250);
    this.defaultIconSize = res.getDimensionPixelSize(2131165261);
    this.defaultBorderWidth = res.getDimensionPixelSize(2131165257);
  }

  // Collects the items that fit into maxWidth together with the number of items left out.
  public final ResultHolder buildLine(ItemLine line, int maxWidth, GridSlot span) {
    ArrayList items = new ArrayList();
    ArrayList lineItems = line.items;
    // A null or empty list gives no items and 0 skipped.
    if (lineItems == null || lineItems.size() == 0) {
      return new ResultHolder(0, 4, items);
    } else {
      boolean hasHeader = hasLeadingHeader(lineItems);
      int size = lineItems.size();
      int index = 0;
      int width = 0;
      int skippedCount;
      while (true) {
        if (index >= size) {
          skippedCount = 0;
          break;
        }
        LineItem part = (LineItem) lineItems.get(index);
        // A leading header is neither measured nor added to the row.
        if (index != 0 || !hasHeader) {
          int partWidth = part.measureWidth(this, span);
          // A maxWidth of 0 or less turns off the limit. Example: widths 40, 50, 30 with maxWidth
          // 100 keep the first two (90) and skip 1.
          if (maxWidth > 0 && width + partWidth > maxWidth) {
            // Every item from the first one that does not fit is skipped, even if a later one
            // would fit.
            skippedCount = size - index;
            break;
          }

          width += partWidth;
          items.add(part);
        }

        ++index;
      }

      // The overflow item needs at least two fitted items, or one when a header leads.
      int minItems;
      if (hasHeader) {
        minItems = 1;
      } else {
        minItems = 2;
      }

      // make room for the overflow item by dropping items from the end
      if (line.overflowItem != null && items.size() >= minItems && skippedCount > 0) {
        // Example: widths 30, 30, 30, 30 with maxWidth 100 fit three (90, 1 skipped); with an
        // overflow of 20 the total 110 drops one 30, leaving 80, skippedCount 2, and the overflow
        // is appended.
        int total = line.overflowItem.measureWidth(this, span) + width;
        while (total > maxWidth && items.size() >= minItems) {
          int last = items.size() - 1;
          total -= ((LineItem) items.get(last)).measureWidth(this, span);
          items.remove(last);
          ++skippedCount;
        }

        if (items.size() >= minItems) {
          items.add(line.overflowItem);
        }
      }

      // If nothing fit, the first item is returned alone, even when it is a header or wider than
      // maxWidth, so the row is never empty.
      if (items.size() == 0) {
        items.add((LineItem) lineItems.get(0));
      }

      return new ResultHolder(skippedCount, 4, items);
    }
  }

  public final int measureLine(List partItems, GridSlot layoutContext) {
    if (partItems == null) {
      return 0;
    } else {
      int total = 0;
      for (int index = 0; index < partItems.size(); index++) {
        LineItem part = (LineItem) partItems.get(index);
        // a leading header is not counted
        if (index != 0 || !hasLeadingHeader(partItems)) {
          total = part.measureWidth(this, layoutContext) + total;
        }
      }

      return total;
    }
  }

  /**
   * A styleResId of 0 builds a new ItemStyle on every call without caching; any other id is built
   * once and reused.
   */
  public final ItemStyle getStyleCache() {
    Context context = this.context;
    int styleId = this.styleResId;
    if (styleId == 0) {
      return new ItemStyle(context, this);
    } else {
      SparseArray cache = this.styleCache;
      ItemStyle cached = (ItemStyle)cache.get(styleId);
      if (cached == null) {
        cached = new ItemStyle(context, styleId, this);
        cache.put(styleId, cached);
      }

      return cached;
    }
  }

  public final boolean hasLeadingHeader(List partItems) {
    // True only when header mode is on, the list has at least two items, and the first is a
    // HeaderItem with isHeader set; a lone header counts as a normal item.
    return this.firstItemHeader && partItems.size() > 1 && partItems.get(0) instanceof HeaderItem && ((HeaderItem)partItems.get(0)).isHeader;
  }
}
