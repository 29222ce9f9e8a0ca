/*
 * Saved state for DataRepository.insertGroups across a suspension, including an iterator position;
 * resuming stores the result, sets the top bit of label and calls insertGroups again with this
 * object and a null first argument.
 */
package app.ads;

import java.util.Iterator;

import app.coroutine.ContinuationBase;
import coroutine.context.Continuation;

public final class ValueContinuation extends ContinuationBase {
   public DataRepository repository;
   public Iterator iterator;
   public Object result;
   public int label;
   public final DataRepository outer;

   public ValueContinuation(DataRepository outer, Continuation completion) {
      super(completion);
      this.outer = outer;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.outer.insertGroups(null, this);
   }
}
