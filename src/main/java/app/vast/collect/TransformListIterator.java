/*
 * Extends the transforming iterator to list iterators. previous also runs transform, and the index
 * methods report the source's positions unchanged. The casts hold because the constructor accepts
 * only a ListIterator. add and set always throw UnsupportedOperationException.
 */
package app.vast.collect;

import java.util.ListIterator;

public abstract class TransformListIterator<F, T> extends TransformIterator<F, T> implements ListIterator<T> {

    public TransformListIterator(ListIterator<? extends F> source) {
        super(source);
    }

    public final void add(T e) {
        throw new UnsupportedOperationException();
    }

    public final boolean hasPrevious() {
        return ((ListIterator<F>) source).hasPrevious();
    }

    public final int nextIndex() {
        return ((ListIterator<F>) source).nextIndex();
    }

    public final T previous() {
        return transform(((ListIterator<F>) source).previous());
    }

    public final int previousIndex() {
        return ((ListIterator<F>) source).previousIndex();
    }

    public final void set(T e) {
        throw new UnsupportedOperationException();
    }
}
