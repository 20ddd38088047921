package pl.norririo.library.coroutinePushFcm

import android.content.Context

/** Keeps the application's context for the push library; set before CoroutinePush.initialize. */
object FcmPushInitializator {
    lateinit var appContext: Context

    fun initialize(context: Context) {
        appContext = context.applicationContext
    }
}
