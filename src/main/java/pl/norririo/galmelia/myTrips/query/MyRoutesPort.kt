package pl.norririo.galmelia.myTrips.query

import androidx.lifecycle.LiveData

/** What the my-trips screen hands its lists: the name query the user typed. */
interface MyRoutesPort {
    fun queryDataProvider(): LiveData<String>
}
