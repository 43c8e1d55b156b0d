package com.cylavio.jqss2049.N;

public final class R {

    public static final class anim {
        public static final int dkm_menu_translucent_enter = 0x7f010000;
        public static final int dkm_menu_translucent_exit = 0x7f010001;
        public static final int dkmnew_progress_round_anim = 0x7f010002;
    }

    public static final class attr {
        public static final int animMode = 0x7f070000;
        public static final int backGroundColor = 0x7f070001;
        public static final int backgroundDrawable = 0x7f070002;
        public static final int barColor = 0x7f070003;
        public static final int barDrawable = 0x7f070004;

        /**
         小球图片
         */
        public static final int drawable = 0x7f070005;

        /**
         图片偏移
         */
        public static final int drawableHeightOffset = 0x7f070006;
        /**
         进度结束颜色
         */
        public static final int gradientEndColor = 0x7f070007;
        /**
         进度开始颜色
         */
        public static final int gradientStartColor = 0x7f070008;
        /**
         球的一半高度
         */
        public static final int halfDrawableHeight = 0x7f070009;
        /**
         球的一半宽
         */
        public static final int halfDrawableWidth = 0x7f07000a;
        /**
         是否渐变
         */
        public static final int isGradient = 0x7f07000b;
        /**
         是否圆角
         */
        public static final int isRound = 0x7f07000c;
        /**
         是否使用颜色填充
         */
        public static final int isSetBar = 0x7f07000d;
        /**
         进度条的最大值
         */
        public static final int max = 0x7f07000e;
        /**
         当前进度
         */
        public static final int progress = 0x7f07000f;
        /**
         进度条的高度
         */
        public static final int progressHeight = 0x7f070010;
        /**
         球的偏移量
         */
        public static final int progressHeightOffset = 0x7f070011;
        /**
         刷新时间间隔
         */
        public static final int refreshTime = 0x7f070012;
        /**
         旋转度数
         */
        public static final int rotateDegree = 0x7f070013;
        /**
         旋转的速度
         */
        public static final int rotateRate = 0x7f070014;
        /**
         进度条圆角x轴
         */
        public static final int roundX = 0x7f070015;
        /**
         进度条圆角y轴
         */
        public static final int roundY = 0x7f070016;
        /**
         球放大最大值
         */
        public static final int scaleMax = 0x7f070017;
        /**
         球放大最小值
         */
        public static final int scaleMin = 0x7f070018;
        /**
         缩放的速度
         */
        public static final int scaleRate = 0x7f070019;
    }

    public static final class color {
        public static final int bind_email_text_color = 0x7f080000;
        public static final int colorAccent = 0x7f080001;
        public static final int colorPrimary = 0x7f080002;
        public static final int colorPrimaryDark = 0x7f080003;
        public static final int dkm_bg_color = 0x7f080004;
        public static final int dkm_black = 0x7f080005;
        public static final int dkm_black_text_646464 = 0x7f080006;
        public static final int dkm_blue = 0x7f080007;
        public static final int dkm_blue_background_28bbff = 0x7f080008;
        public static final int dkm_blue_background_29bbff = 0x7f080009;
        public static final int dkm_blue_background_29d8ff = 0x7f08000a;
        public static final int dkm_blue_background_4f96e5 = 0x7f08000b;
        public static final int dkm_blue_background_9addfc = 0x7f08000c;
        public static final int dkm_cpb_circular_progress_default_background = 0x7f08000d;
        public static final int dkm_cpb_circular_progress_default_progress = 0x7f08000e;
        public static final int dkm_cpb_circular_progress_default_subtitle = 0x7f08000f;
        public static final int dkm_cpb_circular_progress_default_title = 0x7f080010;
        public static final int dkm_dark_omlet_blue = 0x7f080011;
        public static final int dkm_gray = 0x7f080012;
        public static final int dkm_gray_background_676767 = 0x7f080013;
        public static final int dkm_gray_background_9b9b9b = 0x7f080014;
        public static final int dkm_gray_background_aa000000 = 0x7f080015;
        public static final int dkm_gray_background_bcbcbc = 0x7f080016;
        public static final int dkm_gray_background_cccccc = 0x7f080017;
        public static final int dkm_gray_background_d2d2d2 = 0x7f080018;
        public static final int dkm_gray_background_e8e8e8 = 0x7f080019;
        public static final int dkm_gray_background_f6f6f6 = 0x7f08001a;
        public static final int dkm_gray_background_hint = 0x7f08001b;
        public static final int dkm_gray_dbdbdb = 0x7f08001c;
        public static final int dkm_gray_line_979797 = 0x7f08001d;
        public static final int dkm_gray_line_b6b6b6 = 0x7f08001e;
        public static final int dkm_gray_line_cecece = 0x7f08001f;
        public static final int dkm_gray_line_d3d2d2 = 0x7f080020;
        public static final int dkm_gray_line_d8d8d8 = 0x7f080021;
        public static final int dkm_gray_line_eaeaea = 0x7f080022;
        public static final int dkm_gray_text_333333 = 0x7f080023;
        public static final int dkm_gray_text_343434 = 0x7f080024;
        public static final int dkm_gray_text_4a4a4a = 0x7f080025;
        public static final int dkm_gray_text_585857 = 0x7f080026;
        public static final int dkm_gray_text_70706f = 0x7f080027;
        public static final int dkm_gray_text_787878 = 0x7f080028;
        public static final int dkm_gray_text_909090 = 0x7f080029;
        public static final int dkm_gray_text_a6a5a5 = 0x7f08002a;
        public static final int dkm_gray_text_afafaf = 0x7f08002b;
        public static final int dkm_gray_text_cbcbcb = 0x7f08002c;
        public static final int dkm_green_5bcd78 = 0x7f08002d;
        public static final int dkm_green_background_22D174 = 0x7f08002e;
        public static final int dkm_newred = 0x7f08002f;
        public static final int dkm_omlet_blue = 0x7f080030;
        public static final int dkm_omlet_blue_button_onclick = 0x7f080031;
        public static final int dkm_permission_ask_background_FFFCF9 = 0x7f080032;
        public static final int dkm_purple_text_663366 = 0x7f080033;
        public static final int dkm_red = 0x7f080034;
        public static final int dkm_red_background_ff0064 = 0x7f080035;
        public static final int dkm_red_background_ff5d5a = 0x7f080036;
        public static final int dkm_red_text_f06666 = 0x7f080037;
        public static final int dkm_video_overlay_inner_background = 0x7f080038;
        public static final int dkm_video_overlay_outer_background = 0x7f080039;
        public static final int dkm_white = 0x7f08003a;
        public static final int dkm_yellow_background_f19d27 = 0x7f08003b;
        public static final int dkm_yellow_background_f6c621 = 0x7f08003c;
        public static final int dkm_yellow_background_f6c82a = 0x7f08003d;
        public static final int dkm_yellow_background_f7c826 = 0x7f08003e;
        public static final int dkm_yellow_background_faa32e = 0x7f08003f;
        public static final int dkm_yellow_background_ff6904 = 0x7f080040;
        public static final int dkm_yellow_background_ff820a = 0x7f080041;
        public static final int dkm_yellow_background_ffc319 = 0x7f080042;
        public static final int raltato_blue = 0x7f080043;
        public static final int raltato_btn_color = 0x7f080044;
        public static final int raltato_btn_high1_color = 0x7f080045;
        public static final int raltato_color = 0x7f080046;
        public static final int raltato_color_thin = 0x7f080047;
        public static final int raltato_color_thin1 = 0x7f080048;
        public static final int raltato_default_btn = 0x7f080049;
        public static final int raltato_default_btn_border = 0x7f08004a;
        public static final int raltato_default_btn_disabled = 0x7f08004b;
        public static final int raltato_default_btn_disabled_border = 0x7f08004c;
        public static final int raltato_default_btn_disabled_txt = 0x7f08004d;
        public static final int raltato_default_btn_pressed = 0x7f08004e;
        public static final int raltato_default_btn_pressed_txt = 0x7f08004f;
        public static final int raltato_default_btn_txt = 0x7f080050;
        public static final int raltato_default_color = 0x7f080051;
        public static final int raltato_dialog_bg = 0x7f080052;
        public static final int raltato_dialog_title_color = 0x7f080053;
        public static final int raltato_em1_color = 0x7f080054;
        public static final int raltato_em2_color = 0x7f080055;
        public static final int raltato_em3_color = 0x7f080056;
        public static final int raltato_em4_color = 0x7f080057;
        public static final int raltato_em5_color = 0x7f080058;
        public static final int raltato_error_color = 0x7f080059;
        public static final int raltato_green_color = 0x7f08005a;
        public static final int raltato_info_color = 0x7f08005b;
        public static final int raltato_link_color = 0x7f08005c;
        public static final int raltato_list_line = 0x7f08005d;
        public static final int raltato_main_bg = 0x7f08005e;
        public static final int raltato_primary_btn = 0x7f08005f;
        public static final int raltato_primary_btn_border = 0x7f080060;
        public static final int raltato_primary_btn_disabled = 0x7f080061;
        public static final int raltato_primary_btn_disabled_border = 0x7f080062;
        public static final int raltato_primary_btn_disabled_txt = 0x7f080063;
        public static final int raltato_primary_btn_pressed = 0x7f080064;
        public static final int raltato_primary_btn_pressed_txt = 0x7f080065;
        public static final int raltato_primary_btn_txt = 0x7f080066;
        public static final int raltato_primary_color = 0x7f080067;
        public static final int raltato_second_primary_color = 0x7f080068;
        public static final int raltato_success_color = 0x7f080069;
        public static final int raltato_thin2_color = 0x7f08006a;
        public static final int raltato_thin3_color = 0x7f08006b;
        public static final int raltato_thin4_color = 0x7f08006c;
        public static final int raltato_thin5_color = 0x7f08006d;
        public static final int raltato_thin_color = 0x7f08006e;
        public static final int raltato_third_primary_color = 0x7f08006f;
        public static final int raltato_trans_color = 0x7f080070;
        public static final int raltato_transparent = 0x7f080071;
        public static final int raltato_transparent_black = 0x7f080072;
        public static final int raltato_warn_color = 0x7f080073;
        public static final int raltato_wavebg_color = 0x7f080074;
        public static final int raltato_white_color = 0x7f080075;
        public static final int edittext_color = 0x7f080076;
        public static final int guest_text_color = 0x7f080077;
        public static final int hint_color = 0x7f080078;
        public static final int hwpush_bgcolor = 0x7f080079;
        public static final int hwpush_black = 0x7f08007a;
        public static final int hwpush_black_color = 0x7f08007b;
        public static final int hwpush_bt_txt_nor = 0x7f08007c;
        public static final int hwpush_select_color = 0x7f08007d;
        public static final int hwpush_text_color_history_url = 0x7f08007e;
        public static final int hwpush_text_color_snapshot_title = 0x7f08007f;
        public static final int hwpush_white = 0x7f080080;
        public static final int main_bg = 0x7f080081;
        public static final int qudao_txt_color = 0x7f080082;
        public static final int sdk_line = 0x7f080083;
        public static final int sdk_line2 = 0x7f080084;
        public static final int sdk_line3 = 0x7f080085;
        public static final int storeBg = 0x7f080086;
        public static final int yellow = 0x7f080087;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f090000;
        public static final int activity_vertical_margin = 0x7f090001;
        public static final int bind_text_size = 0x7f090002;
        public static final int dialog_hight = 0x7f090003;
        public static final int dialog_land_hight = 0x7f090004;
        public static final int dialog_land_width = 0x7f090005;
        public static final int dialog_margin = 0x7f090006;
        public static final int dialog_marginLeft = 0x7f090007;
        public static final int dialog_marginRight = 0x7f090008;
        public static final int dialog_width = 0x7f090009;
        public static final int dialog_width2 = 0x7f09000a;
        public static final int dkmp_account_delete_size = 0x7f09000b;
        public static final int dkmp_account_welcome_top = 0x7f09000c;
        public static final int raltato_activity_horizontal_margin = 0x7f09000d;
        public static final int raltato_activity_vertical_margin = 0x7f09000e;
        public static final int raltato_bind_text_size = 0x7f09000f;
        public static final int raltato_button_height = 0x7f090010;
        public static final int raltato_dialog_margin = 0x7f090011;
        public static final int raltato_dialog_padding = 0x7f090012;
        public static final int raltato_edit_text_hight = 0x7f090013;
        public static final int raltato_fs_button_txt = 0x7f090014;
        public static final int raltato_fs_dialog_title = 0x7f090015;
        public static final int raltato_fs_dialog_txt = 0x7f090016;
        public static final int raltato_fs_input_txt = 0x7f090017;
        public static final int raltato_fs_primary_price = 0x7f090018;
        public static final int raltato_fs_tips_txt = 0x7f090019;
        public static final int raltato_get_verifycode_textsize = 0x7f09001a;
        public static final int raltato_guest_button_width = 0x7f09001b;
        public static final int raltato_guest_login_textsize = 0x7f09001c;
        public static final int raltato_guest_tips_button_width = 0x7f09001d;
        public static final int raltato_margin_between = 0x7f09001e;
        public static final int raltato_margin_left_and_right = 0x7f09001f;
        public static final int raltato_margin_top = 0x7f090020;
        public static final int raltato_qodao_txt_fs = 0x7f090021;
        public static final int raltato_qodao_txt_fs_land = 0x7f090022;
        public static final int raltato_register_edit_hight = 0x7f090023;
        public static final int raltato_store_badge_max_width = 0x7f090024;
        public static final int raltato_store_badge_txt = 0x7f090025;
        public static final int raltato_store_badge_width = 0x7f090026;
        public static final int raltato_store_discount_entry_icon_img = 0x7f090027;
        public static final int raltato_store_goods_item_img = 0x7f090028;
        public static final int raltato_store_goods_list_margin_left = 0x7f090029;
        public static final int raltato_store_goods_tag_radius = 0x7f09002a;
        public static final int raltato_store_nav_menu_radius = 0x7f09002b;
        public static final int raltato_store_user_avater_size = 0x7f09002c;
        public static final int raltato_tips_margin_between = 0x7f09002d;
        public static final int raltato_title_hight = 0x7f09002e;
        public static final int edit_text_hight = 0x7f09002f;
        public static final int get_verifycode_textsize = 0x7f090030;
        public static final int guest_button_width = 0x7f090031;
        public static final int guest_login_textsize = 0x7f090032;
        public static final int guest_tips_button_width = 0x7f090033;
        public static final int margin_left_and_right = 0x7f090034;
        public static final int margin_top = 0x7f090035;
        public static final int register_edit_hight = 0x7f090036;
        public static final int title_hight = 0x7f090037;
        public static final int title_margin = 0x7f090038;
        public static final int title_width = 0x7f090039;
        public static final int usercetner_title_hight = 0x7f09003a;
    }

