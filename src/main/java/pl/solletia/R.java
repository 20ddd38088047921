package pl.solletia;

public final class R {
    private R() {
    }

    public static final class array {
        public static int galmelia_maps_colors = 2130903043;

        private array() {
        }
    }

    public static final class color {
        public static int ic_launcher_background = 2131099817;

        private color() {
        }
    }

    public static final class drawable {
        public static int ic_launcher_foreground = 2131231164;
        public static int ic_launcher_foreground_monochrome = 2131231165;

        private drawable() {
        }
    }

    public static final class id {
        public static int adView = 2131361926;
        public static int alert_icon = 2131361969;
        public static int application_text = 2131361994;
        public static int compose_view = 2131362215;
        public static int dont_ask_me_button = 2131362322;
        public static int download_tiles = 2131362329;
        public static int drawer = 2131362346;
        public static int drawer_layout = 2131362347;
        public static int free_space_alert_root = 2131362527;
        public static int free_space_close = 2131362528;
        public static int free_space_info_text = 2131362529;
        public static int free_space_warning = 2131362530;
        public static int has_been_updated_text = 2131362565;
        public static int home_map_button = 2131362583;
        public static int intro_activity_nav = 2131362638;
        public static int intro_home_advertisement = 2131362639;
        public static int intro_home_bottom_view = 2131362640;
        public static int intro_home_free_space = 2131362641;
        public static int intro_home_liked_trips = 2131362642;
        public static int intro_home_logged_out = 2131362643;
        public static int intro_home_maps = 2131362644;
        public static int intro_home_my_points = 2131362645;
        public static int intro_home_my_points_container = 2131362646;
        public static int intro_home_planned_trips = 2131362647;
        public static int intro_home_rating = 2131362648;
        public static int intro_home_recorded_trips = 2131362649;
        public static int intro_home_recording_killed = 2131362650;
        public static int intro_home_saved_trips = 2131362651;
        public static int intro_home_trips = 2131362652;
        public static int intro_home_trips2 = 2131362653;
        public static int intro_navigation_fragment = 2131362655;
        public static int intro_root = 2131362657;
        public static int intro_search_view = 2131362661;
        public static int intro_trip_types = 2131362662;
        public static int logged_out_close_ic = 2131362773;
        public static int logged_out_info = 2131362774;
        public static int logged_out_root_view = 2131362775;
        public static int new_notifications = 2131363031;
        public static int new_tiles_close_ic = 2131363032;
        public static int new_tiles_text = 2131363033;
        public static int new_vector_tiles_available = 2131363034;
        public static int new_version_available = 2131363035;
        public static int notification_text = 2131363077;
        public static int open_play_store = 2131363129;
        public static int open_searchFragment = 2131363130;
        public static int rating_bg = 2131363272;
        public static int rating_thank_you_label = 2131363273;
        public static int rating_galmelia_logo = 2131363274;
        public static int recording_killed_close_button = 2131363289;
        public static int recording_killed_close_ic = 2131363290;
        public static int recording_killed_info_text = 2131363291;
        public static int recording_killed_title_label = 2131363292;
        public static int review_ask_later_button = 2131363319;
        public static int review_dialog_form_root = 2131363320;
        public static int review_dialog_positive_root = 2131363321;
        public static int review_dialog_title = 2131363322;
        public static int review_dislike_button = 2131363323;
        public static int review_form_comment_value = 2131363324;
        public static int review_form_email_value = 2131363325;
        public static int review_like_button = 2131363326;
        public static int review_positive_later_button = 2131363327;
        public static int review_positive_ok_button = 2131363328;
        public static int review_root_layout = 2131363329;
        public static int review_send_button = 2131363330;
        public static int searchFragment = 2131363424;
        public static int show_profile = 2131363514;
        public static int sign_in_button = 2131363521;
        public static int stamps_card = 2131363571;
        public static int textInputLayout = 2131363640;
        public static int textInputLayout2 = 2131363641;
        public static int galmeliaOverviewFragment = 2131363750;
        public static int galmelia_logo = 2131363751;
        public static int galmelia_overview_root = 2131363752;
        public static int galmelia_overview_scroll_root = 2131363753;
        public static int galmelia_overview_whats_new = 2131363754;
        public static int galmelia_welcome_root = 2131363764;
        public static int try_premium_for_free_learn_more = 2131363785;
        public static int try_pro_icon = 2131363786;
        public static int try_pro_text = 2131363787;
        public static int update_available_close_ic = 2131363805;
        public static int update_available_text = 2131363806;
        public static int welcome_close = 2131363938;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_main = 2131558443;
        public static int fragment_logged_out = 2131558559;
        public static int fragment_recording_killed = 2131558581;
        public static int fragment_galmelia_home = 2131558592;
        public static int layout_new_notifications = 2131558658;
        public static int layout_new_update_available = 2131558659;
        public static int layout_tiles_to_update_available = 2131558689;
        public static int layout_galmelia_premium = 2131558691;
        public static int review_dialog_form_layout = 2131558784;
        public static int review_dialog_layout = 2131558785;
        public static int review_dialog_positive_layout = 2131558786;
        public static int view_free_space_alert = 2131558830;
        public static int view_whats_new = 2131558832;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131755008;
        public static int ic_launcher_round = 2131755009;

        private mipmap() {
        }
    }

    public static final class navigation {
        public static int intro_activity_nav = 2131820545;

        private navigation() {
        }
    }

    public static final class string {
        public static int app_name = 2132017244;
        public static int com_crashlytics_android_build_id = 2132017356;
        public static int default_web_client_id = 2132017440;
        public static int firebase_database_url = 2132017564;
        public static int gcm_defaultSenderId = 2132017587;
        public static int google_api_key = 2132017595;
        public static int google_app_id = 2132017596;
        public static int google_crash_reporting_api_key = 2132017597;
        public static int google_storage_bucket = 2132017599;
        public static int project_id = 2132018405;

        private string() {
        }
    }

    public static final class xml {
        public static int file_paths = 2132213763;

        private xml() {
        }
    }
}
