package pl.norririo.galmelia.stamps;

public final class R {
    private R() {}

    public static final class drawable {
        private drawable() {}

        public static int ic_bronze_trophy = 2131231073;
        public static int ic_gold_trophy = 2131231148;
        public static int ic_platinum_trophy = 2131231223;
        public static int ic_silver_trophy = 2131231260;
        public static int ic_stamp = 2131231268;
    }

    public static final class id {
        private id() {}

        public static int bottom_guideline = 2131362061;
        public static int bottom_sheet = 2131362067;
        public static int check_in_button = 2131363969;
        public static int compose_view = 2131362215;
        public static int loading_location_view = 2131363970;
        public static int marginTopView = 2131362850;
        public static int open_stampsGroupDetailFragment = 2131363147;
        public static int open_stampsIntroFragment = 2131363148;
        public static int open_stampsMapFragment = 2131363149;
        public static int scale_bar = 2131363413;
        public static int stampGroupDetailFragment = 2131363566;
        public static int stamp_map_back_button = 2131363567;
        public static int stamp_map_mapbox_view = 2131363568;
        public static int stampsIntroFragment = 2131363569;
        public static int stampsMapFragment = 2131363570;
        public static int stamps_feature_nav = 2131363572;
        public static int stamps_feature_nav_host = 2131363573;
        public static int user_map_location_button = 2131363826;
        public static int user_map_root = 2131363829;
    }

    public static final class layout {
        private layout() {}

        public static int activity_stamp_completed = 2131558460;
        public static int activity_stamps_feature = 2131558461;
        public static int fragment_compose = 2131558547;
        public static int fragment_stamp_detail = 2131558834;
        public static int fragment_stamps_map = 2131558588;
    }

    public static final class navigation {
        private navigation() {}

        public static int stamps_feature_nav = 2131820548;
    }

    public static final class raw {
        private raw() {}

        public static int stamp_completed = 2131951625;
    }
}
