package tasks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A task run with no argument, as a dialog's action: {@link #execute()} holds the work, and
 * running the task as a function runs it.
 */
public abstract class BaseActionTask implements Function0<Unit> {

    public abstract void execute();

    /**
     * Final, so subclasses put their work only in execute and the Unit return stays fixed.
     */
    @Override
    public final Unit invoke() {
        execute();
        return Unit.INSTANCE;
    }
}
