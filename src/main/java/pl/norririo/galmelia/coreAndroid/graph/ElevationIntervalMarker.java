/*
 * Declares an empty public class, with no fields, methods or behavior.
 */
package pl.norririo.galmelia.coreAndroid.graph;

public class ElevationIntervalMarker {
}
