package pl.norririo.galmelia.tripsRepository.request

import kotlinx.serialization.Serializable

/** Where a page of a route list stands: its number (from 1), the page count, its size and the total. */
@Serializable
data class PaginationDto(
    val currentPage: Int,
    val pageCount: Int,
    val itemCountPerPage: Int,
    val totalItemCount: Int,
)
