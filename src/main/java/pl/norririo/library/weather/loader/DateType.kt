package pl.norririo.library.weather.loader

/** Which day a weather entry is for, as Weather.getDateType tells it. */
enum class DateType {
    NOW,
    TODAY,
    TOMORROW,
    THE_DAY_AFTER_TOMORROW,
    OTHER
}
