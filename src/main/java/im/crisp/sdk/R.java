package im.crisp.sdk;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int slide_down_dialog = 2130771999;
        public static final int slide_up_dialog = 2130772000;

        private anim() {
        }
    }

    public static final class attr {
        public static final int primary_color = 2130837786;

        private attr() {
        }
    }

    public static final class color {
        public static final int crisp_white = 2130968640;

        private color() {
        }
    }

    public static final class id {
        public static final int crisp_view_webview = 2131165282;

        private id() {
        }
    }

    public static final class layout {
        public static final int crisp_view = 2131361828;

        private layout() {
        }
    }

    public static final class styleable {
        public static final int[] Crisp = new int[]{R.attr.primary_color};
        public static final int Crisp_primary_color = 0;

        private styleable() {
        }
    }
}
