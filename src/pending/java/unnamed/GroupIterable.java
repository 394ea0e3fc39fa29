/*
 * Iterable over one group's child slots in a SequenceSource, tied to the table version it was
 * created at. iterator() throws a concurrent-modification error if the table has changed since.
 * When source information exists, it looks up the group's anchor and info first, which is refused
 * while the table is being written. It then iterates from the slot after the group up to the
 * group's end.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class GroupIterable implements Iterable, ImmutableIteratorMarker {
   public final SequenceSource table;
   public final int group;
   public final int version;

   public GroupIterable(SequenceSource table, int group, int version) {
      this.table = table;
      this.group = group;
      this.version = version;
   }

   @Override
   public final Iterator iterator() {
      SequenceSource source = this.table;
      int currentVersion = source.version;
      int expectedVersion = this.version;
      GroupAnchor anchor = null;
      // A version mismatch means the table was changed after this iterable was made.
      if(currentVersion == expectedVersion) {
         HashMap sourceInformation = source.sourceInformation;
         int group = this.group;
         if(sourceInformation != null) {
            if(source.writing) {
               RenderUtils.fail("use active SlotWriter to crate an anchor for location instead");
               throw null;
            }

            // A group outside 0 to groupsSize - 1 leaves the anchor null.
            if(group >= 0) {
               int groupsSize = source.groupsSize;
               if(group < groupsSize) {
                  ArrayList anchors = source.anchors;
                  // A non-negative index means an anchor exists for this group.
                  int index = PreconditionUtils.searchAnchor(anchors, group, groupsSize);
                  if(index >= 0) {
                     anchor = (GroupAnchor)anchors.get(index);
                  }
               }
            }

            if(anchor != null) {
               SourceInfo groupInfo = (SourceInfo)sourceInformation.get(anchor);
            }
         }

         // Each group takes five ints; the fourth holds the group's size.
         return new SequenceIterator(source, group + 1, source.groups[group * 5 + 3] + group);
      } else {
         ConfigurationCompat.throwConcurrentModification();
         return null;
      }
   }
}
