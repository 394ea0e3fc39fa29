/*
 * Measures a single text layout and reports its size and first and last baselines. A measure pass
 * reads the last layout snapshot from `InputState`. If its paragraphs are still current and every
 * input that affects layout matches, the pass reuses them; otherwise it builds a new
 * `ParagraphSet` from the renderer's intrinsics. A changed result is written back into the state's
 * layout holder, then the `onLayout` callback and `StateNotifier` run. `maxIntrinsicWidth` and
 * `measure` both need `screenRenderer.renderer` to be set by an earlier `update`, otherwise they
 * call `StateCheck.fail`.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.functions.Function1;
import androidx.compose.ui.layout.MeasurePolicy;

public final class ComposeMeasurePolicy implements MeasurePolicy {
   public final InputState state;
   /**
    * Called with the new `LayoutOutput` only when the measured output does not equal the previous
    * one.
    */
   public final Function1 onLayout;
   public final InputOwner owner;
   public final ClampListener listener;
   public final DensityConverter density;
   /**
    * Only mode 1 turns the first line's bottom into the published minimum height; any other value
    * publishes zero.
    */
   public final int mode;

   public ComposeMeasurePolicy(InputState state, Function1 onLayout, InputOwner owner, ClampListener listener, DensityConverter density, int mode) {
      this.state = state;
      this.onLayout = onLayout;
      this.owner = owner;
      this.listener = listener;
      this.density = density;
      this.mode = mode;
   }

   @Override
   public final int maxIntrinsicWidth(DensityScope scope, List measurables, int size) {
      InputState state = this.state;
      // The renderer is refreshed with the current direction before its intrinsics are read, so
      // the width reflects this layout direction.
      state.screenRenderer.update(scope.getLayoutDirection());
      TextIntrinsics intrinsics = state.screenRenderer.renderer;
      if (intrinsics != null) {
         // The intrinsic width is a float, rounded up so the reported width never cuts off text,
         // for example 120.3 becomes 121.
         return ProtoListCopier.roundUp(intrinsics.maxWidth());
      }

      StateCheck.fail("layoutIntrinsics must be called first");
      // Reached only if `StateCheck.fail` returns.
      return 0;
   }

   @Override
   public final MeasureOutput measure(MeasuringScope scope, List measurables, long constraints) {
      InputState state = this.state;
      // The current layout is read inside a scope entered from the current snapshot, and the
      // earlier scope and read observer are restored in `finally` even if the read throws.
      SnapshotHandle snapshot = SnapshotScopes.current();
      Function1 readObserver;
      if (snapshot != null) {
         readObserver = snapshot.readObserver();
      } else {
         readObserver = null;
      }

      SnapshotHandle previousSnapshot = SnapshotScopes.enter(snapshot);

      LayoutSnapshot layoutSnapshot;
      try {
         layoutSnapshot = state.currentLayout();
      } finally {
         SnapshotScopes.restore(snapshot, previousSnapshot, readObserver);
      }

      LayoutOutput previousOutput;
      if (layoutSnapshot != null) {
         previousOutput = layoutSnapshot.output;
      } else {
         previousOutput = null;
      }

      ScreenRenderer renderer = state.screenRenderer;
      LayoutDirection layoutDirection = scope.getLayoutDirection();
      int startCount = renderer.startCount;
      boolean enabled = renderer.enabled;
      int limit = renderer.limit;
      LayoutOutput output;
      reuse: {
         // Reuse the previous paragraphs when nothing that affects layout has changed.
         if (previousOutput != null) {
            ParagraphSet paragraphs = previousOutput.paragraphs;
            LayoutInput input = previousOutput.input;
            TextContent context = renderer.context;
            StyleSpec config = renderer.config;
            List items = renderer.items;
            DensityConverter settings = renderer.settings;
            HostResolver host = renderer.host;
            // Stale intrinsics always force a full rebuild, even when every input matches.
            if (!paragraphs.intrinsics.isStale()) {
               TextContent previousContext = input.context;
               long previousConstraints = input.constraints;
               // Maximum width and height are compared only when the layout is width-bounded. When
               // `enabled` is false and `startCount` is not 2, the rebuild path measures with
               // unbounded width, so only the minimum width can change the result.
               if (Assertions.areEqual(previousContext, context) && input.config.matchesLayout(config)
                     && Assertions.areEqual(input.items, items) && input.limit == limit && input.enabled == enabled
                     && input.startCount == startCount && Assertions.areEqual(input.settings, settings)
                     && input.direction == layoutDirection && Assertions.areEqual(input.host, host)
                     && ConstraintMath.minWidth(constraints) == ConstraintMath.minWidth(previousConstraints)
                     && (!enabled && startCount != 2
                        || ConstraintMath.maxWidth(constraints) == ConstraintMath.maxWidth(previousConstraints)
                        && ConstraintMath.maxHeight(constraints) == ConstraintMath.maxHeight(previousConstraints))) {
                  // The reused input takes the renderer's current config and the new constraints,
                  // so the next pass compares against these rather than the older values.
                  LayoutInput updatedInput = new LayoutInput(input.context, renderer.config, input.items, input.limit, input.enabled, input.startCount, input.settings, input.direction, input.host, constraints);
                  // The size packs the rounded-up paragraph width and height and is then coerced
                  // into the incoming constraints.
                  long size = Assertions.constrain(constraints, StatsLogger.packSize(ProtoListCopier.roundUp(paragraphs.width), ProtoListCopier.roundUp(paragraphs.height)));
                  output = new LayoutOutput(updatedInput, paragraphs, size);
                  break reuse;
               }
            }
         }

         renderer.update(layoutDirection);
         int minWidth = ConstraintMath.minWidth(constraints);
         int unbounded = Integer.MAX_VALUE;
         int maxWidth;
         // Width is left unbounded when `enabled` is false and `startCount` is not 2, or when the
         // constraints have no bounded width.
         if (!enabled && startCount != 2 || !ConstraintMath.hasBoundedWidth(constraints)) {
            maxWidth = Integer.MAX_VALUE;
         } else {
            maxWidth = ConstraintMath.maxWidth(constraints);
         }

         // `enabled` false with `startCount` 2 forces a single line; every other case uses the
         // renderer's `limit`.
         int lineLimit = !enabled && startCount == 2 ? 1 : limit;
         // With a width range, the width shrinks to the text's intrinsic width clamped into that
         // range. For example, intrinsic 120.3 with constraints 0..300 gives 121, and with a
         // minimum of 200 it gives 200. Fixed-width constraints skip this step.
         if (minWidth != maxWidth) {
            TextIntrinsics intrinsics = renderer.renderer;
            if (intrinsics == null) {
               StateCheck.fail("layoutIntrinsics must be called first");
               return null;
            }

            maxWidth = RangeHelpers.clamp(ProtoListCopier.roundUp(intrinsics.maxWidth()), minWidth, maxWidth);
         }

         TextIntrinsics intrinsics = renderer.renderer;
         if (intrinsics == null) {
            StateCheck.fail("layoutIntrinsics must be called first");
            return null;
         }

         int maxHeight = ConstraintMath.maxHeight(constraints);
         // This always evaluates to 0 and serves as the minimum width of the paragraph
         // constraints.
         int min = Math.min(0, 262142);
         int width;
         if (maxWidth == Integer.MAX_VALUE) {
            width = Integer.MAX_VALUE;
         } else {
            // Bounded widths are capped at 262142.
            width = Math.min(maxWidth, 262142);
         }

         // The height cap is derived from the chosen width, or from 0 when the width is unbounded,
         // and is then narrowed further by a bounded incoming max height.
         int heightLimit = Assertions.limitFor(width == Integer.MAX_VALUE ? min : width);
         int height = maxHeight != Integer.MAX_VALUE ? Math.min(heightLimit, maxHeight) : unbounded;
         long paragraphConstraints = Assertions.makeConstraints(min, width, Math.min(heightLimit, 0), height);
         // The last argument is true only when `startCount` is 2.
         ParagraphSet paragraphs = new ParagraphSet(intrinsics, paragraphConstraints, lineLimit, startCount == 2);
         long size = Assertions.constrain(constraints, StatsLogger.packSize(ProtoListCopier.roundUp(paragraphs.width), ProtoListCopier.roundUp(paragraphs.height)));
         LayoutInput input = new LayoutInput(renderer.context, renderer.config, renderer.items, renderer.limit, renderer.enabled, renderer.startCount, renderer.settings, layoutDirection, renderer.host, constraints);
         output = new LayoutOutput(input, paragraphs, size);
      }

      long layoutSize = output.size;
      // The size packs width in the high 32 bits and height in the low 32 bits.
      int layoutWidth = (int) (layoutSize >> 32);
      int layoutHeight = (int) (layoutSize & 0xffffffffL);
      // State is updated and listeners run only when the output differs from the previous one. The
      // previous coordinates are carried into the new snapshot, and `invalidated` is cleared
      // before the callbacks run.
      if (!Assertions.areEqual(previousOutput, output)) {
         LayoutCoords coords = layoutSnapshot != null ? layoutSnapshot.coords : null;
         LayoutSnapshot updatedSnapshot = new LayoutSnapshot(output, coords);
         state.layoutState.setValue(updatedSnapshot);
         state.invalidated = false;
         this.onLayout.invoke(output);
         StateNotifier.notifyLayout(state, this.owner, this.listener);
      }

      // `lineBottom(0)` is the bottom of the first line, rounded up before conversion to dp.
      int firstLineBottom = this.mode == 1 ? ProtoListCopier.roundUp(output.paragraphs.lineBottom(0)) : 0;
      float minHeight = this.density.toDp(firstLineBottom);
      state.minHeightState.setValue(new DpValue(minHeight));
      AlignmentKey firstKey = Baselines.FIRST;
      // Both baselines are rounded to whole pixels and exposed through the FIRST and LAST
      // alignment keys of the layout result.
      Integer firstValue = Math.round(output.firstBaseline);
      KeyValuePair firstEntry = new KeyValuePair(firstKey, firstValue);
      AlignmentKey lastKey = Baselines.LAST;
      Integer lastValue = Math.round(output.lastBaseline);
      return scope.layout(layoutWidth, layoutHeight, MapUtils.mapOfPairs(firstEntry, new KeyValuePair(lastKey, lastValue)), PlacementLambdas.DEFAULT_PLACEMENT);
   }

   @Override
   public final int minIntrinsicHeight(DensityScope scope, List measurables, int size) {
      // Each of these intrinsic queries is delegated to `CommonUtils`, with this policy passed in.
      return CommonUtils.minIntrinsicHeightOfList(this, scope, measurables, size);
   }

   @Override
   public final int maxIntrinsicHeight(DensityScope scope, List measurables, int size) {
      return CommonUtils.maxIntrinsicHeightOfList(this, scope, measurables, size);
   }

   @Override
   public final int minIntrinsicWidth(DensityScope scope, List measurables, int size) {
      return CommonUtils.minIntrinsicWidthOfList(this, scope, measurables, size);
   }
}
