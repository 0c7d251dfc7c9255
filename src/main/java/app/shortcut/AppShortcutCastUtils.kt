/*
 * Gathers helpers for app shortcuts and casting: a single-thread executor factory, a DNS lookup
 * wrapper, conversions between 8-bit sRGB channels, linear light on a 0..100 scale and CIE L*,
 * two-layer tinted shortcut icons, and conversion of Song objects into Cast media descriptions
 * served from a local HTTP address. The instance methods back the implemented provider and
 * resolver interfaces, while the companion holds static functions that keep no state. The colour
 * functions chain both ways: srgbChannelToLinear and colorToLightness go from a colour to L*, and
 * labToY and linearToColor go back. songsToQueueItems builds on songToMediaInfo, one queue item
 * per song.
 */
package app.shortcut

import activity.ActivityThemeUtils
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Icon
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.util.TypedValue
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.graphics.blue
import androidx.core.graphics.green
import androidx.core.graphics.red
import app.oblanex.AssetPackExecutors
import app.transcode.MiscUtils
import code.name.monkey.retromusic.model.Song
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaQueueItem
import com.google.android.gms.common.images.WebImage
import com.hifi.musicplayer.R
import core.HostResolver
import core.TaskDisposer
import provider.ExecutorProvider
import queue.QueueItemProvider
import util.PreferenceUtil
import util.TintUtils
import java.net.InetAddress
import java.net.MalformedURLException
import java.net.URL
import java.net.UnknownHostException
import java.util.Objects
import java.util.concurrent.Executors
import kotlin.math.pow

class AppShortcutCastUtils : ExecutorProvider, QueueItemProvider, HostResolver, TaskDisposer {

    override fun createExecutor(): Any {
        // Each call creates a new single-thread executor whose threads come from the shared
        // factory, so tasks given to one executor run one at a time in submission order.
        val executor = Executors.newSingleThreadExecutor(AssetPackExecutors.threadFactory)
        Objects.requireNonNull(executor, "Cannot return null from a non-@Nullable @Provides method")
        return executor
    }

    /**
     * Turns a NullPointerException thrown during lookup into an UnknownHostException that carries
     * it as the cause, so callers only have to handle the declared exception. A successful lookup
     * returns every address found, in the order getAllByName gives them.
     */
    @Throws(UnknownHostException::class)
    override fun resolveHost(hostname: String): List<InetAddress> {
        try {
            return InetAddress.getAllByName(hostname).asList()
        } catch (e: NullPointerException) {
            val unknownHostException = UnknownHostException("Broken system behaviour for dns lookup of $hostname")
            unknownHostException.initCause(e)
            throw unknownHostException
        }
    }

