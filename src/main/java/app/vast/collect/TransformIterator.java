/*
 * Presents a source iterator's elements through transform, converting each one when next is
 * called. hasNext and remove act directly on the source, so remove deletes from the underlying
 * collection. A null source is rejected at construction.
 */
package app.vast.collect;

import java.util.Objects;

import java.util.Iterator;

public abstract class TransformIterator<F, T> implements Iterator<T> {

    public final Iterator<? extends F> source;

    public TransformIterator(Iterator<? extends F> source) {
        this.source = Objects.requireNonNull(source);
    }


    public abstract T transform(F from);

    public final boolean hasNext() {
        return source.hasNext();
    }

    public final T next() {
        return transform(source.next());
    }

    public final void remove() {
        source.remove();
    }
}
