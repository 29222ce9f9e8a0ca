/*
 * Turns each accepted match into an EmojiGlyphSpan over its start-to-end range inside one
 * EmojiSpannable. When none was passed in, the wrapper is created from the first matched text.
 * getResult returns that wrapper, which stays as the constructor set it, possibly null, if no
 * match was spanned.
 */
package emoji.processing;

import android.text.Spannable;
import android.text.SpannableString;

import spans.SpanFactory;

public final class SpannableTextProcessor implements TextProcessor {
    public EmojiSpannable spannable;
    public final SpanFactory spanCallback;

    public SpannableTextProcessor(EmojiSpannable spannable, SpanFactory callback) {
        this.spannable = spannable;
        this.spanCallback = callback;
    }

    @Override
    public final boolean matches(CharSequence text, int start, int end, SaveImageWorker match) {
        // Bit 4 marks a match that must not be replaced
        if ((match.flags & 4) > 0) {
            // Excluded matches are skipped but still return true, so they add no span.
            return true;
        }
        if (this.spannable == null) {
            // Text that is already Spannable is wrapped directly; other text is copied into a
            // SpannableString. Later matches reuse this wrapper and ignore their own text
            // argument.
            this.spannable = new EmojiSpannable(text instanceof Spannable ? (Spannable) text : new SpannableString(text));
        }
        this.spanCallback.getClass();
        EmojiGlyphSpan span = new EmojiGlyphSpan(match);
        this.spannable.setSpan(span, start, end, 33);
        return true;
    }

    @Override
    public final Object getResult() {
        return this.spannable;
    }


}
