/*
 * Robolectric tests for the ad and SDK settings code. They cover ad loading on the calling thread
 * or on a background thread, chosen by a stored flag; consent choices kept in preferences; a
 * connectivity receiver that reinitialises the ad helper when the network returns; a settings
 * response that switches debug logging; and an installation id store keyed by file and key name.
 * All tests use the Robolectric application as context.
 */
package app

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import androidx.lifecycle.y_2
import app.adconfig.AdLoadConfig
import app.adrequest.AdLoadRequest
import app.ads.AdLoadListener
import app.ads.AdLoader
import com.google.android.gms.ads.AdFormat
import com.unity3d.services.identifiers.installationid.PreferenceInstallationId
import com.yodo1.mas.helper.Yodo1MasHelper
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import logging.SdkLogger
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sdk.settings.ConsentSettings
import sdk.settings.HelperStartTask
import sdk.settings.NetworkChangeReceiver
import sdk.settings.RegisterReceiverTask
import sdk.settings.SettingsFetchCallback
import util.PreferenceStore

@RunWith(RobolectricTestRunner::class)
class AdsSettingsTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Records the outcome of one load. The latch has one count, so awaiting it returns after
     * either callback. Only onSuccess records the thread name, which is how the test tells direct
     * loading from background loading.
     */
    private class Recorder(val latch: CountDownLatch = CountDownLatch(1)) : AdLoadListener() {
        var loaded: AdLoader? = null
        var error: String? = null
        var thread: String? = null
        override fun onSuccess(loader: AdLoader) { loaded = loader; thread = Thread.currentThread().name; latch.countDown() }
        override fun onFailure(errorMessage: String) { error = errorMessage; latch.countDown() }
    }

    @Test
    fun adLoadsDirectlyOrInTheBackground() {
        val direct = Recorder()
        AdLoader.load(app, AdFormat.BANNER, AdLoadRequest(AdLoadConfig("unit-1")), direct)
        // Without the flag the load runs on the test thread and calls back before load returns, so
        // no wait is needed here.
        assertEquals("unit-1" to Thread.currentThread().name, direct.loaded!!.adUnitId to direct.thread)
        val failed = Recorder()
        // A null request fails at once with a message naming the format.
        AdLoader.load(app, AdFormat.REWARDED, null, failed)
        assertEquals("No ad unit to load REWARDED ads from", failed.error)

        // commit writes synchronously, so the flag is stored before the next load, which then runs
        // on a thread named AdBackground.
        app.getSharedPreferences("ad_flags", 0).edit().putBoolean("background_loading", true).commit()
        val background = Recorder()
        AdLoader.load(app, AdFormat.BANNER, AdLoadRequest(AdLoadConfig("unit-2")), background)
        // The background callback arrives later, so the test waits up to five seconds before
        // reading the recorder.
        assertTrue(background.latch.await(5, TimeUnit.SECONDS))
        assertEquals("unit-2" to "AdBackground", background.loaded!!.adUnitId to background.thread)
    }

    @Test
    fun consentChoicesAreStoredAndReloaded() {
        // Sets up the preference store with the application before any ConsentSettings is made;
        // those are created without a context.
        PreferenceStore.getInstance(app)
        assertTrue(ConsentSettings().isAgeRestricted)
        // Each setter runs on a fresh instance, so the reload below shows the values went to
        // storage, not to instance fields.
        ConsentSettings().setAgeRestricted(false)
        ConsentSettings().setGdprConsent(true)
        // Writes the CCPA value directly under its preference key, which checks that
        // loadCcpaDoNotSell reads that same key.
        PreferenceStore.getInstance(app).editor.putBoolean("YODO1_CCPA_DO_NOT_SELL", false).commit()
        val reloaded = ConsentSettings().apply { loadGdprConsent(); loadCcpaDoNotSell() }
        assertEquals(listOf(false, true, false), listOf(reloaded.isAgeRestricted, reloaded.gdprConsent, reloaded.ccpaDoNotSell))
        // getInstance always hands out one shared object.
        assertSame(ConsentSettings.getInstance(), ConsentSettings.getInstance())
    }

    @Test
    fun reconnectReinitialisesTheHelperOnce() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val helper = Yodo1MasHelper(app)
        val initialised = mutableListOf<Boolean>()
        // Running the task installs a NetworkChangeReceiver on the helper and passes each
        // initialisation result to the lambda.
        RegisterReceiverTask(helper, activity, "key") { initialised.add(it) }.run()
        assertTrue(helper.i is NetworkChangeReceiver)
        val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        val network = app.getSystemService(ConnectivityManager::class.java).activeNetworkInfo
        // With no active network, the broadcast below must not start initialisation; idling the
        // main looper delivers it first.
        connectivity.setActiveNetworkInfo(null)
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, helper.initializations)
        connectivity.setActiveNetworkInfo(network)
        // Two broadcasts after the network returns still give exactly one initialisation, whose
        // result true reached the callback.
        repeat(2) { app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION)) }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1 to listOf(true), helper.initializations to initialised)

        // Starting the helper leaves it in the started field checked next.
        HelperStartTask(helper).run()
        assertSame(helper, y_2.j.g.started)
    }

    @Test
    fun serverSettingStoresTheDebugLogSwitch() {
        val helper = Yodo1MasHelper(app)
        val callback = SettingsFetchCallback(helper)
        val client = OkHttpClient()
        MockWebServer().use { server ->
            listOf("{\"debug_log\":1}", "{\"debug_log\":2}", "not json").forEach { server.enqueue(MockResponse().setBody(it)) }
            // Three responses are queued for the three calls below: debug_log 1, debug_log 2 and
            // text that is not JSON. Logging starts off so the final check shows a response
            // switched it on. Traced: 1 stores true, 2 stores false, and the unparseable body
            // leaves false.
            SdkLogger.logEnabled = false
            val stored = mutableListOf<Boolean>()
            repeat(3) {
                val call = client.newCall(Request.Builder().url(server.url("/settings")).build())
                callback.onResponse(call, call.execute())
                stored.add(helper.g())
            }
            assertEquals(listOf(true, false, false), stored)
            assertTrue(SdkLogger.logEnabled)
            // A network failure is handed to the callback and must return without throwing.
            callback.onFailure(client.newCall(Request.Builder().url(server.url("/")).build()), java.io.IOException("offline"))
        }
    }

    @Test
    fun installationIdIsStoredAndLoaded() {
        val store = PreferenceInstallationId(app, "unity_ids", "installation_id")
        // A store that has saved nothing loads an empty id, not null.
        assertEquals("", store.loadId())
        store.storeId("abc-123")
        // A new store over the same file and key sees the saved id; one over another file name
        // does not.
        assertEquals("abc-123", PreferenceInstallationId(app, "unity_ids", "installation_id").loadId())
        assertEquals("", PreferenceInstallationId(app, "other", "installation_id").loadId())
    }
}
