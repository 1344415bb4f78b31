/*
 * The update server's stand-in: a small HTTP server on localhost that stands in for the maker's update server, which
 * can't be had. It serves, from a data folder laid out like the app's bundled data (src/main/assets/data):
 *   GET /kobelco        the root pointer (file "kobelco")
 *   GET /<hash>         the update document named by that hash (file "<hash>")
 *   GET /media/<file>   a media file (file "media/<file>")
 * and 404 for anything that isn't there. Documents name their media by absolute URLs under http://localhost:8080/
 * (the default update_base_url); when the server runs on another port (tests start it on port 0, a free one), it
 * replaces that prefix in the documents it serves with its own address, so the media stay reachable.
 * Its own data set is stubs/updateserver/data. Start: main(arrayOf(port, dataFolder)).
 */
package updateserver

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress

class UpdateServer(private val dataDir: File, port: Int = 0) {
    private val server = HttpServer.create(InetSocketAddress("localhost", port), 0)

    val port: Int get() = server.address.port
    val baseUrl: String get() = "http://localhost:$port/"

    init {
        server.createContext("/") { exchange -> try { serve(exchange) } finally { exchange.close() } }
    }

    fun start(): UpdateServer = apply { server.start() }

    fun stop() = server.stop(0)

    private fun serve(exchange: HttpExchange) {
        val path = exchange.requestURI.path.removePrefix("/")
        val media = path.startsWith("media/")
        val name = path.removePrefix("media/")
        val file = File(if (media) File(dataDir, "media") else dataDir, name)
        if (exchange.requestMethod != "GET" || !name.matches(Regex("[\\w-][\\w.-]*")) || !file.isFile) {
            exchange.sendResponseHeaders(404, -1)
            return
        }
        val body = if (media) file.readBytes()
            else file.readText().replace(DEFAULT_BASE_URL, baseUrl).toByteArray()
        exchange.responseHeaders.add("Content-Type", if (media) contentType(name) else "application/json; charset=utf-8")
        exchange.sendResponseHeaders(200, body.size.toLong())
        exchange.responseBody.write(body)
    }

    private fun contentType(name: String) = when (name.substringAfterLast('.')) {
        "png" -> "image/png"
        "pdf" -> "application/pdf"
        "mp4" -> "video/mp4"
        else -> "application/octet-stream"
    }

    companion object {
        const val DEFAULT_BASE_URL = "http://localhost:8080/"
    }
}

/** args: [port (default 8080)] [data folder (default stubs/updateserver/data)] */
fun main(args: Array<String>) {
    val server = UpdateServer(File(args.getOrElse(1) { "stubs/updateserver/data" }), args.getOrElse(0) { "8080" }.toInt())
    server.start()
    println("Update server stand-in at ${server.baseUrl}")
}
