package app.tasks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import z6.g_2;
import z6.h_2;

/**
 * An {@link OnCompleteListener} that resumes a continuation with the result or
 * failure of the completed Task, and cancels it if the Task was cancelled.
 */
public final class TaskResumeListener implements OnCompleteListener {

	public final g_2 continuation;

	public TaskResumeListener(h_2 continuation) {
		this.continuation = continuation;
	}

	@Override
	public final void onComplete(Task task) {
		Object result;
		// The exception is checked first, so a failed task always resumes with a failure even if
		// it also reports cancellation.
		Exception exception = task.getException();

		if (exception == null) {
			// A cancelled task with no exception cancels the continuation through g(null) and
			// never resumes it.
			if (task.isCanceled()) {
				g_2 cancellableContinuation = this.continuation;
				cancellableContinuation.g(null);
				return;
			}
			result = task.getResult();
		} else {
			// The exception is wrapped as the failure value passed to resumeWith instead of a
			// result.
			result = i2.a_2.k(exception);
		}

		this.continuation.resumeWith(result);
	}
}
