package pl.norririo.galmelia.offlineMapsRepository.color

import pl.norririo.galmelia.core.color.IntegerColor

/**
 * Gives each publisher id one colour of a fixed palette, so the areas of one publisher share a
 * colour and neighbouring publishers differ.
 */
class PublisherColorCreator(private val colorParser: ColorParser) : ColorCreator {

    override fun getColorForId(id: Number): IntegerColor =
        colorParser.hexIntToColor(PALETTE[Math.floorMod(id.toLong(), PALETTE.size.toLong()).toInt()])

    private companion object {
        val PALETTE = intArrayOf(0xE53935, 0x1E88E5, 0x43A047, 0xFB8C00, 0x8E24AA, 0x00897B)
    }
}
