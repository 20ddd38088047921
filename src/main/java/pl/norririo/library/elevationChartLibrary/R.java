package pl.norririo.library.elevationChartLibrary;

public final class R {
    private R() {
    }

    public static final class attr {
        public static int axisTextColor = 2130968662;
        public static int chartColor = 2130968792;

        private attr() {
        }
    }

    public static final class color {
        public static int elevation_gray = 2131099806;
        public static int user_elevation_line = 2131100536;

        private color() {
        }
    }

    public static final class drawable {
        public static int user_marker = 2131231509;

        private drawable() {
        }
    }

    public static final class id {
        public static int chart_user_line = 2131362151;
        public static int chart_user_marker = 2131362152;
        public static int chart_view = 2131362153;
        public static int content_start_guideline = 2131362233;
        public static int content_user_pin_guideline = 2131362234;
        public static int height_chart = 2131362571;
        public static int user_altitude = 2131363811;
        public static int user_pin = 2131363832;
        public static int x_axis = 2131363959;
        public static int y_axis = 2131363962;

        private id() {
        }
    }

    public static final class layout {
        public static int layout_chart_view = 2131558615;
        public static int layout_user_marker = 2131558693;

        private layout() {
        }
    }

    public static final class string {
        public static int altitude_m_asl = 2132017235;
        public static int msg_distance_with_unit = 2132017952;

        private string() {
        }
    }

    public static final class styleable {
        public static int ElevationChartView_axisTextColor = 0;
        public static int ElevationChartView_chartColor = 1;
        public static int[] ElevationChartView = {2130968662, 2130968792};

        private styleable() {
        }
    }
}
