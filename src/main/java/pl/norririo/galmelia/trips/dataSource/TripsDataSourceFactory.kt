/*
 * Returns one fixed TripsDataSource from every create call and also posts it to
 * tripsDataSourceLiveData, so observers can reach its page states, retry and clear.
 */
package pl.norririo.galmelia.trips.dataSource

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import pl.norririo.galmelia.tripsCommon.header.RouteHeader

internal class TripsDataSourceFactory(private val tripsDataSource: TripsDataSource) : DataSource.Factory<Int, RouteHeader>() {
    val tripsDataSourceLiveData: MutableLiveData<TripsDataSource> = MutableLiveData()

    override fun create(): DataSource<Int, RouteHeader> {
        tripsDataSourceLiveData.postValue(tripsDataSource)
        return tripsDataSource
    }
}
