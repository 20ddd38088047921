package pl.norririo.galmelia.userAccount.domain;

public final class R {
    private R() {
    }
}
