package pl.norririo.galmelia.ads.repository;

public final class R {
    private R() {}
}
