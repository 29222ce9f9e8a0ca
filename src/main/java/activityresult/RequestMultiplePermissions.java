/*
 * Implements the multiple-permission request contract. createIntent packs the permission names
 * into a request Intent. getSynchronousResult answers without launching when every permission is
 * already held. parseResult turns the returned Intent into a map from permission name to granted
 * flag.
 */
package activityresult;

import android.content.Intent;

import activity.BaseActivity;

import kotlin.Pair;

import collections.EmptyMap;

import collections.MapConversions;

import permissions.PermissionChecker;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import databinding.ViewBindings;

import ui.dialogs.PermissionDialogs;

import app.support.Intrinsics;

public final class RequestMultiplePermissions extends ResultContract {
   @Override
   public final Intent createIntent(BaseActivity context, Object input) {
      String[] permissions = (String[]) input;
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(permissions, "input");
      Intent intent = (new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")).putExtra("androidx.activity.result.contract.extra.PERMISSIONS", permissions);
      Intrinsics.checkNotNullExpressionValue(intent, "Intent(ACTION_REQUEST_PE\u2026EXTRA_PERMISSIONS, input)");
      return intent;
   }

   @Override
   public final StreamReader getSynchronousResult(BaseActivity context, Object input) {
      String[] permissions = (String[]) input;
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(permissions, "input");
      // An empty request is answered at once with an empty map, so no system dialog is shown.
      if (permissions.length == 0) {
         return new StreamReader(EmptyMap.INSTANCE);
      } else {
         for (String permission : permissions) {
            // A check result other than zero (zero is the granted value) means at least one
            // permission is missing, so null is returned and the caller has to launch the real
            // request.
            if (PermissionChecker.checkSelfPermission(context, permission) != 0) {
               return null;
            }
         }

         int capacity = ViewBindings.mapCapacity(permissions.length);
         if (capacity < 16) {
            capacity = 16;
         }

         // Insertion order is kept, and every requested name maps to TRUE since all passed the
         // check above; a name listed twice just overwrites its own TRUE.
         Map granted = new LinkedHashMap<>(capacity);
         for (String permission : permissions) {
            granted.put(permission, Boolean.TRUE);
         }

         return new StreamReader(granted);
      }
   }

   @Override
   public final Object parseResult(int resultCode, Intent intent) {
      Map result = EmptyMap.INSTANCE;
      // Only a result code of -1 (RESULT_OK) with a non-null Intent is read; a cancellation or
      // missing extras leave the empty map.
      if (resultCode == -1 && intent != null) {
         String[] permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
         int[] grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
         if (grantResults != null && permissions != null) {
            ArrayList grantedFlags = new ArrayList<>(grantResults.length);
            for (int grantResult : grantResults) {
               // A grant value of zero counts as granted; for names {A, B} with grants {0, -1} the
               // result is {A=true, B=false}.
               grantedFlags.add(Boolean.valueOf(grantResult == 0));
            }
            ArrayList names = new ArrayList<>();
            for (String permission : permissions) {
               // Null names are dropped before pairing, and pairing stops at the end of the
               // shorter list, so extra names or flags are ignored.
               if (permission != null) {
                  names.add(permission);
               }
            }
            // Pairs each permission with its grant flag
            Iterator nameIterator = names.iterator();
            Iterator flagIterator = grantedFlags.iterator();
            ArrayList pairs = new ArrayList<>(Math.min(PermissionDialogs.collectionSize(names), PermissionDialogs.collectionSize(grantedFlags)));
            while (nameIterator.hasNext() && flagIterator.hasNext()) {
               Object name = nameIterator.next();
               Object flag = flagIterator.next();
               pairs.add(new Pair(name, flag));
            }
            result = MapConversions.toMap(pairs);
         }
      }
      return result;
   }
}
