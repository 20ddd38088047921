package pl.norririo.galmelia.translations

/** The texts the route propositions take from the app's resources. */
interface RoutePropositionTranslations {
    /** The title of the home's proposed routes. */
    val routesForYou: String
}
