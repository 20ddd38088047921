package pl.norririo.library.findRoutePanelUiLibrary;

public final class R {
    private R() {
    }

    public static final class color {
        public static int colorAccent = 2131099722;
        public static int colorPrimary = 2131099723;
        public static int colorPrimaryDark = 2131099724;

        private color() {
        }
    }

    public static final class drawable {
        public static int bike_city = 2131230939;
        public static int bike_road = 2131230940;
        public static int bike_terrain = 2131230941;
        public static int bike_tourist = 2131230942;
        public static int find_route_ic_add = 2131231032;
        public static int find_route_ic_delete = 2131231033;
        public static int find_route_ic_more = 2131231034;
        public static int find_route_ic_my_location = 2131231035;
        public static int find_route_ic_search_for_route = 2131231036;
        public static int find_route_ic_select_on_map = 2131231037;
        public static int find_route_ic_start_end = 2131231038;
        public static int find_route_ic_swap = 2131231039;
        public static int find_route_ic_user_position = 2131231040;
        public static int find_route_letter_circle = 2131231041;
        public static int find_route_marker_bg = 2131231042;
        public static int find_route_side_menu = 2131231043;
        public static int ic_directions_walk = 2131231116;
        public static int ic_drag = 2131231124;
        public static int ic_reverse = 2131231241;

        private drawable() {
        }
    }

    public static final class id {
        public static int bike_city = 2131362053;
        public static int bike_road = 2131362055;
        public static int bike_terrain = 2131362056;
        public static int bike_tourist = 2131362057;
        public static int find_route_add_point = 2131362475;
        public static int find_route_clear = 2131362481;
        public static int find_route_end_label = 2131362482;
        public static int find_route_panel_root = 2131362484;
        public static int find_route_reverse = 2131362485;
        public static int find_route_start_label = 2131362487;
        public static int find_route_top_panel_background = 2131362489;
        public static int global_search = 2131362540;
        public static int label_card_view = 2131362682;
        public static int label_delete = 2131362683;
        public static int label_drag_view = 2131362684;
        public static int label_letter = 2131362685;
        public static int label_photo_view = 2131362686;
        public static int label_text_view = 2131362687;
        public static int labels_flow_layout = 2131362689;
        public static int menu_button = 2131362886;
        public static int result_divider = 2131363315;
        public static int result_panel_container = 2131363316;
        public static int row_navigation_search_distance_arrow = 2131363385;
        public static int row_navigation_search_distance_value = 2131363386;
        public static int row_search_result_icon = 2131363387;
        public static int row_search_result_name = 2131363388;
        public static int row_search_result_subtitle = 2131363389;
        public static int search_flow = 2131363437;
        public static int search_scroll = 2131363449;
        public static int stateProgress = 2131363584;
        public static int state_button = 2131363585;
        public static int state_text = 2131363586;
        public static int top_guide_line = 2131363716;
        public static int types_layout = 2131363797;
        public static int walk_type = 2131363905;

        private id() {
        }
    }

    public static final class layout {
        public static int find_route_panel_status_view = 2131558542;
        public static int fragment_find_route_panel = 2131558555;
        public static int removable_find_route_label = 2131558783;
        public static int row_navigation_search_result = 2131558801;

        private layout() {
        }
    }

    public static final class style {
        public static int AppTheme = 2132082699;

        private style() {
        }
    }
}
