/*
 * Holds a route's comment screen as State plus one-off Events. load fetches the comments and marks
 * the route's notifications read, and addComment posts one and appends the server's copy. The
 * sign-in flag follows the session flow. load must run before addComment, which ignores calls
 * while no route id is set.
 */
package pl.norririo.galmelia.trips.comments

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import pl.norririo.galmelia.core.model.GalmeliaRouteId
import pl.norririo.galmelia.notificationRepository.NotificationRepository
import pl.norririo.galmelia.tripsDomain.comment.Comment
import pl.norririo.galmelia.tripsDomain.comment.SendComment
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage

/**
 * A route's comments, and the signed-in user's new one. Showing them marks the user's notifications
 * of that route read.
 */
class CommentsViewModel(
    private val commentsRepository: CommentsRepository,
    private val currentUserStorage: CurrentUserStorage,
    private val notificationRepository: NotificationRepository
) : ViewModel() {

    data class State(
        val comments: List<Comment> = emptyList(),
        val isLoading: Boolean = true,
        val isError: Boolean = false,
        val isSignedIn: Boolean = false,
        val isSending: Boolean = false
    )

    enum class Event { COMMENT_ADDED, SEND_FAILED }

    /**
     * isLoading starts true, so the screen shows progress until the first load ends.
     */
    private val state = MutableStateFlow(State(isSignedIn = currentUserStorage.currentUserSession.isLoggedIn()))
    val stateFlow: StateFlow<State> = state
    /**
     * Buffered, so events wait for a collector; each is received once and is not replayed after
     * rotation.
     */
    private val events = Channel<Event>(Channel.BUFFERED)
    val eventFlow: Flow<Event> = events.receiveAsFlow()
    private var routeId: GalmeliaRouteId? = null

    init {
        currentUserStorage.sessionFlow.onEach { session ->
            state.update { it.copy(isSignedIn = session.isLoggedIn()) }
        }.launchIn(viewModelScope)
    }

    fun load(id: GalmeliaRouteId) {
        routeId = id
        // Earlier comments stay visible during a reload; only the flags reset.
        state.update { it.copy(isLoading = true, isError = false) }
        viewModelScope.launch {
            runCatching { commentsRepository.getComments(id) }
                .onSuccess { comments -> state.update { it.copy(comments = comments, isLoading = false) } }
                .onFailure { state.update { it.copy(isLoading = false, isError = true) } }
            // Runs after the fetch, whether it succeeded or failed, and only for a signed-in user.
            if (currentUserStorage.currentUserSession.isLoggedIn()) notificationRepository.markAsRead(id)
        }
    }

    /** Sends a non-blank comment of the signed-in user; a signed-out user cannot comment. */
    fun addComment(text: String) {
        val id = routeId ?: return
        // A send already in progress also blocks a second tap.
        if (text.isBlank() || !currentUserStorage.currentUserSession.isLoggedIn() || state.value.isSending) return
        state.update { it.copy(isSending = true) }
        viewModelScope.launch {
            // Sends the trimmed text; on success the server's copy is appended at the end and any
            // earlier load error is cleared.
            runCatching { commentsRepository.addComment(id, SendComment(text.trim())) }
                .onSuccess { comment ->
                    state.update { it.copy(comments = it.comments + comment, isSending = false, isError = false) }
                    events.send(Event.COMMENT_ADDED)
                }
                .onFailure {
                    state.update { it.copy(isSending = false) }
                    events.send(Event.SEND_FAILED)
                }
        }
    }
}
