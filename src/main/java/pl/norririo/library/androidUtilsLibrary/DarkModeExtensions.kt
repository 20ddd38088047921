package pl.norririo.library.androidUtilsLibrary

import android.content.Context
import android.content.res.Configuration

/**
 * Checks if user has configured system to dark theme
 * @return true if is dark mode otherwise false
 */
val Context.isDarkMode: Boolean
    get() = when (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
        // Only explicit night mode counts as dark; undefined or any other value gives false.
        Configuration.UI_MODE_NIGHT_YES -> true
        Configuration.UI_MODE_NIGHT_NO -> false
        Configuration.UI_MODE_NIGHT_UNDEFINED -> false
        else -> false
    }
