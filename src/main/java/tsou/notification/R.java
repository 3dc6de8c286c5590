package tsou.notification;

public final class R {
    public static final class drawable {
        public static final int bg = 2130837522;
        public static final int btn = 2130837651;
        public static final int close = 2130837685;
        public static final int dialog_line = 2130837736;
        public static final int notification = 2130838010;
        public static final int notification_bg = 2130838011;
        public static final int notification_btn_enter_app = 2130838012;
        public static final int notification_exit = 2130838013;
        public static final int notification_msg_bg = 2130838015;
        public static final int notification_text_bg = 2130838016;
    }
    public static final class id {
        public static final int AppText = 2131361826;
        public static final int btnEnterApp = 2131361829;
        public static final int btnExit = 2131361827;
        public static final int message = 2131361828;
    }
    public static final class layout {
        public static final int activity_notification = 2130903041;
        public static final int activity_notification_temp = 2130903042;
    }
}
