/*
 * Carries a file's id, type, path and size between Android components by flattening them into a
 * Parcel and rebuilding them through CREATOR.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The file a preview screen opens, handed over in the "file" extra. type 0 hides delete, 1 and 2
 * hide save.
 */
public final class ImageItem implements Parcelable {
    public int id;
    public int type;
    public String path;
    public long size;

    public ImageItem(int id, int type, String path, long size) {
        this.id = id;
        this.type = type;
        this.path = path;
        this.size = size;
    }

    /**
     * Sets id, type and size to zero, so an item built from a path alone always has type 0.
     */
    public ImageItem(String path) {
        this(0, 0, path, 0L);
    }

    public int getType() {
        return type;
    }

    public String getPath() {
        return path;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields go out in the order id, type, path, size, and createFromParcel must read them
        // back in exactly this order or the values shift into the wrong fields.
        dest.writeInt(id);
        dest.writeInt(type);
        dest.writeString(path);
        dest.writeLong(size);
    }

    public static final Creator<ImageItem> CREATOR = new Creator<ImageItem>() {
        @Override
        public ImageItem createFromParcel(Parcel in) {
            // Java evaluates the arguments left to right, so these four reads follow the same
            // order that writeToParcel used.
            return new ImageItem(in.readInt(), in.readInt(), in.readString(), in.readLong());
        }

        @Override
        public ImageItem[] newArray(int size) {
            return new ImageItem[size];
        }
    };
}