    public static final class drawable {
        public static final int btn_account_login_sure_bg = 0x7f020004;
        public static final int btn_bg_selector = 0x7f020005;
        public static final int btn_dkm_swtich_account_bg = 0x7f020006;
        public static final int btn_dkm_swtich_account_bg_blue = 0x7f020007;
        public static final int btn_dkm_swtich_account_bg_yellow = 0x7f020008;
        public static final int btn_fast_login_sure_bg = 0x7f020009;
        public static final int btn_mobile_login_sure_bg = 0x7f02000a;
        public static final int btn_register_sure_bg = 0x7f02000b;
        public static final int btn_small_fast_login_bg = 0x7f02000c;
        public static final int btn_small_login_sure_bg = 0x7f02000d;
        public static final int btn_small_register_sure_bg = 0x7f02000e;
        public static final int button_bg = 0x7f02000f;
        public static final int common_progressbar = 0x7f020010;
        public static final int dialog_corner_bg = 0x7f020000;
        public static final int dkm_ab_arrow_normal = 0x7f020011;
        public static final int dkm_ab_arrow_pressed = 0x7f020012;
        public static final int dkm_account_head = 0x7f020013;
        public static final int dkm_account_icon = 0x7f020014;
        public static final int dkm_account_login_icon = 0x7f020015;
        public static final int dkm_account_login_icon_2 = 0x7f020016;
        public static final int dkm_account_login_type_logo = 0x7f020017;
        public static final int dkm_account_login_type_logo_2 = 0x7f020018;
        public static final int dkm_account_logo = 0x7f020019;
        public static final int dkm_accountsafe_bg = 0x7f02001a;
        public static final int dkm_accountsafe_bgtitle = 0x7f02001b;
        public static final int dkm_accout_delete = 0x7f02001c;
        public static final int dkm_arrow_bg_left = 0x7f02001d;
        public static final int dkm_arrow_bg_right = 0x7f02001e;
        public static final int dkm_arrow_right = 0x7f02001f;
        public static final int dkm_arrow_right_grey = 0x7f020020;
        public static final int dkm_auth_btn_bg = 0x7f020021;
        public static final int dkm_auth_dialog_bg = 0x7f020022;
        public static final int dkm_auth_dialog_close = 0x7f020023;
        public static final int dkm_auth_focus_line_normal = 0x7f020024;
        public static final int dkm_authtipserror = 0x7f020025;
        public static final int dkm_back_arrow = 0x7f020026;
        public static final int dkm_bg = 0x7f020027;
        public static final int dkm_bg_grid_item = 0x7f020028;
        public static final int dkm_bg_public_doalog = 0x7f020029;
        public static final int dkm_bg_usercenter = 0x7f02002a;
        public static final int dkm_bg_white_round = 0x7f02002b;
        public static final int dkm_bg_white_round2 = 0x7f02002c;
        public static final int dkm_bindphone_blue_btn_bg = 0x7f02002d;
        public static final int dkm_bindphone_gray_btn_bg = 0x7f02002e;
        public static final int dkm_bindphone_red_btn_bg = 0x7f02002f;
        public static final int dkm_blue_btn_bg = 0x7f020030;
        public static final int dkm_blue_button_disable = 0x7f020031;
        public static final int dkm_blue_button_focused = 0x7f020032;
        public static final int dkm_blue_button_normal = 0x7f020033;
        public static final int dkm_blue_button_perssed = 0x7f020034;
        public static final int dkm_blue_getcode_btn_bg = 0x7f020035;
        public static final int dkm_btn_gift_select = 0x7f020036;
        public static final int dkm_btn_gs_select = 0x7f020037;
        public static final int dkm_btn_homepage_select = 0x7f020038;
        public static final int dkm_btn_personcenter_bindphone = 0x7f020039;
        public static final int dkm_btn_personcenter_kefu = 0x7f02003a;
        public static final int dkm_btn_personcenter_new = 0x7f02003b;
        public static final int dkm_btn_personcenter_pwdedit = 0x7f02003c;
        public static final int dkm_btn_personcenter_user = 0x7f02003d;
        public static final int dkm_btn_personcenter_useremail = 0x7f02003e;
        public static final int dkm_btn_personcenter_website = 0x7f02003f;
        public static final int dkm_btn_select = 0x7f020040;
        public static final int dkm_btn_select2 = 0x7f020041;
        public static final int dkm_checkbox_bg = 0x7f020042;
        public static final int dkm_checkbox_false = 0x7f020043;
        public static final int dkm_checkbox_true = 0x7f020044;
        public static final int dkm_close = 0x7f020045;
        public static final int dkm_close_normal = 0x7f020046;
        public static final int dkm_close_pressed = 0x7f020047;
        public static final int dkm_dialog_id_card = 0x7f020048;
        public static final int dkm_dialog_real_name = 0x7f020049;
        public static final int dkm_dividing_line_port = 0x7f02004a;
        public static final int dkm_down_arrow = 0x7f02004b;
        public static final int dkm_edittext_bg = 0x7f02004c;
        public static final int dkm_edittext_not_select_bg = 0x7f02004d;
        public static final int dkm_edittext_not_select_line_bg = 0x7f02004e;
        public static final int dkm_edittext_not_select_new_bg = 0x7f02004f;
        public static final int dkm_edittext_select_bg = 0x7f020050;
        public static final int dkm_edittext_select_line_bg = 0x7f020051;
        public static final int dkm_exit_bg = 0x7f020052;
        public static final int dkm_exit_bg_cancle_btn = 0x7f020053;
        public static final int dkm_exit_bg_confirm_btn = 0x7f020054;
        public static final int dkm_exit_bg_outsite = 0x7f020055;
        public static final int dkm_exit_split_line_bg = 0x7f020056;
        public static final int dkm_fast_login_type_logo = 0x7f020057;
        public static final int dkm_fast_login_type_logo_2 = 0x7f020058;
        public static final int dkm_float_bg_black_round = 0x7f020059;
        public static final int dkm_forgetpwd_custom_bg = 0x7f02005a;
        public static final int dkm_get_veticode_bg = 0x7f02005b;
        public static final int dkm_gray_getcode_btn_bg = 0x7f02005c;
        public static final int dkm_grid_bg = 0x7f02005d;
        public static final int dkm_h5_bg = 0x7f020001;
        public static final int dkm_icon_jimi = 0x7f02005e;
        public static final int dkm_icon_panda = 0x7f02005f;
        public static final int dkm_inside_webview_iv_callback = 0x7f020060;
        public static final int dkm_inside_webview_iv_close = 0x7f020061;
        public static final int dkm_iv_help = 0x7f020062;
        public static final int dkm_jimi = 0x7f020063;
        public static final int dkm_jimi_land = 0x7f020064;
        public static final int dkm_layout_recharge_fail_bg = 0x7f020065;
        public static final int dkm_layout_recharge_tips_bg = 0x7f020066;
        public static final int dkm_left = 0x7f020067;
        public static final int dkm_login_dropdown_iv_delete = 0x7f020068;
        public static final int dkm_login_dropdown_iv_roleinfo = 0x7f020069;
        public static final int dkm_login_dropdown_role_info_bg = 0x7f02006a;
        public static final int dkm_login_type_tag_default = 0x7f02006b;
        public static final int dkm_login_type_tag_official = 0x7f02006c;
        public static final int dkm_login_type_tag_recommend = 0x7f02006d;
        public static final int dkm_login_type_tag_safe = 0x7f02006e;
        public static final int dkm_logo = 0x7f02006f;
        public static final int dkm_logo_land = 0x7f020070;
        public static final int dkm_mobile_login_icon = 0x7f020071;
        public static final int dkm_mobile_login_icon_2 = 0x7f020072;
        public static final int dkm_mobile_login_type_logo = 0x7f020073;
        public static final int dkm_mobile_login_type_logo_2 = 0x7f020074;
        public static final int dkm_mobile_saftbind_bg = 0x7f020075;
        public static final int dkm_mobile_saftbind_sure_bg = 0x7f020076;
        public static final int dkm_new_auth_btn_negative = 0x7f020077;
        public static final int dkm_new_auth_btn_negative_exit = 0x7f020078;
        public static final int dkm_new_auth_btn_positive = 0x7f020079;
        public static final int dkm_new_auth_dialog_bg = 0x7f02007a;
        public static final int dkm_new_panda_tips_dialog_btn_dialog_negative_bg_land = 0x7f02007b;
        public static final int dkm_new_panda_tips_dialog_btn_dialog_negative_bg_port = 0x7f02007c;
        public static final int dkm_new_panda_tips_dialog_btn_dialog_positive_bg_land = 0x7f02007d;
        public static final int dkm_new_panda_tips_dialog_btn_dialog_positive_bg_port = 0x7f02007e;
        public static final int dkm_new_panda_tips_dialog_land_bg = 0x7f02007f;
        public static final int dkm_new_panda_tips_dialog_port_bg = 0x7f020080;
        public static final int dkm_online_logo = 0x7f020081;
        public static final int dkm_online_logo_2 = 0x7f020082;
        public static final int dkm_pay_back = 0x7f020083;
        public static final int dkm_pay_bg_shape = 0x7f020084;
        public static final int dkm_pay_button_bg = 0x7f020085;
        public static final int dkm_pay_button_safe = 0x7f020086;
        public static final int dkm_pay_button_shape = 0x7f020087;
        public static final int dkm_pay_button_sure_shape = 0x7f020088;
        public static final int dkm_pay_channel_logo_alipay = 0x7f020089;
        public static final int dkm_pay_channel_logo_unpay = 0x7f02008a;
        public static final int dkm_pay_channel_logo_weixin = 0x7f02008b;
        public static final int dkm_pay_channel_select = 0x7f02008c;
        public static final int dkm_pay_channel_shape = 0x7f02008d;
        public static final int dkm_pay_choose_return_tips_bg = 0x7f02008e;
        public static final int dkm_pay_close_icon = 0x7f02008f;
        public static final int dkm_pay_hook = 0x7f020090;
        public static final int dkm_pay_listview_shape = 0x7f020091;
        public static final int dkm_pay_logo = 0x7f020092;
        public static final int dkm_pay_port_account = 0x7f020093;
        public static final int dkm_pay_port_check = 0x7f020094;
        public static final int dkm_pay_port_price = 0x7f020095;
        public static final int dkm_pay_port_product = 0x7f020096;
        public static final int dkm_pay_port_selector = 0x7f020097;
        public static final int dkm_pay_port_uncheck = 0x7f020098;
        public static final int dkm_pay_scrollview_shape = 0x7f020099;
        public static final int dkm_pay_server = 0x7f02009a;
        public static final int dkm_pay_server_icon = 0x7f02009b;
        public static final int dkm_pay_server_more = 0x7f02009c;
        public static final int dkm_pay_success_bg_outsite = 0x7f02009d;
        public static final int dkm_pay_success_split_line_bg = 0x7f02009e;
        public static final int dkm_pay_three_channel_bg = 0x7f02009f;
        public static final int dkm_pay_three_channel_select_bg = 0x7f0200a0;
        public static final int dkm_pay_title_shape = 0x7f0200a1;
        public static final int dkm_pay_two_channel_bg = 0x7f0200a2;
        public static final int dkm_pay_two_channel_select_bg = 0x7f0200a3;
        public static final int dkm_paysuccess_bg = 0x7f0200a4;
        public static final int dkm_paysuccess_bg_cancle_btn = 0x7f0200a5;
        public static final int dkm_paysuccess_bg_confirm_btn = 0x7f0200a6;
        public static final int dkm_paysuccess_bg_ok_btn = 0x7f0200a7;
        public static final int dkm_paysuccess_close_btn = 0x7f0200a8;
        public static final int dkm_permission_ask_btn_bg = 0x7f0200a9;
        public static final int dkm_phone = 0x7f0200aa;
        public static final int dkm_phone_logo = 0x7f0200ab;
        public static final int dkm_phone_logo_2 = 0x7f0200ac;
        public static final int dkm_public_bg_cancle_btn = 0x7f0200ad;
        public static final int dkm_public_bg_sure_btn = 0x7f0200ae;
        public static final int dkm_pwd_icon = 0x7f0200af;
        public static final int dkm_question = 0x7f0200b0;
        public static final int dkm_quicklogin_back = 0x7f0200b1;
        public static final int dkm_quicklogin_bg = 0x7f0200b2;
        public static final int dkm_quicklogin_icon = 0x7f0200b3;
        public static final int dkm_quicklogin_info_bg = 0x7f0200b4;
        public static final int dkm_quicklogin_pw = 0x7f0200b5;
        public static final int dkm_quicklogin_text = 0x7f0200b6;
        public static final int dkm_recharge_title_bg = 0x7f0200b7;
        public static final int dkm_recharge_title_bg_successed = 0x7f0200b8;
        public static final int dkm_rect_bg = 0x7f0200b9;
        public static final int dkm_rect_bg_blue = 0x7f0200ba;
        public static final int dkm_rect_bg_blue2 = 0x7f0200bb;
        public static final int dkm_rect_black_bg = 0x7f0200bc;
        public static final int dkm_rect_blue_bg = 0x7f0200bd;
        public static final int dkm_rect_blue_bg_square = 0x7f0200be;
        public static final int dkm_rect_blue_graybg = 0x7f0200bf;
        public static final int dkm_rect_blue_green_shadow_bg = 0x7f0200c0;
        public static final int dkm_rect_gray_bg_square = 0x7f0200c1;
        public static final int dkm_rect_green_bg = 0x7f0200c2;
        public static final int dkm_rect_green_blue_shadow_bg = 0x7f0200c3;
        public static final int dkm_rect_orange_bg = 0x7f0200c4;
        public static final int dkm_rect_orange_shadow_bg = 0x7f0200c5;
        public static final int dkm_rect_orange_shadow_btn = 0x7f0200c6;
        public static final int dkm_rect_orange_shadow_btn_2 = 0x7f0200c7;
        public static final int dkm_rect_orange_shadow_btn_3 = 0x7f0200c8;
        public static final int dkm_rect_orange_strokebg = 0x7f0200c9;
        public static final int dkm_rect_red_bg = 0x7f0200ca;
        public static final int dkm_rect_red_bg_square = 0x7f0200cb;
        public static final int dkm_rect_red_strokebg = 0x7f0200cc;
        public static final int dkm_rect_yellow_bg = 0x7f0200cd;
        public static final int dkm_refresh = 0x7f0200ce;
        public static final int dkm_refresh_bg = 0x7f0200cf;
        public static final int dkm_right = 0x7f0200d0;
        public static final int dkm_select_channel_select = 0x7f0200d1;
        public static final int dkm_self_help_edit_pwd = 0x7f0200d2;
        public static final int dkm_self_help_edit_pwd_2 = 0x7f0200d3;
        public static final int dkm_shape_trans = 0x7f0200d4;
        public static final int dkm_small_fast_login_type_logo = 0x7f0200d5;
        public static final int dkm_small_fast_login_type_logo_2 = 0x7f0200d6;
        public static final int dkm_small_logo = 0x7f0200d7;
        public static final int dkm_small_logo_2 = 0x7f0200d8;
        public static final int dkm_title_bg = 0x7f0200d9;
        public static final int dkm_toast_account_loginloading_bg_white_round = 0x7f0200da;
        public static final int dkm_uc_bg_btn_blackblue = 0x7f0200db;
        public static final int dkm_uc_bg_btn_blue = 0x7f0200dc;
        public static final int dkm_uc_close_bg = 0x7f0200dd;
        public static final int dkm_ucenter_bg = 0x7f0200de;
        public static final int dkm_update_ani_list_loading = 0x7f0200df;
        public static final int dkm_update_btn_close = 0x7f0200e0;
        public static final int dkm_update_btn_pause = 0x7f0200e1;
        public static final int dkm_update_btn_prepare = 0x7f0200e2;
        public static final int dkm_update_btn_start = 0x7f0200e3;
        public static final int dkm_update_load_four = 0x7f0200e4;
        public static final int dkm_update_load_one = 0x7f0200e5;
        public static final int dkm_update_load_three = 0x7f0200e6;
        public static final int dkm_update_load_two = 0x7f0200e7;
        public static final int dkm_update_panda_prepare = 0x7f0200e8;
        public static final int dkm_update_progress_empty = 0x7f0200e9;
        public static final int dkm_update_progress_flicker_five = 0x7f0200ea;
        public static final int dkm_update_progress_flicker_four = 0x7f0200eb;
        public static final int dkm_update_progress_flicker_one = 0x7f0200ec;
        public static final int dkm_update_progress_flicker_three = 0x7f0200ed;
        public static final int dkm_update_progress_flicker_two = 0x7f0200ee;
        public static final int dkm_update_progress_full = 0x7f0200ef;
        public static final int dkm_veficode = 0x7f0200f0;
        public static final int dkm_webview_exit_default_bg = 0x7f0200f1;
        public static final int dkm_webview_pay_success_default_bg = 0x7f0200f2;
        public static final int dkm_wifi = 0x7f020002;
        public static final int dkmnew_checkbox = 0x7f0200f3;
        public static final int dkmnew_checkbox2 = 0x7f0200f4;
        public static final int dkmnew_checkbox3 = 0x7f0200f5;
        public static final int dkmnew_checkbox4 = 0x7f0200f6;
        public static final int dkmnew_checkbox_normal = 0x7f0200f7;
        public static final int dkmnew_checkbox_normal2 = 0x7f0200f8;
        public static final int dkmnew_checkbox_normal4 = 0x7f0200f9;
        public static final int dkmnew_fast_login_account_login_btn_bg = 0x7f0200fa;
        public static final int dkmnew_fast_login_bg = 0x7f0200fb;
        public static final int dkmnew_fast_login_guest_login_btn_bg = 0x7f0200fc;
        public static final int dkmnew_fast_login_mobile_login_btn_bg = 0x7f0200fd;
        public static final int dkmnew_fast_login_sure_bg = 0x7f0200fe;
        public static final int dkmnew_forgetpwd_bg = 0x7f0200ff;
        public static final int dkmnew_forgetpwd_sure_btn_bg = 0x7f020100;
        public static final int dkmnew_gift_check_small = 0x7f020101;
        public static final int dkmnew_gift_check_small2 = 0x7f020102;
        public static final int dkmnew_gray_bg = 0x7f020103;
        public static final int dkmnew_gs_small = 0x7f020104;
        public static final int dkmnew_gs_small2 = 0x7f020105;
        public static final int dkmnew_homepage_check_small = 0x7f020106;
        public static final int dkmnew_homepage_check_small2 = 0x7f020107;
        public static final int dkmnew_login_remote = 0x7f020108;
        public static final int dkmnew_newlogin_account_default = 0x7f020109;
        public static final int dkmnew_newlogin_account_select = 0x7f02010a;
        public static final int dkmnew_newlogin_bg = 0x7f02010b;
        public static final int dkmnew_newlogin_mobile_default = 0x7f02010c;
        public static final int dkmnew_newlogin_mobile_select = 0x7f02010d;
        public static final int dkmnew_newregister_register_default = 0x7f02010e;
        public static final int dkmnew_newregister_register_select = 0x7f02010f;
        public static final int dkmnew_newservice_bg = 0x7f020110;
        public static final int dkmnew_newservice_privacy_policy_default = 0x7f020111;
        public static final int dkmnew_newservice_privacy_policy_select = 0x7f020112;
        public static final int dkmnew_newservice_user_agreement_default = 0x7f020113;
        public static final int dkmnew_newservice_user_agreement_select = 0x7f020114;
        public static final int dkmnew_progress_round_anim = 0x7f020115;
        public static final int dkmnew_qqlogin = 0x7f020116;
        public static final int dkmnew_round_1 = 0x7f020117;
        public static final int dkmnew_round_2 = 0x7f020118;
        public static final int dkmnew_round_3 = 0x7f020119;
        public static final int dkmnew_round_4 = 0x7f02011a;
        public static final int dkmnew_round_5 = 0x7f02011b;
        public static final int dkmnew_round_6 = 0x7f02011c;
        public static final int dkmnew_round_7 = 0x7f02011d;
        public static final int dkmnew_round_8 = 0x7f02011e;
        public static final int dkmnew_saftbind_3_bg = 0x7f02011f;
        public static final int dkmnew_saftbind_3_bg2 = 0x7f020120;
        public static final int dkmnew_saftbind_3_close = 0x7f020121;
        public static final int dkmnew_saftbind_3_iv1 = 0x7f020122;
        public static final int dkmnew_saftbind_4_close = 0x7f020123;
        public static final int dkmnew_saftbind_4_iv1 = 0x7f020124;
        public static final int dkmnew_selfhelp_confirm_pwd_bg = 0x7f020125;
        public static final int dkmnew_selfhelp_confirm_pwd_sure_bg = 0x7f020126;
        public static final int dkmnew_title_close = 0x7f020127;
        public static final int dkmnew_title_leftback = 0x7f020128;
        public static final int dkmnew_wxlogin = 0x7f020129;
        public static final int sylerel_pay_icon_close = 0x7f02012a;
        public static final int sylerel_pay_logo = 0x7f02012b;
        public static final int sylerel_pay_question = 0x7f02012c;
        public static final int raltato_160_drawable_xml_lottery_tag = 0x7f02012d;
        public static final int raltato_back_arrow = 0x7f02012e;
        public static final int raltato_ball_bg = 0x7f02012f;
        public static final int raltato_ball_bg_touch = 0x7f020130;
        public static final int raltato_bbs = 0x7f020131;
        public static final int raltato_black_rounded_bg = 0x7f020132;
        public static final int raltato_bottom_dialog_new = 0x7f020133;
        public static final int raltato_btn_back = 0x7f020134;
        public static final int raltato_btn_bg_selector = 0x7f020135;
        public static final int raltato_btn_cancel = 0x7f020136;
        public static final int raltato_btn_light_gray_selector = 0x7f020137;
        public static final int raltato_button_bg = 0x7f020138;
        public static final int raltato_checkbox_style = 0x7f020139;
        public static final int raltato_checkbox_style2 = 0x7f02013a;
        public static final int raltato_checkbox_style3 = 0x7f02013b;
        public static final int raltato_checkbox_style4 = 0x7f02013c;
        public static final int raltato_corners_bg = 0x7f02013d;
        public static final int raltato_d_circle = 0x7f02013e;
        public static final int raltato_d_drawable_xml_dialog_footer = 0x7f02013f;
        public static final int raltato_d_drawable_xml_dialog_header = 0x7f020140;
        public static final int raltato_d_drawable_xml_discount_tag = 0x7f020141;
        public static final int raltato_d_drawable_xml_lottery_tag = 0x7f020142;
        public static final int raltato_d_icon_close = 0x7f020143;
        public static final int raltato_d_icon_return = 0x7f020144;
        public static final int raltato_drawable_tag_1 = 0x7f020145;
        public static final int raltato_gray_bg = 0x7f020146;
        public static final int raltato_icon_success = 0x7f020147;
        public static final int raltato_icon_wait = 0x7f020148;
        public static final int raltato_my = 0x7f020149;
        public static final int raltato_nosee = 0x7f02014a;
        public static final int raltato_notice_btn_close_selector = 0x7f02014b;
        public static final int raltato_pic_load = 0x7f02014c;
        public static final int raltato_pic_tipsbg_thin = 0x7f02014d;
        public static final int raltato_popwindow_bg = 0x7f02014e;
        public static final int raltato_popwindow_bg_right = 0x7f02014f;
        public static final int raltato_question = 0x7f020150;
        public static final int raltato_security_loading = 0x7f020151;
        public static final int raltato_security_loading_10_03 = 0x7f020152;
        public static final int raltato_security_loading_1_03 = 0x7f020153;
        public static final int raltato_security_loading_2_03 = 0x7f020154;
        public static final int raltato_security_loading_3_03 = 0x7f020155;
        public static final int raltato_security_loading_4_03 = 0x7f020156;
        public static final int raltato_security_loading_5_03 = 0x7f020157;
        public static final int raltato_security_loading_6_03 = 0x7f020158;
        public static final int raltato_security_loading_7_03 = 0x7f020159;
        public static final int raltato_security_loading_8_03 = 0x7f02015a;
        public static final int raltato_security_loading_9_03 = 0x7f02015b;
        public static final int raltato_see = 0x7f02015c;
        public static final int raltato_service = 0x7f02015d;
        public static final int raltato_sidebar_bg = 0x7f02015e;
        public static final int raltato_sidebar_nomal = 0x7f02015f;
        public static final int raltato_sidepop_bg = 0x7f020160;
        public static final int raltato_top_dialog_new = 0x7f020161;
        public static final int dkmsdk_toast_account_loginloading_bg = 0x7f020162;
        public static final int edit_bg = 0x7f020163;
        public static final int gray_bg = 0x7f020164;
        public static final int hwpush_ab_bottom_emui = 0x7f020165;
        public static final int hwpush_background_emui = 0x7f020166;
        public static final int hwpush_btn_check_off_emui = 0x7f020167;
        public static final int hwpush_btn_check_off_pressed_emui = 0x7f020168;
        public static final int hwpush_btn_check_on_emui = 0x7f020169;
        public static final int hwpush_btn_check_on_pressed_emui = 0x7f02016a;
        public static final int hwpush_ic_cancel = 0x7f02016b;
        public static final int hwpush_ic_cancel_light = 0x7f02016c;
        public static final int hwpush_ic_toolbar_advance = 0x7f02016d;
        public static final int hwpush_ic_toolbar_back = 0x7f02016e;
        public static final int hwpush_ic_toolbar_collect = 0x7f02016f;
        public static final int hwpush_ic_toolbar_delete = 0x7f020170;
        public static final int hwpush_ic_toolbar_multiple = 0x7f020171;
        public static final int hwpush_ic_toolbar_multiple1 = 0x7f020172;
        public static final int hwpush_ic_toolbar_refresh = 0x7f020173;
        public static final int hwpush_list_activated_emui = 0x7f020174;
        public static final int hwpush_list_icon = 0x7f020175;
        public static final int hwpush_main_icon = 0x7f020176;
        public static final int hwpush_no_collection = 0x7f020177;
        public static final int hwpush_pic_ab_number = 0x7f020178;
        public static final int hwpush_pic_ab_number_light = 0x7f020179;
        public static final int hwpush_progress = 0x7f02017a;
        public static final int icon = 0x7f020003;
        public static final int icon_account = 0x7f02017b;
        public static final int icon_password = 0x7f02017c;
        public static final int icon_phone = 0x7f02017d;
        public static final int icon_visitor = 0x7f02017e;
        public static final int img_arrow = 0x7f02017f;
        public static final int iv_dkm_recharge_confirm_bg = 0x7f020180;
        public static final int jpay_back = 0x7f020181;
        public static final int jpay_icon = 0x7f020182;
        public static final int jpay_loading = 0x7f020183;
        public static final int jpay_loading_img = 0x7f020184;
        public static final int line_dashed = 0x7f020185;
        public static final int line_vertical = 0x7f020186;
        public static final int notification_out = 0x7f020187;
        public static final int progress_bg = 0x7f020188;
        public static final int push = 0x7f020189;
        public static final int push_small = 0x7f02018a;
        public static final int quick_login_info_selector = 0x7f02018b;
        public static final int sdk_welcome_land = 0x7f02018c;
        public static final int sdk_welcome_port = 0x7f02018d;
    }

