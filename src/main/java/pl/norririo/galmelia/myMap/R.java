package pl.norririo.galmelia.myMap;

public final class R {
    private R() {}
}
