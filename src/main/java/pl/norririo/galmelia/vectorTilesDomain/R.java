package pl.norririo.galmelia.vectorTilesDomain;

public final class R {
    private R() {
    }
}
