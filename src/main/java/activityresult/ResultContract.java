/*
 * Base for activity-result contracts: subclasses build the launch Intent and decode the returned
 * result code and Intent.
 */
package activityresult;

import android.content.Intent;

import activity.BaseActivity;

import app.support.Intrinsics;

public abstract class ResultContract {
   public abstract Intent createIntent(BaseActivity context, Object input);

   /**
    * Default: null, so the result must come from launching the Intent.
    */
   public StreamReader getSynchronousResult(BaseActivity context, Object input) {
      Intrinsics.checkNotNullParameter(context, "context");
      return null;
   }

   public abstract Object parseResult(int resultCode, Intent intent);
}
