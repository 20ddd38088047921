/*
 * Row data for one offline map, with the caller-supplied id as primary key because autoGenerate is
 * false; MapInfoDao.save inserts it and ignores ids already stored.
 */
package pl.norririo.galmelia.database.offlineMaps.info

import androidx.room.PrimaryKey

data class MapInfoStructure(
    @PrimaryKey(autoGenerate = false) val id: Long,
    val size: Int?,
    val routes: Int,
    val code: String,
    val name: String,
    val original_name: String,
    val scale: String,
    val area: Array<Double>,
    val shape: String,
    val description: String,
    val keywords: String,
    val countries: Array<String>,
    val cover: String,
    val fragment: String?,
    val version: Int?,
    val publisher_id: Long,
    val tier: Int,
    val legend: String?
)
