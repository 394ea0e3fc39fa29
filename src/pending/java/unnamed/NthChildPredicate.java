/*
 * Matches a candidate whose position among its parent's children equals step·n + offset for some n
 * ≥ 0. Positions are counted from the first child or, when fromStart is false, from the last. With
 * ofType set and no type given, the candidate's own name is used. Whenever a type is known, only
 * siblings with that name are counted. toString prints the rule in nth-child notation.
 */
package unnamed;

import java.util.List;

public final class NthChildPredicate implements Predicate {
   public final boolean fromStart;
   public final boolean ofType;
   public final int offset;
   public final int step;
   public final String type;

   public NthChildPredicate(int step, int offset, boolean fromStart, boolean ofType, String type) {
      this.step = step;
      this.offset = offset;
      this.fromStart = fromStart;
      this.ofType = ofType;
      this.type = type;
   }

   @Override
   public final boolean matches(Candidate candidate) {
      boolean ofType = this.ofType;
      String type = this.type;
      if (ofType && type == null) {
         type = candidate.getName();
      }

      // A candidate without a parent counts as the only child, so its position is 1 from either
      // end.
      ParentNode parent = candidate.parent;
      int index;
      int count;
      if (parent != null) {
         index = 0;
         count = 0;
         for (Node node : (List<Node>) parent.getChildren()) {
            Candidate child = (Candidate) node;
            if (child == candidate) {
               // index takes the count before this child is added, which gives the child's
               // zero-based place among the counted siblings.
               index = count;
            }

            // Only siblings of the wanted type are counted
            if (type != null && !child.getName().equals(type)) {
               continue;
            }

            count++;
         }
      } else {
         index = 0;
         count = 1;
      }

      int position;
      if (fromStart) {
         position = index + 1;
      } else {
         // From the end, for example, 5 counted siblings and index 1 give position 4.
         position = count - index;
      }

      int offset = this.offset;
      int step = this.step;
      if (step == 0) {
         if (position != offset) {
            return false;
         }
      } else {
         int distance = position - offset;
         // Example: step 2, offset 1 and position 5 give distance 4, which is divisible and has
         // the same sign as step, so it matches. Step -1, offset 3 and position 4 give distance 1,
         // whose sign differs from step, so it fails.
         if (distance % step != 0 || Integer.signum(distance) != 0 && Integer.signum(distance) != Integer.signum(step)) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final String toString() {
      String prefix;
      if (fromStart) {
         prefix = "";
      } else {
         prefix = "last-";
      }

      int offset = this.offset;
      boolean ofType = this.ofType;
      int step = this.step;
      if (ofType) {
         // %+d always prints the offset's sign; for example, step 2 and offset -1 give
         // "nth-child(2n-1)".
         return String.format("nth-%schild(%dn%+d of type <%s>)", prefix, Integer.valueOf(step), Integer.valueOf(offset), type);
      }

      return String.format("nth-%schild(%dn%+d)", prefix, Integer.valueOf(step), Integer.valueOf(offset));
   }
}
