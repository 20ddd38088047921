package pl.norririo.galmelia.offlineMapsRepository;

public final class R {
    private R() {
    }
}
