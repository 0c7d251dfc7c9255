/*
 * Abstract base for a parcel format whose values are written and read by numeric field id. A
 * writer calls writeMarker with an id before each value and finishMarker after the last, since
 * each field is only closed when the next opens. A reader calls readField with an id and reads the
 * value only when that returns true, so fields a reader does not know can be skipped. The typed
 * read and write methods are left to subclasses.
 */
package parcel;

import android.os.Parcelable;

import androidx.collection.ArrayMap;

import java.lang.reflect.Method;

/**
 * A parcel of numbered fields that a reader can skip or find by number; the caches of the
 * reflective read and write methods and parcelizer classes are shared with its copies.
 */
public abstract class VersionedParcel {

    /**
     * The constructor stores the maps it is given without copying them, so every parcel built with
     * the same maps sees every entry any of them adds.
     */
    public final ArrayMap<String, Method> readCache;
    public final ArrayMap<String, Method> writeCache;
    public final ArrayMap<String, Class> parcelizerCache;

    public VersionedParcel(ArrayMap<String, Method> readCache, ArrayMap<String, Method> writeCache, ArrayMap<String, Class> parcelizerCache) {
        this.readCache = readCache;
        this.writeCache = writeCache;
        this.parcelizerCache = parcelizerCache;
    }

    /** Closes the field that the last writeMarker opened. */
    public abstract void finishMarker();

    /** A parcel over the block of the current field, for a nested parcel. */
    public abstract VersionedParcel copy();

    /** Moves to the field with the id; false when the parcel has no such field. */
    public abstract boolean readField(int fieldId);

    /** Opens the field with the id, closing the one before. */
    public abstract void writeMarker(int fieldId);

    public abstract boolean readBoolean();

    public abstract byte[] readByteArray();

    public abstract CharSequence readCharSequence();

    public abstract int readInt();

    public abstract <T extends Parcelable> T readParcelable();

    public abstract String readString();

    public abstract void writeBoolean(boolean val);

    public abstract void writeByteArray(byte[] b);

    public abstract void writeCharSequence(CharSequence s);

    public abstract void writeInt(int val);

    public abstract void writeParcelable(Parcelable p);

    public abstract void writeString(String s);
}
