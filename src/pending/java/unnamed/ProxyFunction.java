/*
 * A single Function1 runs one of three callbacks using three captured objects and the invocation
 * argument. Kind 0 handles a selected position in a decoration list, and kind 1 forwards to
 * RawWorkInfoDao_Impl.b with o as the connection. Any other kind updates a progress bar, a list
 * view and an adapter from a widget list state. The casts in each branch fix the types the
 * captured objects must have for that kind; a mismatch throws ClassCastException at invoke time.
 */
package unnamed;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.model.RawWorkInfoDao_Impl;

import com.iconlib.edit.studio.bean.Decoration;

import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * One-argument callback whose behaviour is chosen by {@code kind}.
 */
public final class ProxyFunction implements Function1 {
   public final int kind;
   public final Object arg1;
   public final Object arg2;
   public final Object arg3;


   /**
    * kind comes last in the parameter list but selects the branch; the three objects are only
    * interpreted when invoke runs.
    */
   public ProxyFunction(Object arg1, Object arg2, Object arg3, int kind) {
      this.kind = kind;
      this.arg1 = arg1;
      this.arg2 = arg2;
      this.arg3 = arg3;
   }

   @Override
   public final Object invoke(Object o) {
      int kind = this.kind;
      Unit unit = Unit.INSTANCE;
      Object arg3 = this.arg3;
      Object arg2 = this.arg2;
      Object arg1 = this.arg1;
      switch (kind) {
         case 0:
            {
               List list = (ArrayList) arg1;
               DecorationEditor editor = (DecorationEditor) arg2;
               RecyclerView view = (RecyclerView) arg3;
               // o is the selected position and is unboxed, so a null argument throws
               // NullPointerException.
               int intValue = (Integer) o;
               // the position after the last item starts a new, default decoration
               if (intValue == list.size()) {
                  // currentDecoration is replaced before buildDecoration is called, and its result
                  // is appended to editor.decorations.
                  editor.currentDecoration = new Decoration(false, 0.0F, null, 0.0F, null, 0.0F, 0, 0, false, null, 1023, null);
                  ArrayList decorations = editor.decorations;
                  decorations.add(editor.buildDecoration());
                  // The adapter must be a DecorationAdapter; its items are replaced with the
                  // contents of list, and notifyDataSetChanged redraws every row.
                  RecyclerView.Adapter adapter = view.getAdapter();
                  DecorationAdapter decorationAdapter = (DecorationAdapter) adapter;
                  ArrayList items = decorationAdapter.items;
                  items.clear();
                  items.addAll(list);
                  decorationAdapter.notifyDataSetChanged();
               } else {
                  // Any other position selects an existing decoration; positions past size() throw
                  // IndexOutOfBoundsException from list.get.
                  Decoration decoration = (Decoration) list.get(intValue);
                  editor.currentDecoration = decoration;
               }
               // Both paths end by applying whichever decoration is now current.
               editor.applyDecoration();
               return unit;
            }
         case 1:
            // Returns the call's result as is instead of Unit.
            return RawWorkInfoDao_Impl.b((String) arg1, (RawSqlQuery) arg2, (RawWorkInfoDao_Impl) arg3, (SqlConnection) o);
         default:
            {
               View progressBar = (ProgressBar) arg1;
               WidgetTabFragment fragment = (WidgetTabFragment) arg2;
               BaseListAdapter adapter = (WidgetListAdapter) arg3;
               WidgetListUiState state = (WidgetListUiState) o;
               // Every branch sets the tag again before its debug line.
               TaggedLogger logger = AppLog.logger;
               logger.tag("WidgetTab.Fragment");
               logger.debug("widgetListUiState onChanged: state=".concat(state.getClass().getSimpleName()));
               if (state instanceof WidgetListLoading) {
                  logger.tag("WidgetTab.Fragment");
                  logger.debug("fragment_setupViews: Loading");
                  // 0 and 8 are View.VISIBLE and View.GONE, so while loading only the progress bar
                  // shows.
                  progressBar.setVisibility(0);
                  View rv = fragment.rv;
                  rv.setVisibility(8);
               } else if (state instanceof WidgetListContent) {
                  logger.tag("WidgetTab.Fragment");
                  List items = ((WidgetListContent) state).items;
                  logger.debug(StringConcat.join(items.size(), "fragment_setupViews: Content items="));
                  // Content and Empty both hide the progress bar and show the list; Content
                  // submits the state's own items.
                  progressBar.setVisibility(8);
                  View rv = fragment.rv;
                  rv.setVisibility(0);
                  adapter.submitList(items);
               } else if (state instanceof WidgetListEmpty) {
                  logger.tag("WidgetTab.Fragment");
                  logger.debug("fragment_setupViews: Empty (no data / network error)");
                  progressBar.setVisibility(8);
                  View rv = fragment.rv;
                  rv.setVisibility(0);
                  // Empty submits EmptyItems.INSTANCE rather than any list from the state.
                  adapter.submitList(EmptyItems.INSTANCE);
               } else {
                  // Any other state goes to WhenChecks.noBranchMatched, and if that returns,
                  // invoke returns null rather than Unit.
                  WhenChecks.noBranchMatched();
                  unit = null;
               }
               return unit;
            }
      }
   }
}
