// Stand-in for the app's room server: answers from the rooms it holds.
package com.quararen.server

import com.google.gson.Gson
import com.sun.net.httpserver.HttpServer
import java.net.*

object RoomServer {
  class Item(val title: String, val type: String, val hot: Int = 0, val url: String = "", val roomId: String = title)

  val rooms = (1..15).map { Item("Room $it", "${it % 5}", it * 7 % 15) }
  val collected = listOf(rooms[3], rooms[7])
  val radioRooms = (1..2).map { Item("Radio $it", "") }
  val banners = "ABC".map { Item("Banner $it", "${(it - 'A') / 2}", 0, "https://example.com/$it") }
  val asked = java.util.Vector<String>()

  private fun answer(uri: URI, q: String = "${uri.query}".substringAfter("=")) = when (uri.path) {
    "/rooms/hot" -> rooms.sortedBy { -it.hot }.drop(q.toInt() * 10 - 10).take(10)
    "/rooms/collect" -> collected
    "/rooms/type" -> rooms.filter { it.type == q }
    "/rooms/radio" -> radioRooms
    else -> banners.filter { it.type == q }
  }

  fun start(port: Int): HttpServer = HttpServer.create(InetSocketAddress("localhost", port), 0).apply {
    createContext("/") {
      asked.add("${it.requestURI}")
      it.sendResponseHeaders(200, 0)
      it.responseBody.use { out -> out.write(Gson().toJson(answer(it.requestURI)).toByteArray()) }
    }
    start()
  }

  @JvmStatic fun main(args: Array<String>) {
    start(args.getOrNull(0)?.toInt() ?: 8090)
  }
}
