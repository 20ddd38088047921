package pl.norririo.galmelia.tripsStructure;

public final class R {
    private R() {
    }

}
