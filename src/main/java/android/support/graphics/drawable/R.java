package android.support.graphics.drawable;

public final class R {
    public static final class styleable {
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 0x3;
        public static final int FontFamily_fontProviderFetchStrategy = 0x4;
        public static final int FontFamily_fontProviderFetchTimeout = 0x5;
        public static final int FontFamily_fontProviderPackage = 0x1;
        public static final int FontFamily_fontProviderQuery = 0x2;
        public static final int[] FontFamily = {
            2130772314,         2130772315,         2130772316,         2130772317,         2130772318,         2130772319
        };

        public static final int FontFamilyFont_font = 0x1;
        public static final int FontFamilyFont_fontStyle = 0;
        public static final int FontFamilyFont_fontWeight = 0x2;
        public static final int[] FontFamilyFont = {
            2130772320,         2130772321,         2130772322
        };

    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131230765;
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131361933;
        public static final int TextAppearance_Compat_Notification_Info = 2131361934;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131362067;
        public static final int TextAppearance_Compat_Notification_Time = 2131361937;
        public static final int TextAppearance_Compat_Notification_Title = 2131361939;
        public static final int Widget_Compat_NotificationActionContainer = 2131361941;
        public static final int Widget_Compat_NotificationActionText = 2131361942;
    }

    public static final class attr {
        public static final int font = 2130772321;
        public static final int fontProviderAuthority = 2130772314;
        public static final int fontProviderCerts = 2130772317;
        public static final int fontProviderFetchStrategy = 2130772318;
        public static final int fontProviderFetchTimeout = 2130772319;
        public static final int fontProviderPackage = 2130772315;
        public static final int fontProviderQuery = 2130772316;
        public static final int fontStyle = 2130772320;
        public static final int fontWeight = 2130772322;
    }

    public static final class layout {
        public static final int notification_action = 2130968672;
        public static final int notification_action_tombstone = 2130968673;
        public static final int notification_template_custom_big = 2130968680;
        public static final int notification_template_icon_group = 2130968681;
        public static final int notification_template_part_chronometer = 2130968685;
        public static final int notification_template_part_time = 2130968686;
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131492874;
    }

    public static final class id {
        public static final int action_container = 2131689781;
        public static final int action_divider = 2131689787;
        public static final int action_image = 2131689782;
        public static final int action_text = 2131689783;
        public static final int actions = 2131689796;
        public static final int async = 2131689556;
        public static final int blocking = 2131689557;
        public static final int chronometer = 2131689792;
        public static final int forever = 2131689558;
        public static final int icon = 2131689598;
        public static final int icon_group = 2131689797;
        public static final int info = 2131689793;
        public static final int italic = 2131689559;
        public static final int line1 = 2131689478;
        public static final int line3 = 2131689479;
        public static final int normal = 2131689504;
        public static final int notification_background = 2131689794;
        public static final int notification_main_column = 2131689789;
        public static final int notification_main_column_container = 2131689788;
        public static final int right_icon = 2131689795;
        public static final int right_side = 2131689790;
        public static final int text = 2131689483;
        public static final int text2 = 2131689484;
        public static final int time = 2131689791;
        public static final int title = 2131689487;
    }

    public static final class drawable {
        public static final int notification_action_background = 2130837673;
        public static final int notification_bg = 2130837674;
        public static final int notification_bg_low = 2130837675;
        public static final int notification_bg_low_normal = 2130837676;
        public static final int notification_bg_low_pressed = 2130837677;
        public static final int notification_bg_normal = 2130837678;
        public static final int notification_bg_normal_pressed = 2130837679;
        public static final int notification_icon_background = 2130837680;
        public static final int notification_tile_bg = 2130837681;
        public static final int notify_panel_notification_icon_bg = 2130837682;
        public static final int notification_template_icon_bg = 2130837696;
        public static final int notification_template_icon_low_bg = 2130837697;
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131296344;
        public static final int compat_button_inset_vertical_material = 2131296345;
        public static final int compat_button_padding_horizontal_material = 2131296346;
        public static final int compat_button_padding_vertical_material = 2131296347;
        public static final int compat_control_corner_material = 2131296348;
        public static final int notification_action_icon_size = 2131296392;
        public static final int notification_action_text_size = 2131296393;
        public static final int notification_big_circle_margin = 2131296394;
        public static final int notification_content_margin_start = 2131296282;
        public static final int notification_large_icon_height = 2131296395;
        public static final int notification_large_icon_width = 2131296396;
        public static final int notification_main_column_padding_top = 2131296283;
        public static final int notification_media_narrow_margin = 2131296284;
        public static final int notification_right_icon_size = 2131296397;
        public static final int notification_right_side_padding_top = 2131296280;
        public static final int notification_small_icon_background_padding = 2131296398;
        public static final int notification_small_icon_size_as_large = 2131296399;
        public static final int notification_subtext_size = 2131296400;
        public static final int notification_top_pad = 2131296401;
        public static final int notification_top_pad_large_text = 2131296402;
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131558400;
        public static final int notification_icon_bg_color = 2131558484;
        public static final int ripple_material_light = 2131558495;
        public static final int secondary_text_default_material_light = 2131558497;
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131427328;
    }
}
