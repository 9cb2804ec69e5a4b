package me.weltarix.updateapp;

public final class R {
    public static final class attr {
        public static final int font = 2130903250;
        public static final int fontProviderAuthority = 2130903252;
        public static final int fontProviderCerts = 2130903253;
        public static final int fontProviderFetchStrategy = 2130903254;
        public static final int fontProviderFetchTimeout = 2130903255;
        public static final int fontProviderPackage = 2130903256;
        public static final int fontProviderQuery = 2130903257;
        public static final int fontStyle = 2130903258;
        public static final int fontWeight = 2130903259;
    }
    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2130968576;
    }
    public static final class color {
        public static final int notification_action_color_filter = 2131034217;
        public static final int notification_icon_bg_color = 2131034218;
        public static final int ripple_material_light = 2131034242;
        public static final int secondary_text_default_material_light = 2131034248;
    }
    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131099750;
        public static final int compat_button_inset_vertical_material = 2131099751;
        public static final int compat_button_padding_horizontal_material = 2131099752;
        public static final int compat_button_padding_vertical_material = 2131099753;
        public static final int compat_control_corner_material = 2131099754;
        public static final int notification_action_icon_size = 2131099911;
        public static final int notification_action_text_size = 2131099912;
        public static final int notification_big_circle_margin = 2131099913;
        public static final int notification_content_margin_start = 2131099914;
        public static final int notification_large_icon_height = 2131099915;
        public static final int notification_large_icon_width = 2131099916;
        public static final int notification_main_column_padding_top = 2131099917;
        public static final int notification_media_narrow_margin = 2131099918;
        public static final int notification_right_icon_size = 2131099919;
        public static final int notification_right_side_padding_top = 2131099920;
        public static final int notification_small_icon_background_padding = 2131099921;
        public static final int notification_small_icon_size_as_large = 2131099922;
        public static final int notification_subtext_size = 2131099923;
        public static final int notification_top_pad = 2131099924;
        public static final int notification_top_pad_large_text = 2131099925;
    }
    public static final class drawable {
        public static final int notification_action_background = 2131165488;
        public static final int notification_bg = 2131165489;
        public static final int notification_bg_low = 2131165490;
        public static final int notification_bg_low_normal = 2131165491;
        public static final int notification_bg_low_pressed = 2131165492;
        public static final int notification_bg_normal = 2131165493;
        public static final int notification_bg_normal_pressed = 2131165494;
        public static final int notification_icon_background = 2131165495;
        public static final int notification_template_icon_bg = 2131165496;
        public static final int notification_template_icon_low_bg = 2131165497;
        public static final int notification_tile_bg = 2131165498;
        public static final int notify_panel_notification_icon_bg = 2131165499;
    }
    public static final class id {
        public static final int action_container = 2131296278;
        public static final int action_divider = 2131296280;
        public static final int action_image = 2131296281;
        public static final int action_text = 2131296287;
        public static final int actions = 2131296289;
        public static final int async = 2131296355;
        public static final int blocking = 2131296392;
        public static final int chronometer = 2131296424;
        public static final int forever = 2131296561;
        public static final int icon = 2131296583;
        public static final int icon_group = 2131296584;
        public static final int info = 2131296593;
        public static final int italic = 2131296605;
        public static final int line1 = 2131296632;
        public static final int line3 = 2131296633;
        public static final int normal = 2131296764;
        public static final int notification_background = 2131296765;
        public static final int notification_main_column = 2131296766;
        public static final int notification_main_column_container = 2131296767;
        public static final int right_icon = 2131296921;
        public static final int right_side = 2131296922;
        public static final int tag_transition_group = 2131297050;
        public static final int text = 2131297051;
        public static final int text2 = 2131297052;
        public static final int time = 2131297061;
        public static final int title = 2131297063;
    }
    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131361802;
    }
    public static final class layout {
        public static final int notification_action = 2131427549;
        public static final int notification_action_tombstone = 2131427550;
        public static final int notification_template_custom_big = 2131427557;
        public static final int notification_template_icon_group = 2131427558;
        public static final int notification_template_part_chronometer = 2131427562;
        public static final int notification_template_part_time = 2131427563;
    }
    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131624115;
        public static final int update_app_model_error = 2131624180;
        public static final int update_app_model_prepare = 2131624181;
        public static final int update_app_model_progress = 2131624182;
        public static final int update_app_model_success = 2131624183;
    }
    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131689736;
        public static final int TextAppearance_Compat_Notification_Info = 2131689737;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131689739;
        public static final int TextAppearance_Compat_Notification_Time = 2131689742;
        public static final int TextAppearance_Compat_Notification_Title = 2131689744;
        public static final int Widget_Compat_NotificationActionContainer = 2131689864;
        public static final int Widget_Compat_NotificationActionText = 2131689865;
    }
    public static final class styleable {
        public static final int[] FontFamily = {2130903252, 2130903253, 2130903254, 2130903255, 2130903256, 2130903257};
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 2130903250, 2130903258, 2130903259};
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_font = 3;
        public static final int FontFamilyFont_fontStyle = 4;
        public static final int FontFamilyFont_fontWeight = 5;
    }
    public static final class xml {
        public static final int update_app_path = 2131820545;
    }
}
