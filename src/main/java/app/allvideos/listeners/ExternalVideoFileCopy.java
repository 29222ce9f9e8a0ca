/*
 * Copies the content behind the preview activity's intent URI into the app's files directory and
 * returns a JSONObject with the copy's Name and Path. A content-resolver query supplies the
 * display name, a second resolver call streams the bytes, and errors in either stage are printed
 * and swallowed. The caller therefore gets a full, partly filled or empty JSONObject and never an
 * exception from the copy itself.
 */
package app.allvideos.listeners;

import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import org.json.JSONObject;
import recover.deleted.messages.messagesrestore.view.activities.videos.VideoPreviewActivityExternal;
import support.CoroutineResults;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public final class ExternalVideoFileCopy extends SuspendLambda implements Function2 {
   public final VideoPreviewActivityExternal external;

   public ExternalVideoFileCopy(VideoPreviewActivityExternal external, Continuation completion) {
      super(2, completion);
      this.external = external;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new ExternalVideoFileCopy(this.external, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((ExternalVideoFileCopy)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      CoroutineResults.throwOnFailure(result);
      VideoPreviewActivityExternal external = this.external;
      Uri data = external.getIntent().getData();
      // A null URI throws here, before the try block, so this is the one failure that is not
      // swallowed.
      Intrinsics.checkNotNull(data);
      JSONObject info = new JSONObject();

      try {
         Cursor cursor = external.getContentResolver().query(data, null, null, null, null);
         // A null cursor throws inside the outer try, so the method returns an empty JSONObject.
         Intrinsics.checkNotNull(cursor);
         int nameIndex = cursor.getColumnIndex("_display_name");
         cursor.getColumnIndex("_size");
         // The result of moveToFirst is not checked. On an empty cursor getString throws, and the
         // outer catch returns the empty object.
         cursor.moveToFirst();
         String name = cursor.getString(nameIndex);
         // Keep only the last path segment so the copy stays inside the files directory
         File file = new File(external.getFilesDir(), new File(name).getName());

         try {
            InputStream input = external.getContentResolver().openInputStream(data);
            FileOutputStream output = new FileOutputStream(file);
            Intrinsics.checkNotNull(input);
            // The buffer takes the available byte count, capped at 1,048,576 and raised to at
            // least 8192. For example, 500 gives 8192, 20,000 gives 20,000 and 3,000,000 gives
            // 1,048,576.
            byte[] buffer = new byte[Math.max(8192, Math.min(input.available(), 1048576))];

            while(true) {
               // read returns -1 at end of stream and otherwise the count of bytes filled. Only
               // that count is written, so a short final chunk adds no stale bytes.
               int read = input.read(buffer);
               if (read == -1) {
                  break;
               }

               output.write(buffer, 0, read);
            }

            Log.e("File Size", "Size " + file.length());
            input.close();
            output.close();
            Log.e("File Path", "Path " + file.getPath());
            Log.e("File Size", "Size " + file.length());
         } catch (Exception e) {
            e.printStackTrace();
         }

         // The Name and Path keys are added even when the inner copy failed, because the inner
         // catch only prints and goes on.
         info.put("Name", file.getName());
         info.put("Path", file.getPath());
         cursor.close();
      } catch (Exception e) {
         e.printStackTrace();
      }

      return info;
   }
}
