package pl.norririo.galmelia.database;

import androidx.room.RoomDatabase;

import pl.norririo.galmelia.database.logs.LogsDao;
import pl.norririo.galmelia.database.myMapState.MyMapStateDao;
import pl.norririo.galmelia.database.offlineMaps.info.MapInfoDao;
import pl.norririo.galmelia.database.offlineMaps.state.MapStateDao;
import pl.norririo.galmelia.database.recordedTrips.RecordedTripDao;
import pl.norririo.galmelia.database.routes.RoutesDao;
import pl.norririo.galmelia.database.userPoints.UserPointsDao;
import pl.norririo.galmelia.database.vectorTiles.areas.AreasDao;
import pl.norririo.galmelia.database.vectorTiles.savedRegions.SavedRegionsDao;

/**
 * The app's single Room database, schema version 26. Room builds {@link GalmeliaDatabase_Impl},
 * which creates, validates and migrates the tables and hands out the DAOs below.
 */
public abstract class GalmeliaDatabase extends RoomDatabase {
    public abstract MapStateDao getMapStateDao();

    public abstract MapInfoDao getMapDao();

    public abstract RecordedTripDao getRecordedTripDao();

    public abstract RoutesDao getRoutesDao();

    public abstract UserPointsDao getUserPointsDao();

    public abstract LogsDao getLogsDao();

    public abstract AreasDao getDownloadedBoundaryItemsDao();

    public abstract SavedRegionsDao getSavedAreasDao();

    public abstract MyMapStateDao getMyMapStateDao();
}
