package pl.norririo.galmelia.tripsRepository;

public final class R {
    private R() {
    }

}
