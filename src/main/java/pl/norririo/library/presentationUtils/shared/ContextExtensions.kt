package pl.norririo.library.presentationUtils.shared

import android.content.Context
import android.content.pm.ApplicationInfo

/**
 * True when the installed application is debuggable (a develop build).
 */
val Context.isDevelop: Boolean
    get() = applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
