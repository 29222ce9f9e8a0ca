/*
 * Passes a caller-built Intent through unchanged and wraps the returned code and data in an
 * ActivityResult without inspecting either.
 */
package activityresult;

import android.content.Intent;

import activity.BaseActivity;

import androidx.activity.result.ActivityResult;

import app.support.Intrinsics;

public final class StartActivityForResult extends ResultContract {
   @Override
   public final Intent createIntent(BaseActivity context, Object input) {
      // The input must already be an Intent; it is returned as is.
      Intent intent = (Intent) input;
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(intent, "input");
      return intent;
   }

   @Override
   public final Object parseResult(int resultCode, Intent intent) {
      return new ActivityResult(resultCode, intent);
   }
}
