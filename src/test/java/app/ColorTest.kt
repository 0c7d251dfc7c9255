/*
 * Plain JUnit tests for the colour code. They cover the HCT and CAM16 values of known colours
 * under the default viewing conditions, exact round trips from ARGB through HCT, clamping of
 * requests outside the sRGB gamut, and the sRGB, linear and L* conversions in
 * AppShortcutCastUtils.
 */
package app

import app.color.Cam16Color
import app.color.Hct
import app.color.ViewingConditions
import app.shortcut.AppShortcutCastUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ColorTest {

    @Test
    fun hctOfKnownColours() {
        val red = Hct(0xFFFF0000.toInt())
        assertEquals(27.408, red.hue, 0.001)
        assertEquals(113.357, red.chroma, 0.001)
        assertEquals(53.233, red.tone, 0.001)
        val blue = Cam16Color.fromInt(0xFF0000FF.toInt())
        assertEquals(282.788, blue.hue, 0.001)
        assertEquals(87.230, blue.chroma, 0.001)
        val vc = ViewingConditions.DEFAULT
        assertEquals(29.981, vc.aw, 0.001)
    }

    @Test
    fun inGamutColoursComeBackFromTheirHct() {
        for (argb in listOf(0xFFFF0000, 0xFF00FF00, 0xFF0000FF, 0xFF123456, 0xFFABCDEF, 0xFF7F7F7F, 0xFFFFFF00, 0xFF010203)) {
            val hct = Hct(argb.toInt())
            // Colours already in gamut must come back bit for bit in every channel.
            assertEquals(argb.toInt(), Hct.fromHueChromaTone(hct.hue, hct.chroma, hct.tone).argb)
        }
    }

    @Test
    fun outOfGamutRequestsGiveTheNearestInGamutColour() {
        for (hue in listOf(0.0, 120.0, 250.0, 340.0)) {
            // For these hues, chroma 200 at tone 50 lies outside the gamut, so the result must
            // come back with less chroma.
            val hct = Hct.fromHueChromaTone(hue, 200.0, 50.0)
            assertEquals(50.0, hct.tone, 0.6)
            // IEEEremainder folds the hue difference into -180 to 180, so 359 against 0 counts as
            // 1 degree off, not 359.
            assertEquals(0.0, Math.IEEEremainder(hct.hue - hue, 360.0), 2.0)
            assertTrue(hct.chroma < 200.0)
            // the most chromatic colour of that hue and tone: a little less chroma stays in gamut
            val inside = Hct.fromHueChromaTone(hue, hct.chroma - 2.0, 50.0)
            assertEquals(hct.chroma - 2.0, inside.chroma, 0.6)
        }
    }

    @Test
    fun greyAndEdgeTonesIgnoreHue() {
        // Zero chroma gives a grey whatever the hue, and tones 0 and 100 give black and white.
        assertEquals(0xFF777777.toInt(), Hct.fromHueChromaTone(123.0, 0.0, 50.0).argb)
        assertEquals(0xFF000000.toInt(), Hct.fromHueChromaTone(123.0, 50.0, 0.0).argb)
        assertEquals(0xFFFFFFFF.toInt(), Hct.fromHueChromaTone(123.0, 50.0, 100.0).argb)
    }

    @Test
    fun colourMath() {
        assertEquals(0xFFFF0080.toInt(), AppShortcutCastUtils.packArgb(255, 0, 128))
        // Each channel keeps only its low eight bits before packing: 256 and -256 both become 0,
        // giving pure blue.
        assertEquals(0xFF0000FF.toInt(), AppShortcutCastUtils.packArgb(256, -256, 255))
        for (channel in 0..255) {
            // Every sRGB channel value survives the trip to linear and back.
            assertEquals(channel, AppShortcutCastUtils.linearToSrgbChannel(AppShortcutCastUtils.srgbChannelToLinear(channel)))
        }
        // Linear values are on a 0 to 100 scale and are clamped: 120 gives 255 and -5 gives 0.
        assertEquals(7, AppShortcutCastUtils.linearToSrgbChannel(0.2))
        assertEquals(255, AppShortcutCastUtils.linearToSrgbChannel(120.0))
        assertEquals(0, AppShortcutCastUtils.linearToSrgbChannel(-5.0))
        // L* 50 is Y of about 18.42 on that scale, which converts to sRGB channel 119.
        assertEquals(18.418, AppShortcutCastUtils.labToY(50.0), 0.001)
        assertEquals(119, AppShortcutCastUtils.linearToSrgbChannel(AppShortcutCastUtils.labToY(50.0)))
        assertEquals(100.0, AppShortcutCastUtils.colorToLightness(0xFFFFFFFF.toInt()), 0.001)
        assertEquals(0.0, AppShortcutCastUtils.colorToLightness(0xFF000000.toInt()), 0.001)
        // A grey built from the Y of an L* must read back as that L* within half a unit.
        for (lstar in listOf(1.0, 5.0, 50.0, 99.0)) {
            val y = AppShortcutCastUtils.labToY(lstar)
            val grey = AppShortcutCastUtils.linearToColor(doubleArrayOf(y, y, y))
            assertEquals(lstar, AppShortcutCastUtils.colorToLightness(grey), 0.5)
        }
    }
}
