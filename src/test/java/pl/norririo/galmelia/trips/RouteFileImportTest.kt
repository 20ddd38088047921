/*
 * Checks that route files read from storage become routes. A GPX file goes through
 * GpxRouteDetailProvider and a zipped KML goes through KmzRouteDetailProvider. Each test writes
 * the file into the application's cache directory and puts its file Uri under the "uri" key of a
 * Bundle. It passes that Bundle with the context to getByBundle inside runBlocking, then asserts
 * on the returned points, distance, climb, start and name. tearDown stops Koin after every test,
 * so no global context carries over into the next one.
 */
package pl.norririo.galmelia.trips

import android.net.Uri
import android.os.Bundle
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import pl.norririo.galmelia.trips.detail.detailDescriptionProvider.GpxRouteDetailProvider
import pl.norririo.galmelia.trips.detail.detailDescriptionProvider.KmzRouteDetailProvider
import pl.norririo.galmelia.tripsCommon.route.RouteType

@RunWith(RobolectricTestRunner::class)
class RouteFileImportTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * Writes text to cacheDir/name, overwriting any earlier file of that name, and returns a
     * Bundle holding that file's Uri under "uri", the key both providers are given in these tests.
     */
    private fun fileBundle(name: String, text: String): Bundle {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, name)
        file.writeText(text)
        return Bundle().apply { putParcelable("uri", Uri.fromFile(file)) }
    }

    @Test
    fun aGpxFileImportsAsARouteWithItsTrackLengthAndClimb() = runBlocking {
        // One track with two segments; elevations run 200, 250, 230 across the segment boundary.
        val gpx = """<?xml version="1.0" encoding="UTF-8"?>
            <gpx version="1.1" creator="test" xmlns="http://www.topografix.com/GPX/1/1">
              <trk><name>Valley</name>
                <trkseg>
                  <trkpt lat="50.0000" lon="19.0000"><ele>200</ele></trkpt>
                  <trkpt lat="50.0100" lon="19.0000"><ele>250</ele></trkpt>
                </trkseg>
                <trkseg>
                  <trkpt lat="50.0200" lon="19.0000"><ele>230</ele></trkpt>
                </trkseg>
              </trk>
            </gpx>""".trimIndent()
        val context = RuntimeEnvironment.getApplication()

        val detail = GpxRouteDetailProvider().getByBundle(context, fileBundle("valley.gpx", gpx))

        val route = detail.routeWithPoints.route
        // All points of both segments come out in file order as one list, with no gap at the
        // segment break.
        assertEquals(listOf(50.0, 50.01, 50.02), detail.routeWithPoints.points.map { it.position.latitude })
        // Both segments make one track: about 2.2 km with 50 m up and 20 m down.
        assertEquals(2.22, route.distance.inKilometers, 0.02)
        // 200 to 250 climbs 50 m and 250 to 230 drops 20 m, so gain is 50 and loss is 20; only the
        // sums of rises and falls are checked.
        assertEquals(50.0, route.elevationGain.inMeters, 0.001)
        assertEquals(20.0, route.elevationLoss.inMeters, 0.001)
        assertEquals(50.0, route.startLatLngAlt!!.latitude, 0.0)
        assertTrue(route.routeType is RouteType.LoadedFromFile)
        // Only a prefix is checked, and it is the lowercase file name, not the track's own
        // "Valley", because startsWith is case-sensitive.
        assertTrue(route.name.startsWith("valley"))
    }

    @Test
    fun aGpxFileStartingWithAByteOrderMarkImports() = runBlocking {
        // The text starts with U+FEFF before the XML declaration, and its points carry no ele
        // element, so only positions are read back.
        val gpx = "\uFEFF<?xml version=\"1.0\" encoding=\"UTF-8\"?><gpx><trk><trkseg>" +
            "<trkpt lat=\"50.0\" lon=\"19.0\"/><trkpt lat=\"50.01\" lon=\"19.0\"/></trkseg></trk></gpx>"
        val context = RuntimeEnvironment.getApplication()

        val detail = GpxRouteDetailProvider().getByBundle(context, fileBundle("bom.gpx", gpx))

        assertEquals(listOf(50.0, 50.01), detail.routeWithPoints.points.map { it.position.latitude })
    }

    @Test
    fun aZippedKmlFileImportsAsOneRouteNamedAfterTheFile() = runBlocking {
        val kml = """<?xml version="1.0" encoding="UTF-8"?>
            <kml xmlns="http://www.opengis.net/kml/2.2"><Document>
              <Placemark><LineString><coordinates>19.0,50.0,300 19.0,50.01,280</coordinates></LineString></Placemark>
              <Placemark><LineString><coordinates>19.0,50.02,310</coordinates></LineString></Placemark>
            </Document></kml>""".trimIndent()
        val context = RuntimeEnvironment.getApplication()
        val file = File(context.cacheDir, "ridge.kmz")
        // The archive holds a single entry, doc.kml, written as the KML's bytes in the platform
        // default charset.
        ZipOutputStream(file.outputStream()).use { zip ->
            zip.putNextEntry(ZipEntry("doc.kml"))
            zip.write(kml.toByteArray())
            zip.closeEntry()
        }

        val detail = KmzRouteDetailProvider().getByBundle(context, Bundle().apply { putParcelable("uri", Uri.fromFile(file)) })

        val route = detail.routeWithPoints.route
        // The KML names nothing, so the route takes the file name without its ".kmz" extension.
        assertEquals("ridge", route.name)
        // KML coordinates are longitude,latitude,altitude, so altitudes come from the third value,
        // and points of both placemarks are joined in order.
        assertEquals(listOf(300.0, 280.0, 310.0), detail.routeWithPoints.points.map { it.position.altitude })
        assertEquals(2.22, route.distance.inKilometers, 0.02)
        // 300 to 280 drops 20 m and 280 to 310 climbs 30 m, giving gain 30 and loss 20.
        assertEquals(30.0, route.elevationGain.inMeters, 0.001)
        assertEquals(20.0, route.elevationLoss.inMeters, 0.001)
        // The start keeps its place but not its height.
        assertEquals(50.0, route.startLatLngAlt!!.latitude, 0.0)
        // The KML holds only LineString placemarks, and no waypoints come out of it.
        assertTrue(detail.wayPoints.isEmpty())
    }

    @Test
    fun aKmzWithAnImageBeforeItsKmlStillImportsTheRoute() = runBlocking {
        val kml = """<?xml version="1.0" encoding="UTF-8"?>
            <kml xmlns="http://www.opengis.net/kml/2.2"><Document>
              <Placemark><LineString><coordinates>19.0,50.0,300 19.0,50.01,280</coordinates></LineString></Placemark>
            </Document></kml>""".trimIndent()
        val context = RuntimeEnvironment.getApplication()
        val file = File(context.cacheDir, "pass.kmz")
        ZipOutputStream(file.outputStream()).use { zip ->
            zip.putNextEntry(ZipEntry("files/icon.png"))
            zip.write(ByteArray(64) { it.toByte() })
            zip.closeEntry()
            zip.putNextEntry(ZipEntry("doc.kml"))
            zip.write(kml.toByteArray())
            zip.closeEntry()
        }

        val detail = KmzRouteDetailProvider().getByBundle(context, Bundle().apply { putParcelable("uri", Uri.fromFile(file)) })

        // Only the KML's two altitudes appear; nothing from the image entry is read as a point.
        assertEquals(listOf(300.0, 280.0), detail.routeWithPoints.points.map { it.position.altitude })
    }
}