    public static final class id {
        public static final int ANIM_FRAME = 0x7f060012;
        public static final int ANIM_NULL = 0x7f060013;
        public static final int ANIM_ROTATE = 0x7f060014;
        public static final int ANIM_ROTATE_SCALE = 0x7f060015;
        public static final int ANIM_SCALE = 0x7f060016;
        public static final int CloseFloat = 0x7f060011;
        public static final int ShowFloat = 0x7f060010;
        public static final int ShowLogo = 0x7f06000f;
        public static final int accountLicese = 0x7f060017;
        public static final int account_btn_fastlogin = 0x7f060018;
        public static final int account_btn_register = 0x7f060019;
        public static final int account_find = 0x7f06001a;
        public static final int account_login_btn = 0x7f06001b;
        public static final int account_login_top_btn = 0x7f06001c;
        public static final int account_register_top_btn = 0x7f06001d;
        public static final int background_image = 0x7f06001e;
        public static final int big_pic = 0x7f06001f;
        public static final int btn_account_bind = 0x7f060020;
        public static final int btn_auth = 0x7f060021;
        public static final int btn_bind = 0x7f060022;
        public static final int btn_cancel = 0x7f060023;
        public static final int btn_dialog_negative = 0x7f060024;
        public static final int btn_dialog_ok = 0x7f060025;
        public static final int btn_dialog_positive = 0x7f060026;
        public static final int btn_dkm_swtich_account = 0x7f060027;
        public static final int btn_entergame = 0x7f060028;
        public static final int btn_login = 0x7f060029;
        public static final int btn_mobile_login = 0x7f06002a;
        public static final int btn_mobile_login_sure = 0x7f06002b;
        public static final int btn_ok = 0x7f06002c;
        public static final int btn_online = 0x7f06002d;
        public static final int btn_phone = 0x7f06002e;
        public static final int btn_prepare_activity_update = 0x7f06002f;
        public static final int btn_register = 0x7f060030;
        public static final int btn_savebird_tips_bird = 0x7f060031;
        public static final int btn_savebird_tips_entergame = 0x7f060032;
        public static final int btn_selfhelp = 0x7f060033;
        public static final int btn_sure = 0x7f060034;
        public static final int btn_sure_ask = 0x7f060035;
        public static final int btn_sure_pwd = 0x7f060036;
        public static final int cancel = 0x7f060037;
        public static final int cancel_pay = 0x7f060038;
        public static final int close_icon = 0x7f060039;
        public static final int content = 0x7f06003a;

