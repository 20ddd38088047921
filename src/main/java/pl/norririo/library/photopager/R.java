package pl.norririo.library.photopager;

public final class R {

    private R() {
    }

    public static final class anim {
        public static int interpolator = 2130772000;

        private anim() {
        }
    }

    public static final class attr {
        public static int interpolator = 2130969239;
        public static int left_shadow = 2130969362;
        public static int mode = 2130969589;
        public static int outset = 2130969720;
        public static int right_shadow = 2130969798;
        public static int shadow_width = 2130969831;
        public static int zoomage_animateOnReset = 2130970176;
        public static int zoomage_autoCenter = 2130970177;
        public static int zoomage_autoResetMode = 2130970178;
        public static int zoomage_maxScale = 2130970179;
        public static int zoomage_minScale = 2130970180;
        public static int zoomage_restrictBounds = 2130970181;
        public static int zoomage_translatable = 2130970182;
        public static int zoomage_zoomable = 2130970183;

        private attr() {
        }
    }

    public static final class id {
        public static int ALWAYS = 2131361793;
        public static int NEVER = 2131361802;
        public static int OVER = 2131361804;
        public static int UNDER = 2131361812;
        public static int left_overlay = 2131362725;
        public static int main_layout = 2131362780;
        public static int no_photo = 2131363055;
        public static int none = 2131363059;
        public static int parallax_image = 2131363171;
        public static int photo = 2131363183;
        public static int photo_pager = 2131363193;
        public static int right_overlay = 2131363334;

        private id() {
        }
    }

    public static final class layout {
        public static int custom_pager = 2131558492;
        public static int fragment_image = 2131558557;
        public static int photo_pager = 2131558778;

        private layout() {
        }
    }

    public static final class styleable {
        public static int ParallaxViewPager_interpolator = 0;
        public static int ParallaxViewPager_left_shadow = 1;
        public static int ParallaxViewPager_mode = 2;
        public static int ParallaxViewPager_outset = 3;
        public static int ParallaxViewPager_right_shadow = 4;
        public static int ParallaxViewPager_shadow_width = 5;
        public static int ZoomageView_zoomage_animateOnReset = 0;
        public static int ZoomageView_zoomage_autoCenter = 1;
        public static int ZoomageView_zoomage_autoResetMode = 2;
        public static int ZoomageView_zoomage_maxScale = 3;
        public static int ZoomageView_zoomage_minScale = 4;
        public static int ZoomageView_zoomage_restrictBounds = 5;
        public static int ZoomageView_zoomage_translatable = 6;
        public static int ZoomageView_zoomage_zoomable = 7;
        public static int[] ParallaxViewPager = {R.attr.interpolator, R.attr.left_shadow, R.attr.mode, R.attr.outset, R.attr.right_shadow, R.attr.shadow_width};
        public static int[] ZoomageView = {R.attr.zoomage_animateOnReset, R.attr.zoomage_autoCenter, R.attr.zoomage_autoResetMode, R.attr.zoomage_maxScale, R.attr.zoomage_minScale, R.attr.zoomage_restrictBounds, R.attr.zoomage_translatable, R.attr.zoomage_zoomable};

        private styleable() {
        }
    }
}
