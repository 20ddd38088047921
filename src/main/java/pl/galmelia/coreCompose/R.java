package pl.galmelia.coreCompose;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static int image_more = 0x7f08031c;

        private drawable() {
        }
    }
}
