package pl.norririo.library.presentationUtils.color.serializer

/**
 * The presentation colour serializer is the core one ("#RRGGBB"-style strings) under the name its
 * callers import.
 */
typealias HexColorSerializer = pl.norririo.galmelia.core.color.serializer.HexColorSerializer
