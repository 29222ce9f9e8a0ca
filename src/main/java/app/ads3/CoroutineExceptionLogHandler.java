/*
 * Acts as a coroutine exception handler that only logs the throwable at debug level under the tag
 * CoroutineException. It registers under CoroutineExceptionHandler.Key, so adding it to a
 * coroutine context makes it the handler for uncaught exceptions there. The type field picks a
 * switch branch, and every listed branch logs the same message, so type only decides whether
 * anything is logged at all.
 */
package app.ads3;

import android.util.Log;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class CoroutineExceptionLogHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    /**
     * Branch selector: 0, 1, 2, 4 and 6 through 13 log the exception, while 3, 5 and any other
     * value drop it silently.
     */
    public final int type;

    public CoroutineExceptionLogHandler(int type) {
        // Keying the element by CoroutineExceptionHandler.Key is what lets coroutine machinery
        // look it up in a context.
        super(CoroutineExceptionHandler.Key);
        this.type = type;
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable e) {
        switch (type) {
            case 0:
                {
                    // The message is the throwable's toString followed by handled !, for example
                    // java.io.IOException: x handled !.
                    Log.d("CoroutineException", e + " handled !");
                    return;
                }
            case 1:
                {
                    Log.d("CoroutineException", e + " handled !");
                    return;
                }
            case 2:
                {
                    Log.d("CoroutineException", e + " handled !");
                    return;
                }
            case 4:
                {
                    Log.d("CoroutineException", e + " handled !");
                    return;
                }
            case 6:
                {
                    Log.d("CoroutineException", e + " handled !");
                    return;
                }
            case 7:
                {
                    Log.d("CoroutineException", e + " handled !");
                    return;
                }
            case 8:
                {
                    Log.d("CoroutineException", e + " handled !");
                    return;
                }
            case 9:
                {
                    Log.d("CoroutineException", e + " handled !");
                    return;
                }
            case 10:
                {
                    Log.d("CoroutineException", e + " handled !");
                    return;
                }
            case 11:
                {
                    Log.d("CoroutineException", e + " handled !");
                    return;
                }
            case 12:
                {
                    Log.d("CoroutineException", e + " handled !");
                    return;
                }
            case 13:
                {
                    Log.d("CoroutineException", e + " handled !");
                    return;
                }
            // Types with no case, such as 3 or 5, end here and the exception leaves no log line.
            default:
                return;
        }
    }
}
