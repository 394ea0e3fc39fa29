/*
 * Gives indexed access to a fixed list of keyframes, with a progress value and a current index and
 * an end index.
 */
package unnamed;

import java.util.Collections;

import java.util.ArrayList;
import java.util.List;

public final class Keyframes {
   public final List frames;
   public final int currentIndex;
   public final int endIndex;
   public final float progress;

   public Keyframes(float progress, ArrayList frames, int currentIndex, int endIndex) {
      this.progress = progress;
      // This is a read-only view of the caller's ArrayList, not a copy, so changes the caller
      // makes to that list still show here.
      List list = Collections.unmodifiableList(frames);
      this.frames = list;
      this.currentIndex = currentIndex;
      this.endIndex = endIndex;
   }

   public final Keyframe getLast() {
      List list = this.frames;
      // Throws IndexOutOfBoundsException when the list is empty, and so does getFirst. getEnd and
      // getCurrent throw likewise if their index is out of range, because the constructor does not
      // check the indices.
      return (Keyframe)list.get(list.size() - 1);
   }

   public final Keyframe getFirst() {
      return (Keyframe)this.frames.get(0);
   }

   public final Keyframe getEnd() {
      return (Keyframe)this.frames.get(this.endIndex);
   }

   public final Keyframe getCurrent() {
      return (Keyframe)this.frames.get(this.currentIndex);
   }
}
