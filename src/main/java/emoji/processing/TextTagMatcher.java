/*
 * Compares each match's text range with tag. When they are equal, the match's flags keep their low
 * two bits, gain bit 4, and matches returns false. When they differ, it returns true. getResult
 * returns the matcher itself.
 */
package emoji.processing;

import android.text.TextUtils;

public final class TextTagMatcher implements TextProcessor {
    public final String tag;

    public final int type;

    public TextTagMatcher(String tag, int len) {
        this.type = len;
        this.tag = tag;
    }

    @Override
    public final boolean matches(CharSequence sequence, int start, int end, SaveImageWorker match) {
        if (TextUtils.equals(sequence.subSequence(start, end), this.tag)) {
            // Keep the low two bits and mark the match as excluded
            match.flags = (match.flags & 3) | 4;
            return false;
        }
        return true;
    }

    @Override
    public final Object getResult() {
        return this;
    }

    public final String toString() {
        // Type 3 prints the tag in angle brackets, so tag "abc" gives "<abc>".
        switch (this.type) {
            case 3:
                return '<' + this.tag + '>';
            default:
                return super.toString();
        }
    }



}
