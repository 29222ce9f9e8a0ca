/*
 * Maps elements lazily. Each next call pulls one element from the parent's source iterator and
 * passes it through the parent's transform, while hasNext checks the source without transforming
 * anything. The parent's source must be a Sequence, and removal is refused.
 */
package app.sequences;

import markers.MappedMarker;

import java.util.Iterator;

public final class TransformingIterator implements Iterator, MappedMarker {

    public final TransformingSequence parent;

    public final Iterator iterator;

    public TransformingIterator(TransformingSequence parent) {
        this.parent = parent;
        iterator = ((Sequence) parent.source).iterator();
    }

    @Override
    public boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public Object next() {
        return parent.transform.invoke(iterator.next());
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
