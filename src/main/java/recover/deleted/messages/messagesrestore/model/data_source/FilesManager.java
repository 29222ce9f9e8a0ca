/*
 * Gathers helpers for local video and document files: reading and formatting video durations from
 * metadata, filtering a list of VideoItem by name, and turning paths into names, dates and sizes
 * for display. It also makes thumbnails and launches view or share intents through a FileProvider.
 * The constructor resolves MIME types for five video extensions once and keeps the context, which
 * readFiles uses to query the MediaStore video table. Most methods take all their input as
 * arguments and work independently of one another.
 */
package recover.deleted.messages.messagesrestore.model.data_source;

import app.models.VideoItem;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;
import android.webkit.MimeTypeMap;

import androidx.annotation.Keep;
import androidx.core.content.FileProvider;
import androidx.lifecycle.MutableLiveData;

import android.app.Activity;

import kotlin.collections.CollectionsKt;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import comparators.DateComparator;

@Keep
public final class FilesManager {
    /**
     * MIME type for each extension, looked up once; MimeTypeMap yields null for an extension it
     * does not know, so the matching getter can return null.
     */
    private final String mp4;
    private final String v3gp;
    private final String mov;
    private final String avi;
    private final String wmv;
    private final Context context;
    private MutableLiveData allFilesList;

