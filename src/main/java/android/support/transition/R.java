package android.support.transition;

public final class R {

    public static final class attr {
        public static final int font = 2130903251;
        public static final int fontProviderAuthority = 2130903253;
        public static final int fontProviderCerts = 2130903254;
        public static final int fontProviderFetchStrategy = 2130903255;
        public static final int fontProviderFetchTimeout = 2130903256;
        public static final int fontProviderPackage = 2130903257;
        public static final int fontProviderQuery = 2130903258;
        public static final int fontStyle = 2130903259;
        public static final int fontWeight = 2130903260;
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2130968576;
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131034193;
        public static final int notification_icon_bg_color = 2131034194;
        public static final int ripple_material_light = 2131034206;
        public static final int secondary_text_default_material_light = 2131034208;
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131099726;
        public static final int compat_button_inset_vertical_material = 2131099727;
        public static final int compat_button_padding_horizontal_material = 2131099728;
        public static final int compat_button_padding_vertical_material = 2131099729;
        public static final int compat_control_corner_material = 2131099730;
        public static final int notification_action_icon_size = 2131099793;
        public static final int notification_action_text_size = 2131099794;
        public static final int notification_big_circle_margin = 2131099795;
        public static final int notification_content_margin_start = 2131099796;
        public static final int notification_large_icon_height = 2131099797;
        public static final int notification_large_icon_width = 2131099798;
        public static final int notification_main_column_padding_top = 2131099799;
        public static final int notification_media_narrow_margin = 2131099800;
        public static final int notification_right_icon_size = 2131099801;
        public static final int notification_right_side_padding_top = 2131099802;
        public static final int notification_small_icon_background_padding = 2131099803;
        public static final int notification_small_icon_size_as_large = 2131099804;
        public static final int notification_subtext_size = 2131099805;
        public static final int notification_top_pad = 2131099806;
        public static final int notification_top_pad_large_text = 2131099807;
    }

    public static final class drawable {
        public static final int notification_action_background = 2131165544;
        public static final int notification_bg = 2131165545;
        public static final int notification_bg_low = 2131165546;
        public static final int notification_bg_low_normal = 2131165547;
        public static final int notification_bg_low_pressed = 2131165548;
        public static final int notification_bg_normal = 2131165549;
        public static final int notification_bg_normal_pressed = 2131165550;
        public static final int notification_icon_background = 2131165551;
        public static final int notification_template_icon_bg = 2131165552;
        public static final int notification_template_icon_low_bg = 2131165553;
        public static final int notification_tile_bg = 2131165554;
        public static final int notify_panel_notification_icon_bg = 2131165555;
    }

    public static final class id {
        public static final int action_container = 2131230788;
        public static final int action_divider = 2131230790;
        public static final int action_image = 2131230791;
        public static final int action_text = 2131230797;
        public static final int actions = 2131230798;
        public static final int async = 2131230805;
        public static final int blocking = 2131230809;
        public static final int chronometer = 2131230828;
        public static final int forever = 2131230862;
        public static final int ghost_view;
        public static final int icon = 2131230867;
        public static final int icon_group = 2131230868;
        public static final int info = 2131230876;
        public static final int italic = 2131230879;
        public static final int line1 = 2131230883;
        public static final int line3 = 2131230884;
        public static final int normal = 2131230899;
        public static final int notification_background = 2131230900;
        public static final int notification_main_column = 2131230901;
        public static final int notification_main_column_container = 2131230902;
        public static final int parent_matrix;
        public static final int right_icon = 2131230921;
        public static final int right_side = 2131230922;
        public static final int save_image_matrix;
        public static final int save_non_transition_alpha;
        public static final int save_scale_type;
        public static final int tag_transition_group = 2131230970;
        public static final int text = 2131230971;
        public static final int text2 = 2131230972;
        public static final int time = 2131230983;
        public static final int title = 2131230984;
        public static final int transition_current_scene;
        public static final int transition_layout_save;
        public static final int transition_position;
        public static final int transition_scene_layoutid_cache;
        public static final int transition_transform;

        static {
            ghost_view = 2131230863;
            parent_matrix = 2131230908;
            save_image_matrix = 2131230927;
            save_non_transition_alpha = 2131230928;
            save_scale_type = 2131230929;
            transition_current_scene = 2131230990;
            transition_layout_save = 2131230991;
            transition_position = 2131230992;
            transition_scene_layoutid_cache = 2131230993;
            transition_transform = 2131230994;
        }
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131296266;
    }

    public static final class layout {
        public static final int notification_action = 2131361842;
        public static final int notification_action_tombstone = 2131361843;
        public static final int notification_template_custom_big = 2131361850;
        public static final int notification_template_icon_group = 2131361851;
        public static final int notification_template_part_chronometer = 2131361855;
        public static final int notification_template_part_time = 2131361856;
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131558476;
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131624178;
        public static final int TextAppearance_Compat_Notification_Info = 2131624179;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131624181;
        public static final int TextAppearance_Compat_Notification_Time = 2131624184;
        public static final int TextAppearance_Compat_Notification_Title = 2131624186;
        public static final int Widget_Compat_NotificationActionContainer = 2131624305;
        public static final int Widget_Compat_NotificationActionText = 2131624306;
    }

    public static final class styleable {
        public static final int[] FontFamily = new int[] { 2130903253, 2130903254, 2130903255, 2130903256, 2130903257, 2130903258 };
        public static final int[] FontFamilyFont = new int[] { 16844082, 16844083, 16844095, 2130903251, 2130903259, 2130903260 };
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_font = 3;
        public static final int FontFamilyFont_fontStyle = 4;
        public static final int FontFamilyFont_fontWeight = 5;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
    }
}
