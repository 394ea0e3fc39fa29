/*
 * A one-shot adapter observer: the first change notification of any kind unregisters it, finds the
 * target preference's position, and scrolls the RecyclerView there if the preference is found.
 * Every notification method funnels into scrollToPreference, so the scroll waits until the adapter
 * reports its first change.
 */
package unnamed;

import androidx.preference.Preference;
import androidx.recyclerview.widget.RecyclerView;

public final class ScrollToPreferenceObserver extends AdapterObserver {

	public final PreferenceListAdapter adapter;

	public final RecyclerView recyclerView;

	public final Preference preference;

	/**
	 * Used only when preference is null.
	 */
	public final String preferenceKey;

	public ScrollToPreferenceObserver(PreferenceListAdapter adapter, RecyclerView recyclerView, Preference preference,
							   String preferenceKey) {
		this.adapter = adapter;
		this.recyclerView = recyclerView;
		this.preference = preference;
		this.preferenceKey = preferenceKey;
	}

	@Override
	public final void onChanged() {
		scrollToPreference();
	}

	@Override
	public final void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
		scrollToPreference();
	}

	@Override
	public final void onItemRangeChanged(int positionStart, int itemCount) {
		scrollToPreference();
	}

	@Override
	public final void onItemRangeInserted(int positionStart, int itemCount) {
		scrollToPreference();
	}

	@Override
	public final void onItemRangeRemoved(int positionStart, int itemCount) {
		scrollToPreference();
	}

	public final void scrollToPreference() {
		// Unregistering first makes this run once, even when the preference is not found; later
		// changes will not retry.
		adapter.unregisterAdapterDataObserver(this);
		// The Preference object takes priority over the key when both are set.
		int position =
				preference != null
						? adapter.getPositionOf(preference)
						: adapter.getPositionOfKey(preferenceKey);
		// NO_POSITION (-1) means not found, and nothing scrolls.
		if (position != RecyclerView.NO_POSITION) {
			recyclerView.scrollToPosition(position);
		}
	}
}
