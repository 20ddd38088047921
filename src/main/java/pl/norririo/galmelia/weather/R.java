package pl.norririo.galmelia.weather;

public final class R {
    private R() {
    }

    public static final class id {
        private id() {
        }

        public static int weather_view = 2131363936;

        public static int weather_detail_drawer = 2131363919;

        public static int icon = 2131362604;

        public static int description = 2131362285;

        public static int temperature = 2131363625;

        public static int weather_detail_today_header = 2131363928;

        public static int clouds1 = 2131362188;

        public static int clouds2 = 2131362189;

        public static int sunlight = 2131363601;

        public static int items = 2131362677;

        public static int conditions = 2131362218;

        public static int weather_list = 2131363934;

        public static int hour = 2131362602;

        public static int day = 2131362268;

        public static int layout_buy_premium_weather_detail = 2131362694;

        public static int buy_premium_text = 2131362105;

        public static int buy_premium_weather_ic = 2131362108;

        public static int buy_premium_join_button = 2131362101;

        public static int buy_premium_layout = 2131362102;

        public static int buy_premium_galmelia_logo = 2131362107;

        public static int guideline_sunlight = 2131362563;

        public static int bottom_guideline = 2131362061;

        public static int guideline = 2131362555;

        public static int weather_detail_error_view = 2131363922;

        public static int weather_detail_error_text = 2131363921;

        public static int weather_detail_error_button = 2131363920;

        public static int weather_detail_progress = 2131363925;

        public static int weather_detail_root_view = 2131363926;

        public static int weather_detail_today = 2131363927;

        public static int weather_detail_today_text = 2131363930;

        public static int weather_detail_layout = 2131363923;

        public static int weather_detail_today_img = 2131363929;

        public static int sign_in_my_points_sign_in_button = 2131363526;

        public static int sign_in_my_points_sign_in_text = 2131363527;

        public static int sign_in_my_points_galmelia_logo = 2131363528;

        public static int weather_detail_no_internet_error = 2131363924;

        public static int detailed_weather = 2131362291;
    }

    public static final class layout {
        private layout() {
        }

        public static int layout_detail_weather = 2131558623;

        public static int row_condition = 2131558793;

        public static int row_weather_item = 2131558817;

        public static int row_day = 2131558794;

        public static int activity_weather = 2131558469;

        public static int layout_buy_premium_weather_detail = 2131558612;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int snow = 2131231475;

        public static int _11d = 2131230810;

        public static int _50d = 2131230814;

        public static int _13d = 2131230812;

        public static int ic_rain = 2131231232;

        public static int _50n = 2131230815;

        public static int _13n = 2131230813;

        public static int _11n = 2131230811;

        public static int _01n = 2131230799;

        public static int rain = 2131231462;

        public static int _03n = 2131230803;

        public static int _02n = 2131230801;

        public static int _04n = 2131230805;

        public static int _01d = 2131230798;

        public static int _04d = 2131230804;

        public static int _03d = 2131230802;

        public static int _02d = 2131230800;

        public static int ic_snow = 2131231261;

        public static int _10n = 2131230809;

        public static int _10d = 2131230808;

        public static int _09n = 2131230807;

        public static int _09d = 2131230806;

        public static int ic_wind_speed = 2131231304;

        public static int ic_cloudiness = 2131231102;

        public static int ic_humidity = 2131231154;

        public static int ic_pressure = 2131231228;

        public static int ic_wind_direction = 2131231303;
    }
}
