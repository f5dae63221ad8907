package pl.brarizo.dev.wear.lcars;

public final class R {
    public static final class anim {
        public static final int generic_confirmation_generic_confirmation_animation = 2130968576;
        public static final int generic_confirmation_icon_animation = 2130968577;
        public static final int open_on_phone_arrow_animation = 2130968578;
        public static final int open_on_phone_path_1_animation = 2130968579;
        public static final int open_on_phone_path_2_animation = 2130968580;
    }

    public static final class animator {
        public static final int circular_image_button_anim = 2131034112;
    }

    public static final class array {
        public static final int ambient_array = 2131492864;
        public static final int date_format_array = 2131492865;
        public static final int indicator_settings = 2131492866;
        public static final int location_array = 2131492867;
        public static final int play_animation_array = 2131492868;
        public static final int time_format_array = 2131492869;
        public static final int touch_settings = 2131492870;
    }

    public static final class attr {
        public static final int circle_border_color = 2130771975;
        public static final int circle_border_width = 2130771974;
        public static final int circle_color = 2130771971;
        public static final int circle_padding = 2130771976;
        public static final int circle_radius = 2130771972;
        public static final int circle_radius_pressed = 2130771973;
        public static final int circleCrop = 2130771997;
        public static final int circular_layout_gravity = 2130772008;
        public static final int circular_text_size = 2130772009;
        public static final int dotColor = 2130771985;
        public static final int dotColorSelected = 2130771986;
        public static final int dotFadeInDuration = 2130771990;
        public static final int dotFadeOutDelay = 2130771988;
        public static final int dotFadeOutDuration = 2130771989;
        public static final int dotFadeWhenIdle = 2130771987;
        public static final int dotRadius = 2130771983;
        public static final int dotRadiusSelected = 2130771984;
        public static final int dotShadowColor = 2130771991;
        public static final int dotShadowDx = 2130771993;
        public static final int dotShadowDy = 2130771994;
        public static final int dotShadowRadius = 2130771992;
        public static final int dotSpacing = 2130771982;
        public static final int imageAspectRatio = 2130771996;
        public static final int imageAspectRatioAdjust = 2130771995;
        public static final int imageScaleMode = 2130771978;
        public static final int layout_box = 2130771970;
        public static final int layout_gravityRound = 2130772000;
        public static final int layout_heightRound = 2130772002;
        public static final int layout_marginBottomRound = 2130772007;
        public static final int layout_marginLeftRound = 2130772004;
        public static final int layout_marginRightRound = 2130772006;
        public static final int layout_marginRound = 2130772003;
        public static final int layout_marginTopRound = 2130772005;
        public static final int layout_widthRound = 2130772001;
        public static final int maxTextSize = 2130771969;
        public static final int minTextSize = 2130771968;
        public static final int pressedTranslationZ = 2130771980;
        public static final int rectLayout = 2130771998;
        public static final int rippleColor = 2130771979;
        public static final int roundLayout = 2130771999;
        public static final int shadow_width = 2130771977;
        public static final int update_interval = 2130771981;
    }

