package pl.norririo.galmelia.database.logs

/** Storage of log entries kept in the database. */
interface LogDbRepository
