/*
 * Runs search-suggestion queries for its owner on the Filter's worker thread and hands a new
 * cursor back on publish. owner must be both an l3_2 and a CursorHolder, since the methods cast it
 * to each.
 */
package cursor.adapter;

import android.database.Cursor;
import android.util.Log;
import android.widget.Filter;

import o.l3_2;

public final class SuggestionsFilter extends Filter {
    public SuggestionsHost owner;

    @Override // android.widget.Filter
    public final CharSequence convertResultToString(Object obj) {
        Cursor cursor = (Cursor) obj;
        return ((l3_2) this.owner).c(cursor);
    }

    @Override // android.widget.Filter
    public final Filter.FilterResults performFiltering(CharSequence charSequence) {
        l3_2 suggestionsAdapter = (l3_2) this.owner;
        // A null constraint queries with an empty string.
        String str = charSequence == null ? "" : charSequence.toString();
        Cursor cursor = null;
        // The query runs only while view D and its window are visible (0 is View.VISIBLE);
        // otherwise the result is empty.
        if (suggestionsAdapter.D.getVisibility() == 0 && suggestionsAdapter.D.getWindowVisibility() == 0) {
            try {
                Cursor cursorRunQuery = suggestionsAdapter.g(suggestionsAdapter.E, str);
                if (cursorRunQuery != null) {
                    // Reading the count makes the query run on the filter thread.
                    cursorRunQuery.getCount();
                    cursor = cursorRunQuery;
                }
            } catch (RuntimeException e) {
                // A runtime exception from the query is logged and yields an empty result.
                Log.w("SuggestionsAdapter", "Search suggestions query threw an exception.", e);
            }
        }
        Filter.FilterResults filterResults = new Filter.FilterResults();
        if (cursor != null) {
            filterResults.count = cursor.getCount();
            filterResults.values = cursor;
            return filterResults;
        }
        filterResults.count = 0;
        filterResults.values = null;
        return filterResults;
    }

    @Override // android.widget.Filter
    public final void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
        SuggestionsHost host = this.owner;
        Cursor cursor = ((CursorHolder) host).cursor;
        Object obj = filterResults.values;
        // An empty result, or the cursor already held, leaves the owner's cursor unchanged.
        if (obj == null || obj == cursor) {
            return;
        }
        ((l3_2) host).b((Cursor) obj);
    }
}
