package pl.norririo.galmelia.inAppAds;

import androidx.annotation.StyleableRes;

public final class R {
    private R() {}

    public static final class attr {
        private attr() {}

        public static int adId = 2130968622;
    }

    public static final class string {
        private string() {}

        public static int ad_banner_test = 2132017196;
        public static int adcolony_app_id = 2132017200;
    }

    public static final class styleable {
        private styleable() {}

        public static int[] AdColonyBanner = {2130968622};
        @StyleableRes
        public static int AdColonyBanner_adId = 0;
    }
}
