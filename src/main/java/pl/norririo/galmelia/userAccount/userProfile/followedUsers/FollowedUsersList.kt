/*
 * Shows followed users in one of two modes, chosen anew on every submitUsers call. When
 * onUnfollowClick is set, the list uses a vertical layout of detailed cards; otherwise it uses a
 * horizontal row of avatars. Each call stores the list in a field, then installs a fresh layout
 * manager and a fresh adapter that reads that field. Because of this, onUnfollowClick must be set
 * before submitUsers for the detailed mode to take effect.
 */
package pl.norririo.galmelia.userAccount.userProfile.followedUsers

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import java.time.format.DateTimeFormatter
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toJavaLocalDateTime
import kotlinx.datetime.toLocalDateTime
import pl.norririo.library.photoUtilsLibrary.loadInto
import pl.norririo.library.viewUtilsLibrary.setVisibilityBoolean
import pl.norririo.galmelia.coreAndroid.R as CoreR
import pl.norririo.galmelia.profile.UserProfile
import pl.norririo.galmelia.userAccount.databinding.RowUserProfileBinding
import pl.norririo.galmelia.userAccount.databinding.RowUserProfileSimpleBinding

/**
 * The users one follows: a row of avatars, or, once [onUnfollowClick] is set, a column of cards
 * with each user's name, login, date joined and an unfollow button. A tap on a user calls
 * [onUserClick].
 */
class FollowedUsersList(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    /**
     * Defaults to doing nothing.
     */
    var onUserClick: (UserProfile) -> Unit = {}
    /**
     * Read by submitUsers to pick the mode, and again at click time on each card.
     */
    var onUnfollowClick: ((UserProfile) -> Unit)? = null

    private var users: List<UserProfile> = emptyList()

    /**
     * Replaces both the layout manager and the adapter on every call, so all rows are rebuilt from
     * scratch.
     */
    fun submitUsers(users: List<UserProfile>) {
        val detailed = onUnfollowClick != null
        layoutManager = LinearLayoutManager(context, if (detailed) VERTICAL else HORIZONTAL, false)
        this.users = users
        adapter = UsersAdapter(detailed)
    }

    /**
     * Inner class, so its count and rows follow the outer users field.
     */
    private inner class UsersAdapter(private val detailed: Boolean) : Adapter<UserViewHolder>() {
        override fun getItemCount() = users.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // The holder later tells the two row kinds apart by binding type.
            return UserViewHolder(
                if (detailed) RowUserProfileBinding.inflate(inflater, parent, false)
                else RowUserProfileSimpleBinding.inflate(inflater, parent, false)
            )
        }

        override fun onBindViewHolder(holder: UserViewHolder, position: Int) = holder.bind(users[position])
    }

    private inner class UserViewHolder(private val binding: ViewBinding) : ViewHolder(binding.root) {
        fun bind(user: UserProfile) {
            // Set on every bind so that a recycled row reports its current user.
            binding.root.setOnClickListener { onUserClick(user) }
            when (binding) {
                is RowUserProfileSimpleBinding -> user.avatarUrl.loadInto(binding.userProfileImage)
                is RowUserProfileBinding -> {
                    user.avatarUrl.loadInto(binding.userProfileImage)
                    // An empty name falls back to the login, and the login line is then hidden to
                    // avoid showing it twice.
                    binding.userProfileName.text = user.name.ifEmpty { user.login }
                    binding.userProfileLogin.text = user.login
                    binding.userProfileLogin.setVisibilityBoolean(user.name.isNotEmpty())
                    binding.isProIcon.setVisibilityBoolean(user.isPro)
                    // Converted to the device's time zone and shown as month and year.
                    val joined = user.joinedAt.toLocalDateTime(TimeZone.currentSystemDefault()).toJavaLocalDateTime()
                    binding.userProfileJoinedAt.text =
                        context.getString(CoreR.string.on_galmelia_from, DateTimeFormatter.ofPattern("MMMM yyyy").format(joined))
                    binding.userProfileFollow.setText(CoreR.string.unfollow)
                    // The callback is read when clicked, so a later change or null is respected.
                    binding.userProfileFollow.setOnClickListener { onUnfollowClick?.invoke(user) }
                }
            }
        }
    }
}
