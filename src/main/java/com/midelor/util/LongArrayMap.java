/*
 * Lets a long-keyed sparse array be used in for-each loops over its values, in index order. The
 * iterator checks size() again on every step and throws on remove.
 */
package com.midelor.util;

import android.util.LongSparseArray;

import androidx.annotation.NonNull;

import java.util.Iterator;

public class LongArrayMap<E> extends LongSparseArray<E> implements Iterable<E> {
    @Override
    public LongArrayMap<E> clone() {
        return (LongArrayMap<E>) super.clone();
    }

    @Override
    @NonNull
    public Iterator<E> iterator() {
        return new ValueIterator();
    }

    public class ValueIterator implements Iterator<E> {
        public int mIndex = 0;

        @Override
        public final boolean hasNext() {
            return mIndex < size();
        }

        @Override
        public final E next() {
            return valueAt(mIndex++);
        }

        @Override
        public final void remove() {
            throw new UnsupportedOperationException();
        }
    }
}
