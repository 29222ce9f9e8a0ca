/*
 * Wraps a match sequence as an Iterable so it works in for-each loops, passing each iterator call
 * straight to the sequence.
 */
package app.sequences;

import app.regex.MatchInput;
import markers.MappedMarker;

import java.util.Iterator;

public final class IterableSequence implements Iterable, MappedMarker {

    public final Sequence sequence;

    public IterableSequence(MatchInput sequence) {
        this.sequence = sequence;
    }

    @Override
    public Iterator iterator() {
        return sequence.iterator();
    }
}
