/*
 * Holds the GPX 1.0 text fragments that the converter writes in sequence. Fragments containing %s
 * or %f are java.util.Formatter patterns that need arguments, and the others are appended as they
 * stand.
 */
package pl.norririo.galmelia.tripsCommon.util

object GpxTags {
    val NOT_SET: Int = Int.MIN_VALUE
    val OSM_CREATOR_INFO: String = "Treespot"
    val OSM_USERNAME: String = "PUT_YOUR_USERNAME_HERE"
    val ENCODING: String = "UTF-8"
    /**
     * ENCODING is interpolated when the object is initialised, so the declared encoding always
     * matches ENCODING.
     */
    val XML_VERSION: String = "<?xml version=\"1.0\" encoding=\"${ENCODING}\"?>"
    val GPX_VERSION: String = "1.0"
    /**
     * %s receives the creator text, and GPX_VERSION is fixed into the pattern at initialisation.
     */
    val GPX_TAG: String =
        "<gpx version=\"${GPX_VERSION}\" creator=\"%s\" xmlns=\"http://www.topografix.com/GPX/1/0\">"
    val GPX_TAG_CLOSE: String = "</gpx>"

    val GPX_TAG_TRACK: String = "<trk>"
    val GPX_TAG_TRACK_CLOSE: String = "</trk>"
    val GPX_TAG_TRACK_NAME: String = "<name>%s</name>"
    val GPX_TAG_TRACK_SEGMENT: String = "<trkseg>"
    val GPX_TAG_TRACK_SEGMENT_CLOSE: String = "</trkseg>"
    /**
     * %f prints six decimals by default, so 52.2297 is written as 52.229700.
     */
    val GPX_TAG_TRACK_SEGMENT_POINT: String = "<trkpt lat=\"%f\" lon=\"%f\">"
    val GPX_TAG_TRACK_SEGMENT_POINT_CLOSE: String = "</trkpt>"
    val GPX_TAG_TRACK_SEGMENT_POINT_TIME: String = "<time>%s</time>"
    val GPX_TAG_TRACK_SEGMENT_POINT_ELE: String = "<ele>%f</ele>"

    val GPX_TAG_WAYPOINT: String = "<wpt lat=\"%f\" lon=\"%f\">"
    val GPX_TAG_WAYPOINT_CLOSE: String = "</wpt>"
    val GPX_TAG_WAYPOINT_NAME: String = "<name>%s</name>"
}
