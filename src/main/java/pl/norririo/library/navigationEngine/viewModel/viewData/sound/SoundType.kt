package pl.norririo.library.navigationEngine.viewModel.viewData.sound

/** The short sounds the navigation plays. */
enum class SoundType {
    ArrivedAtAttraction,
    AttractionClose,
    BackOnRoute,
}
