/*
 * Round-trips MapOwnerCommand values through the default Json with the sealed class's serializer.
 * Each kind must carry its expected "type" value and decode back equal. A tag colour must leave as
 * six lowercase hex digits and come back with the same RGBA. A map id must leave as its UUID text.
 */
package pl.norririo.galmelia.command

import java.util.UUID
import kotlinx.datetime.Instant
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Test
import pl.norririo.galmelia.point.MyMapPointId
import pl.norririo.galmelia.shared.CommunityRouteId
import pl.norririo.galmelia.shared.MyMapId
import pl.norririo.galmelia.shared.plannedRoute.PlannedRouteId
import pl.norririo.galmelia.tag.MapElementTagDTO
import pl.norririo.galmelia.tag.MapElementTagId
import pl.norririo.library.presentationUtils.color.Color
import pl.norririo.library.presentationUtils.color.fromAndroidColor

class MapOwnerCommandSerializationTest {

    /**
     * One fixed instant and one fixed source id are shared by every command; the other ids are
     * random, which the equality checks still cover.
     */
    private val at = Instant.parse("2024-05-01T10:00:00Z")
    private val source = MyMapId("6f1c1c56-8a4e-4f7e-9a4b-1d2e3f405162")
    private val target = MyMapId.random()

    @Test
    fun everyCommandKindGoesOutUnderItsNameAndComesBackEqual() {
        // Six command kinds, each paired with the name it must be written under.
        val commands: List<Pair<String, MapOwnerCommand>> = listOf(
            "addMap" to MapOwnerCommand.General.AddMap(UUID.randomUUID(), at, source, "Hills", "weekend"),
            "moveCommunityRoutes" to MapOwnerCommand.General.MoveCommunityRoutes(
                UUID.randomUUID(), at, source, target, listOf(CommunityRouteId(42))
            ),
            "movePlannedRoutes" to MapOwnerCommand.General.MovePlannedRoutes(
                UUID.randomUUID(), at, source, target, listOf(PlannedRouteId.random())
            ),
            "movePoints" to MapOwnerCommand.General.MovePoints(
                UUID.randomUUID(), at, source, target, listOf(MyMapPointId(UUID.randomUUID()))
            ),
            "removeTag" to MapOwnerCommand.General.RemoveTag(UUID.randomUUID(), at, MapElementTagId.random()),
            "disconnectCommunityRoute" to MapOwnerCommand.Map.DisconnectCommunityRoute(
                UUID.randomUUID(), at, null, CommunityRouteId(7)
            ),
        )
        commands.forEach { (name, command) ->
            val text = Json.encodeToString(MapOwnerCommand.serializer(), command)
            // The kind's name sits under the "type" key, which is Json's default class
            // discriminator.
            assertEquals(name, Json.parseToJsonElement(text).jsonObject["type"]!!.jsonPrimitive.content)
            // Decoding must give an object equal to the original, so every field must survive,
            // including the null one of DisconnectCommunityRoute.
            assertEquals(command, Json.decodeFromString(MapOwnerCommand.serializer(), text))
        }
    }

    @Test
    fun aTagPickedInPureRedGoesOutAsItsSixDigitsAndComesBack() {
        // 0xFFFF0000 does not fit in an Int as a literal, so it is converted with toInt.
        val tag = MapElementTagDTO(MapElementTagId.random(), "Lakes", Color.fromAndroidColor(0xFFFF0000.toInt()), at)
        val text = Json.encodeToString(MapOwnerCommand.serializer(), MapOwnerCommand.General.AddTag(UUID.randomUUID(), at, tag))

        // Only six colour digits are written, in lower case; no alpha digits appear for this
        // opaque colour.
        assertEquals("#ff0000", Json.parseToJsonElement(text).jsonObject["tag"]!!.jsonObject["color"]!!.jsonPrimitive.content)
        val back = Json.decodeFromString(MapOwnerCommand.serializer(), text) as MapOwnerCommand.General.AddTag
        // Compared through asRGBA, not as Color objects.
        assertEquals(tag.color.asRGBA(), back.tag.color.asRGBA())
    }

    @Test
    fun mapIdTravelsAsItsUuidText() {
        val text = Json.encodeToString(
            MapOwnerCommand.serializer(),
            MapOwnerCommand.General.RestoreMap(UUID.randomUUID(), at, source)
        )
        // The map id lands under "id" as the same text that asString gives.
        assertEquals(source.asString(), Json.parseToJsonElement(text).jsonObject["id"]!!.jsonPrimitive.content)
    }
}
