package pl.norririo.galmelia.billing;

public final class R {
    private R() {}
}