        /**
         创建角色
         */
        public static final int createRole = 0x7f06000c;
        public static final int dialog_content = 0x7f06003b;
        public static final int dialog_content_red = 0x7f06003c;
        public static final int dialog_message = 0x7f06003d;
        public static final int dialog_msg = 0x7f06003e;
        public static final int dialog_msg_title = 0x7f06003f;
        public static final int dialog_outside_layout = 0x7f060040;
        public static final int dialog_title = 0x7f060041;
        public static final int dk_layout_tab = 0x7f060042;
        public static final int dkm_account_bind_ll_password = 0x7f060043;
        public static final int dkm_account_bind_ll_password_out = 0x7f060044;
        public static final int dkm_account_bind_ll_username = 0x7f060045;
        public static final int dkm_account_bind_ll_username_out = 0x7f060046;
        public static final int dkm_account_info_password = 0x7f060047;
        public static final int dkm_account_info_role_level = 0x7f060048;
        public static final int dkm_account_info_role_name = 0x7f060049;
        public static final int dkm_account_info_service_name = 0x7f06004a;
        public static final int dkm_account_info_username = 0x7f06004b;
        public static final int dkm_account_select_service = 0x7f06004c;
        public static final int dkm_edt_veficode = 0x7f06004d;
        public static final int dkm_edt_veficode_phone = 0x7f06004e;
        public static final int dkm_fast_login_ll_username = 0x7f06004f;
        public static final int dkm_fast_login_ll_username_out = 0x7f060050;
        public static final int dkm_fast_login_service = 0x7f060051;
        public static final int dkm_forgetpwd_ll_username_out = 0x7f060052;
        public static final int dkm_forgetpwd_ll_veficode = 0x7f060053;
        public static final int dkm_forgetpwd_ll_veficode_out = 0x7f060054;
        public static final int dkm_forgetpwd_login_ll_username = 0x7f060055;
        public static final int dkm_get_veticode = 0x7f060056;
        public static final int dkm_iv_account_delete = 0x7f060057;
        public static final int dkm_iv_account_delete1 = 0x7f060058;
        public static final int dkm_iv_help = 0x7f060059;
        public static final int dkm_iv_newpwd_see = 0x7f06005a;
        public static final int dkm_iv_oldpwd_see = 0x7f06005b;
        public static final int dkm_iv_password_delete = 0x7f06005c;
        public static final int dkm_iv_password_delete4 = 0x7f06005d;
        public static final int dkm_iv_password_delete_repeat = 0x7f06005e;
        public static final int dkm_iv_phone_delete = 0x7f06005f;
        public static final int dkm_iv_phone_delete2 = 0x7f060060;
        public static final int dkm_iv_pwd_see = 0x7f060061;
        public static final int dkm_iv_pwd_see_repeat = 0x7f060062;
        public static final int dkm_iv_qq = 0x7f060063;
        public static final int dkm_iv_surepwd_see = 0x7f060064;
        public static final int dkm_iv_wx = 0x7f060065;
        public static final int dkm_lin_password = 0x7f060066;
        public static final int dkm_line2 = 0x7f060067;
        public static final int dkm_login_dropdown_delete = 0x7f060068;
        public static final int dkm_login_dropdown_logo = 0x7f060069;
        public static final int dkm_login_dropdown_text = 0x7f06006a;
        public static final int dkm_login_iv_more = 0x7f06006b;
        public static final int dkm_login_ll_password = 0x7f06006c;
        public static final int dkm_login_ll_password_out = 0x7f06006d;
        public static final int dkm_login_ll_username = 0x7f06006e;
        public static final int dkm_login_ll_username_out = 0x7f06006f;
        public static final int dkm_login_type_iv = 0x7f060070;
        public static final int dkm_login_type_ll = 0x7f060071;
        public static final int dkm_login_type_tag_iv = 0x7f060072;
        public static final int dkm_login_type_tv = 0x7f060073;
        public static final int dkm_mobile_bind_ll_username = 0x7f060074;
        public static final int dkm_mobile_bind_ll_username_out = 0x7f060075;
        public static final int dkm_mobile_bind_ll_veficode = 0x7f060076;
        public static final int dkm_mobile_bind_ll_veficode_out = 0x7f060077;
        public static final int dkm_mobile_login_ll_username = 0x7f060078;
        public static final int dkm_mobile_login_ll_username_out = 0x7f060079;
        public static final int dkm_mobile_login_ll_veficode = 0x7f06007a;
        public static final int dkm_mobile_login_ll_veficode_out = 0x7f06007b;
        public static final int dkm_mobile_select_service = 0x7f06007c;

        /**
         重新加载
         */
        public static final int dkm_online_error_retry = 0x7f060005;
        public static final int dkm_personcenter_authuser = 0x7f06007d;
        public static final int dkm_personcenter_kefu = 0x7f06007e;
        public static final int dkm_personcenter_kefu2 = 0x7f06007f;
        public static final int dkm_personcenter_logo = 0x7f060080;
        public static final int dkm_personcenter_logout = 0x7f060081;
        public static final int dkm_personcenter_news = 0x7f060082;
        public static final int dkm_personcenter_news2 = 0x7f060083;
        public static final int dkm_personcenter_pwd = 0x7f060084;
        public static final int dkm_personcenter_pwdphone = 0x7f060085;
        public static final int dkm_personcenter_user = 0x7f060086;
        public static final int dkm_personcenter_user2 = 0x7f060087;
        public static final int dkm_personcenter_username = 0x7f060088;
        public static final int dkm_personcenter_website = 0x7f060089;
        public static final int dkm_personcenter_website2 = 0x7f06008a;
        public static final int dkm_register_ll_password = 0x7f06008b;
        public static final int dkm_register_ll_password_out = 0x7f06008c;
        public static final int dkm_register_ll_username = 0x7f06008d;
        public static final int dkm_register_ll_username_out = 0x7f06008e;
        public static final int dkm_register_select_service = 0x7f06008f;
        public static final int dkm_role_info_layout = 0x7f060090;
        public static final int dkm_role_level_tv = 0x7f060091;
        public static final int dkm_role_name_tv = 0x7f060092;
        public static final int dkm_select_service = 0x7f060093;
        public static final int dkm_selfhelp_ll_password = 0x7f060094;
        public static final int dkm_selfhelp_ll_password_out = 0x7f060095;
        public static final int dkm_selfhelp_ll_password_repeat = 0x7f060096;
        public static final int dkm_selfhelp_ll_password_repeat_out = 0x7f060097;
        public static final int dkm_service_name_tv = 0x7f060098;
        public static final int dkm_small_login_type_logo_iv = 0x7f060099;
        public static final int dkm_tv_bindtip = 0x7f06009a;
        public static final int dkm_tv_custom = 0x7f06009b;
        public static final int dkm_tv_login = 0x7f06009c;
        public static final int dkm_tv_mobile_bird = 0x7f06009d;
        public static final int dkm_tv_mobile_pwd_login = 0x7f06009e;
        public static final int dkm_vidoo_view = 0x7f06009f;
        public static final int dkmnew_bindphone = 0x7f0600a0;
        public static final int dkmnew_center_kefu = 0x7f0600a1;
        public static final int dkmnew_frame_relative = 0x7f0600a2;
        public static final int dkmnew_frame_relative_pwd = 0x7f0600a3;
        public static final int dkmnew_frame_relativetmp = 0x7f0600a4;
        public static final int dkmnew_frame_relativeweb = 0x7f0600a5;
        public static final int dkmnew_pwdedit = 0x7f0600a6;
        public static final int dkmnew_title = 0x7f0600a7;
        public static final int dkmnew_title_bar_button_left = 0x7f0600a8;
        public static final int dkmnew_title_bar_button_right = 0x7f0600a9;
        public static final int dkmnew_title_bar_progressbar = 0x7f0600aa;
        public static final int dkmnew_title_bar_title = 0x7f0600ab;
        public static final int dkmnew_useremail = 0x7f0600ac;
        public static final int sylerel_customer_webview = 0x7f0600ad;
        public static final int sylerel_exit_default_iv = 0x7f0600ae;
        public static final int sylerel_exit_webview = 0x7f0600af;
        public static final int sylerel_pay_iv_question = 0x7f0600b0;
        public static final int sylerel_pay_success_default_iv = 0x7f0600b1;
        public static final int sylerel_pay_success_webview = 0x7f0600b2;
        public static final int sylerel_pay_webview = 0x7f0600b3;
        public static final int sylerel_recharge_success_default_iv = 0x7f0600b4;
        public static final int sylerel_recharge_success_webview = 0x7f0600b5;
        public static final int sylerel_register_service_webview = 0x7f0600b6;
        public static final int sylerel_simple_password = 0x7f0600b7;
        public static final int sylerel_simple_user = 0x7f0600b8;
        public static final int sylerel_webview = 0x7f0600b9;
        public static final int raltato_exit_loading = 0x7f0600ba;
        public static final int raltato_id_LoadingTxt = 0x7f0600bb;
        public static final int raltato_id_ProgressDialog = 0x7f0600bc;
        public static final int raltato_loading_txt = 0x7f0600bd;
        public static final int raltato_notificationImage = 0x7f0600be;
        public static final int raltato_notificationPercent = 0x7f0600bf;
        public static final int raltato_notificationProgress = 0x7f0600c0;
        public static final int raltato_notificationTitle = 0x7f0600c1;
        public static final int raltato_pay_success_loading = 0x7f0600c2;
        public static final int raltato_progress = 0x7f0600c3;
        public static final int raltato_recharge_success_loading = 0x7f0600c4;

