/*
 * Writes and reads tagged fields through an Android Parcel. writeMarker starts each field with a
 * zero size placeholder and the field id and remembers where the placeholder sits; the next
 * writeMarker, or an explicit finishMarker, patches that size once the value is written. readField
 * walks those size-prefixed records between startPosition and endPosition until it reaches the
 * wanted id, leaving the parcel positioned at that field's value. The typed read and write methods
 * then work directly at the parcel's current position, so the caller must pair each marker or
 * readField with the matching value call.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.collection.ArrayMap;

import java.lang.reflect.Method;

public class ParcelVersionedParcel extends VersionedParcel {

    /**
     * Maps each field id to the position of its size placeholder; writing the same id again
     * overwrites the stored position.
     */
    public final SparseIntArray markerPositions;
    public final Parcel parcel;
    /**
     * Id of the field being written, or -1 before any marker, in which case finishMarker does
     * nothing.
     */
    public int currentMarker;
    /**
     * Parcel position of the next record readField has not yet scanned.
     */
    public int readPosition;
    /**
     * Id of the last record readField scanned, or -1 before any scan.
     */
    public int currentKey;
    public final int startPosition;
    public final int endPosition;
    public final String prefix;

    public ParcelVersionedParcel(Parcel p) {
        // Reads from the parcel's current position up to its data size, with an empty prefix and
        // new empty caches.
        this(p, p.dataPosition(), p.dataSize(), "", new ArrayMap<String, Method>(), new ArrayMap<String, Method>(),
                new ArrayMap<String, Class>());
    }

    public ParcelVersionedParcel(
            Parcel p, int offset, int end, String prefix,
            ArrayMap<String, Method> readCache, ArrayMap<String, Method> writeCache,
            ArrayMap<String, Class> parcelizerCache
    ) {
        super(readCache, writeCache, parcelizerCache);
        markerPositions = new SparseIntArray();
        currentMarker = -1;
        readPosition = 0;
        currentKey = -1;

        parcel = p;
        startPosition = offset;
        endPosition = end;
        readPosition = startPosition;
        this.prefix = prefix;
    }

    @Override
    public void finishMarker() {
        if (currentMarker >= 0) {
            // Example: with the placeholder at 100 and the parcel at 124, 24 is written at 100,
            // covering the 8 bytes of size and id plus 16 bytes of value. The position is then
            // restored.
            int i = markerPositions.get(currentMarker);
            int position = parcel.dataPosition();
            parcel.setDataPosition(i);
            parcel.writeInt(position - i);
            parcel.setDataPosition(position);
        }
    }

    @Override
    public VersionedParcel copy() {
        return new ParcelVersionedParcel(
                parcel, parcel.dataPosition(), (readPosition == startPosition) ? endPosition : readPosition,
                prefix + "  ", readCache, writeCache, parcelizerCache
        );
    }

    @Override
    public boolean readBoolean() {
        return parcel.readInt() != 0;
    }

    @Override
    public byte[] readByteArray() {
        int len = parcel.readInt();
        // A negative length, which writeByteArray writes for null, reads back as null.
        if (len < 0) {
            return null;
        }

        byte[] b = new byte[len];
        parcel.readByteArray(b);
        return b;
    }

    @Override
    public CharSequence readCharSequence() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
    }

    @Override
    public boolean readField(int fieldId) {
        // Ids are compared as decimal strings, so the scan stops early only at a key that sorts
        // after fieldId in that order. For example, key 10 does not stop a search for 9, because
        // "10" sorts before "9".
        while (readPosition < endPosition) {
            if (currentKey == fieldId) {
                return true;
            } else if (String.valueOf(currentKey).compareTo(String.valueOf(fieldId)) > 0) {
                // We've already gone past the current field
                return false;
            }

            // The record's size int gives the distance to the next record. After the id is read,
            // the parcel sits at the value, ready for the caller's read.
            parcel.setDataPosition(readPosition);
            int size = parcel.readInt();
            currentKey = parcel.readInt();
            readPosition += size;
        }

        // Once the range is exhausted, the result is true only if the last record scanned has this
        // id.
        return currentKey == fieldId;
    }

    @Override
    public int readInt() {
        return parcel.readInt();
    }

    @Override
    public <T extends Parcelable> T readParcelable() {
        return parcel.readParcelable(ParcelVersionedParcel.class.getClassLoader());
    }

    @Override
    public String readString() {
        return parcel.readString();
    }

    @Override
    public void writeMarker(int fieldId) {
        // Patches the previous field's size before the new record starts.
        finishMarker();
        currentMarker = fieldId;
        markerPositions.put(fieldId, parcel.dataPosition());
        parcel.writeInt(0); // We don't know how much data we will write yet
        parcel.writeInt(fieldId);
    }

    @Override
    public void writeBoolean(boolean val) {
        // Any nonzero int reads back as true in readBoolean.
        parcel.writeInt(val ? 1 : 0);
    }

    @Override
    public void writeByteArray(byte[] b) {
        if (b != null) {
            parcel.writeInt(b.length);
            parcel.writeByteArray(b);
        } else {
            parcel.writeInt(-1);
        }
    }

    @Override
    public void writeCharSequence(CharSequence s) {
        TextUtils.writeToParcel(s, parcel, 0);
    }

    @Override
    public void writeInt(int val) {
        parcel.writeInt(val);
    }

    @Override
    public void writeParcelable(Parcelable p) {
        parcel.writeParcelable(p, 0);
    }

    @Override
    public void writeString(String s) {
        parcel.writeString(s);
    }
}
