package pl.norririo.galmelia.admob;

public final class R {
    private R() {}

    public static final class attr {
        public static int adId = 2130968622;

        private attr() {}
    }

    public static final class string {
        public static int ad_banner_my_routes = 2132017194;
        public static int ad_banner_sg = 2132017195;
        public static int ad_full_screen_my_places = 2132017197;
        public static int ad_full_screen_route_find = 2132017198;
        public static int ad_full_screen_weather = 2132017199;

        private string() {}
    }

    public static final class styleable {
        public static int AdaptiveBannerAd_adId = 0;
        public static int[] AdaptiveBannerAd = { R.attr.adId };

        private styleable() {}
    }
}
