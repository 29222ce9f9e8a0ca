/*
 * Saved state for DataRepository.replaceAccounts across a suspension; on resume it stores the
 * result, sets the top bit of label and re-enters replaceAccounts with itself and a null first
 * argument.
 */
package app.ads;

import app.coroutine.ContinuationBase;
import coroutine.context.Continuation;

public final class SuspendContinuation extends ContinuationBase {
   public DataRepository repository;
   public Object result;
   public int label;
   public final DataRepository outer;

   public SuspendContinuation(DataRepository outer, Continuation completion) {
      super(completion);
      this.outer = outer;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.outer.replaceAccounts(null, this);
   }
}
