package pl.norririo.galmelia.database;

public final class R {
    private R() {}
}
