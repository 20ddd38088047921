// Backend stand-in (not the real backend): the app's own (house) advertisements under
// https://services.backend.example/app/: the list the home screen picks one from, and each ad's
// picture (a plain PNG drawn here in the ad's colour).
package stubs.server

import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

object AdsEndpoints : Endpoints {

    class Ad(val id: Int, val colour: Int, val clickUrl: String)

    /** The house ads the server holds. */
    val ads: MutableList<Ad> = mutableListOf(
        Ad(1, 0x2E7D32, "https://www.app.example/pro"),
        Ad(2, 0x1565C0, "https://www.offline-maps.example/"),
    )

    private const val BASE = "https://services.backend.example/app/"

    private fun png(colour: Int): ByteArray {
        val image = BufferedImage(320, 100, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until image.width) for (y in 0 until image.height) image.setRGB(x, y, colour)
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }

    override fun register(routes: Routes) {
        routes.on(BASE) {
            get("advertisements/home") { _ ->
                val list = synchronized(ads) { ads.toList() }
                json(toJson(list.map { ad ->
                    mapOf(
                        "image" to mapOf("type" to "url", "url" to "${BASE}advertisements/images/${ad.id}.png"),
                        "clickAction" to ad.clickUrl,
                    )
                }))
            }
            get("advertisements/images/{file}") { call ->
                val id = call.pathParam("file").removeSuffix(".png").toIntOrNull()
                val ad = synchronized(ads) { ads.find { it.id == id } } ?: halt(404, "No such ad picture")
                Reply(200, png(ad.colour), "image/png")
            }
        }
    }
}