        /**
         Activity
         */
        public static final int dkmweb_act = 0x7f060000;
        public static final int drwpdownView = 0x7f0600c5;
        public static final int ed_errortips = 0x7f0600c6;
        public static final int ed_idcard = 0x7f0600c7;
        public static final int ed_name = 0x7f0600c8;
        public static final int ed_newpwd = 0x7f0600c9;
        public static final int ed_oldpwd = 0x7f0600ca;
        public static final int ed_phonenum = 0x7f0600cb;
        public static final int ed_surepwd = 0x7f0600cc;

        /**
         进入游戏
         */
        public static final int enterGame = 0x7f06000d;
        public static final int et_account = 0x7f0600cd;
        public static final int et_mobile = 0x7f0600ce;
        public static final int et_mobile_phone = 0x7f0600cf;
        public static final int et_phonenum = 0x7f0600d0;
        public static final int et_pwd = 0x7f0600d1;
        public static final int et_pwd_phone = 0x7f0600d2;
        public static final int et_pwd_repeat = 0x7f0600d3;
        public static final int et_user_real_code = 0x7f0600d4;
        public static final int et_user_real_name = 0x7f0600d5;
        public static final int et_username = 0x7f0600d6;
        public static final int exit_title_layout = 0x7f0600d7;
        public static final int exit_title_tv = 0x7f0600d8;
        public static final int fastloginLicese = 0x7f0600d9;
        public static final int fl_container_activity_update = 0x7f0600da;
        public static final int full_web_webview = 0x7f060001;
        public static final int gameInfo = 0x7f0600db;
        public static final int game_dialog_layout = 0x7f0600dc;

        /**
         获取包名
         */
        public static final int getPkg = 0x7f06000b;
        public static final int getui_big_bigtext_defaultView = 0x7f0600dd;
        public static final int getui_big_bigview_defaultView = 0x7f0600de;
        public static final int getui_big_defaultView = 0x7f0600df;
        public static final int getui_big_default_Content = 0x7f0600e0;
        public static final int getui_big_imageView_headsup = 0x7f0600e1;
        public static final int getui_big_imageView_headsup2 = 0x7f0600e2;
        public static final int getui_big_notification = 0x7f0600e3;
        public static final int getui_big_notification_content = 0x7f0600e4;
        public static final int getui_big_notification_date = 0x7f0600e5;
        public static final int getui_big_notification_icon = 0x7f0600e6;
        public static final int getui_big_notification_icon2 = 0x7f0600e7;
        public static final int getui_big_notification_title = 0x7f0600e8;
        public static final int getui_big_notification_title_center = 0x7f0600e9;
        public static final int getui_big_text_headsup = 0x7f0600ea;
        public static final int getui_bigview_banner = 0x7f0600eb;
        public static final int getui_bigview_expanded = 0x7f0600ec;
        public static final int getui_headsup_banner = 0x7f0600ed;
        public static final int getui_icon_headsup = 0x7f0600ee;
        public static final int getui_message_headsup = 0x7f0600ef;
        public static final int getui_notification_L = 0x7f0600f0;
        public static final int getui_notification_L_context = 0x7f0600f1;
        public static final int getui_notification_L_icon = 0x7f0600f2;
        public static final int getui_notification_L_line1 = 0x7f0600f3;
        public static final int getui_notification_L_line2 = 0x7f0600f4;
        public static final int getui_notification_L_line3 = 0x7f0600f5;
        public static final int getui_notification_L_right_icon = 0x7f0600f6;
        public static final int getui_notification_L_time = 0x7f0600f7;
        public static final int getui_notification__style2_title = 0x7f0600f8;
        public static final int getui_notification_bg = 0x7f0600f9;
        public static final int getui_notification_date = 0x7f0600fa;
        public static final int getui_notification_download_L = 0x7f0600fb;
        public static final int getui_notification_download_content = 0x7f0600fc;
        public static final int getui_notification_download_content_L = 0x7f0600fd;
        public static final int getui_notification_download_info_L = 0x7f0600fe;
        public static final int getui_notification_download_progressBar_L = 0x7f0600ff;
        public static final int getui_notification_download_progressbar = 0x7f060100;
        public static final int getui_notification_download_title_L = 0x7f060101;
        public static final int getui_notification_headsup = 0x7f060102;
        public static final int getui_notification_icon = 0x7f060103;
        public static final int getui_notification_icon2 = 0x7f060104;
        public static final int getui_notification_l_layout = 0x7f060105;
        public static final int getui_notification_style1 = 0x7f060106;
        public static final int getui_notification_style1_content = 0x7f060107;
        public static final int getui_notification_style1_title = 0x7f060108;
        public static final int getui_notification_style2 = 0x7f060109;
        public static final int getui_notification_style3 = 0x7f06010a;
        public static final int getui_notification_style3_content = 0x7f06010b;
        public static final int getui_notification_style4 = 0x7f06010c;
        public static final int getui_notification_title_L = 0x7f06010d;
        public static final int getui_root_view = 0x7f06010e;
        public static final int getui_time_headsup = 0x7f06010f;
        public static final int getui_title_headsup = 0x7f060110;
        public static final int guest_login_btn = 0x7f060111;
        public static final int hwpush_bottom_bar = 0x7f060112;
        public static final int hwpush_bottombar_backward_layout = 0x7f060113;
        public static final int hwpush_bottombar_collect_layout = 0x7f060114;
        public static final int hwpush_bottombar_delete_layout = 0x7f060115;
        public static final int hwpush_bottombar_forward_layout = 0x7f060116;
        public static final int hwpush_bottombar_refresh_layout = 0x7f060117;
        public static final int hwpush_bottombar_selectall_layout = 0x7f060118;
        public static final int hwpush_bt_back_img = 0x7f060119;
        public static final int hwpush_bt_back_txt = 0x7f06011a;
        public static final int hwpush_bt_collect_img = 0x7f06011b;
        public static final int hwpush_bt_collect_tip_img = 0x7f06011c;
        public static final int hwpush_bt_collect_txt = 0x7f06011d;
        public static final int hwpush_bt_delete = 0x7f06011e;
        public static final int hwpush_bt_delete_img = 0x7f06011f;
        public static final int hwpush_bt_delete_txt = 0x7f060120;
        public static final int hwpush_bt_forward_img = 0x7f060121;
        public static final int hwpush_bt_forward_txt = 0x7f060122;
        public static final int hwpush_bt_refresh_img = 0x7f060123;
        public static final int hwpush_bt_refresh_txt = 0x7f060124;
        public static final int hwpush_bt_selectall_img = 0x7f060125;
        public static final int hwpush_bt_selectall_txt = 0x7f060126;
        public static final int hwpush_collect_tip_layout = 0x7f060127;
        public static final int hwpush_collection_list = 0x7f060128;
        public static final int hwpush_delCheck = 0x7f060129;
        public static final int hwpush_favicon = 0x7f06012a;
        public static final int hwpush_msg_show_view = 0x7f06012b;
        public static final int hwpush_msg_title = 0x7f06012c;
        public static final int hwpush_no_collection_icon = 0x7f06012d;
        public static final int hwpush_no_collection_text = 0x7f06012e;
        public static final int hwpush_no_collection_view = 0x7f06012f;
        public static final int hwpush_progressbar = 0x7f060130;
        public static final int hwpush_selfshowmsg_content = 0x7f060131;
        public static final int hwpush_selfshowmsg_layout = 0x7f060132;
        public static final int hwpush_selfshowmsg_title = 0x7f060133;
        public static final int hwpush_title_bar_bottom_line = 0x7f060134;
        public static final int hwpush_titlebar = 0x7f060135;
        public static final int hwpush_txt_delitem = 0x7f060136;
        public static final int hwpush_txt_delnum = 0x7f060137;
        public static final int ib_close_activity_update = 0x7f060138;
        public static final int ib_start_activity_update = 0x7f060139;
        public static final int icon = 0x7f06013a;
        public static final int id_tv_loadingmsg = 0x7f06013b;
        public static final int imageView = 0x7f06013c;
        public static final int imageView1 = 0x7f06013d;
        public static final int imageView2 = 0x7f060006;
        public static final int imageView3 = 0x7f06013e;
        public static final int img1 = 0x7f06013f;
        public static final int img2 = 0x7f060140;
        public static final int img3 = 0x7f060141;
        public static final int img_logo = 0x7f060142;
        public static final int img_logo_user = 0x7f060143;
        public static final int imghead = 0x7f060144;
        public static final int imgpwd = 0x7f060145;
        public static final int include_personcente_pwd = 0x7f060146;
        public static final int include_personcenter = 0x7f060147;
        public static final int include_personcenter_phone = 0x7f060148;

        /**
         初始化
         */
        public static final int initBtn = 0x7f060149;

        /**
         SDK初始化
         */
        public static final int intiBtn = 0x7f060007;
        public static final int iv = 0x7f06014a;
        public static final int iv_callback = 0x7f06014b;
        public static final int iv_close = 0x7f06014c;
        public static final int iv_dkm_recharge_title = 0x7f06014d;
        public static final int iv_focus_line1 = 0x7f06014e;
        public static final int iv_focus_line2 = 0x7f06014f;
        public static final int iv_logo = 0x7f060150;
        public static final int iv_newpwd = 0x7f060151;
        public static final int iv_oldpwd = 0x7f060152;
        public static final int iv_paysuccess_close = 0x7f060153;
        public static final int iv_qqlogin = 0x7f060154;
        public static final int iv_question = 0x7f060155;
        public static final int iv_recharge_center_back = 0x7f060156;
        public static final int iv_recharge_center_channel = 0x7f060157;
        public static final int iv_recharge_center_service = 0x7f060158;
        public static final int iv_surepwd = 0x7f060159;
        public static final int iv_update_plguin_loading = 0x7f06015a;
        public static final int iv_wxlogin = 0x7f06015b;
        public static final int ivtip = 0x7f06015c;
        public static final int layout_account_login_module = 0x7f06015d;
        public static final int layout_account_register_module = 0x7f06015e;
        public static final int layout_mobile_login_module = 0x7f06015f;
        public static final int layout_one_btn = 0x7f060160;
        public static final int layout_page_update_download = 0x7f060161;
        public static final int layout_page_update_prepare = 0x7f060162;
        public static final int layout_privacy_policy_module = 0x7f060163;
        public static final int layout_two_btn = 0x7f060164;
        public static final int layout_user_agreement_module = 0x7f060165;

        /**
         角色升级
         */
        public static final int levelUpdate = 0x7f06000e;
        public static final int licese = 0x7f060166;
        public static final int liceseleft = 0x7f060167;
        public static final int liceseright = 0x7f060168;
        public static final int licesetipend = 0x7f060169;
        public static final int licesetipstart = 0x7f06016a;
        public static final int lin_password = 0x7f06016b;
        public static final int line1 = 0x7f06016c;
        public static final int line3 = 0x7f06016d;
        public static final int line_dialog_btn = 0x7f06016e;
        public static final int linear_buttons = 0x7f06016f;
        public static final int linear_icons = 0x7f060170;
        public static final int listview_layout = 0x7f060171;
        public static final int ll_idcard = 0x7f060172;
        public static final int ll_loginpwd = 0x7f060173;
        public static final int ll_menu_user_pswmodify_phone_code = 0x7f060174;
        public static final int ll_name = 0x7f060175;
        public static final int ll_newpwd = 0x7f060176;
        public static final int ll_oldpwd = 0x7f060177;
        public static final int ll_phonenum = 0x7f060178;
        public static final int ll_surepwd = 0x7f060179;
        public static final int ll_user_real_code = 0x7f06017a;
        public static final int ll_user_real_name = 0x7f06017b;
        public static final int loadingImageView = 0x7f06017c;
        public static final int loading_progress_bar = 0x7f06017d;
        public static final int login = 0x7f060008;
        public static final int login_title_tv = 0x7f06017e;
        public static final int logout = 0x7f060009;
        public static final int lv_recharge_center_listview = 0x7f06017f;
        public static final int mPhoneEdit = 0x7f060180;
        public static final int mobileLicese = 0x7f060181;
        public static final int mobile_btn_fastlogin = 0x7f060182;
        public static final int mobile_iv_account_delete = 0x7f060183;
        public static final int mobile_iv_more = 0x7f060184;
        public static final int mobile_login_btn = 0x7f060185;
        public static final int mobile_login_layout = 0x7f060186;
        public static final int mobile_login_top_btn = 0x7f060187;
        public static final int msg = 0x7f060188;
        public static final int need_think = 0x7f060189;

        /**
         加载WebView
         */
        public static final int openwebview = 0x7f06018a;
        public static final int openwebviewerror = 0x7f06018b;

