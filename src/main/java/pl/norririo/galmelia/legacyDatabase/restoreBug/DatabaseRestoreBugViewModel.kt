/*
 * Drives a panel for sending a legacy database file, with a comment and the user's login, to a
 * debug endpoint. Results posted to mutableResultData become view states through scanMap, starting
 * from a default state, and one-shot effects go out through viewEffectData. doStart sets the first
 * panel visibility, and onSendClicked sends on the IO dispatcher and routes the outcome to a
 * handler that updates the stored flag.
 */
package pl.norririo.galmelia.legacyDatabase.restoreBug

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import pl.norririo.coroutinedispatchers.DispatcherProvider
import pl.norririo.library.lifecycledObject.LifecycledObject
import pl.norririo.library.mvvm.architecture.liveData.postEvent
import pl.norririo.library.mvvm.architecture.liveData.scanMap
import pl.norririo.library.mvvm.architecture.viewModel.CoroutineViewModel
import pl.norririo.library.userAccountLibrary.UserAccount
import pl.norririo.library.userAccountLibrary.UserSession
import pl.norririo.galmelia.core.account.User
import pl.norririo.galmelia.core.preferences.ApplicationConfiguration
import pl.norririo.galmelia.legacyDatabase.LegacyDatabaseFile
import pl.norririo.galmelia.legacyDatabase.restoreBug.networking.DatabaseDebugData
import pl.norririo.galmelia.legacyDatabase.restoreBug.networking.DatabaseDebugResult
import pl.norririo.galmelia.legacyDatabase.restoreBug.networking.DatabaseRestoreNetworking
import pl.norririo.galmelia.legacyDatabase.restoreBug.viewData.DatabaseRestoreBugViewEffect
import pl.norririo.galmelia.legacyDatabase.restoreBug.viewData.DatabaseRestoreBugViewResult
import pl.norririo.galmelia.legacyDatabase.restoreBug.viewData.DatabaseRestoreBugViewState

class DatabaseRestoreBugViewModel(
    private val database: LegacyDatabaseFile,
    private val debugNetworking: DatabaseRestoreNetworking,
    private val userAccount: UserAccount<User>,
    private val configuration: ApplicationConfiguration
) : CoroutineViewModel() {

    private var mutableViewEffectData = MutableLiveData<LifecycledObject<DatabaseRestoreBugViewEffect>>()
    val viewEffectData: LiveData<LifecycledObject<DatabaseRestoreBugViewEffect>> = mutableViewEffectData

    private var mutableViewStateData = MediatorLiveData<DatabaseRestoreBugViewState>()
    val viewStateData: LiveData<DatabaseRestoreBugViewState> = mutableViewStateData

    /**
     * Never exposed; only doStart and onDebugDataSendSuccess post to it, and each post is turned
     * into a new state by mapToViewState using the previous state.
     */
    private var mutableResultData = MutableLiveData<DatabaseRestoreBugViewResult>()

    init {
        mutableViewStateData.scanMap(
            DatabaseRestoreBugViewState(),
            mutableResultData,
            ::mapToViewState
        )
    }

    fun mapToViewState(
        lastState: DatabaseRestoreBugViewState,
        viewResult: DatabaseRestoreBugViewResult
    ) = viewResult.toViewState(lastState)

    override fun doStart() {
        // Example: an existing file with the flag false shows the panel, and after a successful
        // send sets the flag true the next start hides it. A failed send sets the flag false, so
        // the panel shows again.
        val isPanelVisible = database.exists && !configuration.legacyDatabaseSendToDebug
        mutableResultData.postValue(DatabaseRestoreBugViewResult.PanelVisibilityChanged(isPanelVisible))
    }

    fun onSendClicked(comment: String) {
        // A session that is not OnSignedIn gives a null login, which is still passed to
        // DatabaseDebugData.
        val userData = (userAccount.userSession as? UserSession.OnSignedIn<User>)?.userData
        val user = userData?.login
        val data = DatabaseDebugData(database.file, user, comment)
        mutableViewEffectData.postEvent(DatabaseRestoreBugViewEffect.ShowLoading(data.descriptionString))
        launch(DispatcherProvider.IO) {
            // The request starts one second after the loading effect is posted.
            delay(1000L)
            try {
                when (debugNetworking.sendToApi(data)) {
                    DatabaseDebugResult.SUCCESS -> onDebugDataSendSuccess()
                    DatabaseDebugResult.FAILURE -> onDebugDataSendFailure()
                }
            } catch (ignore: Throwable) {
                // Any exception thrown while sending is handled like a FAILURE result, so the
                // error effect and then the default effect still follow.
                onDebugDataSendFailure()
            }
        }
    }

    private suspend fun onDebugDataSendFailure() {
        mutableViewEffectData.postEvent(DatabaseRestoreBugViewEffect.ShowError)
        delay(1000L)
        mutableViewEffectData.postEvent(DatabaseRestoreBugViewEffect.ShowDefault)
        configuration.legacyDatabaseSendToDebug = false
    }

    private suspend fun onDebugDataSendSuccess() {
        mutableViewEffectData.postEvent(DatabaseRestoreBugViewEffect.ShowSuccess)
        delay(1000L)
        // Hides the panel now; the flag set below keeps it hidden on later starts.
        mutableResultData.postValue(DatabaseRestoreBugViewResult.PanelVisibilityChanged(false))
        configuration.legacyDatabaseSendToDebug = true
    }
}
