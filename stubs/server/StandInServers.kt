// Stand-ins for the two servers the app talks to, on 127.0.0.1 (JDK HttpServer):
// - the football data API: GET fixtures/date/{date}?api_token=... answers the fixtures of that date
//   from stubs/data/fixtures.json (kick-offs counted in days from the day the server starts),
//   refuses a wrong token, and serves a plain placeholder image for the team logos;
// - the backend: GET odds_api answers {"server": ...} from its own setting, and GET page serves
//   the page the web view opens, showing the AFU and Attribution headers it received.
// start() points the app's settings at them.
package server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.concurrent.CopyOnWriteArrayList
import javax.imageio.ImageIO

class StandInServers(
    val token: String = "stand-in-token",
    var serverValue: String = System.getProperty("odds.backendServer", "http://127.0.0.1/server"),
    val dataFile: File = File("stubs/data/fixtures.json"),
) {
    private val today: LocalDate = LocalDate.now()
    private val data = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val backend = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    /** The headers of every request each server received, in order. */
    val dataRequests = CopyOnWriteArrayList<Map<String, String>>()
    val backendRequests = CopyOnWriteArrayList<Map<String, String>>()

    /** While true, both servers close every connection unanswered, as an unreachable host would. */
    @Volatile var unreachable = false

    val dataUrl get() = "http://127.0.0.1:${data.address.port}/"
    val backendUrl get() = "http://127.0.0.1:${backend.address.port}/"

    fun start(): StandInServers {
        data.createContext("/") { exchange -> exchange.use { serveData(it) } }
        backend.createContext("/") { exchange -> exchange.use { serveBackend(it) } }
        data.start()
        backend.start()
        System.setProperty("odds.dataApiUrl", dataUrl)
        System.setProperty("odds.backendUrl", backendUrl)
        System.setProperty("odds.pageUrl", backendUrl + "page")
        System.setProperty("odds.apiToken", token)
        return this
    }

    fun stop() {
        data.stop(0)
        backend.stop(0)
    }

    /** The request's headers, and its path under ":path". */
    private fun headers(exchange: HttpExchange) =
        exchange.requestHeaders.mapValues { it.value.joinToString(",") } + (":path" to exchange.requestURI.path)

    private fun serveData(exchange: HttpExchange) {
        dataRequests += headers(exchange)
        if (unreachable) return
        val path = exchange.requestURI.path
        val query = (exchange.requestURI.rawQuery ?: "").split("&").filter { "=" in it }
            .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
        when {
            path.startsWith("/logos/") -> send(exchange, 200, "image/png", placeholderImage(path))
            !path.startsWith("/fixtures/date/") -> send(exchange, 404, "application/json", """{"error":"not found"}""".toByteArray())
            query["api_token"] != token -> send(exchange, 401, "application/json", """{"error":{"message":"Unauthenticated.","code":401}}""".toByteArray())
            else -> {
                val date = LocalDate.parse(path.removePrefix("/fixtures/date/"))
                val body = JsonObject().apply { add("data", fixturesOf(date)) }
                send(exchange, 200, "application/json", body.toString().toByteArray())
            }
        }
    }

    /** The data file's fixtures whose day (counted from today) is the asked date, times filled in. */
    private fun fixturesOf(date: LocalDate): JsonArray {
        val result = JsonArray()
        val templates = JsonParser.parseString(dataFile.readText()).asJsonArray
        for (element in templates) {
            val fixture = element.asJsonObject.deepCopy()
            if (today.plusDays(fixture.remove("day").asLong) != date) continue
            val kickOff = date.atTime(LocalTime.parse(fixture.remove("kickoff").asString))
            fixture.add("time", JsonObject().apply {
                addProperty("status", fixture.remove("status").asString)
                add("starting_at", JsonObject().apply {
                    addProperty("date_time", kickOff.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")))
                    addProperty("date", date.toString())
                    addProperty("time", kickOff.toLocalTime().toString())
                    addProperty("timestamp", kickOff.toEpochSecond(ZoneOffset.UTC))
                    addProperty("timezone", "UTC")
                })
            })
            for (side in listOf("localTeam", "visitorTeam")) {
                val team = fixture.getAsJsonObject(side).getAsJsonObject("data")
                team.addProperty("logo_path", dataUrl + "logos/" + team.get("short_code").asString + ".png")
            }
            result.add(fixture)
        }
        return result
    }

    /** A solid square whose colour comes from the logo's name. */
    private fun placeholderImage(path: String): ByteArray {
        val image = BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB)
        val graphics = image.createGraphics()
        graphics.color = Color(path.hashCode() or 0x404040)
        graphics.fillRect(0, 0, 32, 32)
        graphics.dispose()
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }

    private fun serveBackend(exchange: HttpExchange) {
        val received = headers(exchange)
        backendRequests += received
        if (unreachable) return
        when (exchange.requestURI.path) {
            "/odds_api" -> send(exchange, 200, "application/json", JsonObject().apply { addProperty("server", serverValue) }.toString().toByteArray())
            "/page" -> send(exchange, 200, "text/html",
                "<html><body><p>AFU: ${received["Afu"] ?: ""}</p><p>Attribution: ${received["Attribution"] ?: ""}</p></body></html>".toByteArray())
            else -> send(exchange, 404, "text/plain", "not found".toByteArray())
        }
    }

    private fun send(exchange: HttpExchange, code: Int, type: String, body: ByteArray) {
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(code, body.size.toLong())
        exchange.responseBody.write(body)
    }
}
