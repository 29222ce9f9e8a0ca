/*
 * Sequence whose elements come from a source through a transform. The constructor used fixes the
 * mode, and iterator builds a new iterator on each call according to that mode.
 */
package app.sequences;

import app.regex.MatchInput;
import functional.OneArgFunction;
import mappers.ItemMapper;
import seq.EmptySequence;

import java.util.Iterator;

public final class TransformingSequence implements Sequence {

    // 0: iterated by SequenceIterator over the empty source, 1: source elements mapped by transform
    public final int mode;
    public final Object source;
    public final OneArgFunction transform;

    public TransformingSequence(MatchInput source, ItemMapper transform) {
        mode = 1;
        this.source = source;
        this.transform = transform;
    }

    public TransformingSequence(ItemMapper transform) {
        mode = 0x0;
        source = EmptySequence.INSTANCE;
        this.transform = transform;
    }

    @Override
    public Iterator iterator() {
        switch (mode) {
            case 0:
                return new SequenceIterator(this);
            default:
                // Any mode other than 0 uses the mapping iterator.
                return new TransformingIterator(this);
        }
    }
}
