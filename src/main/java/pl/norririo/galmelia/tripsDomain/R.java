package pl.norririo.galmelia.tripsDomain;

public final class R {
    private R() {
    }

}
