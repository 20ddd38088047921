package pl.norririo.galmelia.coreAndroid.diskSpace

/** The free space where the app keeps its files. */
interface DiskSpaceProvider {
    val freeSpaceMB: Long
}
