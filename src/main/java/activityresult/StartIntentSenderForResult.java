/*
 * Wraps an IntentSenderRequest in an Intent under the intent-sender request action and extra so
 * the launcher can start the sender, and reports the outcome as an ActivityResult holding the raw
 * result code and data.
 */
package activityresult;

import android.content.Intent;

import activity.BaseActivity;

import androidx.activity.result.IntentSenderRequest;

import androidx.activity.result.ActivityResult;

import app.support.Intrinsics;

public final class StartIntentSenderForResult extends ResultContract {
   @Override
   public final Intent createIntent(BaseActivity context, Object input) {
      IntentSenderRequest request = (IntentSenderRequest) input;
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(request, "input");
      Intent intent = (new Intent("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")).putExtra("androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST", request);
      Intrinsics.checkNotNullExpressionValue(intent, "Intent(ACTION_INTENT_SEN\u2026NT_SENDER_REQUEST, input)");
      return intent;
   }

   @Override
   public final Object parseResult(int resultCode, Intent intent) {
      // No result-code check is made: canceled outcomes are returned too, and intent may be null.
      return new ActivityResult(resultCode, intent);
   }
}
