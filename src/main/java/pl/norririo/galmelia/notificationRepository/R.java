package pl.norririo.galmelia.notificationRepository;

public final class R {

    private R() {
    }
}
