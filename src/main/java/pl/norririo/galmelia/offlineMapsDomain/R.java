package pl.norririo.galmelia.offlineMapsDomain;

public final class R {

    private R() {
    }
}
