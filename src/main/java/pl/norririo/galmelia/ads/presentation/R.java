package pl.norririo.galmelia.ads.presentation;

public final class R {
    private R() {}

    public static final class id {
        public static int main_page_ad_image = 2131362781;
        public static int main_page_ad_label = 2131362782;
        public static int main_page_progress = 2131362783;

        private id() {}
    }

    public static final class layout {
        public static int fragment_main_page_ad = 2131558560;

        private layout() {}
    }
}