        /**
         支付
         */
        public static final int pay = 0x7f06000a;
        public static final int pay_back = 0x7f06018c;
        public static final int pay_bar = 0x7f06018d;
        public static final int pay_content = 0x7f06018e;
        public static final int pay_done = 0x7f06018f;
        public static final int pay_three_channel_hook1 = 0x7f060190;
        public static final int pay_three_channel_hook2 = 0x7f060191;
        public static final int pay_three_channel_hook3 = 0x7f060192;
        public static final int pay_three_channel_icon1 = 0x7f060193;
        public static final int pay_three_channel_icon2 = 0x7f060194;
        public static final int pay_three_channel_icon3 = 0x7f060195;
        public static final int pay_three_channel_item1 = 0x7f060196;
        public static final int pay_three_channel_item2 = 0x7f060197;
        public static final int pay_three_channel_item3 = 0x7f060198;
        public static final int pay_three_channel_ly = 0x7f060199;
        public static final int pay_three_channel_txt1 = 0x7f06019a;
        public static final int pay_three_channel_txt2 = 0x7f06019b;
        public static final int pay_three_channel_txt3 = 0x7f06019c;
        public static final int pay_title = 0x7f06019d;
        public static final int pay_two_channel_hook1 = 0x7f06019e;
        public static final int pay_two_channel_hook2 = 0x7f06019f;
        public static final int pay_two_channel_icon1 = 0x7f0601a0;
        public static final int pay_two_channel_icon2 = 0x7f0601a1;
        public static final int pay_two_channel_item1 = 0x7f0601a2;
        public static final int pay_two_channel_item2 = 0x7f0601a3;
        public static final int pay_two_channel_ly = 0x7f0601a4;
        public static final int pay_two_channel_txt1 = 0x7f0601a5;
        public static final int pay_two_channel_txt2 = 0x7f0601a6;
        public static final int pay_webProgress = 0x7f0601a7;
        public static final int pay_webview = 0x7f0601a8;
        public static final int paysuccess_title_tv = 0x7f0601a9;
        public static final int pb_activity_update = 0x7f0601aa;
        public static final int pluginUpdateBtn = 0x7f0601ab;
        public static final int privacy_policy_top_btn = 0x7f0601ac;
        public static final int privacy_policy_tv = 0x7f0601ad;
        public static final int pwdOldbtn_cancel = 0x7f0601ae;
        public static final int pwdOldbtn_sure = 0x7f0601af;
        public static final int quick_login_info_listview = 0x7f0601b0;
        public static final int rb_recharge_center_channel = 0x7f0601b1;
        public static final int registerLicese = 0x7f0601b2;
        public static final int register_btn_fastlogin = 0x7f0601b3;
        public static final int register_btn_login = 0x7f0601b4;
        public static final int right_btn = 0x7f0601b5;
        public static final int rl_account_bird = 0x7f0601b6;
        public static final int rl_recharge_center = 0x7f0601b7;
        public static final int rl_recharge_center_onpay = 0x7f0601b8;
        public static final int rl_recharge_center_sure = 0x7f0601b9;
        public static final int small_btn = 0x7f0601ba;
        public static final int smallicon = 0x7f0601bb;
        public static final int status_bar_latest_event_content = 0x7f0601bc;
        public static final int sure = 0x7f0601bd;
        public static final int text = 0x7f0601be;
        public static final int text1 = 0x7f060003;
        public static final int text2 = 0x7f060004;
        public static final int texthead = 0x7f0601bf;
        public static final int textpwd = 0x7f0601c0;
        public static final int title = 0x7f0601c1;
        public static final int title_pay_success = 0x7f0601c2;
        public static final int tv = 0x7f0601c3;
        public static final int tv_account = 0x7f0601c4;
        public static final int tv_account_bird = 0x7f0601c5;
        public static final int tv_account_login = 0x7f0601c6;
        public static final int tv_agreement = 0x7f0601c7;
        public static final int tv_content_activity_update = 0x7f0601c8;
        public static final int tv_content_download_plugin_tips = 0x7f0601c9;
        public static final int tv_content_download_update_tips = 0x7f0601ca;
        public static final int tv_download_task_count = 0x7f0601cb;
        public static final int tv_fastlogin = 0x7f0601cc;
        public static final int tv_forgetpwd = 0x7f0601cd;
        public static final int tv_mobilelogin = 0x7f0601ce;
        public static final int tv_msg = 0x7f0601cf;
        public static final int tv_otherlogintip = 0x7f0601d0;
        public static final int tv_percent_activity_update = 0x7f0601d1;
        public static final int tv_pwd = 0x7f0601d2;
        public static final int tv_recharge_center = 0x7f0601d3;
        public static final int tv_recharge_center_button_price = 0x7f0601d4;
        public static final int tv_recharge_center_desc = 0x7f0601d5;
        public static final int tv_recharge_center_fail_finishpay = 0x7f0601d6;
        public static final int tv_recharge_center_fail_otherpay = 0x7f0601d7;
        public static final int tv_recharge_center_gamename = 0x7f0601d8;
        public static final int tv_recharge_center_go = 0x7f0601d9;
        public static final int tv_recharge_center_no = 0x7f0601da;
        public static final int tv_recharge_center_payname = 0x7f0601db;
        public static final int tv_recharge_center_payprice = 0x7f0601dc;
        public static final int tv_recharge_center_price = 0x7f0601dd;
        public static final int tv_recharge_center_repay = 0x7f0601de;
        public static final int tv_recharge_center_role = 0x7f0601df;
        public static final int tv_recharge_center_unpay = 0x7f0601e0;
        public static final int tv_register = 0x7f0601e1;
        public static final int tv_user = 0x7f0601e2;
        public static final int tvtip = 0x7f0601e3;
        public static final int tvusername = 0x7f0601e4;
        public static final int tvuserpwd = 0x7f0601e5;
        public static final int tw_error_desc = 0x7f0601e6;
        public static final int tw_ll_login_progress = 0x7f0601e7;
        public static final int txt_tip = 0x7f0601e8;
        public static final int txt_tip_name = 0x7f0601e9;
        public static final int typelogincontiner = 0x7f0601ea;
        public static final int updateFailBtn = 0x7f0601eb;
        public static final int updateSuccessBtn = 0x7f0601ec;
        public static final int update_panda_activity_update = 0x7f0601ed;
        public static final int user_agreement_top_btn = 0x7f0601ee;
        public static final int user_agreement_tv = 0x7f0601ef;
        public static final int username = 0x7f0601f0;
        public static final int userpwd = 0x7f0601f1;

        /**
         显示Web提示说明
         */
        public static final int webTips = 0x7f060002;
        public static final int webview = 0x7f0601f2;
    }

    public static final class layout {
        public static final int agreement = 0x7f030003;
        public static final int akweb_fullscreen = 0x7f030000;
        public static final int akweb_neterror = 0x7f030001;
        public static final int confim_button_layout = 0x7f030004;
        public static final int dkm_activity_update = 0x7f030005;
        public static final int dkm_bsb_panda_tips_dialog = 0x7f030006;
        public static final int dkm_dialog_frame = 0x7f030007;
        public static final int dkm_fast_login_dropdown_item = 0x7f030008;
        public static final int dkm_fast_login_dropdown_item_2 = 0x7f030009;
        public static final int dkm_layout_recharge_center = 0x7f03000a;
        public static final int dkm_layout_recharge_fail = 0x7f03000b;
        public static final int dkm_layout_recharge_success = 0x7f03000c;
        public static final int dkm_layout_recharge_tips = 0x7f03000d;
        public static final int dkm_layout_recharge_unfinish = 0x7f03000e;
        public static final int dkm_login_dropdown_item = 0x7f03000f;
        public static final int dkm_login_info = 0x7f030010;
        public static final int dkm_login_role_info_popwindow = 0x7f030011;
        public static final int dkm_login_type_select_item = 0x7f030012;
        public static final int dkm_mobile_login_dropdown_item = 0x7f030013;
        public static final int dkm_new_auth_dialog = 0x7f030014;
        public static final int dkm_new_panda_tips_dialog = 0x7f030015;
        public static final int dkm_page_update_download = 0x7f030016;
        public static final int dkm_page_update_prepare = 0x7f030017;
        public static final int dkm_pay_choose_return_tips = 0x7f030018;
        public static final int dkm_quick_account_info_item = 0x7f030019;
        public static final int dkm_quicklogin_info = 0x7f03001a;
        public static final int dkm_quicklogin_infotitle = 0x7f03001b;
        public static final int dkm_usercenter_item = 0x7f03001c;
        public static final int dkm_usercenter_webview = 0x7f03001d;
        public static final int dkm_website = 0x7f03001e;
        public static final int dkmnew_account_saftbind = 0x7f03001f;
        public static final int dkmnew_auth = 0x7f030020;
        public static final int dkmnew_confim_button = 0x7f030021;
        public static final int dkmnew_fast_login = 0x7f030022;
        public static final int dkmnew_forgetpwd = 0x7f030023;
        public static final int dkmnew_forgetpwd_custom = 0x7f030024;
        public static final int dkmnew_forgetpwd_mobile = 0x7f030025;
        public static final int dkmnew_login = 0x7f030026;
        public static final int dkmnew_login_type_select = 0x7f030027;
        public static final int dkmnew_mobile_login = 0x7f030028;
        public static final int dkmnew_mobile_login_with_code = 0x7f030029;
        public static final int dkmnew_mobile_login_with_pwd = 0x7f03002a;
        public static final int dkmnew_mobile_with_pwd = 0x7f03002b;
        public static final int dkmnew_newlogin = 0x7f03002c;
        public static final int dkmnew_newregister = 0x7f03002d;
        public static final int dkmnew_newservice = 0x7f03002e;
        public static final int dkmnew_permission_ask = 0x7f03002f;
        public static final int dkmnew_personal_center = 0x7f030030;
        public static final int dkmnew_personal_center_2 = 0x7f030031;
        public static final int dkmnew_personal_center_3 = 0x7f030032;
        public static final int dkmnew_personcenter_bindphone = 0x7f030033;
        public static final int dkmnew_personcenter_frame = 0x7f030034;
        public static final int dkmnew_personcenter_frame_3 = 0x7f030035;
        public static final int dkmnew_personcenter_pwdedit = 0x7f030036;
        public static final int dkmnew_personcenter_pwdedit_bypwd = 0x7f030037;
        public static final int dkmnew_personcenter_pwdedit_phone = 0x7f030038;
        public static final int dkmnew_personcenter_userauth = 0x7f030039;
        public static final int dkmnew_personcenter_usercenter = 0x7f03003a;
        public static final int dkmnew_personcenter_usercenter_2 = 0x7f03003b;
        public static final int dkmnew_personcenter_usercenter_3 = 0x7f03003c;
        public static final int dkmnew_personcenter_web = 0x7f03003d;
        public static final int dkmnew_proxyactivity = 0x7f03003e;
        public static final int dkmnew_register = 0x7f03003f;
        public static final int dkmnew_register_2 = 0x7f030040;
        public static final int dkmnew_register_service = 0x7f030041;
        public static final int dkmnew_saftbind = 0x7f030042;
        public static final int dkmnew_saftbind_3 = 0x7f030043;
        public static final int dkmnew_saftbind_4 = 0x7f030044;
        public static final int dkmnew_saftbird_tips = 0x7f030045;
        public static final int dkmnew_selfhelp_confirm_pwd = 0x7f030046;
        public static final int dkmnew_setpwd = 0x7f030047;
        public static final int dkmnew_title_bar = 0x7f030048;
        public static final int dkmnew_title_bar_3 = 0x7f030049;
        public static final int dkmnew_toast_account_loginloading = 0x7f03004a;
        public static final int dkmnew_vidio_page = 0x7f03004b;
        public static final int dkmpnewe_dialog = 0x7f03004c;
        public static final int sylerel_demo_main = 0x7f030002;
        public static final int sylerel_login_dialog = 0x7f03004d;
        public static final int sylerel_notification_item = 0x7f03004e;
        public static final int sylerel_pay_website = 0x7f03004f;
        public static final int raltato_auth_dialog = 0x7f030050;
        public static final int raltato_d_3points_loading = 0x7f030051;
        public static final int raltato_d_confim_button_layout = 0x7f030052;
        public static final int raltato_game_dialog = 0x7f030053;
        public static final int raltato_layout_loadding = 0x7f030054;
        public static final int raltato_layout_security_loading = 0x7f030055;
        public static final int raltato_pay_website = 0x7f030056;
        public static final int raltato_pwd_confim_button_layout = 0x7f030057;
        public static final int raltato_pwd_dialog = 0x7f030058;
        public static final int raltato_title = 0x7f030059;
        public static final int raltato_website_customer = 0x7f03005a;
        public static final int dkmsdk_account_quickplayinfo = 0x7f03005b;
        public static final int dkmsdk_exit_dialog_frame = 0x7f03005c;
        public static final int dkmsdk_pay_success_dialog_frame = 0x7f03005d;
        public static final int dkmsdk_toast_account_loginloading = 0x7f03005e;
        public static final int dkmsdk_toast_account_welcome = 0x7f03005f;
        public static final int getui_notification = 0x7f030060;
        public static final int hwpush_buttons_layout = 0x7f030061;
        public static final int hwpush_collect_tip_dialog = 0x7f030062;
        public static final int hwpush_collection_item = 0x7f030063;
        public static final int hwpush_collection_listview = 0x7f030064;
        public static final int hwpush_icons_layout = 0x7f030065;
        public static final int hwpush_layout2 = 0x7f030066;
        public static final int hwpush_layout4 = 0x7f030067;
        public static final int hwpush_layout7 = 0x7f030068;
        public static final int hwpush_layout8 = 0x7f030069;
        public static final int hwpush_msg_show = 0x7f03006a;
        public static final int jpay_activity = 0x7f03006b;
        public static final int jpay_loading_dialog = 0x7f03006c;
        public static final int layout_account_login_module = 0x7f03006d;
        public static final int layout_account_register_module = 0x7f03006e;
        public static final int layout_dkm_recharge_center_channel = 0x7f03006f;
        public static final int layout_mobile_login_module = 0x7f030070;
        public static final int layout_privacy_policy_module = 0x7f030071;
        public static final int layout_user_agreement_module = 0x7f030072;
        public static final int progress_dialog = 0x7f030073;
        public static final int title = 0x7f030074;
        public static final int title_auth = 0x7f030075;
        public static final int title_dialog = 0x7f030076;
        public static final int title_inside_webview_with_icon = 0x7f030077;
        public static final int title_login = 0x7f030078;
        public static final int title_login_with_help = 0x7f030079;
        public static final int title_login_with_icon = 0x7f03007a;
        public static final int title_pay_success = 0x7f03007b;
    }

