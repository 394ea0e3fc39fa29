/*
 * One Function1 that performs one of two updates on a SettingsFragment2, chosen by kind, and
 * always returns Unit. Kind 0 takes a List and submits the fragment's baseDecorations followed by
 * that list to decorationAdapter. Any other kind takes an OptionsItem and renames the fragment's
 * current item to its name. It then refreshes EmojiInputFilterImpl with the fragment's context and
 * calls notifyDataSetChanged on the items adapter.
 */
package unnamed;

import android.content.Context;

import com.iconlib.edit.studio.MainActivity;

import java.util.Objects;

import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ListUpdateAction implements Function1 {

    public final int kind;
    public final SettingsFragment2 fragment;

    public ListUpdateAction(SettingsFragment2 fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object arg) {
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0: {
                SettingsFragment2 owner = this.fragment;
                List list = (List) arg;
                Objects.toString(list);
                DecorationAdapter adapter = owner.decorationAdapter;
                // An unset adapter goes to throwUninitialized; if that call returns, throw null
                // still ends the branch with a NullPointerException.
                if (adapter == null) {
                    Assertions.throwUninitialized("decorationAdapter");
                    throw null;
                }
                ArrayList arrayList = owner.baseDecorations;
                // A null list throws NullPointerException here, before anything is submitted.
                list.getClass();
                adapter.submitItems(CollectionUtilsKt.plus(arrayList, (Iterable) list));
            }
            return unit;
            default: {
                OptionsItem optionsItem = (OptionsItem) arg;
                SettingsFragment2 owner = this.fragment;
                optionsItem.getClass();
                owner.getCurrentItem().setName(optionsItem.name);
                int stateCode = MainActivity.stateCode;
                // requireContext runs when this action is invoked, so the fragment must be
                // attached at that moment or it throws IllegalStateException.
                Context context = owner.requireContext();
                context.getClass();
                EmojiInputFilterImpl.refresh(context);
                owner.getItemsAdapter().notifyDataSetChanged();
            }
            return unit;
        }
    }
}
