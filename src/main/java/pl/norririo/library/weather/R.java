package pl.norririo.library.weather;

public final class R {
    private R() {}

    public static final class drawable {
        public static int _01d = 2131230798;
        public static int _01n = 2131230799;
        public static int _02d = 2131230800;
        public static int _02n = 2131230801;
        public static int _03d = 2131230802;
        public static int _03n = 2131230803;
        public static int _04d = 2131230804;
        public static int _09d = 2131230806;
        public static int _09n = 2131230807;
        public static int _11d = 2131230810;
        public static int _11n = 2131230811;
        public static int _13d = 2131230812;
        public static int _13n = 2131230813;
        public static int _50d = 2131230814;
        public static int _50n = 2131230815;

        private drawable() {}
    }

    public static final class string {
        public static int weather_lib_broken_clouds = 2132018772;
        public static int weather_lib_calm = 2132018773;
        public static int weather_lib_clear_sky = 2132018774;
        public static int weather_lib_cold = 2132018775;
        public static int weather_lib_drizzle = 2132018776;
        public static int weather_lib_drizzle_rain = 2132018777;
        public static int weather_lib_dust = 2132018778;
        public static int weather_lib_e = 2132018779;
        public static int weather_lib_east = 2132018780;
        public static int weather_lib_error_downloading = 2132018781;
        public static int weather_lib_extreme_rain = 2132018782;
        public static int weather_lib_few_clouds = 2132018783;
        public static int weather_lib_fog = 2132018784;
        public static int weather_lib_freezing_rain = 2132018785;
        public static int weather_lib_fresh_breeze = 2132018786;
        public static int weather_lib_gale = 2132018787;
        public static int weather_lib_gentle_breeze = 2132018788;
        public static int weather_lib_hail = 2132018789;
        public static int weather_lib_haze = 2132018790;
        public static int weather_lib_heavy_intensity_drizzle = 2132018791;
        public static int weather_lib_heavy_intensity_drizzle_rain = 2132018792;
        public static int weather_lib_heavy_intensity_rain = 2132018793;
        public static int weather_lib_heavy_intensity_shower_rain = 2132018794;
        public static int weather_lib_heavy_shower_rain_and_drizzle = 2132018795;
        public static int weather_lib_heavy_shower_snow = 2132018796;
        public static int weather_lib_heavy_snow = 2132018797;
        public static int weather_lib_heavy_thunderstorm = 2132018798;
        public static int weather_lib_high_wind_near_gale = 2132018799;
        public static int weather_lib_hot = 2132018800;
        public static int weather_lib_hurricane = 2132018801;
        public static int weather_lib_km_h = 2132018802;
        public static int weather_lib_light_breeze = 2132018803;
        public static int weather_lib_light_intensity_drizzle = 2132018804;
        public static int weather_lib_light_intensity_drizzle_rain = 2132018805;
        public static int weather_lib_light_intensity_shower_rain = 2132018806;
        public static int weather_lib_light_rain = 2132018807;
        public static int weather_lib_light_rain_and_snow = 2132018808;
        public static int weather_lib_light_shower_snow = 2132018809;
        public static int weather_lib_light_snow = 2132018810;
        public static int weather_lib_light_thunderstorm = 2132018811;
        public static int weather_lib_mist = 2132018812;
        public static int weather_lib_mm = 2132018813;
        public static int weather_lib_moderate_breeze = 2132018814;
        public static int weather_lib_moderate_rain = 2132018815;
        public static int weather_lib_n = 2132018816;
        public static int weather_lib_ne = 2132018817;
        public static int weather_lib_north = 2132018818;
        public static int weather_lib_north_east = 2132018819;
        public static int weather_lib_north_west = 2132018820;
        public static int weather_lib_now = 2132018821;
        public static int weather_lib_nw = 2132018822;
        public static int weather_lib_overcast_clouds = 2132018823;
        public static int weather_lib_percent = 2132018824;
        public static int weather_lib_pressure = 2132018825;
        public static int weather_lib_ragged_shower_rain = 2132018826;
        public static int weather_lib_ragged_thunderstorm = 2132018827;
        public static int weather_lib_rain = 2132018828;
        public static int weather_lib_rain_and_snow = 2132018829;
        public static int weather_lib_s = 2132018830;
        public static int weather_lib_sand = 2132018831;
        public static int weather_lib_sand_dust_whirls = 2132018832;
        public static int weather_lib_scattered_clouds = 2132018833;
        public static int weather_lib_se = 2132018834;
        public static int weather_lib_severe_gale = 2132018835;
        public static int weather_lib_shower_drizzle = 2132018836;
        public static int weather_lib_shower_rain = 2132018837;
        public static int weather_lib_shower_rain_and_drizzle = 2132018838;
        public static int weather_lib_shower_sleet = 2132018839;
        public static int weather_lib_shower_snow = 2132018840;
        public static int weather_lib_sleet = 2132018841;
        public static int weather_lib_smoke = 2132018842;
        public static int weather_lib_snow = 2132018843;
        public static int weather_lib_south = 2132018844;
        public static int weather_lib_south_east = 2132018845;
        public static int weather_lib_south_west = 2132018846;
        public static int weather_lib_squalls = 2132018847;
        public static int weather_lib_storm = 2132018848;
        public static int weather_lib_strong_breeze = 2132018849;
        public static int weather_lib_sw = 2132018850;
        public static int weather_lib_temperature = 2132018851;
        public static int weather_lib_the_day_after_tommorow = 2132018852;
        public static int weather_lib_thunderstorm = 2132018853;
        public static int weather_lib_thunderstorm_with_drizzle = 2132018854;
        public static int weather_lib_thunderstorm_with_heavy_drizzle = 2132018855;
        public static int weather_lib_thunderstorm_with_heavy_rain = 2132018856;
        public static int weather_lib_thunderstorm_with_light_drizzle = 2132018857;
        public static int weather_lib_thunderstorm_with_light_rain = 2132018858;
        public static int weather_lib_thunderstorm_with_rain = 2132018859;
        public static int weather_lib_today = 2132018860;
        public static int weather_lib_tomorrow = 2132018861;
        public static int weather_lib_tornado = 2132018862;
        public static int weather_lib_tropical_storm = 2132018863;
        public static int weather_lib_unknown = 2132018864;
        public static int weather_lib_very_heavy_rain = 2132018865;
        public static int weather_lib_violent_storm = 2132018866;
        public static int weather_lib_volcanic_ash = 2132018867;
        public static int weather_lib_w = 2132018868;
        public static int weather_lib_west = 2132018869;
        public static int weather_lib_windy = 2132018870;

        private string() {}
    }
}
