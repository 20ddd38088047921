package pl.galmelia.view;

public final class R {

    private R() {
    }
}
