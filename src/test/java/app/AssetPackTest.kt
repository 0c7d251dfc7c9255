/*
 * Robolectric tests for the asset pack code. They check a component whose public Provider fields
 * must all resolve, the equality and text form of pack value classes, a ZIP local-header reader
 * fed in chunks, a byte-limited stream, and helpers for the version code and pack folder names.
 * The zip helper builds a stored archive in memory, and headers walks it one record at a time, so
 * the parser is checked with headers split at every possible byte.
 */
package app

import app.oblanex.AssetPackComponent
import app.oblanex.AssetPackLocation
import app.oblanex.AssetPackStateImpl
import app.oblanex.LimitedInputStream
import app.oblanex.PackFileInfo
import app.oblanex.PackNameFilter
import app.oblanex.SliceCheckpoint
import app.oblanex.VersionCodeCache
import app.oblanex.ZipEntryReader
import app.oblanex.ZipHeader
import code.name.monkey.retromusic.App
import common.ListenerRegistrar
import inject.DelegateFactory
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.zip.CRC32
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AssetPackTest {

    private val app = RuntimeEnvironment.getApplication() as App

    @Test
    fun componentResolvesEveryProviderThroughItsPlaceholders() {
        val component = AssetPackComponent(app)
        // Collects, by reflection, every public field whose declared type is exactly
        // inject.Provider, so adding or removing such a field changes the count below.
        val providers = AssetPackComponent::class.java.fields.filter { it.type == inject.Provider::class.java }
            .map { it.get(component) as inject.Provider<*> }
        assertEquals(21, providers.size)
        providers.forEach { assertNotNull(it.get()) }
        assertSame(app, component.contextProvider.get())
        assertEquals(app.packageName, component.packNameProvider.get())
        // The cache provider yields one shared instance on every call.
        assertSame(component.cacheProvider.get(), component.cacheProvider.get())
        // The extractor provider is a DelegateFactory: get forwards to the delegate set on it, and
        // repeat calls give the same object.
        val extractor = component.extractorProvider as DelegateFactory
        assertSame(extractor.delegate.get(), extractor.get())
        assertSame(component.extractorProvider.get(), component.extractorProvider.get())
        assertNotNull((component.lockProvider as DelegateFactory).delegate)
        assertSame(component.dispatcherProvider.get(), ListenerRegistrar.dispatcher)
        // A DelegateFactory whose delegate was never set throws when asked for a value.
        assertThrows(IllegalStateException::class.java) { DelegateFactory<Any>().get() }
    }

    @Test
    fun packValuesCompareAndPrintAsWritten() {
        val location = AssetPackLocation(1, "/packs/a", "/packs/a/assets")
        // Built with 1, the location reports storage method 0. Locations that differ only in that
        // argument are equal and hash alike, so only the two paths tell them apart.
        assertEquals(0, location.packStorageMethod())
        assertEquals(AssetPackLocation(0, "/packs/a", "/packs/a/assets"), location)
        assertEquals(AssetPackLocation(2, "/packs/a", "/packs/a/assets").hashCode(), location.hashCode())
        assertNotEquals(AssetPackLocation(0, "/packs/b", "/packs/a/assets"), location)
        assertEquals("AssetPackLocation{packStorageMethod=0, path=/packs/a, assetsPath=/packs/a/assets}", location.toString())

        val state = AssetPackStateImpl("maps", 4, 0, 50, 100, 50)
        assertEquals(AssetPackStateImpl("maps", 4, 0, 50, 100, 50), state)
        assertEquals(AssetPackStateImpl("maps", 4, 0, 50, 100, 50).hashCode(), state.hashCode())
        assertNotEquals(AssetPackStateImpl("maps", 4, 0, 51, 100, 50), state)
        assertEquals("AssetPackState{name=maps, status=4, errorCode=0, bytesDownloaded=50, totalBytesToDownload=100, " +
            "transferProgressPercentage=50}", state.toString())
        // The constructor refuses a null name with this exact message.
        assertEquals("Null name", assertThrows(NullPointerException::class.java) { AssetPackStateImpl(null, 0, 0, 0, 0, 0) }.message)

        val checkpoint = SliceCheckpoint(1, "slice", 2, 3, 4)
        assertEquals(SliceCheckpoint(1, "slice", 2, 3, 4), checkpoint)
        assertEquals(SliceCheckpoint(1, "slice", 2, 3, 4).hashCode(), checkpoint.hashCode())
        // The no-argument checkpoint equals one with zero numbers and a null path.
        assertEquals(SliceCheckpoint(), SliceCheckpoint(0, null, 0, 0, 0))
        assertEquals("SliceCheckpoint{fileExtractionStatus=1, filePath=slice, fileOffset=2, remainingBytes=3, previousChunk=4}", checkpoint.toString())

        // Read through the PackEvent type, packName gives the second argument, "event", while the
        // same name on PackFileInfo gives the fifth, "pack", so the two are separate values.
        // totalBytes comes back as a Long.
        val info = PackFileInfo(2, "event", 3, 10, "pack", "/f")
        assertEquals(listOf<Any>(2, "event", 3, 10L, "pack", "/f"),
            listOf(info.code, (info as app.oblanex.PackEvent).packName, info.status, info.totalBytes, info.packName, info.filePath))
    }

    /**
     * Builds an in-memory ZIP where each entry is STORED with the first three bytes of its name as
     * data. Stored entries must have size and CRC set before putNextEntry; with them, the local
     * header carries the sizes, so the reader knows how much data follows from the header alone.
     */
    private fun zip(vararg names: String): ByteArray {
        val out = ByteArrayOutputStream()
        ZipOutputStream(out).use { zip ->
            for (name in names) {
                val data = name.take(3).toByteArray()
                zip.putNextEntry(ZipEntry(name).apply {
                    method = ZipEntry.STORED; size = data.size.toLong(); crc = CRC32().apply { update(data) }.value
                })
                zip.write(data)
            }
        }
        return out.toByteArray()
    }

    /**
     * Feeds the archive to one reader chunk by chunk and collects a header per record, stopping at
     * the first record that is not a file header.
     */
    private fun headers(data: ByteArray, chunk: Int): List<ZipHeader> {
        val reader = ZipEntryReader()
        val headers = mutableListOf<ZipHeader>()
        var position = 0
        while (position < data.size && headers.lastOrNull()?.notFileHeader != true) {
            val length = minOf(chunk, data.size - position)
            val used = reader.parseHeader(data, position, length)
            // -1 means the chunk ended inside a header. The whole chunk is counted as read, and
            // the next call continues the same header, so the reader must keep the partial bytes
            // between calls.
            if (used == -1) {
                position += length
                assertTrue(reader.toHeader().incomplete)
                continue
            }
            val header = reader.toHeader()
            headers.add(header)
            // After a file header, its stored data is skipped by the compressed size. For
            // "first.txt" that is 3 bytes after the 39 header bytes, so the next header starts at
            // 42.
            position += used + if (header.notFileHeader) 0 else header.compressedSize.toInt()
        }
        return headers
    }

    @Test
    fun zipHeadersReadFromChunksOfAnySize() {
        val longName = "n".repeat(5000)
        val data = zip("first.txt", longName, "sub/last.bin")
        // Chunks of one byte, of an odd size and of the whole archive split headers anywhere or
        // read them in one go; every size must give the same headers.
        for (chunk in listOf(1, 7, data.size)) {
            val headers = headers(data, chunk)
            // The trailing null is the record after the last entry, which ends the walk.
            assertEquals(listOf("first.txt", longName, "sub/last.bin", null), headers.map { it.name })
            assertEquals(listOf(3L, 3L, 3L), headers.take(3).map { it.compressedSize })
            assertEquals(listOf(0, 0, 0), headers.take(3).map { it.method })
            // bytes holds the whole local header: 30 fixed bytes plus the 5000-byte name.
            assertEquals(30 + 5000, headers[1].bytes.size)
            assertTrue(headers[3].notFileHeader)
            // A record that is not a file header is reported after its first 30 bytes.
            assertEquals(30, headers[3].bytes.size)
        }
    }

    @Test
    fun limitedStreamStopsAtItsLimit() {
        // Only four of the six bytes can be read through the limit.
        val stream = LimitedInputStream(ByteArrayInputStream("abcdef".toByteArray()), 4)
        val buffer = ByteArray(10)
        assertEquals('a'.code, stream.read())
        // After one byte is read, the bulk read asks for ten and gets the three left, b to d; from
        // then on both read forms report end of stream.
        assertEquals(3, stream.read(buffer, 0, 10))
        assertEquals(-1, stream.read(buffer, 0, 10))
        assertEquals(-1, stream.read())
    }

    @Test
    fun versionCodeAndPackFolders() {
        // The test application's version code is 1.
        assertEquals(1, VersionCodeCache(app).getVersionCode())
        // The folder filter accepts names made only of digits.
        assertEquals(listOf(true, false, false), listOf("123", "12a", "a1").map { PackNameFilter.filter.accept(File("."), it) })
    }
}
