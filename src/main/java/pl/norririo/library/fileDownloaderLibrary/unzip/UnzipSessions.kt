/*
 * Keeps a process-wide list of running unzip sessions, so a second request for the same zip file
 * and destination attaches to the running session instead of starting another. unzip looks the
 * pair up. On a miss, UnzipSession.from builds a session and its failure results become
 * UnzipResult errors. A successful session is registered and handed to two GlobalScope coroutines:
 * one runs progress refreshes and one removes the session once it finishes. Every read and write
 * of the list synchronizes on the list itself.
 */
package pl.norririo.library.fileDownloaderLibrary.unzip

import java.io.File
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import pl.norririo.library.fileDownloaderLibrary.unzip.session.CreateSessionResult
import pl.norririo.library.fileDownloaderLibrary.unzip.session.SessionKey
import pl.norririo.library.fileDownloaderLibrary.unzip.session.UnzipSession

object UnzipSessions {
    private val sessions = ArrayList<UnzipSession>()
    var delayBetweenRefreshes: Duration = 150.toDuration(DurationUnit.MILLISECONDS)

    fun unzip(file: File, into: File): UnzipResult {
        val session = findSession(file, into)
        return if (session != null) {
            hookupToExistingSession(session)
        } else {
            createNewSession(file, into)
        }
    }

    fun findSession(file: File, into: File): UnzipSession? {
        val key = SessionKey.from(file, into)
        return synchronized(sessions) { sessions.firstOrNull { it.key == key } }
    }

    private fun createNewSession(file: File, into: File): UnzipResult {
        return when (val result: CreateSessionResult = UnzipSession.from(file, into)) {
            is CreateSessionResult.DestinationIsIncorrect -> UnzipResult.IncorrectDestination(result.destination)
            is CreateSessionResult.ZipFileDoesNotExist -> UnzipResult.FileDoesNotExists(result.zipFile)
            is CreateSessionResult.Success -> {
                onNewSessionCreated(result.session)
                UnzipResult.Started(result.session)
            }
        }
    }

    private fun onNewSessionCreated(session: UnzipSession) {
        // The add comes before either launch, so the removal coroutine can never run ahead of it
        // and leave a finished session stuck in the list.
        synchronized(sessions) { sessions.add(session) }
        @OptIn(DelicateCoroutinesApi::class)
        GlobalScope.launch {
            session.refreshProgress()
        }
        @OptIn(DelicateCoroutinesApi::class)
        GlobalScope.launch {
            session.waitUntilFinished()
            // After removal, a new unzip call for the same file and destination starts a fresh
            // session.
            removeSession(session)
        }
    }

    internal fun removeSession(session: UnzipSession) {
        synchronized(sessions) { sessions.remove(session) }
    }

    private fun hookupToExistingSession(existingSession: UnzipSession): UnzipResult.HookedInto {
        return UnzipResult.HookedInto(existingSession)
    }
}
