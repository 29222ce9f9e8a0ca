/*
 * Input filter for a file name field with two modes. Mode 0 rejects any typed or pasted chunk that
 * contains a character from a fixed set, and every other mode rejects a chunk at its first
 * character in the categories noted below.
 */
package app.allvideos.listeners;

import android.text.InputFilter;
import android.text.Spanned;

import kotlin.text.StringsKt;
import recover.deleted.messages.messagesrestore.view.activities.videos.AllVideosMainActivity;

public final class FileNameCharFilter implements InputFilter {

    public final int mode;

    public FileNameCharFilter(int mode) {
        this.mode = mode;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        switch (this.mode) {
            case 0: {
                boolean blocked = false;
                if (source == null) {
                    return null;
                }
                // Characters that are not allowed in file names
                for (int k = start; k < end; k++) {
                    if (StringsKt.contains("|\\\\?*<\\\":>+[]/", source.charAt(k), false)) {
                        blocked = true;
                    }
                }
                // Per InputFilter, returning an empty string drops the whole inserted range and
                // null keeps it as typed, so pasting "a*b" inserts nothing rather than "ab".
                return blocked ? "" : null;
            }
            default: {
                // Rejects combining marks, surrogates and other symbols such as emoji
                CharSequence result = null;
                while (true) {
                    // start is advanced in place; reaching end without a match leaves result null,
                    // so the input is kept unchanged.
                    if (start < end) {
                        int type = Character.getType(source.charAt(start));
                        if (type != 6 && type != 19 && type != 28) {
                            start++;
                        } else {
                            result = "";
                            break;
                        }
                    } else {
                        break;
                    }
                }
                return result;
            }
        }
    }
}
