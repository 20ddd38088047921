package pl.norririo.library.mapButtonsLibrary;

public final class R {
    private R() {
    }

    public static final class attr {
        public static int buttonCompassBackground = 2130968741;
        public static int buttonCompassTint = 2130968742;
        public static int buttonImageSource = 2130968749;
        public static int buttonLocationBackground = 2130968750;
        public static int buttonLocationTint = 2130968751;
        public static int buttonNavigationBackground = 2130968752;
        public static int buttonNavigationTint = 2130968753;
        public static int buttonNormalBackground = 2130968754;
        public static int buttonNormalTint = 2130968755;
        public static int compassImageSource = 2130968943;
        public static int followLocationImageSource = 2130969160;
        public static int modifyBackgroundTint = 2130969590;
        public static int navigationImageSource = 2130969643;

        private attr() {
        }
    }

    public static final class drawable {
        public static int compass_arrow = 2131231014;
        public static int ic_button_navigation = 2131231074;
        public static int ic_my_location = 2131231196;

        private drawable() {
        }
    }

    public static final class styleable {
        public static int UserLocationButton_autoEnableGoogleMyLocation = 0;
        public static int UserLocationButton_buttonCompassBackground = 1;
        public static int UserLocationButton_buttonCompassTint = 2;
        public static int UserLocationButton_buttonImageSource = 3;
        public static int UserLocationButton_buttonLocationBackground = 4;
        public static int UserLocationButton_buttonLocationTint = 5;
        public static int UserLocationButton_buttonNavigationBackground = 6;
        public static int UserLocationButton_buttonNavigationTint = 7;
        public static int UserLocationButton_buttonNormalBackground = 8;
        public static int UserLocationButton_buttonNormalTint = 9;
        public static int UserLocationButton_compassImageSource = 10;
        public static int UserLocationButton_followLocationImageSource = 11;
        public static int UserLocationButton_modifyBackgroundTint = 12;
        public static int UserLocationButton_navigationImageSource = 13;
        public static int[] UserLocationButton = {2130968654, 2130968741, 2130968742, 2130968749, 2130968750, 2130968751, 2130968752, 2130968753, 2130968754, 2130968755, 2130968943, 2130969160, 2130969590, 2130969643};

        private styleable() {
        }
    }
}