    public FilesManager(Context mContext) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        this.mp4 = MimeTypeMap.getSingleton().getMimeTypeFromExtension("mp4");
        this.v3gp = MimeTypeMap.getSingleton().getMimeTypeFromExtension("3gp");
        this.mov = MimeTypeMap.getSingleton().getMimeTypeFromExtension("mov");
        this.avi = MimeTypeMap.getSingleton().getMimeTypeFromExtension("avi");
        this.wmv = MimeTypeMap.getSingleton().getMimeTypeFromExtension("wmv");
        this.context = mContext;
        this.allFilesList = new MutableLiveData();
    }


    /**
     * Ignores the cursor and returns a fresh VideoItem with default field values, so readFiles
     * adds one such item per row.
     */
    private final VideoItem setVideoModel(Cursor cursor) {
        return new VideoItem();
    }

    /**
     * Reads the duration from the file's metadata and formats it as mm:ss, or as h:mm:ss once an
     * hour is reached. It returns "00:00" when the file is missing or has no duration key. An
     * empty key value is parsed as 0 and comes out as "00:00". For example, 3725000 ms is 3725 s,
     * which is 1 h, 2 min, 5 s, giving "1:02:05". Minutes are not padded to two digits without an
     * hour, so 754000 ms gives "12:34". The stream opened for setDataSource is closed once the
     * metadata is read.
     */
    public final String getVideoDuration(String path) throws IOException {
        Intrinsics.checkNotNullParameter(path, "path");
        File file = new File(path);
        String durationStr = "";
        if (file.exists()) {
            MediaMetadataRetriever metaRetriever = new MediaMetadataRetriever();
            Log.e("video", "path " + file.getAbsoluteFile());
            FileInputStream inputStream = new FileInputStream(file.getAbsoluteFile());
            try {
                metaRetriever.setDataSource(inputStream.getFD());
                durationStr = metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            } finally {
                metaRetriever.release();
                inputStream.close();
            }
            // A file with no duration key yields null here and returns early, skipping the final
            // not-null check.
            if (durationStr == null) {
                return  "00:00";
            } else if (durationStr.length() == 0) {
                long durationLong = Long.parseLong("00000");
                long durationInSeconds = durationLong / 1000;
                long hours = durationInSeconds / 3600;
                long minutes = (durationInSeconds - (hours * 3600)) / 60;
                long remainingSeconds = (durationInSeconds - ((hours * 3600) + (minutes * 60)));
                durationStr = "";
                if (hours <= 0) {
                    if (minutes >= 10) {
                        if (remainingSeconds >= 10) {
                            durationStr = minutes + ":" + remainingSeconds;
                        } else {
                            durationStr = minutes + ":0" + remainingSeconds;
                        }
                    } else {
                        if (remainingSeconds >= 10) {
                            durationStr = "0" + minutes + ":" + remainingSeconds;
                        } else {
                            durationStr = "0" + minutes + ":0" + remainingSeconds;
                        }
                    }
                } else {
                    if (minutes >= 10) {
                        if (remainingSeconds < 10) {
                            durationStr = hours + ":" + minutes + ":0" + remainingSeconds;
                        } else {
                            durationStr = hours + ":" + minutes + ":" + remainingSeconds;
                        }
                    } else {
                        if (remainingSeconds < 10) {
                            durationStr = hours + ":0" + minutes + ":0" + remainingSeconds;
                        } else {
                            durationStr = hours + ":0" + minutes + ":" + remainingSeconds;
                        }
                    }
                }
            } else {
                // A value that is not a plain integer makes parseLong throw NumberFormatException,
                // which is not caught here. The long arithmetic then splits the milliseconds:
                // 65000 ms gives 65 s, 0 h, 1 min, 5 s, formatted "01:05".
                long durationLong = Long.parseLong(durationStr);
                long durationInSeconds = durationLong / 1000;
                long hours = durationInSeconds / 3600;
                long minutes = (durationInSeconds - (hours * 3600)) / 60;
                long remainingSeconds = (durationInSeconds - ((hours * 3600) + (minutes * 60)));
                durationStr = "";
                if (hours <= 0) {
                    if (minutes >= 10) {
                        if (remainingSeconds >= 10) {
                            durationStr = minutes + ":" + remainingSeconds;
                        } else {
                            durationStr = minutes + ":0" + remainingSeconds;
                        }
                    } else {
                        if (remainingSeconds >= 10) {
                            durationStr = "0" + minutes + ":" + remainingSeconds;
                        } else {
                            durationStr = "0" + minutes + ":0" + remainingSeconds;
                        }
                    }
                } else {
                    if (minutes >= 10) {
                        if (remainingSeconds < 10) {
                            durationStr = hours + ":" + minutes + ":0" + remainingSeconds;
                        } else {
                            durationStr = hours + ":" + minutes + ":" + remainingSeconds;
                        }
                    } else {
                        if (remainingSeconds < 10) {
                            durationStr = hours + ":0" + minutes + ":0" + remainingSeconds;
                        } else {
                            durationStr = hours + ":0" + minutes + ":" + remainingSeconds;
                        }
                    }
                }
            }
        } else {
            return "00:00";
        }
        // Every branch that reaches here has assigned a formatted string, so this check does not
        // fail.
        Intrinsics.checkNotNull((Object) durationStr);
        return (String) durationStr;
    }

    /**
     * Returns a new empty list on each call, using the activity only for its null check.
     */
    public final ArrayList<VideoItem> loadAllFiles(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        ArrayList<VideoItem> videoItemList = new ArrayList<>();
        return videoItemList;
    }

    public final boolean openFile(String path, Context context) {
        Uri path2;
        File file = new File(path);
        Uri uri = Uri.fromFile(file);
        if (Build.VERSION.SDK_INT >= 24) {
            Intrinsics.checkNotNull((Object) context);
            Uri m = FileProvider.getUriForFile(context, "recover.deleted.messages.messagesrestore.provider", new File(path));
            path2 = m;
        } else {
            path2 = uri;
        }
        Intent intent = new Intent("android.intent.action.VIEW");
        String mime = "text/plain";
        if (file.toString().endsWith(".doc") || file.toString().endsWith(".docx")) {
            mime = "application/msword";
        } else if (file.toString().endsWith(".pdf")) {
            mime = "application/pdf";
        } else if (file.toString().endsWith(".ppt") || file.toString().endsWith(".pptx")) {
            mime = "application/vnd.ms-powerpoint";
        } else if (file.toString().endsWith(".xls") || file.toString().endsWith(".xlsx")) {
            mime = "application/vnd.ms-excel";
        } else if (file.toString().endsWith(".zip") || file.toString().endsWith(".rar")) {
            mime = file.toString().endsWith(".zip") ? "application/zip" : "application/x-rar-compressed";
        } else if (file.toString().endsWith(".rtf")) {
            mime = "application/rtf";
        } else if (file.toString().endsWith(".wav") || file.toString().endsWith(".mp3")) {
            mime = "audio/x-wav";
        } else if (file.toString().endsWith(".gif")) {
            mime = "image/gif";
        } else if (file.toString().endsWith(".jpg") || file.toString().endsWith(".jpeg") || file.toString().endsWith(".png")) {
            mime = "image/jpeg";
        } else if (!file.toString().endsWith(".txt")) {
            if (file.toString().endsWith(".3gp") || file.toString().endsWith(".mpg") || file.toString().endsWith(".mpeg") || file.toString().endsWith(".mpe") || file.toString().endsWith(".mp4") || file.toString().endsWith(".avi")) {
                mime = "video/*";
            } else {
                mime = "*/*";
            }
        }
        intent.setDataAndType(path2, mime);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The read grant lets the receiving app open the content URI; 268435456 is the value of
        // Intent.FLAG_ACTIVITY_NEW_TASK, which allows starting from a context that is not an
        // activity.
        intent.addFlags(268435456);
        Intrinsics.checkNotNull((Object) context);
        context.startActivity(intent);
        return true;
    }

    /**
     * Returns the items whose name contains itemTitle, comparing both in lower case under
     * Locale.ROOT, and stores each match's index in the input list in its position field. For
     * example, "Cat" matches "my_cat.mp4" and records its index. A null itemTitle is searched as
     * the text "null", and a null list gives an empty result.
     */
    public final ArrayList<VideoItem> searchVideos(String itemTitle, List<VideoItem> videoItems) {
        ArrayList<VideoItem> resultItems = new ArrayList();
        if (videoItems != null) {
            VideoItem videoItem;
            int counter = 0;
            Iterator it = videoItems.iterator();
            while (it.hasNext()) {
                int counter2 = counter + 1;
                // Guards against the int index wrapping past Integer.MAX_VALUE; counter only goes
                // negative after that many items.
                if (counter < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                videoItem = (VideoItem) it.next();
                // An item whose name is null throws here; the exception is printed and that item
                // is skipped without stopping the search.
                try {
                    String displayName = videoItem.name.toString();
                    Locale locale = Locale.ROOT;
                    Intrinsics.checkNotNullExpressionValue(locale, "ROOT");
                    displayName = displayName.toLowerCase(locale);
                    Intrinsics.checkNotNullExpressionValue(displayName, "toLowerCase(...)");
                    String query = String.valueOf(itemTitle).toLowerCase(locale);
                    Intrinsics.checkNotNullExpressionValue(query, "toLowerCase(...)");
                    if (displayName.contains(query)) {
                        videoItem.position = counter;
                        resultItems.add(videoItem);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                counter = counter2;
            }
        }
        return resultItems;
    }

    /**
     * Queries every row of the external video table with five columns, adding one item per row.
     * Reaching the end of the cursor and getting a null cursor both raise an exception, so every
     * call returns through the handler.
     */
    private final ArrayList<VideoItem> readFiles(String[] folders, String pattern) {
        ArrayList<VideoItem> videoItems = new ArrayList<>();
        try {
            String[] projection = {"date_added", "_data", "_display_name", "_size", "date_modified"};
            Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
            while (true) {
                Intrinsics.checkNotNull(cursor);
                if (!cursor.moveToNext()) {
                    // Reaching the end of the cursor always ends in the handler below, which sorts and returns the list.
                    Intrinsics.checkNotNull(null);
                    throw null;
                }
                videoItems.add(setVideoModel(cursor));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The handler is the only way out. It sorts the collected items with DateComparator
            // and the dd-MM-yyyy format, then returns the same list instance refilled.
            SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
            List sorted = CollectionsKt.sortedWith(videoItems, new DateComparator(format, 0));
            videoItems.clear();
            videoItems.addAll((Collection) sorted);
            return videoItems;
        }
    }

    public final String getAvi() {
        return this.avi;
    }

    public final Context getContext() {
        return this.context;
    }

    public final String getFileNameFromPath(String path) {
        Intrinsics.checkNotNullParameter((Object) path, "path");
        // lastIndexOf returns -1 when there is no slash, so the whole string is returned;
        // "/a/b/clip.mp4" gives "clip.mp4", and a trailing slash gives an empty string.
        int startIndex = path.lastIndexOf("/") + 1;
        String substring = path.substring(startIndex);
        Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
        return substring;
    }

    public final String getMov() {
        return this.mov;
    }

    public final String getMp4() {
        return this.mp4;
    }

    /**
     * Treats time as seconds since the epoch and formats it in the device's default time zone;
     * 86400 becomes "02-01-1970" when that zone is UTC.
     */
    public final String getReadableDate(long time) {
        time = time * 1000L;
        try {
            return new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date(time));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public final String getReadableSize(long size) {
        try {
            DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(Locale.US);
            Intrinsics.checkNotNullExpressionValue(symbols, "getInstance(...)");
            if (size <= 0) {
                return "0";
            }
            String[] units = new String[]{"B", "kB", "MB", "GB", "TB"};
            // digitGroups is the floor of log base 1024 of size, which picks the unit. For 1536,
            // log base 1024 is about 1.06, so 1536/1024 = 1.5 prints as "1.5 kB", while 1023 stays
            // "1,023 B". Sizes of 1024^5 or more index past the units array and return the empty
            // string from the handler.
            int digitGroups = (int) (Math.log10((double) size) / Math.log10(1024.0d));
            return new DecimalFormat("#,##0.#", symbols).format(((double) size) / Math.pow(1024.0d, (double) digitGroups)) + " " + units[digitGroups];
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public final Bitmap getThumbnail(String path) {
        Intrinsics.checkNotNull((Object) path);
        // If ThumbnailUtils cannot decode a frame it returns null, and the check below turns that
        // into a NullPointerException for the caller.
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(path, 3);
        Intrinsics.checkNotNull((Object) bitmap);
        return bitmap;
    }

    public final String getV3gp() {
        return this.v3gp;
    }

    /**
     * Returns the raw duration in milliseconds as an int, or 0 for a missing file or an absent
     * key. Unlike getVideoDuration, it uses parseInt, which throws for non-numeric text or for
     * values above Integer.MAX_VALUE, about 24.8 days.
     */
    public final int getVideoTime(String path) throws IOException {
        Intrinsics.checkNotNullParameter(path, "path");
        File file = new File(path);
        if (file.exists()) {
            MediaMetadataRetriever mediaRetriever = new MediaMetadataRetriever();
            Log.e("video", "path " + file.getAbsoluteFile());
            FileInputStream inputStream = new FileInputStream(file.getAbsoluteFile());
            String duration;
            try {
                mediaRetriever.setDataSource(inputStream.getFD());
                duration = mediaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            } finally {
                mediaRetriever.release();
                inputStream.close();
            }
            if (duration != null) {
                return Integer.parseInt(duration);
            }
        }
        return 0;
    }

    public final String getWmv() {
        return this.wmv;
    }

    /**
     * Opens a chooser to send the file with any MIME type. On API 24 and later the content URI
     * uses the package name as FileProvider authority, unlike openFile's fixed authority, and adds
     * flag 1, the read-URI grant. A null context throws there, while on older versions a null
     * context just skips the chooser.
     */
    public final void shareFile(String filepath, Context context) {
        File sendFile = new File(filepath);
        Intent localIntent = new Intent("android.intent.action.SEND");
        localIntent.setType("*/*");
        Uri fileUri;
        if (Build.VERSION.SDK_INT >= 24) {
            Intrinsics.checkNotNull((Object) context);
            fileUri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName(), sendFile);
            localIntent.addFlags(1);
            localIntent.putExtra("android.intent.extra.SUBJECT", "Pdf Viewer");
        } else {
             fileUri = Uri.fromFile(sendFile);
        }
        localIntent.putExtra("android.intent.extra.STREAM", fileUri);
        if (context != null) {
            context.startActivity(Intent.createChooser(localIntent, "Share File"));
        }
    }
}