    public static final class plurals {
        public static final int hwpush_delete_tip = 0x7f0a0000;
    }

    public static final class string {
        public static final int app_name = 0x7f050000;
        public static final int cloudpush_app_name = 0x7f050001;
        public static final int customtip = 0x7f050002;
        public static final int customtip2 = 0x7f050003;
        public static final int customtip3 = 0x7f050004;
        public static final int customtip4 = 0x7f050005;
        public static final int customtip5 = 0x7f050006;
        public static final int customtip6 = 0x7f050007;
        public static final int dkm_account = 0x7f050008;
        public static final int dkm_account_bind_tip = 0x7f050009;
        public static final int dkm_account_center = 0x7f05000a;
        public static final int dkm_account_changepw = 0x7f05000b;
        public static final int dkm_account_info = 0x7f05000c;
        public static final int dkm_account_login_loading = 0x7f05000d;
        public static final int dkm_account_login_type_title = 0x7f05000e;
        public static final int dkm_account_login_welcome = 0x7f05000f;
        public static final int dkm_account_pw = 0x7f050010;
        public static final int dkm_account_safe_title = 0x7f050011;
        public static final int dkm_authentication = 0x7f050012;
        public static final int dkm_authentication_info_tip = 0x7f050013;
        public static final int dkm_authentication_info_tip2 = 0x7f050014;
        public static final int dkm_back = 0x7f050015;
        public static final int dkm_bind = 0x7f050016;
        public static final int dkm_bind_tip = 0x7f050017;
        public static final int dkm_binderror = 0x7f050018;
        public static final int dkm_cancel = 0x7f050019;
        public static final int dkm_change_pwd = 0x7f05001a;
        public static final int dkm_close = 0x7f05001b;
        public static final int dkm_codecheckfail = 0x7f05001c;
        public static final int dkm_codeerror = 0x7f05001d;
        public static final int dkm_codenotnull = 0x7f05001e;
        public static final int dkm_codesendtoofast = 0x7f05001f;
        public static final int dkm_confirm_modify = 0x7f050020;
        public static final int dkm_cpcompile = 0x7f050021;
        public static final int dkm_cpcompileerror = 0x7f050022;
        public static final int dkm_custom = 0x7f050023;
        public static final int dkm_custom_text = 0x7f050024;
        public static final int dkm_customerservce = 0x7f050025;
        public static final int dkm_emailbind = 0x7f050026;
        public static final int dkm_emailformaterror = 0x7f050027;
        public static final int dkm_enter_game = 0x7f050028;
        public static final int dkm_entermobilenum = 0x7f050029;
        public static final int dkm_enterpassword = 0x7f05002a;
        public static final int dkm_enterusername = 0x7f05002b;
        public static final int dkm_exist_account = 0x7f05002c;
        public static final int dkm_exitgame = 0x7f05002d;
        public static final int dkm_exitgametip = 0x7f05002e;
        public static final int dkm_fast_bind = 0x7f05002f;
        public static final int dkm_fast_bind_tips = 0x7f050030;
        public static final int dkm_fast_enter_game = 0x7f050031;
        public static final int dkm_fast_login_bind_tips = 0x7f050032;
        public static final int dkm_fast_login_type_title = 0x7f050033;
        public static final int dkm_fogetpwd_text = 0x7f050034;
        public static final int dkm_forgetpwd_custom_tips = 0x7f050035;
        public static final int dkm_forum = 0x7f050036;
        public static final int dkm_getordererror = 0x7f050037;
        public static final int dkm_getorderid = 0x7f050038;
        public static final int dkm_getorderiderror = 0x7f050039;
        public static final int dkm_getveri_code = 0x7f05003a;
        public static final int dkm_image = 0x7f05003b;
        public static final int dkm_inputaccount = 0x7f05003c;
        public static final int dkm_itemnotexits = 0x7f05003d;
        public static final int dkm_login = 0x7f05003e;
        public static final int dkm_login_hint = 0x7f05003f;
        public static final int dkm_login_pwd_hint = 0x7f050040;
        public static final int dkm_login_rightnow = 0x7f050041;
        public static final int dkm_login_thrid = 0x7f050042;
        public static final int dkm_login_tile = 0x7f050043;
        public static final int dkm_login_type_select_title = 0x7f050044;
        public static final int dkm_logoutsuccess = 0x7f050045;
        public static final int dkm_mobile_bind_tip = 0x7f050046;
        public static final int dkm_mobile_login_next = 0x7f050047;
        public static final int dkm_mobile_login_type_title = 0x7f050048;
        public static final int dkm_mobile_login_with_pwd = 0x7f050049;
        public static final int dkm_mobile_register = 0x7f05004a;
        public static final int dkm_mobileandemailfalse = 0x7f05004b;
        public static final int dkm_mobilenotbind = 0x7f05004c;
        public static final int dkm_mobilenum = 0x7f05004d;
        public static final int dkm_mobilenum_login = 0x7f05004e;
        public static final int dkm_mobilenumbererror = 0x7f05004f;
        public static final int dkm_mobilenumbernotnull = 0x7f050050;
        public static final int dkm_mobilenumbind = 0x7f050051;
        public static final int dkm_mobilenumerror = 0x7f050052;
        public static final int dkm_mobilenumexist = 0x7f050053;
        public static final int dkm_mobileregtip = 0x7f050054;
        public static final int dkm_neterror = 0x7f050055;
        public static final int dkm_newandoldpasswordsame = 0x7f050056;
        public static final int dkm_newpasswordnochange = 0x7f050057;
        public static final int dkm_noticelinkerror = 0x7f050058;
        public static final int dkm_oderidcompile = 0x7f050059;
        public static final int dkm_oderidnotexits = 0x7f05005a;
        public static final int dkm_oldpassworderror = 0x7f05005b;
        public static final int dkm_onekey_register = 0x7f05005c;
        public static final int dkm_orderiderror = 0x7f05005d;
        public static final int dkm_orderidnotcompile = 0x7f05005e;
        public static final int dkm_ordernotcompile = 0x7f05005f;
        public static final int dkm_other_login_ways = 0x7f050060;
        public static final int dkm_paramerror = 0x7f050061;
        public static final int dkm_passworderror = 0x7f050062;
        public static final int dkm_passwordformaterror = 0x7f050063;
        public static final int dkm_passwordnotnull = 0x7f050064;
        public static final int dkm_paycancel = 0x7f050065;
        public static final int dkm_payclosetip = 0x7f050066;
        public static final int dkm_payfail = 0x7f050067;
        public static final int dkm_paylinkerror = 0x7f050068;
        public static final int dkm_paysuccess = 0x7f050069;
        public static final int dkm_phone_call = 0x7f05006a;
        public static final int dkm_pyacounttip = 0x7f05006b;
        public static final int dkm_quick_play = 0x7f05006c;
        public static final int dkm_quicklogin_entergame = 0x7f05006d;
        public static final int dkm_quicklogin_tip = 0x7f05006e;
        public static final int dkm_readlicense = 0x7f05006f;
        public static final int dkm_readlicesse = 0x7f050070;
        public static final int dkm_register = 0x7f050071;
        public static final int dkm_register_hint = 0x7f050072;
        public static final int dkm_register_pwd_hint = 0x7f050073;
        public static final int dkm_registerfail = 0x7f050074;
        public static final int dkm_registersuccess = 0x7f050075;
        public static final int dkm_reglicense = 0x7f050076;
        public static final int dkm_reglicensetip = 0x7f050077;
        public static final int dkm_reglicensetipend = 0x7f050078;
        public static final int dkm_reglicensetipstart = 0x7f050079;
        public static final int dkm_regtip = 0x7f05007a;
        public static final int dkm_repet_code = 0x7f05007b;
        public static final int dkm_reset_pwd = 0x7f05007c;
        public static final int dkm_reset_pwd_error_tips = 0x7f05007d;
        public static final int dkm_retrieve_pwd = 0x7f05007e;
        public static final int dkm_sdknotinit = 0x7f05007f;
        public static final int dkm_seconds_code = 0x7f050080;
        public static final int dkm_self_help = 0x7f050081;
        public static final int dkm_self_help_hit = 0x7f050082;
        public static final int dkm_selfhelp_pwd_hint = 0x7f050083;
        public static final int dkm_selfhelp_repeatpwd_hint = 0x7f050084;
        public static final int dkm_sendcodefail = 0x7f050085;
        public static final int dkm_sure = 0x7f050086;
        public static final int dkm_switch_account = 0x7f050087;
        public static final int dkm_syserror = 0x7f050088;
        public static final int dkm_updateoderidfail = 0x7f050089;
        public static final int dkm_userexist = 0x7f05008a;
        public static final int dkm_usernameformaterror = 0x7f05008b;
        public static final int dkm_usernobindemail = 0x7f05008c;
        public static final int dkm_usernotexist = 0x7f05008d;
        public static final int dkm_usernotlogin = 0x7f05008e;
        public static final int dkm_veficode = 0x7f05008f;
        public static final int dkm_visitor_bind_tip = 0x7f050090;
        public static final int dkm_wappay = 0x7f050091;
        public static final int dkm_wechatpayfail = 0x7f050092;
        public static final int dkmproxyapp_name = 0x7f050093;
        public static final int raltato_cancel = 0x7f050094;
        public static final int raltato_customer_center = 0x7f050095;
        public static final int raltato_customer_center_content = 0x7f050096;
        public static final int raltato_customer_center_exit = 0x7f050097;
        public static final int raltato_customer_center_goto = 0x7f050098;
        public static final int raltato_notice_view_title = 0x7f050099;
        public static final int raltato_passwordformat = 0x7f05009a;
        public static final int raltato_rmb = 0x7f05009b;
        public static final int raltato_sure = 0x7f05009c;
        public static final int raltato_wait = 0x7f05009d;
        public static final int hours_ago = 0x7f05009e;
        public static final int hwpush_ability_value = 0x7f05009f;
        public static final int hwpush_cancel = 0x7f0500a0;
        public static final int hwpush_collect = 0x7f0500a1;
        public static final int hwpush_collect_tip = 0x7f0500a2;
        public static final int hwpush_collect_tip_known = 0x7f0500a3;
        public static final int hwpush_delete = 0x7f0500a4;
        public static final int hwpush_deltitle = 0x7f0500a5;
        public static final int hwpush_dialog_limit_message = 0x7f0500a6;
        public static final int hwpush_dialog_limit_ok = 0x7f0500a7;
        public static final int hwpush_dialog_limit_title = 0x7f0500a8;
        public static final int hwpush_forward = 0x7f0500a9;
        public static final int hwpush_goback = 0x7f0500aa;
        public static final int hwpush_loading_title = 0x7f0500ab;
        public static final int hwpush_msg_collect = 0x7f0500ac;
        public static final int hwpush_msg_favorites = 0x7f0500ad;
        public static final int hwpush_no_collection = 0x7f0500ae;
        public static final int hwpush_refresh = 0x7f0500af;
        public static final int hwpush_request_provider_permission = 0x7f0500b0;
        public static final int hwpush_richmedia = 0x7f0500b1;
        public static final int hwpush_selectall = 0x7f0500b2;
        public static final int hwpush_unselectall = 0x7f0500b3;
        public static final int just_now = 0x7f0500b4;
        public static final int minutes_ago = 0x7f0500b5;
    }

