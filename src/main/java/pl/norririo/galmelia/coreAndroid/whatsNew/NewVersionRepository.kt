package pl.norririo.galmelia.coreAndroid.whatsNew

/** The newest version of the app in the store, when it is newer than the installed one. */
interface NewVersionRepository {
    var newVersion: String?
}
