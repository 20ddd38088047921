package pl.norririo.library.globalSearchUiLibrary;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static int global_search_ic_close = 2131231052;
        public static int global_search_ic_search = 2131231053;

        private drawable() {
        }
    }

    public static final class id {
        public static int barrier = 2131362048;
        public static int global_search_label = 2131362541;
        public static int global_search_query = 2131362542;
        public static int global_search_result_list = 2131362543;
        public static int label_action_view = 2131362681;
        public static int label_photo_view = 2131362686;
        public static int label_text_view = 2131362687;
        public static int query_action_view = 2131363265;
        public static int query_edit_text_view = 2131363266;
        public static int row_search_result_icon = 2131363387;
        public static int row_search_result_name = 2131363388;
        public static int row_search_result_subtitle = 2131363389;

        private id() {
        }
    }

    public static final class layout {
        public static int global_search_view = 2131558602;
        public static int query_label_view = 2131558779;
        public static int query_view = 2131558780;
        public static int row_search_result = 2131558811;
        public static int simple_global_search_view = 2131558823;

        private layout() {
        }
    }

    public static final class style {
        public static int SearchTheme = 2132083069;

        private style() {
        }
    }
}
