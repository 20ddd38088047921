/*
 * Room entity for the countries table, keyed by country code, with a flag and a name.
 */
package pl.norririo.galmelia.database.offlineMaps.country

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity("countries")
class CountryStructure(
    @PrimaryKey
    val code: String,
    val flag: String,
    val name: String
)