    companion object {
        @JvmField
        var instance: AppShortcutCastUtils? = null

        @JvmField
        val attrsNameIdTag = intArrayOf(android.R.attr.name, android.R.attr.id, android.R.attr.tag)

        @JvmField
        val attrsNameTag = intArrayOf(android.R.attr.name, android.R.attr.tag)

        /**
         * Rows map linear R, G, B (0..100) to X, Y, Z. The middle row sums to 1.0, so linear white
         * (100, 100, 100) gives Y = 100.
         */
        @JvmField
        val SRGB_TO_XYZ_MATRIX = arrayOf(
            doubleArrayOf(0.41233895, 0.35762064, 0.18051042),
            doubleArrayOf(0.2126, 0.7152, 0.0722),
            doubleArrayOf(0.01932141, 0.11916382, 0.95034478)
        )

        @JvmField
        val XYZ_TO_SRGB_MATRIX = arrayOf(
            doubleArrayOf(3.2413774792388685, -1.5376652402851851, -0.49885366846268053),
            doubleArrayOf(-0.9691452513005321, 1.8758853451067872, 0.04156585616912061),
            doubleArrayOf(0.05562093689691305, -0.20395524564742123, 1.0571799111220335)
        )

        @JvmField
        val whitePointD65 = doubleArrayOf(95.047, 100.0, 108.883)

        @JvmStatic
        fun linearToColor(ds: DoubleArray): Int {
            return packArgb(
                linearToSrgbChannel(ds[0]),
                linearToSrgbChannel(ds[1]),
                linearToSrgbChannel(ds[2])
            )
        }

        /**
         * Inverse of srgbChannelToLinear: it divides by 100, applies the sRGB curve (a linear
         * segment up to 0.0031308, power 1/2.4 above), scales to 255 and clamps to 0..255.
         * Example: 50.0 encodes to 0.7354, times 255 is 187.5, rounded to 188. An input of 100.0
         * gives 255, and a negative input gives 0.
         */
        @JvmStatic @JvmName("delinearized")
        fun linearToSrgbChannel(linearPercent: Double): Int {
            val normalized = linearPercent / 100.0
            val encoded =
                if (normalized <= 0.0031308) normalized * 12.92
                else (1.055 * normalized.pow(1 / 2.4)) - 0.055
            val value = Math.round(encoded * 255.0).toInt()
            return if (value < 0) 0 else if (value > 255) 255 else value
        }

        /**
         * Draws the theme's accent colour on its colorBackground when the colored_app_shortcuts
         * preference is on, which is the default when it is unset. Otherwise it uses the fixed
         * default shortcut colours.
         */
        @JvmStatic
        fun createShortcutIcon(context: Context, @DrawableRes iconId: Int): Icon {
            return if (PreferenceUtil.sharedPreferences.getBoolean("colored_app_shortcuts", true)) {
                val typedValue = TypedValue()
                // With resolveRefs true, references are followed, so typedValue.data holds the
                // final colour value.
                context.theme.resolveAttribute(android.R.attr.colorBackground, typedValue, true)
                val surfaceColor = typedValue.data
                val accentColor = ActivityThemeUtils.getAccentColor(context)
                buildLayeredIcon(context, iconId, accentColor, surfaceColor)
            } else {
                buildLayeredIcon(
                    context,
                    iconId,
                    context.getColor(R.color.app_shortcut_default_foreground),
                    context.getColor(R.color.app_shortcut_default_background)
                )
            }
        }

        /**
         * The background drawable is drawn first and the tinted icon over it. The bitmap takes the
         * layer drawable's intrinsic size, so the drawables need a positive intrinsic width and
         * height or createBitmap throws.
         */
        @JvmStatic
        fun buildLayeredIcon(
            context: Context,
            @DrawableRes iconId: Int,
            foregroundColor: Int,
            backgroundColor: Int
        ): Icon {
            val foreground = TintUtils.getTintedVectorDrawable(context, iconId, foregroundColor)
            val background = TintUtils.getTintedVectorDrawable(context, R.drawable.ic_app_shortcut_background, backgroundColor)
            val layerDrawable = LayerDrawable(arrayOf(background, foreground))
            val width = layerDrawable.intrinsicWidth
            val height = layerDrawable.intrinsicHeight
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            // Bounds cover the whole bitmap, so each layer is scaled to fill the canvas before
            // drawing.
            layerDrawable.setBounds(0, 0, canvas.width, canvas.height)
            layerDrawable.draw(canvas)
            return Icon.createWithBitmap(bitmap)
        }

        /**
         * CIE Lab compression function: cube root above epsilon and the linear segment (kappa·t +
         * 16)/116 below it. Example: 0.001 is below epsilon and gives (0.9033 + 16) / 116 ≈
         * 0.1457.
         */
        @JvmStatic
        fun xyzToLabF(value: Double): Double {
            val epsilon = 0.008856451679035631
            val kappa = 903.2962962962963
            return if (value > epsilon) value.pow(1.0 / 3.0) else ((kappa * value) + 16.0) / 116.0
        }

        /**
         * Turns an 8-bit channel into linear light on a 0..100 scale by undoing the sRGB curve.
         * Example: 255 gives 100, 188 gives about 50.3, and 0 gives 0.
         */
        @JvmStatic
        fun srgbChannelToLinear(value: Int): Double {
            val normalized = value / 255.0
            val linear =
                if (normalized <= 0.040449936) normalized / 12.92
                else ((normalized + 0.055) / 1.055).pow(2.4)
            return linear * 100.0
        }

        /**
         * Converts the channels to linear values, multiplies them with SRGB_TO_XYZ_MATRIX, and
         * turns element 1 of the result, scaled back to 0..1, into L* as 116·f − 16. Alpha is
         * ignored. When element 1 is 100, f is 1 and L* is 100.
         */
        @JvmStatic @JvmName("lstarFromArgb")
        fun colorToLightness(@ColorInt color: Int): Double {
            val xyzValues = MiscUtils.multiplyMatrixVector(
                doubleArrayOf(srgbChannelToLinear(color.red), srgbChannelToLinear(color.green), srgbChannelToLinear(color.blue)),
                SRGB_TO_XYZ_MATRIX
            )
            val fy = xyzToLabF(xyzValues[1] / 100.0)
            return (116.0 * fy) - 16.0
        }

        /**
         * Points the receiver at this device's address on port 9090: audio at /song and cover art
         * at /coverart, keyed by the song's id and album id. Returns null only when the URL cannot
         * be built. The content type is always audio/mp3, and the duration comes from the song.
         */
        @JvmStatic
        fun songToMediaInfo(song: Song): MediaInfo? {
            val localUrl = try {
                URL("http", TintUtils.getLocalHostAddress(true), 9090, "")
            } catch (e: MalformedURLException) {
                return null
            }
            val songUrl = "$localUrl/song?id=${song.id}"
            val coverArt = "$localUrl/coverart?id=${song.albumId}"

            val mediaMetadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_MUSIC_TRACK).apply {
                putInt("metadata_id", song.id.toInt())
                putInt("metadata_album_id", song.albumId.toInt())
                putString(MediaMetadata.KEY_TITLE, song.title)
                putString(MediaMetadata.KEY_ARTIST, song.artistName)
                putString(MediaMetadata.KEY_ALBUM_TITLE, song.albumName)
                putInt(MediaMetadata.KEY_TRACK_NUMBER, song.trackNumber)
                // A width and height of 0 leave the image size unspecified.
                addImage(WebImage(Uri.parse(coverArt), 0, 0))
            }

            return MediaInfo.Builder(songUrl)
                .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                .setContentType("audio/mp3")
                .setMetadata(mediaMetadata)
                .setStreamDuration(song.duration)
                .build()
        }

