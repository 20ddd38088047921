package pl.norririo.galmelia.core;

public final class R {
    private R() {}
}
