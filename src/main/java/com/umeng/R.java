package com.umeng;

public final class R {
    public static final class anim {
        public static final int umeng_fb_slide_in_from_left = 2130968580;
        public static final int umeng_fb_slide_in_from_right = 2130968581;
        public static final int umeng_fb_slide_out_from_left = 2130968582;
        public static final int umeng_fb_slide_out_from_right = 2130968583;
    }

    public static final class color {
        public static final int umeng_fb_color_btn_normal = 2131230804;
        public static final int umeng_fb_color_btn_pressed = 2131230805;
    }

    public static final class drawable {
        public static final int umeng_common_gradient_green = 2130837661;
        public static final int umeng_common_gradient_orange = 2130837662;
        public static final int umeng_common_gradient_red = 2130837663;
        public static final int umeng_fb_arrow_right = 2130837664;
        public static final int umeng_fb_back_normal = 2130837665;
        public static final int umeng_fb_back_selected = 2130837666;
        public static final int umeng_fb_back_selector = 2130837667;
        public static final int umeng_fb_bar_bg = 2130837668;
        public static final int umeng_fb_btn_bg_selector = 2130837669;
        public static final int umeng_fb_conversation_bg = 2130837670;
        public static final int umeng_fb_gradient_green = 2130837671;
        public static final int umeng_fb_gradient_orange = 2130837672;
        public static final int umeng_fb_gray_frame = 2130837673;
        public static final int umeng_fb_list_item = 2130837674;
        public static final int umeng_fb_list_item_pressed = 2130837675;
        public static final int umeng_fb_list_item_selector = 2130837676;
        public static final int umeng_fb_logo = 2130837677;
        public static final int umeng_fb_point_new = 2130837678;
        public static final int umeng_fb_point_normal = 2130837679;
        public static final int umeng_fb_reply_left_bg = 2130837680;
        public static final int umeng_fb_reply_right_bg = 2130837681;
        public static final int umeng_fb_see_list_normal = 2130837682;
        public static final int umeng_fb_see_list_pressed = 2130837683;
        public static final int umeng_fb_see_list_selector = 2130837684;
        public static final int umeng_fb_statusbar_icon = 2130837685;
        public static final int umeng_fb_submit_selector = 2130837686;
        public static final int umeng_fb_tick_normal = 2130837687;
        public static final int umeng_fb_tick_selected = 2130837688;
        public static final int umeng_fb_tick_selector = 2130837689;
        public static final int umeng_fb_top_banner = 2130837690;
        public static final int umeng_fb_user_bubble = 2130837691;
        public static final int umeng_fb_write_normal = 2130837692;
        public static final int umeng_fb_write_pressed = 2130837693;
        public static final int umeng_fb_write_selector = 2130837694;
        public static final int umeng_update_btn_check_off_focused_holo_light = 2130837695;
        public static final int umeng_update_btn_check_off_holo_light = 2130837696;
        public static final int umeng_update_btn_check_off_pressed_holo_light = 2130837697;
        public static final int umeng_update_btn_check_on_focused_holo_light = 2130837698;
        public static final int umeng_update_btn_check_on_holo_light = 2130837699;
        public static final int umeng_update_btn_check_on_pressed_holo_light = 2130837700;
        public static final int umeng_update_button_cancel_bg_focused = 2130837701;
        public static final int umeng_update_button_cancel_bg_normal = 2130837702;
        public static final int umeng_update_button_cancel_bg_selector = 2130837703;
        public static final int umeng_update_button_cancel_bg_tap = 2130837704;
        public static final int umeng_update_button_check_selector = 2130837705;
        public static final int umeng_update_button_close_bg_selector = 2130837706;
        public static final int umeng_update_button_ok_bg_focused = 2130837707;
        public static final int umeng_update_button_ok_bg_normal = 2130837708;
        public static final int umeng_update_button_ok_bg_selector = 2130837709;
        public static final int umeng_update_button_ok_bg_tap = 2130837710;
        public static final int umeng_update_close_bg_normal = 2130837711;
        public static final int umeng_update_close_bg_tap = 2130837712;
        public static final int umeng_update_dialog_bg = 2130837713;
        public static final int umeng_update_title_bg = 2130837714;
        public static final int umeng_update_wifi_disable = 2130837715;
    }

