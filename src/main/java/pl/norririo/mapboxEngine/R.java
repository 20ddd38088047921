package pl.norririo.mapboxEngine;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static int mapbox_user_inside_icon = 2131231354;
        public static int mapbox_user_navigation_icon = 2131231355;
        public static int mapbox_user_normal_icon = 2131231356;

        private drawable() {
        }
    }

    public static final class id {
        public static int cloud_container_in_frame = 2131362178;

        private id() {
        }
    }

    public static final class layout {
        public static int cloud_frame = 2131558476;

        private layout() {
        }
    }

    public static final class string {
        public static int app_name = 2132017244;

        private string() {
        }
    }
}