    public static final class style {
        public static final int AccountEditTextStyle = 0x7f040005;
        public static final int ActDialog = 0x7f040006;
        public static final int ActWebDialog = 0x7f040007;
        public static final int AkSdkNoBackgroundSplash = 0x7f040008;
        public static final int AkSdkSplashLand = 0x7f040009;
        public static final int AkSdkSplashPort = 0x7f04000a;
        public static final int AlertDialog = 0x7f04000b;
        public static final int AniTranslucent = 0x7f04000c;
        public static final int AppBaseTheme = 0x7f040000;
        public static final int AppTheme = 0x7f040001;
        public static final int CustomBlueButtonStyle = 0x7f04000d;
        public static final int CustomCheckboxTheme = 0x7f04000e;
        public static final int CustomCheckboxTheme2 = 0x7f04000f;
        public static final int CustomCheckboxTheme3 = 0x7f040010;
        public static final int CustomCheckboxTheme4 = 0x7f040011;
        public static final int DkmCustomTheme = 0x7f040012;
        public static final int DkmNewPandaTipsDialog = 0x7f040013;
        public static final int PasswordEditTextStyle = 0x7f040014;
        public static final int ProgressBar_Mini = 0x7f040015;
        public static final int ProgressDialog = 0x7f040016;
        public static final int dkmpask_ActDialog = 0x7f040017;
        public static final int dkmpask_exit_ActDialog = 0x7f040018;
        public static final int dkmpask_pay_success_ActDialog = 0x7f040019;
        public static final int raltato_CustomBlueButtonStyle = 0x7f04001a;
        public static final int raltato_ProgressDialog = 0x7f04001b;
        public static final int raltato_channel_list_land = 0x7f04001c;
        public static final int raltato_dialog_body = 0x7f04001d;
        public static final int raltato_dialog_body_buy_detail = 0x7f04001e;
        public static final int raltato_dialog_body_goods_price = 0x7f04001f;
        public static final int raltato_dialog_body_top = 0x7f040020;
        public static final int raltato_dialog_body_txt = 0x7f040021;
        public static final int raltato_dialog_body_txt_emphasize = 0x7f040023;
        public static final int raltato_dialog_body_txt_left = 0x7f040022;
        public static final int raltato_dialog_fill = 0x7f040024;
        public static final int raltato_dialog_footer = 0x7f040025;
        public static final int raltato_dialog_header = 0x7f040026;
        public static final int raltato_dialog_header_icon = 0x7f040027;
        public static final int raltato_dialog_header_icon_close = 0x7f040028;
        public static final int raltato_dialog_header_icon_left = 0x7f04002c;
        public static final int raltato_dialog_header_icon_return = 0x7f040029;
        public static final int raltato_dialog_header_icon_success1 = 0x7f04002a;
        public static final int raltato_dialog_header_icon_wait = 0x7f04002b;
        public static final int raltato_dialog_header_txt = 0x7f04002d;
        public static final int raltato_dialog_header_txt_left = 0x7f04002e;
        public static final int raltato_dialog_header_wrapper = 0x7f04002f;
        public static final int raltato_dialog_wrapper = 0x7f040030;
        public static final int raltato_dialog_wrapper_big = 0x7f040031;
        public static final int raltato_dialog_wrapper_land = 0x7f040032;
        public static final int raltato_dialog_wrapper_qudao_land = 0x7f040033;
        public static final int raltato_discount_tag = 0x7f040034;
        public static final int raltato_discount_tag_land = 0x7f040035;
        public static final int raltato_fill = 0x7f040036;
        public static final int raltato_fill_bg = 0x7f040037;
        public static final int raltato_fill_wrap = 0x7f040038;
        public static final int raltato_fill_wrap_land = 0x7f040039;
        public static final int raltato_line = 0x7f04003a;
        public static final int raltato_line_horizontal = 0x7f04003b;
        public static final int raltato_lottery_tag = 0x7f04003c;
        public static final int raltato_lottery_tag_land = 0x7f04003d;
        public static final int raltato_price_orign = 0x7f04003e;
        public static final int raltato_price_overrun_budget = 0x7f04003f;
        public static final int raltato_qudao_item = 0x7f040040;
        public static final int raltato_qudao_item_above = 0x7f040043;
        public static final int raltato_qudao_item_below = 0x7f040044;
        public static final int raltato_qudao_item_big = 0x7f040041;
        public static final int raltato_qudao_item_icon = 0x7f040045;
        public static final int raltato_qudao_item_icon_big = 0x7f040046;
        public static final int raltato_qudao_item_land = 0x7f040042;
        public static final int raltato_qudao_item_tags = 0x7f040047;
        public static final int raltato_qudao_item_txt = 0x7f040048;
        public static final int raltato_qudao_item_txt_land = 0x7f040049;
        public static final int raltato_qudao_item_wrapper_land = 0x7f04004a;
        public static final int raltato_qudao_item_wrapper_land_auto = 0x7f04004b;
        public static final int raltato_qudao_leftmoney = 0x7f04004c;
        public static final int raltato_qudao_leftmoney_land = 0x7f04004d;
        public static final int raltato_qudao_leftmoney_land_warn = 0x7f04004e;
        public static final int raltato_qudao_leftmoney_warn = 0x7f04004f;
        public static final int raltato_security_bg = 0x7f040050;
        public static final int raltato_security_logo = 0x7f040051;
        public static final int raltato_security_recharge_hd_bg = 0x7f040052;
        public static final int raltato_security_txt = 0x7f040053;
        public static final int raltato_text = 0x7f040054;
        public static final int raltato_text_big = 0x7f040055;
        public static final int raltato_text_fail = 0x7f040056;
        public static final int raltato_text_middle = 0x7f040057;
        public static final int raltato_text_small = 0x7f040058;
        public static final int raltato_text_smallthin = 0x7f040059;
        public static final int raltato_text_smallthin2 = 0x7f04005a;
        public static final int raltato_text_wait = 0x7f04005b;
        public static final int raltato_toast = 0x7f04005c;
        public static final int hwpush_NoActionBar = 0x7f04005d;
        public static final int myCorDialog = 0x7f040002;
        public static final int popupDialog = 0x7f04005e;
        public static final int popupDialogBlack = 0x7f04005f;
        public static final int webAlertDialogCustom = 0x7f040003;
        public static final int webdialog = 0x7f040004;
    }

    public static final class xml {
        public static final int dkm_update_file_paths = 0x7f0c0000;
        public static final int network_security_config = 0x7f0c0001;
    }

	

    public static final class styleable {
        /**
         * Attributes that can be used with a PictureProgressBar.
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         *
         * @see #PictureProgressBar_animMode
         * @see #PictureProgressBar_backGroundColor
         * @see #PictureProgressBar_backgroundDrawable
         * @see #PictureProgressBar_barColor
         * @see #PictureProgressBar_barDrawable
         * @see #PictureProgressBar_drawable
         * @see #PictureProgressBar_drawableHeightOffset
         * @see #PictureProgressBar_gradientEndColor
         * @see #PictureProgressBar_gradientStartColor
         * @see #PictureProgressBar_halfDrawableHeight
         * @see #PictureProgressBar_halfDrawableWidth
         * @see #PictureProgressBar_isGradient
         * @see #PictureProgressBar_isRound
         * @see #PictureProgressBar_isSetBar
         * @see #PictureProgressBar_max
         * @see #PictureProgressBar_progress
         * @see #PictureProgressBar_progressHeight
         * @see #PictureProgressBar_progressHeightOffset
         * @see #PictureProgressBar_refreshTime
         * @see #PictureProgressBar_rotateDegree
         * @see #PictureProgressBar_rotateRate
         * @see #PictureProgressBar_roundX
         * @see #PictureProgressBar_roundY
         * @see #PictureProgressBar_scaleMax
         * @see #PictureProgressBar_scaleMin
         * @see #PictureProgressBar_scaleRate
         */
        public static final int[] PictureProgressBar = {
                0x7f070000, 0x7f070001, 0x7f070002, 0x7f070003,
                0x7f070004, 0x7f070005, 0x7f070006, 0x7f070007,
                0x7f070008, 0x7f070009, 0x7f07000a, 0x7f07000b,
                0x7f07000c, 0x7f07000d, 0x7f07000e, 0x7f07000f,
                0x7f070010, 0x7f070011, 0x7f070012, 0x7f070013,
                0x7f070014, 0x7f070015, 0x7f070016, 0x7f070017,
                0x7f070018, 0x7f070019
        };
        /**
         * <p>This symbol is the offset where the {@link com.cylavio.jqss2049.N.R.attr#animMode}
         * attribute's value can be found in the {@link #PictureProgressBar} array.
         *
         */
        public static final int PictureProgressBar_animMode = 0;
        /**
         * <p>This symbol is the offset where the {@link com.cylavio.jqss2049.N.R.attr#backGroundColor}
         * attribute's value can be found in the {@link #PictureProgressBar} array.
         *
         */
        public static final int PictureProgressBar_backGroundColor = 1;
        /**
         * <p>This symbol is the offset where the {@link com.cylavio.jqss2049.N.R.attr#backgroundDrawable}
         * attribute's value can be found in the {@link #PictureProgressBar} array.
         *
         */
        public static final int PictureProgressBar_backgroundDrawable = 2;
        /**
         * <p>This symbol is the offset where the {@link com.cylavio.jqss2049.N.R.attr#barColor}
         * attribute's value can be found in the {@link #PictureProgressBar} array.
         *
         */
        public static final int PictureProgressBar_barColor = 3;
        /**
         * <p>This symbol is the offset where the {@link com.cylavio.jqss2049.N.R.attr#barDrawable}
         * attribute's value can be found in the {@link #PictureProgressBar} array.
         *
         */
        public static final int PictureProgressBar_barDrawable = 4;
        /**
         * <p>This symbol is the offset where the {@link com.cylavio.jqss2049.N.R.attr#drawable}
         * attribute's value can be found in the {@link #PictureProgressBar} array.
         *
         */
        public static final int PictureProgressBar_drawable = 5;
        /**
         * <p>This symbol is the offset where the {@link com.cylavio.jqss2049.N.R.attr#drawableHeightOffset}
         * attribute's value can be found in the {@link #PictureProgressBar} array.
         *
         */
        public static final int PictureProgressBar_drawableHeightOffset = 6;
        /**
         * <p>This symbol is the offset where the {@link com.cylavio.jqss2049.N.R.attr#gradientEndColor}
         * attribute's value can be found in the {@link #PictureProgressBar} array.
         *
         */
        public static final int PictureProgressBar_gradientEndColor = 7;
        /**
         * <p>This symbol is the offset where the {@link com.cylavio.jqss2049.N.R.attr#gradientStartColor}
         * attribute's value can be found in the {@link #PictureProgressBar} array.
         *
         */
        public static final int PictureProgressBar_gradientStartColor = 8;
        /**
         * <p>This symbol is the offset where the {@link com.cylavio.jqss2049.N.R.attr#halfDrawableHeight}
         * attribute's value can be found in the {@link #PictureProgressBar} array.
         *
         */
        public static final int PictureProgressBar_halfDrawableHeight = 9;
        /**
         * <p>This symbol is the offset where the {@link com.cylavio.jqss2049.N.R.attr#halfDrawableWidth}
         * attribute's value can be found in the {@link #PictureProgressBar} array.
         *
         */
        public static final int PictureProgressBar_halfDrawableWidth = 10;
        /**
         * <p>This symbol is the offset where the {@link com.cylavio.jqss2049.N.R.attr#isGradient}
         * attribute's value can be found in the {@link #PictureProgressBar} array.
         *
         */
        public static final int PictureProgressBar_isGradient = 11;
        /**
         * <p>This symbol is the offset where the {@link com.cylavio.jqss2049.N.R.attr#isRound}
         * attribute's value can be found in the {@link #PictureProgressBar} array.
         *
         */
        public static final int PictureProgressBar_isRound = 12;
        /**
         * <p>This symbol is the offset where the {@link com.cylavio.jqss2049.N.R.attr#isSetBar}
         * attribute's value can be found in the {@link #PictureProgressBar} array.
         *
         */
        public static final int PictureProgressBar_isSetBar = 13;
        /**
         * <p>This symbol is the offset where the {@link com.cylavio.jqss2049.N.R.attr#max}
         * attribute's value can be found in the {@link #PictureProgressBar} array.
         *
         */
        public static final int PictureProgressBar_max = 14;
        /**
         * <p>This symbol is the offset where the {@link com.cylavio.jqss2049.N.R.attr#progress}
         * attribute's value can be found in the {@link #PictureProgressBar} array.
         *
         */
        public static final int PictureProgressBar_progress = 15;
        /**
         * <p>This symbol is the offset where the {@link com.cylavio.jqss2049.N.R.attr#progressHeight}
         * attribute's value can be found in the {@link #PictureProgressBar} array.
         *
         */
        public static final int PictureProgressBar_progressHeight = 16;
        /**
         * <p>This symbol is the offset where the {@link com.cylavio.jqss2049.N.R.attr#progressHeightOffset}
         * attribute's value can be found in the {@link #PictureProgressBar} array.
         *
         */
        public static final int PictureProgressBar_progressHeightOffset = 17;
        /**
         * <p>This symbol is the offset where the {@link com.cylavio.jqss2049.N.R.attr#refreshTime}
         * attribute's value can be found in the {@link #PictureProgressBar} array.
         *
         */
        public static final int PictureProgressBar_refreshTime = 18;
        /**
         * <p>This symbol is the offset where the {@link com.cylavio.jqss2049.N.R.attr#rotateDegree}
         * attribute's value can be found in the {@link #PictureProgressBar} array.
         *
         */
        public static final int PictureProgressBar_rotateDegree = 19;
        /**
         * <p>This symbol is the offset where the {@link com.cylavio.jqss2049.N.R.attr#rotateRate}
         * attribute's value can be found in the {@link #PictureProgressBar} array.
         *
         */
        public static final int PictureProgressBar_rotateRate = 20;
        /**
         * <p>This symbol is the offset where the {@link com.cylavio.jqss2049.N.R.attr#roundX}
         * attribute's value can be found in the {@link #PictureProgressBar} array.
         *
         */
        public static final int PictureProgressBar_roundX = 21;
        /**
         * <p>This symbol is the offset where the {@link com.cylavio.jqss2049.N.R.attr#roundY}
         * attribute's value can be found in the {@link #PictureProgressBar} array.
         *
         */
        public static final int PictureProgressBar_roundY = 22;
        /**
         * <p>This symbol is the offset where the {@link com.cylavio.jqss2049.N.R.attr#scaleMax}
         * attribute's value can be found in the {@link #PictureProgressBar} array.
         *
         */
        public static final int PictureProgressBar_scaleMax = 23;
        /**
         * <p>This symbol is the offset where the {@link com.cylavio.jqss2049.N.R.attr#scaleMin}
         * attribute's value can be found in the {@link #PictureProgressBar} array.
         *
         */
        public static final int PictureProgressBar_scaleMin = 24;
        /**
         * <p>This symbol is the offset where the {@link com.cylavio.jqss2049.N.R.attr#scaleRate}
         * attribute's value can be found in the {@link #PictureProgressBar} array.
         *
         * @attr ref com.cylavio.jqss2049.N.R.styleable#PictureProgressBar_scaleRate
         */
        public static final int PictureProgressBar_scaleRate = 25;
    };

}