    public static final class color {
        public static final int action_button_background = 2131558400;
        public static final int black = 2131558401;
        public static final int black_54p = 2131558402;
        public static final int black_86p = 2131558403;
        public static final int blue = 2131558404;
        public static final int card_default_background = 2131558405;
        public static final int circular_button_disabled = 2131558406;
        public static final int circular_button_normal = 2131558407;
        public static final int circular_button_pressed = 2131558408;
        public static final int common_action_bar_splitter = 2131558409;
        public static final int common_signin_btn_dark_text_default = 2131558410;
        public static final int common_signin_btn_dark_text_disabled = 2131558411;
        public static final int common_signin_btn_dark_text_focused = 2131558412;
        public static final int common_signin_btn_dark_text_pressed = 2131558413;
        public static final int common_signin_btn_default_background = 2131558414;
        public static final int common_signin_btn_light_text_default = 2131558415;
        public static final int common_signin_btn_light_text_disabled = 2131558416;
        public static final int common_signin_btn_light_text_focused = 2131558417;
        public static final int common_signin_btn_light_text_pressed = 2131558418;
        public static final int dark_blue = 2131558419;
        public static final int dark_grey = 2131558420;
        public static final int dark_red = 2131558421;
        public static final int dialog_background = 2131558422;
        public static final int dialog_shade_background = 2131558423;
        public static final int disabled_text_light = 2131558424;
        public static final int dismiss_close = 2131558425;
        public static final int dismiss_close_pressed = 2131558426;
        public static final int dismiss_overlay_bg = 2131558427;
        public static final int green = 2131558428;
        public static final int grey = 2131558429;
        public static final int light_grey = 2131558430;
        public static final int orange = 2131558431;
        public static final int primary_text_dark = 2131558432;
        public static final int primary_text_light = 2131558433;
        public static final int red = 2131558434;
        public static final int secondary_text_light = 2131558435;
        public static final int semitransparent_grey = 2131558436;
        public static final int white = 2131558437;
        public static final int circular_button = 2131558438;
        public static final int common_signin_btn_text_dark = 2131558439;
        public static final int common_signin_btn_text_light = 2131558440;
    }

    public static final class dimen {
        public static final int card_content_padding_rect_top = 2131361794;
        public static final int circular_button_elevation = 2131361795;
        public static final int circular_button_elevation_pressed = 2131361796;
        public static final int close_button_diameter = 2131361797;
        public static final int diag_button_bottom_padding = 2131361798;
        public static final int diag_button_bottom_padding_round = 2131361799;
        public static final int diag_button_side_padding_right_round = 2131361800;
        public static final int diag_content_bottom_padding = 2131361801;
        public static final int diag_content_side_padding = 2131361802;
        public static final int diag_content_side_padding_round = 2131361803;
        public static final int diag_content_top_padding = 2131361804;
        public static final int diag_content_top_padding_round = 2131361805;
        public static final int diag_floating_height = 2131361806;
        public static final int diag_shade_height_rect = 2131361807;
        public static final int diag_shade_height_round = 2131361808;
        public static final int dismiss_padding = 2131361809;
        public static final int horizontal_page_margin = 2131361792;
        public static final int margin_huge = 2131361810;
        public static final int margin_large = 2131361811;
        public static final int margin_medium = 2131361812;
        public static final int margin_small = 2131361813;
        public static final int margin_tiny = 2131361814;
        public static final int vertical_page_margin = 2131361793;
        public static final int digital_clock_text_size = 2131361815;
        public static final int digital_clock_am_pm__text_size = 2131361816;
        public static final int circular_digital_clock_text_size = 2131361817;
        public static final int circular_digital_clock_am_pm_text_size = 2131361818;
        public static final int seconds_text_size = 2131361819;
        public static final int circular_seconds_text_size = 2131361820;
        public static final int date_text_size = 2131361821;
        public static final int circular_date_text_size = 2131361822;
        public static final int weekday_text_size = 2131361823;
        public static final int circular_weekday_text_size = 2131361824;
        public static final int am_pm_text_size = 2131361825;
        public static final int battery_text_size = 2131361826;
        public static final int message_text_size = 2131361827;
    }

