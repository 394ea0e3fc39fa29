/*
 * Multiplexes nine parameterless callbacks into one Function0 type. The constructor stores an id
 * and a target, and invoke switches on that id to decide how to cast the target and what to run.
 * Each branch either returns a value or Unit. The file-guard branch also reads and writes
 * DataStoreFactory state shared across instances under DataStoreFactory.LOCK. Any id other than 0
 * through 8 falls to the default branch, which treats the target as a ResultProvider.
 */
package unnamed;

import android.view.inputmethod.BaseInputConnection;

import androidx.compose.runtime.ParcelableSnapshotMutableState;

import java.io.File;
import java.util.Iterator;
import java.util.Map;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DispatchLambda2 extends Lambda implements Function0 {
  public final int id;

  public final Object target;

  public DispatchLambda2(final int type, final Object target) {
    super(0);
    this.id = type;
    this.target = target;
  }

  @Override
  public final Object invoke() {
    switch (this.id) {
      case 0:
        final ParcelableSnapshotMutableState observable = ((DataStoreHolder)target).state;
        // 9205357640488583168L packs two NaN floats, the unspecified marker.
        if (((PackedOffset)observable.getValue()).packedValue != 9205357640488583168L && !PackedOffset.isEmpty(((PackedOffset)observable.getValue()).packedValue)) {
          long value = ((PackedOffset)observable.getValue()).packedValue;
          throw null;
        } else {
          return null;
        }
      case 1:
        final File file = (File)((DataStoreFactory)target).produceFile.invoke();
        final File obj = file;
        final String path = obj.getAbsolutePath();
        // Checking and registering the absolute path under one lock makes the pair atomic, so two
        // producers for the same file cannot both pass. The second one throws.
        synchronized(DataStoreFactory.LOCK) {
          if (DataStoreFactory.activeFiles.contains(path)) {
            throw new IllegalStateException(("There are multiple DataStores active for the same file: " + file + ". You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled).").toString());
          } else {
            DataStoreFactory.activeFiles.add(path);
            return file;
          }
        }
        case 2:
          SubcompositionState subcomposition = ((StateProvider)target).provide();
          ComposeRoot node = subcomposition.root;
          Iterator entries;
          // A change in the root's child count since lastSize invalidates every cached node state,
          // and a remeasure is requested unless one is already pending.
          if (subcomposition.lastSize != ((ObjectListWrapper)node.children()).items.size) {
            for(entries = subcomposition.nodeStates.entrySet().iterator(); entries.hasNext(); ((NodeState)((Map.Entry)entries.next()).getValue()).dirty = true) {
              ;
            }

            if (!node.state.measurePending) {
              ComposeRoot.requestRemeasure(node, false, 7);
            }
          }

          return Unit.INSTANCE;
        case 3:
          // True only for strictly positive values, so 0.0 and NaN yield false.
          return ((Number)((FloatState)target).getValue()).floatValue() > 0.0F;
        case 4:
          return ((ScrollModel)target).state.getValue() > 0.0F;
        case 5:
          // Returns the target itself, boxed by nothing but the cast.
          return (ZoomState)target;
        case 6:
          BaseInputConnection baseInputConnection;
          // The false argument creates the connection as a non-full editor over the holder's view.
          baseInputConnection = new BaseInputConnection(((InputHolder)target).view, false);
          return baseInputConnection;
        case 7:
          final ScreenView node2 = ((ScreenView)target);

          // Pending work is cleared before the accessibility, cancel and layout invalidations that
          // follow, and the branch always reports true.
          node2.pending = null;
          AccessibilityHelper.invalidate(node2);
          AndroidCompat.cancel(node2);

          AdHelpers.invalidateLayout(node2);
          return true;
        case 8:
          final ToggleState state = ((ToggleState)target);
          // Passes the opposite of the current checked flag, so the callback receives the
          // requested new state rather than the old one.
          state.onToggle.invoke(!state.checked);
          return Unit.INSTANCE;
        default:
          return ((ResultProvider)target).getResult();
    }
  }
}
