package pl.norririo.library.photo_gallery_library;

public final class R {

    private R() {
    }

    public static final class drawable {
        public static int ic_back = 2131231070;
        public static int ic_share = 2131231257;

        private drawable() {
        }
    }

    public static final class id {
        public static int author = 2131362027;
        public static int background_view = 2131362045;
        public static int image_view = 2131362620;
        public static int photo_counter_current = 2131363185;
        public static int photo_counter_section = 2131363186;
        public static int photo_counter_total = 2131363187;
        public static int photo_description_section = 2131363188;
        public static int photo_gallery_activity_root = 2131363189;
        public static int photo_gallery_back_button = 2131363190;
        public static int photo_gallery_image_root = 2131363191;
        public static int photo_gallery_layout_root = 2131363192;
        public static int progress = 2131363253;
        public static int share_button = 2131363486;
        public static int title = 2131363707;
        public static int view_pager = 2131363883;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_photo_gallery = 2131558452;
        public static int photo_gallery_image_layout = 2131558776;
        public static int photo_gallery_layout = 2131558777;

        private layout() {
        }
    }

    public static final class string {
        public static int go_back = 2132017592;

        private string() {
        }
    }

    public static final class style {
        public static int FullscreenGalleryBaseTheme = 2132082994;
        public static int FullscreenGalleryTheme_FullyTransparent = 2132082995;

        private style() {
        }
    }
}
