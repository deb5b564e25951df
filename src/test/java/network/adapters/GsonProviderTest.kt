/*
 * Exercises the Gson instance from GsonProvider.gson(). CustomerTabModel's sourceEvent is read
 * from and written as an int code, and an unknown code reads as null without stopping the other
 * fields. CoBrowseMirrorModel's dateAccepted is read from and written as an ISO offset date-time
 * string, and a string that does not parse raises JsonParseException.
 */
package network.adapters

import acceptor.models.CoBrowseMirrorModel
import acceptor.models.CustomerTabModel
import acceptor.models.CustomerTabStateSourceEvent
import com.google.gson.JsonParseException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import unnamed.GsonProvider
import java.time.OffsetDateTime
import java.time.ZoneOffset

/** The adapters registered in [GsonProvider.gson]: source events as int codes, dates as ISO strings. */
class GsonProviderTest {

    private val gson = GsonProvider.gson()

    /**
     * The code is put in the JSON as a bare number, so each call goes through the int-to-enum
     * adapter.
     */
    private fun tab(code: Int) =
        gson.fromJson("""{"sourceEvent":$code,"eventsEnabled":true}""", CustomerTabModel::class.java)

    @Test
    fun sourceEventIntCodesBecomeTheirEnums() {
        // Code 100 maps to CoBrowseInvitation and 104 to CoBrowseRequestPositionUpdated.
        assertEquals(CustomerTabStateSourceEvent.CoBrowseInvitation, tab(100).sourceEvent)
        assertEquals(CustomerTabStateSourceEvent.CoBrowseRequestPositionUpdated, tab(104).sourceEvent)
    }

    @Test
    fun unknownSourceEventCodeBecomesNull() {
        // 999 matches no enum constant; parsing still completes, so eventsEnabled is read as true.
        val model = tab(999)
        assertNull(model.sourceEvent)
        assertTrue(model.eventsEnabled)
    }

    @Test
    fun sourceEventWritesBackAsItsIntCode() {
        val json = gson.toJson(CustomerTabModel(CustomerTabStateSourceEvent.CoBrowseEnded, eventsEnabled = false))
        // CoBrowseEnded is written as the number 103 and parses back to the same constant.
        assertTrue(json, json.contains("\"sourceEvent\":103"))
        assertEquals(CustomerTabStateSourceEvent.CoBrowseEnded, gson.fromJson(json, CustomerTabModel::class.java).sourceEvent)
    }

    @Test
    fun dateAcceptedReadsAndWritesIsoStrings() {
        val json = """{"coBrowseId":"cb","agentName":"Ann","agentId":"a1","webRTCURL":"https://rtc",""" +
            """"dateAccepted":"2024-05-01T10:15:30+02:00"}"""
        val mirror = gson.fromJson(json, CoBrowseMirrorModel::class.java)
        // The +02:00 offset is kept as given, not turned into UTC.
        assertEquals(OffsetDateTime.of(2024, 5, 1, 10, 15, 30, 0, ZoneOffset.ofHours(2)), mirror.dateAccepted)

        val written = gson.toJson(mirror)
        // The written string keeps the original offset, and the parsed copy must equal the first
        // model field by field.
        assertTrue(written, written.contains("\"dateAccepted\":\"2024-05-01T10:15:30+02:00\""))
        assertEquals(mirror, gson.fromJson(written, CoBrowseMirrorModel::class.java))
    }

    @Test
    fun malformedDateIsAJsonParseException() {
        val json = """{"coBrowseId":"cb","agentName":"Ann","agentId":"a1","webRTCURL":"u","dateAccepted":"yesterday"}"""
        // yesterday is not an ISO date-time, so the date adapter's failure must reach the caller
        // as JsonParseException.
        assertThrows(JsonParseException::class.java) { gson.fromJson(json, CoBrowseMirrorModel::class.java) }
    }
}