    public static final class drawable {
        public static final int button_website = 2130837504;
        public static final int card_background = 2130837505;
        public static final int card_frame = 2130837506;
        public static final int card_frame_pressed = 2130837507;
        public static final int close_button = 2130837508;
        public static final int common_full_open_on_phone = 2130837509;
        public static final int common_ic_googleplayservices = 2130837510;
        public static final int common_signin_btn_icon_dark = 2130837511;
        public static final int common_signin_btn_icon_disabled_dark = 2130837512;
        public static final int common_signin_btn_icon_disabled_focus_dark = 2130837513;
        public static final int common_signin_btn_icon_disabled_focus_light = 2130837514;
        public static final int common_signin_btn_icon_disabled_light = 2130837515;
        public static final int common_signin_btn_icon_focus_dark = 2130837516;
        public static final int common_signin_btn_icon_focus_light = 2130837517;
        public static final int common_signin_btn_icon_light = 2130837518;
        public static final int common_signin_btn_icon_normal_dark = 2130837519;
        public static final int common_signin_btn_icon_normal_light = 2130837520;
        public static final int common_signin_btn_icon_pressed_dark = 2130837521;
        public static final int common_signin_btn_icon_pressed_light = 2130837522;
        public static final int common_signin_btn_text_dark = 2130837523;
        public static final int common_signin_btn_text_disabled_dark = 2130837524;
        public static final int common_signin_btn_text_disabled_focus_dark = 2130837525;
        public static final int common_signin_btn_text_disabled_focus_light = 2130837526;
        public static final int common_signin_btn_text_disabled_light = 2130837527;
        public static final int common_signin_btn_text_focus_dark = 2130837528;
        public static final int common_signin_btn_text_focus_light = 2130837529;
        public static final int common_signin_btn_text_light = 2130837530;
        public static final int common_signin_btn_text_normal_dark = 2130837531;
        public static final int common_signin_btn_text_normal_light = 2130837532;
        public static final int common_signin_btn_text_pressed_dark = 2130837533;
        public static final int common_signin_btn_text_pressed_light = 2130837534;
        public static final int generic_confirmation = 2130837535;
        public static final int generic_confirmation_animation = 2130837536;
        public static final int ic_full_cancel = 2130837537;
        public static final int ic_full_sad = 2130837538;
        public static final int icon = 2130837539;
        public static final int more_from_nwg = 2130837540;
        public static final int open_on_phone = 2130837541;
        public static final int open_on_phone_animation = 2130837542;
        public static final int rambler_navigation = 2130837543;
        public static final int tile = 2130837544;
        public static final int bg_interactive = 2130837545;
        public static final int bg_ambient = 2130837546;
        public static final int bg_ambient_color = 2130837547;
        public static final int access_granted = 2130837548;
        public static final int frames_square_left_00 = 2130837549;
        public static final int frames_square_left_01 = 2130837550;
        public static final int frames_square_left_02 = 2130837551;
        public static final int frames_square_left_03 = 2130837552;
        public static final int frames_square_left_04 = 2130837553;
        public static final int frames_square_left_05 = 2130837554;
        public static final int frames_square_left_06 = 2130837555;
        public static final int frames_square_upper_00 = 2130837556;
        public static final int frames_square_upper_01 = 2130837557;
        public static final int frames_square_upper_02 = 2130837558;
        public static final int frames_square_upper_03 = 2130837559;
        public static final int frames_square_upper_04 = 2130837560;
        public static final int frames_square_upper_05 = 2130837561;
        public static final int frames_square_upper_06 = 2130837562;
        public static final int battery_100 = 2130837563;
        public static final int battery_80 = 2130837564;
        public static final int battery_60 = 2130837565;
        public static final int battery_40 = 2130837566;
        public static final int battery_20 = 2130837567;
        public static final int steps = 2130837568;
        public static final int bg_round_interactive = 2130837569;
        public static final int bg_round_ambient = 2130837570;
        public static final int access_circular = 2130837571;
        public static final int frames_round_00 = 2130837572;
        public static final int frames_round_01 = 2130837573;
        public static final int frames_round_02 = 2130837574;
        public static final int frames_round_03 = 2130837575;
        public static final int frames_round_04 = 2130837576;
        public static final int frames_round_05 = 2130837577;
        public static final int frames_round_06 = 2130837578;
        public static final int battery_circular_100 = 2130837579;
        public static final int battery_circular_80 = 2130837580;
        public static final int battery_circular_60 = 2130837581;
        public static final int battery_circular_40 = 2130837582;
        public static final int battery_circular_20 = 2130837583;
    }

