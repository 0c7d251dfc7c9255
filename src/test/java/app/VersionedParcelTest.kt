/*
 * Round-trips values through ParcelVersionedParcel, where each value follows a field marker and
 * finishMarker closes a block. The written helper fills a fresh Parcel, closes the block, rewinds
 * it and wraps the same Parcel in a new reader. readField(id) then returns true when a field with
 * that ID is found, and the value that follows is read next. copy() opens a nested block when
 * writing and, when reading, returns a reader limited to that block.
 */
package app

import android.graphics.Rect
import android.os.Parcel
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import parcel.ParcelVersionedParcel

@RunWith(RobolectricTestRunner::class)
class VersionedParcelTest {

    private fun written(write: ParcelVersionedParcel.() -> Unit): ParcelVersionedParcel {
        val parcel = Parcel.obtain()
        // finishMarker has to follow the last field; the helper calls it so that each writing
        // lambda needs no closing step.
        ParcelVersionedParcel(parcel).apply { write(); finishMarker() }
        // Rewinding makes the new reader start at the first marker, not at the end of the written
        // data.
        parcel.setDataPosition(0)
        return ParcelVersionedParcel(parcel)
    }

    @Test
    fun fieldsReadBackById() {
        val input = written {
            writeMarker(1); writeInt(42)
            writeMarker(2); writeString("two")
            writeMarker(3); writeBoolean(true)
            writeMarker(4); writeByteArray(byteArrayOf(1, 2, 3))
            writeMarker(5); writeByteArray(null)
            writeMarker(6); writeCharSequence("six")
            writeMarker(7); writeParcelable(Rect(1, 2, 3, 4))
        }
        // Fields are read in rising ID order, skipping 2; asking for 2 afterwards returns false,
        // and 8 was never written.
        assertTrue(input.readField(1)); assertEquals(42, input.readInt())
        assertTrue(input.readField(3)); assertTrue(input.readBoolean())
        assertTrue(input.readField(4)); assertArrayEquals(byteArrayOf(1, 2, 3), input.readByteArray())
        // A null byte array written as a field reads back as null.
        assertTrue(input.readField(5)); assertNull(input.readByteArray())
        assertTrue(input.readField(6)); assertEquals("six", input.readCharSequence().toString())
        assertTrue(input.readField(7)); assertEquals(Rect(1, 2, 3, 4), input.readParcelable<Rect>())
        assertFalse(input.readField(2))
        assertFalse(input.readField(8))
    }

    @Test
    fun absentFieldDoesNotSkipLaterOnes() {
        val input = written {
            writeMarker(1); writeString("one")
            writeMarker(3); writeString("three")
        }
        assertTrue(input.readField(1))
        // Looking up the absent field 2 does not consume field 3, which is still found next.
        assertFalse(input.readField(2))
        assertTrue(input.readField(3))
        assertEquals("three", input.readString())
    }

    @Test
    fun copyReadsTheNestedBlock() {
        val input = written {
            writeMarker(1)
            // The inner writer puts its own fields 1 and 2 and its own finishMarker inside outer
            // field 1; outer field 2 follows after it.
            copy().apply { writeMarker(1); writeString("inner"); writeMarker(2); writeInt(5); finishMarker() }
            writeMarker(2); writeInt(7)
        }
        assertTrue(input.readField(1))
        // The nested reader sees only the inner block: inner field 2 is 5 and there is no field 3.
        // The outer reader then goes on to its own field 2, which is 7.
        val nested = input.copy()
        assertTrue(nested.readField(2)); assertEquals(5, nested.readInt())
        assertFalse(nested.readField(3))
        assertTrue(input.readField(2)); assertEquals(7, input.readInt())
    }
}
