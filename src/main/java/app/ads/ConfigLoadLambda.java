/*
 * A two-argument suspend block bound to a DataRepository and a config list; invoke builds a fresh
 * instance for the given completion and runs its body at once.
 */
package app.ads;

import java.util.List;

import functional.Function2;

import kotlin.Unit;

import coroutine.context.Continuation;

import app.coroutine.SuspendLambda;

import coroutine.results.CoroutineResults;

public final class ConfigLoadLambda extends SuspendLambda implements Function2 {
   public final DataRepository owner;
   public final List configs;

   public ConfigLoadLambda(DataRepository owner, List configs, Continuation completion) {
      super(2, completion);
      this.owner = owner;
      this.configs = configs;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // A failed incoming result is rethrown here; otherwise the body touches owner and completes
      // with Unit.
      CoroutineResults.throwOnFailure(result);
      this.owner.getClass();
      return Unit.INSTANCE;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // The value argument is not kept; the copy carries only owner and configs.
      return new ConfigLoadLambda(this.owner, this.configs, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      ConfigLoadLambda lambda = (ConfigLoadLambda) this.create(scope, (Continuation) completion);
      Unit unit = Unit.INSTANCE;
      lambda.invokeSuspend(unit);
      return unit;
   }
}
