/*
 * Plain JUnit tests for the JSON layer of the GitHub API client. They cover the date formats the
 * adapter accepts, Gson mapping of an event, and how the client reads successful, error and
 * unparseable responses.
 */
package app

import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import github.json.DateTypeAdapter
import github.json.GsonFactory
import github.json.JsonApiClient
import java.io.IOException
import java.net.HttpURLConnection
import java.util.Date
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.eclipse.egit.github.core.event.Event
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class GitHubJsonTest {

    private val adapter = DateTypeAdapter()
    /**
     * The one instant that each date text below stands for.
     */
    private val expected = Date(1709288430000L)

    @Test
    fun datesParseInEachFormatAndWriteTheFirst() {
        // The same instant in three forms: with Z, with a numeric offset and slashes, and with no
        // zone, which the adapter reads as UTC.
        for (text in listOf("2024-03-01T10:20:30Z", "2024/03/01 12:20:30 +0200", "2024-03-01T10:20:30")) {
            assertEquals(text, expected, adapter.deserialize(JsonPrimitive(text), Date::class.java, null))
        }
        // Writing always uses the first form, with Z.
        assertEquals(JsonPrimitive("2024-03-01T10:20:30Z"), adapter.serialize(expected, Date::class.java, null))
        // Text in none of the accepted forms fails with JsonParseException, not with a null date.
        assertThrows(JsonParseException::class.java) { adapter.deserialize(JsonPrimitive("1 March"), Date::class.java, null) }
    }

    @Test
    fun eventJsonBecomesAnEvent() {
        val json = """{"id":"7","type":"PushEvent","public":true,"created_at":"2024-03-01T10:20:30Z",
            "actor":{"login":"octo"},"repo":{"name":"octo/hello"},"payload":{"size":1}}"""
        val event = GsonFactory.gson.fromJson<Event>(json.reader(), Event::class.java)
        assertEquals(listOf("7", "PushEvent", "octo", "octo/hello"), listOf(event.id, event.type, event.actor.login, event.repo.name))
        assertEquals(expected, event.createdAt)
        assertTrue(event.isPublic)
        assertNotNull(event.payload)
        // A JSON null maps to a null event, not to an exception.
        assertEquals(null, GsonFactory.gson.fromJson<Event>("null".reader(), Event::class.java))
    }

    @Test
    fun clientReadsResponseAndErrorStreams() {
        MockWebServer().use { server ->
            server.enqueue(MockResponse().setBody("""{"type":"WatchEvent"}"""))
            // The 404 body is still parsed, so getResponseStream reads the error stream when the
            // status is an error.
            server.enqueue(MockResponse().setResponseCode(404).setBody("""{"type":"NotFound"}"""))
            server.enqueue(MockResponse().setBody("{not json"))
            val client = JsonApiClient()
            fun get(): Event? {
                val connection = server.url("/events").toUrl().openConnection() as HttpURLConnection
                return client.parseResponse(client.getResponseStream(connection), Event::class.java)
            }
            assertEquals("WatchEvent", get()!!.type)
            assertEquals("NotFound", get()!!.type)
            val error = assertThrows(IOException::class.java) { get() }
            // Unparseable JSON surfaces as an IOException with this message, and the Gson error is
            // kept as the cause.
            assertEquals("Parse exception converting JSON to object", error.message)
            assertTrue(error.cause is JsonParseException)
        }
    }
}
