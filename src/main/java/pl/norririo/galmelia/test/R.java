package pl.norririo.galmelia.test;

public final class R {
    private R() {}

}
