package pl.norririo.galmelia.userAccount;

public final class R {
    private R() {
    }

    public static final class layout {
        private layout() {
        }

        public static int activity_followed_users = 2131558439;

        public static int activity_forgot_password = 2131558440;

        public static int activity_my_profile = 2131558445;

        public static int activity_notifications = 2131558447;

        public static int activity_sign_in = 2131558457;

        public static int activity_sign_up = 2131558458;

        public static int activity_sign_up_with_media = 2131558459;

        public static int layout_error_list = 2131558633;

        public static int layout_error_notification_list = 2131558636;

        public static int layout_newsletter = 2131558660;

        public static int layout_notification_comment = 2131558662;

        public static int layout_notification_comment_full = 2131558663;

        public static int layout_notification_empty = 2131558664;

        public static int layout_notification_galmelia_recommended = 2131558665;

        public static int layout_notification_galmelia_recommended_full = 2131558666;

        public static int layout_terms_of_use = 2131558687;

        public static int layout_user_pro = 2131558694;

        public static int layout_user_ranking = 2131558695;

        public static int row_user_profile = 2131558815;

        public static int row_user_profile_simple = 2131558816;
    }

    public static final class id {
        private id() {
        }

        public static int activity_login_root = 2131361912;

        public static int activity_sign_up_root = 2131361917;

        public static int added_to_recommended = 2131361964;

        public static int all_followed_users = 2131361973;

        public static int all_notifications = 2131361975;

        public static int bottom_guideline = 2131362061;

        public static int bottom_image = 2131362062;

        public static int bottom_margin_view = 2131362064;

        public static int comment_text = 2131362206;

        public static int confirm_password = 2131362220;

        public static int confirm_password_layout = 2131362221;

        public static int date_add = 2131362266;

        public static int email = 2131362413;

        public static int email_info_link = 2131362414;

        public static int email_layout = 2131362415;

        public static int empty_content = 2131362417;

        public static int empty_my_trips_layout = 2131362427;

        public static int empty_text = 2131362432;

        public static int error_list_text = 2131362453;

        public static int error_view = 2131362458;

        public static int fb_button_bg = 2131362467;

        public static int fb_icon = 2131362468;

        public static int followed_users = 2131362508;

        public static int followed_users_bottom_bar = 2131362509;

        public static int followed_users_drawer = 2131362510;

        public static int followed_users_empty_layout = 2131362511;

        public static int followed_users_error_list = 2131362512;

        public static int followed_users_header = 2131362513;

        public static int followed_users_list = 2131362514;

        public static int followed_users_no_internet_connection = 2131362515;

        public static int followed_users_progress = 2131362516;

        public static int followed_users_root_layout = 2131362517;

        public static int followed_users_text = 2131362518;

        public static int forgot_password = 2131362520;

        public static int go_recording = 2131362544;

        public static int google_button_bg = 2131362547;

        public static int google_icon = 2131362548;

        public static int info_view = 2131362635;

        public static int intro_home_liked_trips = 2131362642;

        public static int intro_home_my_points = 2131362645;

        public static int intro_home_recorded_trips = 2131362649;

        public static int intro_home_saved_trips = 2131362651;

        public static int is_pro_icon = 2131362670;

        public static int layout_notifications = 2131362710;

        public static int line1 = 2131362746;

        public static int line2 = 2131362747;

        public static int login_button = 2131362776;

        public static int my_map_list_header = 2131362955;

        public static int my_map_list_more_text = 2131362956;

        public static int my_maps_list = 2131362957;

        public static int my_profile_app_bar_layout = 2131362958;

        public static int my_profile_bottom_bar = 2131362959;

        public static int my_profile_image = 2131362960;

        public static int my_profile_joined_at = 2131362961;

        public static int my_profile_layout = 2131362962;

        public static int my_profile_log_out = 2131362963;

        public static int my_profile_login = 2131362964;

        public static int my_profile_name = 2131362965;

        public static int my_profile_progress = 2131362966;

        public static int my_profile_root_drawer = 2131362967;

        public static int my_profile_root_view = 2131362968;

        public static int my_profile_toolbar_collapsing = 2131362969;

        public static int my_profile_total_routes = 2131362970;

        public static int my_routes_list = 2131362973;

        public static int my_routes_list_divider = 2131362974;

        public static int my_trips_progress = 2131362977;

        public static int newsletter = 2131363038;

        public static int newsletter_info = 2131363039;

        public static int no_account_text = 2131363044;

        public static int no_followed_users_text = 2131363046;

        public static int no_internet_connection = 2131363048;

        public static int no_notifications_text = 2131363053;

        public static int notification_error_list = 2131363066;

        public static int notification_error_list_text = 2131363067;

        public static int notification_error_list_try_again = 2131363068;

        public static int notification_list = 2131363069;

        public static int notification_list_bottom_bar = 2131363070;

        public static int notification_list_drawer = 2131363071;

        public static int notification_list_progress = 2131363072;

        public static int notification_list_root_layout = 2131363073;

        public static int notification_list_try_again = 2131363074;

        public static int notifications_header = 2131363078;

        public static int notifications_list_text = 2131363079;

        public static int or_text = 2131363150;

        public static int password = 2131363176;

        public static int password_layout = 2131363177;

        public static int planned_routes_list = 2131363202;

        public static int points_list_coordinator_layout = 2131363218;

        public static int privacy_policy = 2131363244;

        public static int ranking_icon = 2131363268;

        public static int ranking_text = 2131363269;

        public static int ranking_value = 2131363270;

        public static int rules = 2131363394;

        public static int rules_info = 2131363395;

        public static int rules_newsletter = 2131363396;

        public static int see_new_functions_text = 2131363456;

        public static int send_button = 2131363468;

        public static int show_pro_info = 2131363513;

        public static int sign_up = 2131363534;

        public static int sign_up_button = 2131363535;

        public static int sign_up_with_fb = 2131363536;

        public static int sign_up_with_google = 2131363537;

        public static int swipe_to_refresh = 2131363607;

        public static int terms_of_use = 2131363626;

        public static int text1 = 2131363632;

        public static int text2 = 2131363633;

        public static int text3 = 2131363634;

        public static int text4 = 2131363635;

        public static int top_logo = 2131363719;

        public static int top_margin = 2131363720;

        public static int galmelia_pro_header = 2131363756;

        public static int galmelia_pro_icon = 2131363757;

        public static int galmelia_pro_info = 2131363758;

        public static int galmelia_recommended_image = 2131363760;

        public static int user_email = 2131363814;

        public static int user_email_layout = 2131363815;

        public static int user_image = 2131363817;

        public static int user_info_list = 2131363818;

        public static int user_login = 2131363821;

        public static int user_login_layout = 2131363822;

        public static int user_name = 2131363831;

        public static int user_pro_info = 2131363833;

        public static int user_profile_error = 2131363839;

        public static int user_profile_follow = 2131363841;

        public static int user_profile_image = 2131363843;

        public static int user_profile_joined_at = 2131363844;

        public static int user_profile_login = 2131363846;

        public static int user_profile_name = 2131363847;

        public static int user_profile_scroll = 2131363853;

        public static int user_profile_total_routes = 2131363855;

        public static int user_ranking = 2131363857;

        public static int whats_new_header = 2131363944;

        public static int whats_new_more = 2131363945;

        public static int your_score = 2131363964;
    }

    public static final class string {
        private string() {
        }

        public static int entered_passwords_are_different = 2132017522;
    }
}
