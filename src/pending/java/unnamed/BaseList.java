/*
 * Maps the abstract count and removeAt pair onto AbstractList, so size() and remove(int) always
 * delegate to them and subclasses cannot override either.
 */
package unnamed;

import java.util.AbstractList;
import java.util.List;

public abstract class BaseList<T> extends AbstractList<T> implements List<T>, IndexedCollection {
	public BaseList() {}

	public BaseList(int marker) {}

	public abstract int count();

	@Override
	public final int size() {
		return count();
	}

	public abstract T removeAt(final int index);

	@Override
	public final T remove(int index) {
		return removeAt(index);
	}
}