    public static final class id {
        public static final int about = 2131755048;
        public static final int adjust_height = 2131755015;
        public static final int adjust_width = 2131755016;
        public static final int alertTitle = 2131755041;
        public static final int all = 2131755008;
        public static final int ambient_mode = 2131755032;
        public static final int animatedWrapperContainer = 2131755040;
        public static final int bottom = 2131755009;
        public static final int buttonPanel = 2131755042;
        public static final int center = 2131755013;
        public static final int center_horizontal = 2131755018;
        public static final int center_vertical = 2131755019;
        public static final int clip_horizontal = 2131755020;
        public static final int clip_vertical = 2131755021;
        public static final int credits = 2131755049;
        public static final int date_format = 2131755030;
        public static final int dismiss_overlay_button = 2131755044;
        public static final int dismiss_overlay_explain = 2131755043;
        public static final int end = 2131755022;
        public static final int fill = 2131755023;
        public static final int fill_horizontal = 2131755024;
        public static final int fill_vertical = 2131755025;
        public static final int fit = 2131755014;
        public static final int flagship = 2131755037;
        public static final int indicator = 2131755033;
        public static final int label = 2131755027;
        public static final int left = 2131755010;
        public static final int message = 2131755045;
        public static final int moreButton = 2131755036;
        public static final int none = 2131755017;
        public static final int parentPanel = 2131755039;
        public static final int play_animation = 2131755031;
        public static final int ramblerButton = 2131755038;
        public static final int right = 2131755011;
        public static final int start = 2131755026;
        public static final int text = 2131755047;
        public static final int time_format = 2131755029;
        public static final int title = 2131755046;
        public static final int top = 2131755012;
        public static final int touch_events = 2131755034;
        public static final int use_gps = 2131755028;
        public static final int websiteButton = 2131755035;
    }

    public static final class integer {
        public static final int google_play_services_version = 2131623936;
    }

    public static final class interpolator {
        public static final int generic_confirmation_animation_interpolator_0 = 2131099648;
        public static final int generic_confirmation_animation_interpolator_1 = 2131099649;
        public static final int generic_confirmation_animation_interpolator_2 = 2131099650;
        public static final int generic_confirmation_animation_interpolator_3 = 2131099651;
        public static final int open_on_phone_animation_interpolator_0 = 2131099652;
        public static final int open_on_phone_animation_interpolator_1 = 2131099653;
    }

    public static final class layout {
        public static final int activity_digital_watch_face_config = 2130903040;
        public static final int activity_main = 2130903041;
        public static final int alert_dialog_wearable = 2130903042;
        public static final int dismiss_overlay = 2130903043;
        public static final int error_layout = 2130903044;
        public static final int watch_card_content = 2130903045;
    }

    public static final class menu {
        public static final int main = 2131689472;
    }

    public static final class raw {
        public static final int android_wear_micro_apk = 2131230720;
    }

