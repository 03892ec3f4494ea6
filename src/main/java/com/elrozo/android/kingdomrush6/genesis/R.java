package com.elrozo.android.kingdomrush6.genesis;

public final class R {
    private R() {
    }

    public static final class color {
        public static int icon_android_background = 2130837519;

        private color() {
        }
    }

    public static final class dimen {
        public static int activity_horizontal_margin = 2130903040;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int downloader_bg = 2130968595;
        public static int downloader_logo = 2130968596;

        private drawable() {
        }
    }

    public static final class mipmap {
        public static int icon_android = 2131230720;
        public static int icon_android_foreground = 2131230721;
        public static int icon_android_round = 2131230722;

        private mipmap() {
        }
    }

    public static final class string {
        public static int app_name = 2131361793;
        public static int com_google_firebase_crashlytics_mapping_file_id = 2131361801;
        public static int gcm_defaultSenderId = 2131361821;
        public static int google_api_key = 2131361822;
        public static int google_app_id = 2131361823;
        public static int google_crash_reporting_api_key = 2131361824;
        public static int google_storage_bucket = 2131361825;
        public static int project_id = 2131361827;

        private string() {
        }
    }

    public static final class xml {
        public static int test_network_security_config = 2131558403;

        private xml() {
        }
    }
}
