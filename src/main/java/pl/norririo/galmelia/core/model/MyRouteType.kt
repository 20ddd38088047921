package pl.norririo.galmelia.core.model

/** Which list of the user's routes the my-trips screen opens on. */
enum class MyRouteType {
    Liked
}
