package pl.norririo.galmelia.pro;

public final class R {
    private R() {
    }

    public static final class id {
        public static int buy_premium_intro_drawer = 0x7f0a08c0;
        public static int buy_premium_intro_learn_more = 0x7f0a08c1;
        public static int buy_premium_intro_logo = 0x7f0a08c2;
        public static int buy_premium_intro_root_view = 0x7f0a08c3;
        public static int buy_premium_intro_title_text = 0x7f0a08c4;
        public static int could_not_confirm_layout = 0x7f0a08c5;
        public static int reload_premium_progress = 0x7f0a08c6;
        public static int navigation_drawer_root = 0x7f0a04c3;
        public static int already_premium_view = 0x7f0a00ba;
        public static int badge_animation = 0x7f0a00fe;
        public static int bike_image = 0x7f0a0106;
        public static int bottom_congratulations_text = 0x7f0a010c;
        public static int bottom_image = 0x7f0a010e;
        public static int buy_premium = 0x7f0a0126;
        public static int buy_premium_already_have_text = 0x7f0a0127;
        public static int buy_premium_already_have_galmelia_logo = 0x7f0a0128;
        public static int buy_premium_bg_img = 0x7f0a0129;
        public static int buy_premium_bottom_image = 0x7f0a012a;
        public static int buy_premium_cannot_buy_button = 0x7f0a012b;
        public static int buy_premium_cannot_buy_text = 0x7f0a012c;
        public static int buy_premium_close_button = 0x7f0a012d;
        public static int buy_premium_confirm_error_close_button = 0x7f0a012e;
        public static int buy_premium_confirm_error_sign_in_text = 0x7f0a012f;
        public static int buy_premium_confirm_error_galmelia_logo = 0x7f0a0130;
        public static int buy_premium_confirm_try_again = 0x7f0a0131;
        public static int buy_premium_drawer = 0x7f0a0132;
        public static int buy_premium_error_image = 0x7f0a0133;
        public static int buy_premium_intro_text_2 = 0x7f0a0134;
        public static int buy_premium_logo = 0x7f0a0137;
        public static int buy_premium_root_view = 0x7f0a0138;
        public static int buy_premium_title_text = 0x7f0a013a;
        public static int buy_season = 0x7f0a013d;
        public static int buy_starter = 0x7f0a013e;
        public static int cannot_buy_subscription_view = 0x7f0a0149;
        public static int congratulations_text = 0x7f0a01af;
        public static int content_layout = 0x7f0a01b6;
        public static int crown_img = 0x7f0a01cc;
        public static int error_bottom_sheet = 0x7f0a028a;
        public static int error_could_not_confirm_view = 0x7f0a028b;
        public static int error_not_logged_view = 0x7f0a0296;
        public static int icon_my_map = 0x7f0a032e;
        public static int icon_my_points = 0x7f0a032f;
        public static int icon_route_planner = 0x7f0a0331;
        public static int layout_already_premium = 0x7f0a0385;
        public static int layout_cannot_buy_subscription = 0x7f0a0387;
        public static int layout_error_could_not_confirm = 0x7f0a038e;
        public static int layout_error_no_internet = 0x7f0a038f;
        public static int layout_error_not_logged = 0x7f0a0390;
        public static int layout_error_occured = 0x7f0a0391;
        public static int layout_error_server_connection = 0x7f0a0392;
        public static int layout_premium = 0x7f0a0398;
        public static int layout_premium_bought = 0x7f0a0399;
        public static int layout_season = 0x7f0a039e;
        public static int layout_starter = 0x7f0a03a0;
        public static int month_subscription = 0x7f0a0462;
        public static int premium_bought_my_map = 0x7f0a059f;
        public static int premium_bought_my_points = 0x7f0a05a0;
        public static int premium_bought_pro_badge = 0x7f0a05a1;
        public static int premium_bought_route_planner = 0x7f0a05a2;
        public static int premium_bought_galmelia_full_logo = 0x7f0a05a3;
        public static int premium_bought_galmelia_full_logo_fake = 0x7f0a05a4;
        public static int premium_bought_weather = 0x7f0a05a5;
        public static int premium_bought_weather_icon = 0x7f0a05a6;
        public static int premium_bought_weather_text = 0x7f0a05a7;
        public static int price_text = 0x7f0a05ab;
        public static int see_premium_drawer = 0x7f0a0681;
        public static int see_premium_root_view = 0x7f0a0682;
        public static int sign_in_buy_premium_sign_in_button = 0x7f0a06c2;
        public static int sign_in_buy_premium_sign_in_text = 0x7f0a06c3;
        public static int sign_in_buy_premium_galmelia_logo = 0x7f0a06c4;
        public static int starter_title = 0x7f0a06ff;
        public static int subscription_info_text = 0x7f0a0710;
        public static int text_my_map = 0x7f0a0744;
        public static int text_my_points = 0x7f0a0745;
        public static int text_route_planner = 0x7f0a0747;
        public static int tick_3d_tile = 0x7f0a0756;
        public static int tick_dark_mode = 0x7f0a0757;
        public static int tick_elevation_data = 0x7f0a0758;
        public static int tick_my_places = 0x7f0a0759;
        public static int tick_no_ads = 0x7f0a075a;
        public static int tick_route_planner = 0x7f0a075b;
        public static int tick_vector_tiles = 0x7f0a075c;
        public static int tick_weather = 0x7f0a075d;
        public static int tick_winter_tile = 0x7f0a075e;
        public static int top_view = 0x7f0a078c;
        public static int galmelia_tile_dark_img = 0x7f0a07b1;
        public static int galmelia_tile_img = 0x7f0a07b2;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_buy_premium_intro = 0x7f0d01cc;
        public static int activity_buy_premium = 0x7f0d0020;
        public static int activity_see_premium = 0x7f0d0036;
        public static int layout_already_premium = 0x7f0d00cf;
        public static int layout_badge_1 = 0x7f0d00d2;
        public static int layout_badge_2 = 0x7f0d00d3;
        public static int layout_cannot_buy_subscription = 0x7f0d00d6;
        public static int layout_could_not_confirm_try_again = 0x7f0d00d9;
        public static int layout_error_could_not_confirm = 0x7f0d00e7;
        public static int layout_error_not_logged = 0x7f0d00eb;
        public static int layout_premium = 0x7f0d010c;
        public static int layout_premium_bought = 0x7f0d010d;
        public static int layout_season = 0x7f0d0118;
        public static int layout_starter = 0x7f0d011e;

        private layout() {
        }
    }

    public static final class xml {
        public static int badge_motion_effect = 0x7f170000;

        private xml() {
        }
    }
}
