/*
 * Exercises the small static helpers of two REST client packages against real OkHttp objects and a
 * local MockWebServer. The first test walks one request through form writing, body creation, the
 * method and HEAD builders and the call executors, and checks what the server recorded. It then
 * formats client and server error messages. The second test covers string concatenation, map
 * building and the query iterators. The two queued responses are used in order by the POST and
 * then the HEAD, so any extra request in between would change which response each call gets.
 */
package acceptor.apis

import access.apis.AgentApi
import access.apis.ClientStatusAppender
import access.apis.ErrorBodyAppender
import access.apis.FormBodyBuilders
import access.apis.QueryIterators
import access.apis.ServerStatusAppender
import acceptor.infrastructure.ClientError
import acceptor.infrastructure.PartConfig
import acceptor.infrastructure.RequestConfig
import acceptor.infrastructure.ServerError
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import java.io.File
import java.io.IOException

/** The public static helpers of `acceptor/apis` and `access/apis`, on real OkHttp objects. */
class RestHelpersTest {

    @Test
    fun helpersBuildAndExecuteRequestsAndFormatErrors() {
        val server = MockWebServer()
        // Responses are served in queue order: this one answers the POST, and the empty one below
        // answers the HEAD.
        server.enqueue(MockResponse().setBody("accepted"))
        server.enqueue(MockResponse())
        server.start()
        val api = CustomerApi(OkHttpClient())
        val url = server.url("/acceptor/api/customers/cobrowse/accept")

        // Form writers: the part body as text, one field per call, a repeated name gives several fields.
        val form = FormBody.Builder()
        // A list part is written as one comma-joined value, so listOf("a", "b") becomes "a,b". The
        // null part from the other package still adds its field, with an empty value.
        CustomerFormWriter.addFormParameter(PartConfig(listOf("a", "b")), api, form, "ids")
        FormBodyBuilders.addFormBodyField(access.infrastructure.PartConfig(null), AgentApi(), form, "ids")
        val formBody = form.build()
        // Both writers share one builder, so the fields keep call order: first the list part, then
        // the null part, under the same name.
        assertEquals(listOf("ids" to "a,b", "ids" to ""), (0 until formBody.size).map { formBody.name(it) to formBody.value(it) })

        // Body factory + method request + call executor: the server receives the part body as text.
        val json = "application/json; charset=utf-8".toMediaType()
        // The part value 42 reaches the server as the text "42" with the given content type, as
        // the recorded request below shows.
        val body = CustomerBodyFactory.toRequestBody(PartConfig(42), api, RequestBody.Companion, json)
        val post = MethodRequestBuilderFactory.methodRequestBuilder(url, "POST", body).build()
        // use closes the response, so the connection is released before the HEAD goes out.
        CustomerCallExecutor.executeCall(api, post).use { assertEquals("accepted", it.body!!.string()) }
        // takeRequest returns requests in arrival order, so this one is the POST.
        val recordedPost = server.takeRequest()
        assertEquals("POST /acceptor/api/customers/cobrowse/accept", "${recordedPost.method} ${recordedPost.path}")
        assertEquals("42", recordedPost.body.readUtf8())
        assertEquals("application/json; charset=utf-8", recordedPost.getHeader("Content-Type"))

        // HEAD builder: a bodiless HEAD for the URL.
        val head = HeadRequestBuilderFactory.headRequestBuilder(url).build()
        assertNull(head.body)
        // The hub client executor gets the same OkHttpClient. close() releases the empty response
        // without reading it.
        CustomerHubClientCallExecutor.executeCall(CustomerHubClientApi(api.client), head).close()
        assertEquals("HEAD", server.takeRequest().method)

        // The executor throws IOException when the server is gone.
        server.shutdown()
        // After shutdown the port refuses connections, so the same POST now throws IOException
        // instead of returning a response.
        assertThrows(IOException::class.java) { CustomerCallExecutor.executeCall(api, post) }

        // Path segment resolver: index 0 is the added segment, percent-encoded.
        assertEquals("a%20b%2Fc%3F", PathSegmentResolver.pathSegmentAt("https", "example.com", "a b/c?", 0))

        // Error appenders: status and separator appended in place, then the body (null as "null").
        val clientMessage = StringBuilder("Client error : ")
        // appendStatusCode appends the code and the separator and returns the builder it was
        // given, which gives "404 ".
        assertSame(clientMessage, ClientErrorStatusAppender.appendStatusCode(ClientError(404), clientMessage, ' '))
        assertEquals("Client error : 404 ", clientMessage.toString())
        val serverError = ServerError(503, null)
        // With a null body the formatter appends the literal text "null", so the result is "Server
        // error : 503 null".
        assertEquals("Server error : 503 null", ServerErrorBodyFormatter.errorBodyString(
            serverError, ServerErrorStatusAppender.appendStatusCode(serverError, StringBuilder("Server error : "), ' ')))
        val accessError = access.infrastructure.ServerError(500, "boom")
        // The access package splits the same work across three appenders. Called in this order on
        // one builder, they add 500 and '|', then 400 and '|', then the body "boom", which gives
        // "E:500|400|boom".
        val accessMessage = ServerStatusAppender.appendServerStatus(accessError, StringBuilder("E:"), '|')
        ClientStatusAppender.appendClientStatus(access.infrastructure.ClientError(400), accessMessage, '|')
        assertEquals("E:500|400|boom", ErrorBodyAppender.appendErrorBody(accessError, accessMessage))
    }

    @Test
    fun mapStringAndQueryHelpers() {
        // A null middle argument is concatenated as the text "null".
        assertEquals("anullc", StringConcatenator.concatThree("a", null, "c").toString())

        val original = mapOf("k" to "old")
        // The new value joins the three parts, "a" + "b" + 'c' = "abc", and replaces the old value
        // for "k" in the returned map.
        assertEquals(mapOf("k" to "abc"), ConcatEntryMapExtender.plusConcatEntry("a", "b", 'c', "k", original))
        val prefix = StringBuilder("file=")
        // Only the file name, x.txt, is used, and the prefix builder is extended in place with the
        // name and the separator, as the next line checks.
        assertEquals(mapOf("k" to "file=x.txt;"), FileNameMapExtender.plusFileEntry(File("/tmp/x.txt"), prefix, ';', "k", original))
        assertEquals("file=x.txt;", prefix.toString())
        // Both extenders return new maps and leave the original untouched.
        assertEquals(mapOf("k" to "old"), original)

        // The result must be mutable, because the next line adds to it.
        val multi = SingleEntryMapFactory.singleEntryMap("a", "1")
        multi["b"] = "2"
        // Replaces the value of "a" with a one-element list. The map keeps insertion order, so "a"
        // stays first and "b" keeps its plain string.
        ListValueMapPutter.putSingletonList("3", multi, "a")
        assertEquals(listOf("a" to listOf("3"), "b" to "2"), (multi as Map<*, *>).toList())

        val query = linkedMapOf("q" to listOf("1", "2"), "r" to listOf("3"))
        val expected = listOf("q" to listOf("1", "2"), "r" to listOf("3"))
        // Drains an iterator of map entries into key-value pairs, so that both iterators can be
        // compared with the same expected list.
        fun Iterator<*>.pairs() = asSequence().map { (it as Map.Entry<*, *>).key to it.value }.toList()
        // Both iterators must yield the query entries in the linked map's order, for the acceptor
        // RequestConfig and for the access one alike.
        assertEquals(expected, ConfigQueryIterator.queryEntryIterator(RequestConfig(query)).pairs())
        assertEquals(expected, QueryIterators.queryIterator(access.infrastructure.RequestConfig(query)).pairs())
    }
}
