/*
 * Collects a sequence's elements into a list in one pass, choosing the list type by element count.
 */
package app.sequences;

import collections.EmptyList;
import fileio.FileCopier;
import lists.ListHelpers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class SequenceUtils extends FileCopier {

    public static List toList(Sequence sequence) {
        Iterator iterator = sequence.iterator();
        List list;
        // Empty input returns the shared empty list, and a single element returns a one-item list.
        // Only two or more elements build an ArrayList; for example a, b, c are added in order as
        // the loop fetches each next element.
        if (!iterator.hasNext()) {
            list = EmptyList.INSTANCE;
        } else {
            Object item = iterator.next();
            if (!iterator.hasNext()) {
                list = ListHelpers.listOf(item);
            } else {
                list = new ArrayList();
                while (true) {
                    list.add(item);
                    if (!iterator.hasNext()) {
                        break;
                    }
                    item = iterator.next();
                }

            }
        }

        return list;
    }
}