    public static final class id {
        public static final int umeng_common_icon_view = 2131296336;
        public static final int umeng_common_notification = 2131296340;
        public static final int umeng_common_notification_controller = 2131296337;
        public static final int umeng_common_progress_bar = 2131296343;
        public static final int umeng_common_progress_text = 2131296342;
        public static final int umeng_common_rich_notification_cancel = 2131296339;
        public static final int umeng_common_rich_notification_continue = 2131296338;
        public static final int umeng_common_title = 2131296341;
        public static final int umeng_fb_back = 2131296345;
        public static final int umeng_fb_contact_header = 2131296344;
        public static final int umeng_fb_contact_info = 2131296347;
        public static final int umeng_fb_contact_update_at = 2131296348;
        public static final int umeng_fb_conversation_contact_entry = 2131296350;
        public static final int umeng_fb_conversation_header = 2131296349;
        public static final int umeng_fb_conversation_list_wrapper = 2131296351;
        public static final int umeng_fb_conversation_umeng_logo = 2131296356;
        public static final int umeng_fb_list_reply_header = 2131296357;
        public static final int umeng_fb_reply_content = 2131296355;
        public static final int umeng_fb_reply_content_wrapper = 2131296353;
        public static final int umeng_fb_reply_date = 2131296358;
        public static final int umeng_fb_reply_list = 2131296352;
        public static final int umeng_fb_save = 2131296346;
        public static final int umeng_fb_send = 2131296354;
        public static final int umeng_update_content = 2131296361;
        public static final int umeng_update_id_cancel = 2131296364;
        public static final int umeng_update_id_check = 2131296362;
        public static final int umeng_update_id_close = 2131296360;
        public static final int umeng_update_id_ignore = 2131296365;
        public static final int umeng_update_id_ok = 2131296363;
        public static final int umeng_update_wifi_indicator = 2131296359;
    }

    public static final class layout {
        public static final int umeng_common_download_notification = 2130903066;
        public static final int umeng_fb_activity_contact = 2130903067;
        public static final int umeng_fb_activity_conversation = 2130903068;
        public static final int umeng_fb_list_header = 2130903069;
        public static final int umeng_fb_list_item = 2130903070;
        public static final int umeng_fb_new_reply_alert_dialog = 2130903071;
        public static final int umeng_update_dialog = 2130903072;
    }

    public static final class string {
        public static final int UMAppUpdate = 2131492864;
        public static final int UMBreak_Network = 2131492865;
        public static final int UMDialog_InstallAPK = 2131492866;
        public static final int UMGprsCondition = 2131492867;
        public static final int UMIgnore = 2131492868;
        public static final int UMNewVersion = 2131492869;
        public static final int UMNotNow = 2131492870;
        public static final int UMTargetSize = 2131492871;
        public static final int UMToast_IsUpdating = 2131492872;
        public static final int UMUpdateCheck = 2131492873;
        public static final int UMUpdateContent = 2131492874;
        public static final int UMUpdateNow = 2131492875;
        public static final int UMUpdateSize = 2131492876;
        public static final int UMUpdateTitle = 2131492877;
        public static final int umeng_common_action_cancel = 2131493165;
        public static final int umeng_common_action_continue = 2131493166;
        public static final int umeng_common_action_info_exist = 2131493167;
        public static final int umeng_common_action_pause = 2131493168;
        public static final int umeng_common_download_failed = 2131493169;
        public static final int umeng_common_download_finish = 2131493170;
        public static final int umeng_common_download_notification_prefix = 2131493171;
        public static final int umeng_common_icon = 2131493172;
        public static final int umeng_common_info_interrupt = 2131493173;
        public static final int umeng_common_network_break_alert = 2131493174;
        public static final int umeng_common_patch_finish = 2131493175;
        public static final int umeng_common_pause_notification_prefix = 2131493176;
        public static final int umeng_common_silent_download_finish = 2131493177;
        public static final int umeng_common_start_download_notification = 2131493178;
        public static final int umeng_common_start_patch_notification = 2131493179;
        public static final int umeng_fb_back = 2131493180;
        public static final int umeng_fb_contact_info = 2131493181;
        public static final int umeng_fb_contact_info_hint = 2131493182;
        public static final int umeng_fb_contact_title = 2131493183;
        public static final int umeng_fb_contact_update_at = 2131493184;
        public static final int umeng_fb_notification_content_formatter_multiple_msg = 2131493185;
        public static final int umeng_fb_notification_content_formatter_single_msg = 2131493186;
        public static final int umeng_fb_notification_ticker_text = 2131493187;
        public static final int umeng_fb_powered_by = 2131493188;
        public static final int umeng_fb_reply_content_default = 2131493189;
        public static final int umeng_fb_reply_content_hint = 2131493190;
        public static final int umeng_fb_reply_date_default = 2131493191;
        public static final int umeng_fb_send = 2131493192;
        public static final int umeng_fb_title = 2131493193;
    }
}
