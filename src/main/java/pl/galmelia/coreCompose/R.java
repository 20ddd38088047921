package pl.galmelia.coreCompose;

public final class R {
    private R() {
    }
}
