/*
 * Defines the state changes of the point edit screen. Each result takes the previous
 * EditMyMapPointViewState and returns the next one, either as a copy with a few fields changed or
 * as a fresh state. LoadMyMapPoint seeds the state from a stored point. Later results adjust the
 * name error, photo, icon and tags, and Clear resets everything to defaults.
 */
package pl.norririo.galmelia.screen.editMyMapPoint

import pl.norririo.library.architecture.result.ViewResult
import pl.norririo.galmelia.point.MyMapPoint
import pl.norririo.galmelia.point.MyMapPointIcon
import pl.norririo.galmelia.tag.MapElementTagDTO

sealed class EditMyMapPointViewResult : ViewResult<EditMyMapPointViewState> {
    /**
     * Builds a fresh state instead of copying the previous one, so an earlier name error flag and
     * any pending new photo are dropped. Tags are ordered newest updatedAt first, and ties keep
     * their stored order.
     */
    class LoadMyMapPoint(private val point: MyMapPoint) : EditMyMapPointViewResult() {
        override fun toViewState(previousState: EditMyMapPointViewState): EditMyMapPointViewState {
            return EditMyMapPointViewState(
                initName = point.name,
                initDescription = point.description,
                point = point,
                icon = point.icon,
                currentPhoto = point.largePhoto,
                tags = point.tags.sortedByDescending { it.updatedAt }
            )
        }
    }

    data object ShowNameError : EditMyMapPointViewResult() {
        override fun toViewState(previousState: EditMyMapPointViewState): EditMyMapPointViewState {
            return previousState.copy(showNameError = true)
        }
    }

    data object HideNameError : EditMyMapPointViewResult() {
        override fun toViewState(previousState: EditMyMapPointViewState): EditMyMapPointViewState {
            return previousState.copy(showNameError = false)
        }
    }

    /**
     * Removes both the stored photo and any pending replacement, so the screen is left with no
     * photo at all.
     */
    data object ClearPhoto : EditMyMapPointViewResult() {
        override fun toViewState(previousState: EditMyMapPointViewState): EditMyMapPointViewState {
            return previousState.copy(currentPhoto = null, newPhoto = null)
        }
    }

    /**
     * Only the pending photo changes and currentPhoto is kept, so passing null drops a replacement
     * but leaves the stored photo in place.
     */
    class SetPhoto(private val photo: ByteArray?) : EditMyMapPointViewResult() {
        override fun toViewState(previousState: EditMyMapPointViewState): EditMyMapPointViewState {
            return previousState.copy(newPhoto = photo)
        }
    }

    class SetIcon(private val icon: MyMapPointIcon) : EditMyMapPointViewResult() {
        override fun toViewState(previousState: EditMyMapPointViewState): EditMyMapPointViewState {
            return previousState.copy(icon = icon)
        }
    }

    class SetTags(private val tags: List<MapElementTagDTO>) : EditMyMapPointViewResult() {
        override fun toViewState(previousState: EditMyMapPointViewState): EditMyMapPointViewState {
            return previousState.copy(tags = tags.sortedByDescending { it.updatedAt })
        }
    }

    /**
     * Discards the previous state entirely and returns the defaults, such as icon ATTRACTION and
     * an empty tag list.
     */
    data object Clear : EditMyMapPointViewResult() {
        override fun toViewState(previousState: EditMyMapPointViewState): EditMyMapPointViewState {
            return EditMyMapPointViewState()
        }
    }
}
