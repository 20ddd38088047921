package pl.norririo.galmelia.userAccount.notifications

import android.view.LayoutInflater
import android.view.ViewGroup
import java.text.DateFormat
import pl.norririo.galmelia.notificationRepository.model.Notification
import pl.norririo.galmelia.userAccount.databinding.LayoutNotificationCommentFullBinding
import pl.norririo.galmelia.userAccount.databinding.LayoutNotificationGalmeliaRecommendedFullBinding
import pl.norririo.library.lists.recyclerView.normal.BaseViewHolder
import pl.norririo.library.lists.recyclerView.normal.ViewHolderManager

/** Rows of the full notification list: a recommended route has its own row, the others the comment row. */
internal class NotificationFullViewHolderManager : ViewHolderManager<Notification>() {

    override fun getType(item: Notification, position: Int) =
        if (item is Notification.GalmeliaRecommended) RECOMMENDED else COMMENT

    override fun createViewHolder(viewType: Int, parent: ViewGroup, inflater: LayoutInflater): BaseViewHolder<out Notification> =
        if (viewType == RECOMMENDED) {
            val binding = LayoutNotificationGalmeliaRecommendedFullBinding.inflate(inflater, parent, false)
            object : BaseViewHolder<Notification>(binding.root) {
                override fun bind(position: Int, entity: Notification) {
                    binding.commentText.text = entity.message
                    binding.dateAdd.text = DateFormat.getDateInstance().format(entity.addDate)
                }
            }
        } else {
            val binding = LayoutNotificationCommentFullBinding.inflate(inflater, parent, false)
            object : BaseViewHolder<Notification>(binding.root) {
                override fun bind(position: Int, entity: Notification) {
                    binding.userName.text = (entity as? Notification.Comment)?.galmeliaUser?.let { it.name ?: it.login }.orEmpty()
                    binding.commentText.text = entity.message
                    binding.dateAdd.text = DateFormat.getDateInstance().format(entity.addDate)
                }
            }
        }

    private companion object {
        const val COMMENT = 0
        const val RECOMMENDED = 1
    }
}
