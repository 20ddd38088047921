/*
 * Declares an empty public class that holds no state and defines no methods.
 */
package pl.norririo.galmelia.domain.attachments.poi;

public class MapPoiCategoryMarker {
}
