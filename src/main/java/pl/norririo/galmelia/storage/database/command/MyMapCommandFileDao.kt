/*
 * Maps each operation to SQL on the MyMapCommandFileDb table through Room. Rows with a null userId
 * belong to no user. getItemsForGuest reads those rows, and assignCommandToUser gives all of them
 * to one user at once.
 */
package pl.norririo.galmelia.storage.database.command

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface MyMapCommandFileDao {
    @Query("SELECT * FROM MyMapCommandFileDb")
    suspend fun getItems(): List<MyMapCommandFileDb>

    /**
     * In SQL, = never matches NULL, so passing null returns no rows; getItemsForGuest is the query
     * for rows with no user.
     */
    @Query("SELECT * FROM MyMapCommandFileDb WHERE userId=:userId")
    suspend fun getItems(userId: Long?): List<MyMapCommandFileDb>

    @Query("SELECT * FROM MyMapCommandFileDb WHERE userId is null")
    suspend fun getItemsForGuest(): List<MyMapCommandFileDb>

    /**
     * IGNORE skips a row whose primary key already exists instead of failing the call.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun addItem(item: MyMapCommandFileDb)

    @Query("UPDATE MyMapCommandFileDb SET userId=:userId WHERE userId is null")
    suspend fun assignCommandToUser(userId: Long)

    /**
     * Deletes every row with this command id, because commandId is not declared as the key.
     */
    @Query("DELETE FROM MyMapCommandFileDb WHERE commandId=:commandId")
    suspend fun removeItem(commandId: String)
}
