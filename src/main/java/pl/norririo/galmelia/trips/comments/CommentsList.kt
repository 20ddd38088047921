/*
 * A vertical RecyclerView of comments: submitList passes the list to a diffing adapter whose
 * single view holder fills a row_comment binding.
 */
package pl.norririo.galmelia.trips.comments

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.text.DateFormat
import pl.norririo.galmelia.trips.databinding.RowCommentBinding
import pl.norririo.galmelia.tripsDomain.comment.Comment
import pl.norririo.library.lists.recyclerView.normal.BaseViewHolder
import pl.norririo.library.lists.recyclerView.normal.SimpleViewHolderManager
import pl.norririo.library.lists.recyclerView.system.DifferentialListAdapter

/** A route's comments, one row_comment each: author, date and text. */
class CommentsList(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    private val listAdapter = DifferentialListAdapter(SimpleViewHolderManager<Comment> { parent ->
        val binding = RowCommentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        object : BaseViewHolder<Comment>(binding.root) {
            override fun bind(position: Int, entity: Comment) {
                // The display name is used first; the login is shown when the name is null.
                binding.userName.text = entity.user.name ?: entity.user.login
                // The date uses the default locale's date style; a missing date leaves the field
                // empty.
                binding.dateAdd.text = entity.addDate?.let { DateFormat.getDateInstance().format(it) }.orEmpty()
                binding.commentText.text = entity.comment
            }
        }
    })

    init {
        layoutManager = LinearLayoutManager(context)
        adapter = listAdapter
        // The list does not take part in nested scrolling, so scrolling is not shared with an
        // enclosing scrolling parent.
        isNestedScrollingEnabled = false
    }

    fun submitList(comments: List<Comment>) = listAdapter.submitList(comments)
}
