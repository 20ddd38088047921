package pl.norririo.library.globalSearchLibrary;

public final class R {
    private R() {
    }

    public static final class attr {
        public static int actionButtonPolicy = 2130968590;
        public static int backPressedPolicy = 2130968664;
        public static int confirmQueryPolicy = 2130968945;
        public static int enableLogging = 2130969065;
        public static int onResultSelectedPolicy = 2130969716;
        public static int resultListHeight = 2130969796;

        private attr() {
        }
    }

    public static final class id {
        public static int allowed = 2131361976;
        public static int clear_global_search = 2131362161;
        public static int do_nothing = 2131362321;
        public static int not_allowed = 2131363062;
        public static int remove_focus = 2131363304;
        public static int show_remove = 2131363515;
        public static int show_result = 2131363516;
        public static int show_search = 2131363517;
        public static int show_search_and_remove = 2131363518;
        public static int stop_queering = 2131363595;

        private id() {
        }
    }

    public static final class style {
        public static int SearchTheme = 2132083069;

        private style() {
        }
    }

    public static final class styleable {
        public static int GlobalSearchView_actionButtonPolicy = 0;
        public static int GlobalSearchView_backPressedPolicy = 1;
        public static int GlobalSearchView_confirmQueryPolicy = 2;
        public static int GlobalSearchView_enableLogging = 3;
        public static int GlobalSearchView_onResultSelectedPolicy = 4;
        public static int GlobalSearchView_resultListHeight = 5;
        public static int[] GlobalSearchView = {2130968590, 2130968664, 2130968945, 2130969065, 2130969716, 2130969796};

        private styleable() {
        }
    }
}
