package pl.norririo.galmelia.map;

import androidx.annotation.StyleableRes;

public final class R {
    private R() {}

    public static final class attr {
        private attr() {}

        public static int autoEnableGoogleMyLocation = 2130968654;
        public static int buttonCompassBackground = 2130968741;
        public static int buttonCompassTint = 2130968742;
        public static int buttonImageSource = 2130968749;
        public static int buttonLocationBackground = 2130968750;
        public static int buttonLocationTint = 2130968751;
        public static int buttonNormalBackground = 2130968754;
        public static int buttonNormalTint = 2130968755;
        public static int compassImageSource = 2130968943;
        public static int followLocationImageSource = 2130969160;
    }

    public static final class dimen {
        private dimen() {}

        public static int default_latitude = 2131165307;
        public static int default_longitude = 2131165308;
        public static int default_zoom = 2131165312;
    }

    public static final class id {
        private id() {}

        public static int add_my_place = 2131361931;
        public static int add_my_place_img = 2131361932;
        public static int add_my_place_layout = 2131361933;
        public static int add_my_place_pro_badge = 2131361934;
        public static int calibrate_image = 2131362113;
        public static int calibrate_message = 2131362114;
        public static int calibrate_title = 2131362115;
        public static int close_button = 2131362168;
        public static int dont_show_again = 2131362323;
        public static int elevation_text = 2131362411;
        public static int loading_elevation_progress = 2131362762;
        public static int navigate_between = 2131362982;
        public static int navigate_between_img = 2131362983;
        public static int navigate_between_layout = 2131362984;
        public static int navigate_from = 2131362990;
        public static int navigate_from_img = 2131362991;
        public static int navigate_from_layout = 2131362992;
        public static int navigate_to = 2131362995;
        public static int navigate_to_img = 2131362996;
        public static int navigate_to_layout = 2131362997;
        public static int point_location = 2131363215;
        public static int search_nearby = 2131363445;
        public static int search_nearby_img = 2131363446;
        public static int search_nearby_layout = 2131363447;
        public static int top_guideline = 2131363717;
        public static int weather = 2131363918;
        public static int weather_img = 2131363932;
        public static int weather_layout = 2131363933;
        public static int weather_pro_badge = 2131363935;
    }

    public static final class layout {
        private layout() {}

        public static int cloud_view_long_click = 2131558485;
        public static int layout_calibrate_compass = 2131558613;
    }

    public static final class string {
        private string() {}

        public static int mapbox_access_token = 2132017834;
    }

    public static final class style {
        private style() {}

        public static int GalmeliaLocationButton = 2132083507;
        public static int GalmeliaMapButton = 2132083508;
    }

    public static final class styleable {
        private styleable() {}

        public static int[] UserLocationButton = {2130968654, 2130968741, 2130968742, 2130968749, 2130968750, 2130968751, 2130968752, 2130968753, 2130968754, 2130968755, 2130968943, 2130969160, 2130969590, 2130969643};
        @StyleableRes
        public static int UserLocationButton_autoEnableGoogleMyLocation = 0;
        @StyleableRes
        public static int UserLocationButton_buttonCompassBackground = 1;
        @StyleableRes
        public static int UserLocationButton_buttonCompassTint = 2;
        @StyleableRes
        public static int UserLocationButton_buttonImageSource = 3;
        @StyleableRes
        public static int UserLocationButton_buttonLocationBackground = 4;
        @StyleableRes
        public static int UserLocationButton_buttonLocationTint = 5;
        @StyleableRes
        public static int UserLocationButton_buttonNavigationBackground = 6;
        @StyleableRes
        public static int UserLocationButton_buttonNavigationTint = 7;
        @StyleableRes
        public static int UserLocationButton_buttonNormalBackground = 8;
        @StyleableRes
        public static int UserLocationButton_buttonNormalTint = 9;
        @StyleableRes
        public static int UserLocationButton_compassImageSource = 10;
        @StyleableRes
        public static int UserLocationButton_followLocationImageSource = 11;
        @StyleableRes
        public static int UserLocationButton_modifyBackgroundTint = 12;
        @StyleableRes
        public static int UserLocationButton_navigationImageSource = 13;
    }
}
