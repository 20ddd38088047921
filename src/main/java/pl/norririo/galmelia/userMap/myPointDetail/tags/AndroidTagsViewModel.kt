/*
 * Holds a TagsViewModel inside an Android lifecycle ViewModel.
 */
package pl.norririo.galmelia.userMap.myPointDetail.tags

import androidx.lifecycle.ViewModel
import pl.norririo.galmelia.screen.tags.TagsViewModel

class AndroidTagsViewModel(val model: TagsViewModel) : ViewModel()