    public static final class string {
        public static final int about_message = 2131296289;
        public static final int about_title = 2131296290;
        public static final int ambient_colours = 2131296291;
        public static final int ambient_contours = 2131296292;
        public static final int analog_config_text = 2131296293;
        public static final int animation_off = 2131296294;
        public static final int animation_on = 2131296295;
        public static final int app_name = 2131296296;
        public static final int auth_google_play_services_client_facebook_display_name = 2131296297;
        public static final int auth_google_play_services_client_google_display_name = 2131296298;
        public static final int common_android_wear_notification_needs_update_text = 2131296256;
        public static final int common_android_wear_update_text = 2131296257;
        public static final int common_android_wear_update_title = 2131296258;
        public static final int common_google_play_services_api_unavailable_text = 2131296259;
        public static final int common_google_play_services_enable_button = 2131296260;
        public static final int common_google_play_services_enable_text = 2131296261;
        public static final int common_google_play_services_enable_title = 2131296262;
        public static final int common_google_play_services_error_notification_requested_by_msg = 2131296263;
        public static final int common_google_play_services_install_button = 2131296264;
        public static final int common_google_play_services_install_text_phone = 2131296265;
        public static final int common_google_play_services_install_text_tablet = 2131296266;
        public static final int common_google_play_services_install_title = 2131296267;
        public static final int common_google_play_services_invalid_account_text = 2131296268;
        public static final int common_google_play_services_invalid_account_title = 2131296269;
        public static final int common_google_play_services_needs_enabling_title = 2131296270;
        public static final int common_google_play_services_network_error_text = 2131296271;
        public static final int common_google_play_services_network_error_title = 2131296272;
        public static final int common_google_play_services_notification_needs_update_title = 2131296273;
        public static final int common_google_play_services_notification_ticker = 2131296274;
        public static final int common_google_play_services_sign_in_failed_text = 2131296275;
        public static final int common_google_play_services_sign_in_failed_title = 2131296276;
        public static final int common_google_play_services_unknown_issue = 2131296277;
        public static final int common_google_play_services_unsupported_text = 2131296278;
        public static final int common_google_play_services_unsupported_title = 2131296279;
        public static final int common_google_play_services_update_button = 2131296280;
        public static final int common_google_play_services_update_text = 2131296281;
        public static final int common_google_play_services_update_title = 2131296282;
        public static final int common_google_play_services_updating_text = 2131296283;
        public static final int common_google_play_services_updating_title = 2131296284;
        public static final int common_open_on_phone = 2131296285;
        public static final int common_signin_button_text = 2131296286;
        public static final int common_signin_button_text_long = 2131296287;
        public static final int credits_message = 2131296299;
        public static final int credits_title = 2131296300;
        public static final int date_ddmmyy = 2131296301;
        public static final int date_format = 2131296302;
        public static final int date_mmddyy = 2131296303;
        public static final int date_stardate = 2131296304;
        public static final int date_yymmdd = 2131296305;
        public static final int dialog_ok = 2131296306;
        public static final int digital_config_ambient_settings = 2131296307;
        public static final int digital_config_location = 2131296308;
        public static final int digital_config_text = 2131296309;
        public static final int digital_on_visible_animation = 2131296310;
        public static final int digital_time_format = 2131296311;
        public static final int flagship = 2131296312;
        public static final int indicator = 2131296313;
        public static final int indicator_battery = 2131296314;
        public static final int indicator_disabled = 2131296315;
        public static final int indicator_steps = 2131296316;
        public static final int intro_message = 2131296317;
        public static final int location_off = 2131296318;
        public static final int location_on = 2131296319;
        public static final int menu_about = 2131296320;
        public static final int menu_credits = 2131296321;
        public static final int ok_no_device_connected = 2131296322;
        public static final int time_12h = 2131296323;
        public static final int time_24h = 2131296324;
        public static final int title_no_device_connected = 2131296325;
        public static final int touch_disabled = 2131296326;
        public static final int touch_enabled = 2131296327;
        public static final int touch_events = 2131296328;
        public static final int dismiss_overlay_button_label = 2131296288;
    }

    public static final class style {
        public static final int AppTheme = 2131427355;
        public static final int CardText = 2131427330;
        public static final int CardTitle = 2131427331;
        public static final int DismissOverlayText = 2131427332;
        public static final int DotsPageIndicatorStyle = 2131427333;
        public static final int Theme_Base = 2131427329;
        public static final int Theme_Sample = 2131427356;
        public static final int Theme_WearDiag = 2131427349;
        public static final int Theme_Wearable = 2131427343;
        public static final int Theme_Wearable_Modal = 2131427344;
        public static final int TextAppearance_Wearable_Large = 2131427334;
        public static final int TextAppearance_Wearable_Medium = 2131427335;
        public static final int TextAppearance_Wearable_Small = 2131427336;
        public static final int TextAppearance_WearDiag = 2131427345;
        public static final int TextAppearance_WearDiag_Button = 2131427346;
        public static final int TextAppearance_WearDiag_Message = 2131427347;
        public static final int TextAppearance_WearDiag_Title = 2131427348;
        public static final int TextView_Large = 2131427337;
        public static final int TextView_Large_Light = 2131427338;
        public static final int TextView_Medium = 2131427339;
        public static final int TextView_Medium_Light = 2131427340;
        public static final int TextView_Small = 2131427341;
        public static final int TextView_Small_Light = 2131427342;
        public static final int Widget = 2131427357;
        public static final int Widget_ActionPage = 2131427350;
        public static final int Widget_SampleMessage = 2131427328;
        public static final int Widget_SampleMessageTile = 2131427358;
        public static final int Widget_WearDiag_Button = 2131427351;
        public static final int Widget_WearDiag_TextView = 2131427352;
        public static final int Widget_WearDiag_TextView_Message = 2131427353;
        public static final int Widget_WearDiag_TextView_Title = 2131427354;
    }

