package pl.norririo.galmelia.wayPointsRepository;

public final class R {
    private R() {
    }

    public static final class id {
        private id() {
        }

        public static int intro_points_label = 2131362656;

        public static int home_points_list_root = 2131362587;

        public static int home_points_progress_view = 2131362589;

        public static int home_points_error_view = 2131362585;

        public static int home_points_more_text = 2131362588;

        public static int home_points_list = 2131362586;

        public static int photo_card_layout = 2131363184;

        public static int location_info = 2131362767;

        public static int point_category = 2131363214;

        public static int point_photo = 2131363217;

        public static int point_name = 2131363216;
    }

    public static final class layout {
        private layout() {
        }

        public static int fragment_galmelia_home_points = 2131558595;

        public static int row_intro_my_point = 2131558797;
    }
}
