/*
 * Tests the http and httpfile request runners against a com.sun HttpServer on a free local port.
 * The server records each request as method, raw query, content type and body in seen, and answers
 * "answer <path>", with status 404 for /missing and 200 otherwise. call() starts one request, sets
 * the success, fail and finsh callbacks after the caller's settings, then waits until finsh is
 * recorded. So within a test, entries in seen are indexed by request order.
 */
package com.wj.ktutils

import android.os.Looper
import com.melnoto.palmtourism.cz.idleUntil
import com.obbevio.okhttp.OhHttpClient
import com.obbevio.okhttp.OhHttpParams
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.URLDecoder

@RunWith(RobolectricTestRunner::class)
class HttpRunnerTest {
    private lateinit var server: HttpServer
    private lateinit var base: String
    /**
     * Guarded by synchronized because the server's handler runs on threads other than the test's.
     */
    private val seen = ArrayList<String>() // "METHOD query content-type body"

    @Before
    fun start() {
        // Port 0 lets the system pick a free port; a backlog of 0 uses the system default.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            val body = ex.requestBody.readBytes().toString(Charsets.UTF_8)
            synchronized(seen) { seen.add("${ex.requestMethod} ${ex.requestURI.rawQuery} ${ex.requestHeaders.getFirst("Content-Type")} $body") }
            val out = "answer ${ex.requestURI.path}".toByteArray()
            // The declared length is the byte count of the answer, which is written in full just
            // after.
            ex.sendResponseHeaders(if (ex.requestURI.path == "/missing") 404 else 200, out.size.toLong())
            ex.responseBody.use { it.write(out) }
        }
        server.start()
        base = "http://127.0.0.1:${server.address.port}"
    }

    @After
    fun stop() = server.stop(0)

    /** Runs one request; returns its callbacks in order, each marked "!" if it ran off the main thread. */
    private fun <R : HttpRequests> call(start: (R.() -> Unit) -> Unit, init: R.() -> Unit): List<String> {
        val events = ArrayList<String>()
        fun add(e: String) = events.add(e + if (Looper.myLooper() == Looper.getMainLooper()) "" else "!")
        start {
            init()
            success = { add("success $it") }
            fail = { code, msg, e -> add("fail $code $msg ${e != null}") }
            finsh = { add("finsh") }
        }
        // Passes only once finsh is the last event, so callers always see it at the end.
        assertTrue(idleUntil { events.lastOrNull()?.startsWith("finsh") == true })
        return events
    }

    @Test
    fun getCarriesParamsInUrl_postSendsFormJsonOrMultipart() {
        // The null value is dropped: neither the query nor the form contains "none".
        val p = OhHttpParams().put("a", 1).put("b", "x y").put("none", null)
        assertEquals(listOf("success answer /g", "finsh"), call(::http) { url = "$base/g" + p.paramString; requestType = HttpRequests.GET })
        assertEquals(listOf("success answer /p", "finsh"), call(::http) { url = "$base/p"; requestType = HttpRequests.POST; ohhttpparams = p })
        // A GET carries no content type and no body, which leaves "null " and a trailing space;
        // the space in "x y" is sent as %20.
        assertEquals("GET a=1&b=x%20y null ", seen[0])
        assertTrue(seen[1], seen[1].startsWith("POST null application/x-www-form-urlencoded"))
        // Decoding the form body restores "a=1&b=x y", without the null entry.
        assertEquals("a=1&b=x y", URLDecoder.decode(seen[1].substringAfter("urlencoded "), "UTF-8"))

        // Global switch: set for this one request and cleared again, so later requests go back to
        // forms.
        OhHttpClient.getInit().isJsonFromMat = true
        val j = OhHttpParams().put("code", "7")
        // jsonString is read before the put, so the body holds only {"code":"7"}.
        j.put(OhHttpClient.JSONTYE, j.jsonString)
        call(::http) { url = "$base/j"; requestType = HttpRequests.POST; ohhttpparams = j }
        OhHttpClient.getInit().isJsonFromMat = false
        assertEquals("POST null application/json; charset=utf-8 {\"code\":\"7\"}", seen[2])

        val f = File.createTempFile("voice", ".mp3").apply { writeText("VOICE") }
        assertEquals(listOf("success answer /up", "finsh"), call(::httpfile) {
            url = "$base/up"; requestType = HttpFile.UPLOAD; ohhttpparams = OhHttpParams().put("a", "1"); upFile = arrayListOf(f)
        })
        // The multipart body carries both the form field a and the file's bytes.
        assertTrue(seen[3], seen[3].startsWith("POST null multipart/form-data") && "name=\"a\"" in seen[3] && "VOICE" in seen[3])
    }

    @Test
    fun failGetsHttpCodeOrZeroWithError_thenFinsh() {
        // An HTTP error reports its status and reason with no exception.
        assertEquals(listOf("fail 404 Not Found false", "finsh"), call(::http) { url = "$base/missing"; requestType = HttpRequests.GET })
        // The port is taken from a socket that is closed at once, so nothing listens there and the
        // connection fails with code 0 and an exception.
        val closed = ServerSocket(0).use { it.localPort }
        val r = call(::http) { url = "http://127.0.0.1:$closed/x"; requestType = HttpRequests.POST }
        assertTrue(r[0], r[0].startsWith("fail 0 ") && r[0].endsWith(" true"))
        assertEquals("finsh", r[1])
    }
}