    public static final class styleable {
        public static final int[] ActionLabel = new int[]{
                16842902,
                16842903,
                16842904,
                16842927,
                16843087,
                16843091,
                16843287,
                16843288,
                16843692,
                R.attr.minTextSize,
                R.attr.maxTextSize};
        public static final int ActionLabel_android_fontFamily = 8;
        public static final int ActionLabel_android_gravity = 3;
        public static final int ActionLabel_android_lineSpacingExtra = 6;
        public static final int ActionLabel_android_lineSpacingMultiplier = 7;
        public static final int ActionLabel_android_maxLines = 5;
        public static final int ActionLabel_android_text = 4;
        public static final int ActionLabel_android_textColor = 2;
        public static final int ActionLabel_android_textStyle = 1;
        public static final int ActionLabel_android_typeface = 0;
        public static final int ActionLabel_maxTextSize = 10;
        public static final int ActionLabel_minTextSize = 9;
        public static final int[] ActionPage = new int[]{
                16842902,
                16842903,
                16842904,
                16842927,
                16843033,
                16843087,
                16843091,
                16843173,
                16843287,
                16843288,
                16843692,
                16843840,
                16843848,
                R.attr.minTextSize,
                R.attr.maxTextSize,
                R.attr.imageScaleMode,
                R.attr.rippleColor,
                R.attr.pressedTranslationZ};
        public static final int ActionPage_android_color = 7;
        public static final int ActionPage_android_elevation = 11;
        public static final int ActionPage_android_fontFamily = 10;
        public static final int ActionPage_android_gravity = 3;
        public static final int ActionPage_android_lineSpacingExtra = 8;
        public static final int ActionPage_android_lineSpacingMultiplier = 9;
        public static final int ActionPage_android_maxLines = 6;
        public static final int ActionPage_android_src = 4;
        public static final int ActionPage_android_stateListAnimator = 12;
        public static final int ActionPage_android_text = 5;
        public static final int ActionPage_android_textColor = 2;
        public static final int ActionPage_android_textStyle = 1;
        public static final int ActionPage_android_typeface = 0;
        public static final int ActionPage_imageScaleMode = 15;
        public static final int ActionPage_maxTextSize = 14;
        public static final int ActionPage_minTextSize = 13;
        public static final int ActionPage_pressedTranslationZ = 17;
        public static final int ActionPage_rippleColor = 16;
        public static final int[] BoxInsetLayout_Layout = new int[]{
                R.attr.layout_box};
        public static final int BoxInsetLayout_Layout_layout_box = 0;
        public static final int[] CircledImageView = new int[]{
                16843033,
                R.attr.circle_color,
                R.attr.circle_radius,
                R.attr.circle_radius_pressed,
                R.attr.circle_border_width,
                R.attr.circle_border_color,
                R.attr.circle_padding,
                R.attr.shadow_width};
        public static final int CircledImageView_android_src = 0;
        public static final int CircledImageView_circle_border_color = 5;
        public static final int CircledImageView_circle_border_width = 4;
        public static final int CircledImageView_circle_color = 1;
        public static final int CircledImageView_circle_padding = 6;
        public static final int CircledImageView_circle_radius = 2;
        public static final int CircledImageView_circle_radius_pressed = 3;
        public static final int CircledImageView_shadow_width = 7;
        public static final int[] CircularButton = new int[]{
                16843033,
                16843173,
                16843840,
                16843848,
                R.attr.imageScaleMode,
                R.attr.rippleColor,
                R.attr.pressedTranslationZ};
        public static final int CircularButton_android_color = 1;
        public static final int CircularButton_android_elevation = 2;
        public static final int CircularButton_android_src = 0;
        public static final int CircularButton_android_stateListAnimator = 3;
        public static final int CircularButton_imageScaleMode = 4;
        public static final int CircularButton_pressedTranslationZ = 6;
        public static final int CircularButton_rippleColor = 5;
        public static final int[] DelayedConfirmationView = new int[]{
                R.attr.update_interval};
        public static final int DelayedConfirmationView_update_interval = 0;
        public static final int[] DotsPageIndicator = new int[]{
                R.attr.dotSpacing,
                R.attr.dotRadius,
                R.attr.dotRadiusSelected,
                R.attr.dotColor,
                R.attr.dotColorSelected,
                R.attr.dotFadeWhenIdle,
                R.attr.dotFadeOutDelay,
                R.attr.dotFadeOutDuration,
                R.attr.dotFadeInDuration,
                R.attr.dotShadowColor,
                R.attr.dotShadowRadius,
                R.attr.dotShadowDx,
                R.attr.dotShadowDy};
        public static final int DotsPageIndicator_dotColor = 3;
        public static final int DotsPageIndicator_dotColorSelected = 4;
        public static final int DotsPageIndicator_dotFadeInDuration = 8;
        public static final int DotsPageIndicator_dotFadeOutDelay = 6;
        public static final int DotsPageIndicator_dotFadeOutDuration = 7;
        public static final int DotsPageIndicator_dotFadeWhenIdle = 5;
        public static final int DotsPageIndicator_dotRadius = 1;
        public static final int DotsPageIndicator_dotRadiusSelected = 2;
        public static final int DotsPageIndicator_dotShadowColor = 9;
        public static final int DotsPageIndicator_dotShadowDx = 11;
        public static final int DotsPageIndicator_dotShadowDy = 12;
        public static final int DotsPageIndicator_dotShadowRadius = 10;
        public static final int DotsPageIndicator_dotSpacing = 0;
        public static final int[] LoadingImageView = new int[]{
                R.attr.imageAspectRatioAdjust,
                R.attr.imageAspectRatio,
                R.attr.circleCrop};
        public static final int LoadingImageView_circleCrop = 2;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
        public static final int[] WatchViewStub = new int[]{
                R.attr.rectLayout,
                R.attr.roundLayout};
        public static final int WatchViewStub_rectLayout = 0;
        public static final int WatchViewStub_roundLayout = 1;
        public static final int[] WearableFrameLayout = new int[]{
                16843017,
                16843018,
                16843264,
                16843885,
                R.attr.layout_gravityRound,
                R.attr.layout_widthRound,
                R.attr.layout_heightRound,
                R.attr.layout_marginRound,
                R.attr.layout_marginLeftRound,
                R.attr.layout_marginTopRound,
                R.attr.layout_marginRightRound,
                R.attr.layout_marginBottomRound};
        public static final int WearableFrameLayout_android_foreground = 0;
        public static final int WearableFrameLayout_android_foregroundGravity = 2;
        public static final int WearableFrameLayout_android_foregroundTint = 3;
        public static final int WearableFrameLayout_android_measureAllChildren = 1;
        public static final int WearableFrameLayout_layout_gravityRound = 4;
        public static final int WearableFrameLayout_layout_heightRound = 6;
        public static final int WearableFrameLayout_layout_marginBottomRound = 11;
        public static final int WearableFrameLayout_layout_marginLeftRound = 8;
        public static final int WearableFrameLayout_layout_marginRightRound = 10;
        public static final int WearableFrameLayout_layout_marginRound = 7;
        public static final int WearableFrameLayout_layout_marginTopRound = 9;
        public static final int WearableFrameLayout_layout_widthRound = 5;
        public static final int[] WearableHeaderTextView = new int[]{
                R.attr.circular_layout_gravity,
                R.attr.circular_text_size};
        public static final int WearableHeaderTextView_circular_layout_gravity = 0;
        public static final int WearableHeaderTextView_circular_text_size = 1;
    }

    public static final class xml {
        public static final int android_wear_micro_apk = 2131165184;
    }
}
