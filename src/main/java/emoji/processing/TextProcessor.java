/*
 * Contract for handling one matched range of text and reporting an output.
 */
package emoji.processing;

public interface TextProcessor {
    boolean matches(CharSequence text, int start, int end, SaveImageWorker match);

    Object getResult();


}
