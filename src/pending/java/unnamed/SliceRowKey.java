/*
 * Computes a kind code and a sort key for one slice row. The key groups rows by a schema key. The
 * shared ScheduleState gives each new schema key the next id and counts how many rows used it, so
 * construction order changes the keys.
 */
package unnamed;

import androidx.slice.SliceItem;

import java.util.Arrays;

public final class SliceRowKey {
   public final SliceItemHolder row;
   public final int kind;
   public final long sortKey;

   public SliceRowKey(SliceItemHolder rowHolder, ScheduleState state) {
      this.row = rowHolder;
      SliceItem item = rowHolder.item;
      int k;
      // Kinds are 4 for a message with a source subitem, 5 for any other message, 3 for
      // horizontal, 1 for list_item and 2 for anything else.
      if ("message".equals(item.c)) {
         if (RangeHelpers.findSubtype(item, null, "source") != null) {
            k = 4;
         } else {
            k = 5;
         }
      } else if (MobileAdsSdk.matches("horizontal", item.a)) {
         k = 3;
      } else if (MobileAdsSdk.matches("list_item", item.a)) {
         k = 1;
      } else {
         k = 2;
      }

      this.kind = k;
      item = rowHolder.item;
      ArrayMapBase intGraph = state.keyCounts;
      ArrayMapBase keyOrder = state.keyOrder;
      String schemaKey;
      // Slice and action items use a list size, as text, for their key; other items take it from
      // the item itself.
      if (!"slice".equals(item.b) && !"action".equals(item.b)) {
         schemaKey = item.i("");
      } else {
         schemaKey = String.valueOf(Arrays.asList(item.g().b).size());
      }

      // The first row seen for a schema key takes the next id from state.nextId.
      if (!keyOrder.containsKey(schemaKey)) {
         keyOrder.put(schemaKey, state.nextId++);
      }
      long base = (Long)keyOrder.get(schemaKey);

      int i = 0;
      Integer count = (Integer)intGraph.get(schemaKey);
      if (count != null) {
         i = (int)count;
      }

      intGraph.put(schemaKey, i + 1);
      // Later rows of a key are spaced 10000 apart: if the key's id is 7, the first row gets 7 and
      // the third gets 20007.
      this.sortKey = base + i * 10000;
   }
}