        /**
         * Every song must yield a MediaInfo: a null from songToMediaInfo makes the !! throw
         * NullPointerException, and no array is returned. The output keeps the input order, and an
         * empty list gives an empty array.
         */
        @JvmStatic
        fun songsToQueueItems(songs: List<Song>): Array<MediaQueueItem> {
            val queueItems = ArrayList<MediaQueueItem>(songs.size)
            for (song in songs) {
                val mediaItem = MediaQueueItem.Builder(songToMediaInfo(song)!!).build()
                queueItems.add(mediaItem)
            }
            return queueItems.toTypedArray()
        }

        /**
         * Inverse of colorToLightness for Y. L* 100 gives f = 1 and Y = 100. L* 0 gives f =
         * 16/116, whose cube is below epsilon, so the linear branch yields 0.
         */
        @JvmStatic @JvmName("yFromLstar")
        fun labToY(lightness: Double): Double {
            val fy = (lightness + 16.0) / 116.0
            return 100.0 * labInverseF(fy)
        }

        /**
         * Inverse of xyzToLabF, using the same epsilon and kappa so that a value round-trips
         * through both functions.
         */
        @JvmStatic
        fun labInverseF(value: Double): Double {
            val cube = value * value * value
            val epsilon = 0.008856451679035631
            val kappa = 903.2962962962963
            return if (cube > epsilon) cube else ((116.0 * value) - 16.0) / kappa
        }

        /**
         * Each channel is masked to its low 8 bits, and alpha is fixed at 0xFF. Example: (255,
         * 128, 0) gives 0xFFFF8000, and 256 as red contributes 0.
         */
        @JvmStatic @JvmName("argbFromRgb")
        fun packArgb(red: Int, green: Int, blue: Int): Int {
            return (0xFF shl 24) or
                ((red and 0xFF) shl 16) or
                ((green and 0xFF) shl 8) or
                (blue and 0xFF)
        }
    }
}
