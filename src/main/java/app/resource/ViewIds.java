/*
 * Defines a flat table of named int constants and nothing else: no methods, no mutable state and
 * no call order to respect. Every field is public static final with a literal initialiser, so each
 * one is a compile-time constant that javac copies into the bytecode of any class that reads it; a
 * changed value here reaches a caller only once that caller is recompiled. Names are listed in
 * character-code order, with capitals before lowercase. The values rise by one along that order,
 * so no two fields share a value, and any of them can appear together as case labels in one
 * switch.
 */
package app.resource;

/**
 * Declared final, so no subclass can add or shadow fields. Callers read the fields through the
 * class name, as in ViewIds.about, and never need an instance. Because every value is a constant
 * expression, a field such as ViewIds.Confirm can be used directly as a switch case label or as an
 * annotation argument, which a non-final or computed field could not.
 */
public final class ViewIds {
    /**
     * The entries that start with a capital letter come first because uppercase letters have
     * smaller character codes than lowercase ones. This block therefore takes the lowest values,
     * from 2131296256 here up to WeekScrollView at 2131296276.
     */
    public static final int ALT = 2131296256;
    public static final int AliPay_RTB = 2131296257;
    public static final int CTRL = 2131296258;
    public static final int Confirm = 2131296259;
    /**
     * FILL and the lowercase fill further down are separate fields, because Java names are
     * case-sensitive. They hold different values: 2131296260 here and 2131296761 there. Using one
     * where the other is expected passes a different number, and the compiler does not flag it.
     */
    public static final int FILL = 2131296260;
    public static final int FUNCTION = 2131296261;
    public static final int ID_card = 2131296262;
    public static final int META = 2131296263;
    public static final int Pay_BT = 2131296264;
    public static final int SHIFT = 2131296265;
    public static final int STROKE = 2131296266;
    public static final int SYM = 2131296267;
    /**
     * SlideAndDragListView and SwipeMenuLayout are spelled like type names, but they are plain int
     * fields like the rest. This class makes no link between them and any class of the same name.
     */
    public static final int SlideAndDragListView = 2131296268;
    public static final int SwipeMenuLayout = 2131296269;
    public static final int TCM_diagnosis_one = 2131296270;
    public static final int TCM_diagnosis_three = 2131296271;
    public static final int TCM_diagnosis_two = 2131296272;
    public static final int WeChat_RTB = 2131296273;
    public static final int WeChat_pay_layout = 2131296274;
    public static final int WeekListView = 2131296275;
    public static final int WeekScrollView = 2131296276;
    /**
     * about is the first name with a lowercase initial. With 21 capitalised names before it, its
     * value is 2131296256 + 21 = 2131296277. That matches the one-step spacing the whole table
     * follows.
     */
    public static final int about = 2131296277;
    public static final int accessibility_action_clickable_span = 2131296278;
    /**
     * The numbered accessibility_custom_action names sort as text, not as numbers, so _10 to _19
     * sit between _1 and _2. Traced through the values: _0 is 2131296279, _1 is 2131296280, _10 is
     * 2131296281, and _2 comes only at 2131296291. Code must not find one of these by adding its
     * suffix to the value of _0.
     */
    public static final int accessibility_custom_action_0 = 2131296279;
    public static final int accessibility_custom_action_1 = 2131296280;
    public static final int accessibility_custom_action_10 = 2131296281;
    public static final int accessibility_custom_action_11 = 2131296282;
    public static final int accessibility_custom_action_12 = 2131296283;
    public static final int accessibility_custom_action_13 = 2131296284;
    public static final int accessibility_custom_action_14 = 2131296285;
    public static final int accessibility_custom_action_15 = 2131296286;
    public static final int accessibility_custom_action_16 = 2131296287;
    public static final int accessibility_custom_action_17 = 2131296288;
    public static final int accessibility_custom_action_18 = 2131296289;
    public static final int accessibility_custom_action_19 = 2131296290;
    /**
     * _2 lands eleven steps after _1 (2131296291 against 2131296280), because the ten two-digit
     * names _10 to _19 come between them. The same thing happens again: _20 to _29 come before _3.
     */
    public static final int accessibility_custom_action_2 = 2131296291;
    public static final int accessibility_custom_action_20 = 2131296292;
    public static final int accessibility_custom_action_21 = 2131296293;
    public static final int accessibility_custom_action_22 = 2131296294;
    public static final int accessibility_custom_action_23 = 2131296295;
    public static final int accessibility_custom_action_24 = 2131296296;
    public static final int accessibility_custom_action_25 = 2131296297;
    public static final int accessibility_custom_action_26 = 2131296298;
    public static final int accessibility_custom_action_27 = 2131296299;
    public static final int accessibility_custom_action_28 = 2131296300;
    public static final int accessibility_custom_action_29 = 2131296301;
    /**
     * _3 is followed by _30 and _31 before _4 appears at 2131296305. From _4 on, the single-digit
     * names run in plain order, since no two-digit name starts with 4 to 9.
     */
    public static final int accessibility_custom_action_3 = 2131296302;
    public static final int accessibility_custom_action_30 = 2131296303;
    public static final int accessibility_custom_action_31 = 2131296304;
    public static final int accessibility_custom_action_4 = 2131296305;
    public static final int accessibility_custom_action_5 = 2131296306;
    public static final int accessibility_custom_action_6 = 2131296307;
    public static final int accessibility_custom_action_7 = 2131296308;
    public static final int accessibility_custom_action_8 = 2131296309;
    /**
     * _9 closes the numbered block at 2131296310, which is 31 steps after _0. So the 32 names _0
     * to _31 fill one unbroken range, even though their order inside it is textual.
     */
    public static final int accessibility_custom_action_9 = 2131296310;
    /**
     * A plain name sorts before any longer name that begins with it. account (2131296311)
     * therefore comes just ahead of account_charge_time (2131296312), and the whole account_ group
     * follows without a gap.
     */
    public static final int account = 2131296311;
    public static final int account_charge_time = 2131296312;
    public static final int account_dor_name = 2131296313;
    public static final int account_drug_jishu = 2131296314;
    public static final int account_drug_name = 2131296315;
    public static final int account_drug_price = 2131296316;
    public static final int account_drug_quantity = 2131296317;
    public static final int account_drug_unit_price = 2131296318;
    public static final int account_et = 2131296319;
    public static final int account_print_time = 2131296320;
    public static final int account_shishou = 2131296321;
    public static final int account_subtotal = 2131296322;
    public static final int account_subtotals = 2131296323;
    public static final int account_total = 2131296324;
    public static final int account_zhekou = 2131296325;
    /**
     * action, action0 and action_bar appear in that order, with values 2131296326, 2131296327 and
     * 2131296328. The digit 0 (character code 48) sorts before the underscore (95).
     */
    public static final int action = 2131296326;
    public static final int action0 = 2131296327;
    public static final int action_bar = 2131296328;
    public static final int action_bar_activity_content = 2131296329;
    public static final int action_bar_container = 2131296330;
    public static final int action_bar_root = 2131296331;
    public static final int action_bar_spinner = 2131296332;
    public static final int action_bar_subtitle = 2131296333;
    public static final int action_bar_title = 2131296334;
    public static final int action_close = 2131296335;
    public static final int action_container = 2131296336;
    public static final int action_context_bar = 2131296337;
    public static final int action_divider = 2131296338;
    public static final int action_image = 2131296339;
    public static final int action_menu_divider = 2131296340;
    public static final int action_menu_presenter = 2131296341;
    public static final int action_mode_bar = 2131296342;
    public static final int action_mode_bar_stub = 2131296343;
    public static final int action_mode_close_button = 2131296344;
    public static final int action_text = 2131296345;
    public static final int actions = 2131296346;
    public static final int activity_about_version = 2131296347;
    public static final int activity_chooser_view_content = 2131296348;
    public static final int activity_common_content = 2131296349;
    public static final int activity_forget = 2131296350;
    public static final int activity_modify_password_modify = 2131296351;
    public static final int activity_modify_password_new_1 = 2131296352;
    public static final int activity_modify_password_new_2 = 2131296353;
    public static final int activity_modify_password_old = 2131296354;
    public static final int activity_setting_about = 2131296355;
    public static final int activity_setting_log_out = 2131296356;
    public static final int activity_setting_technical_support = 2131296357;
    public static final int activity_setting_version_information = 2131296358;
    public static final int activity_xufei = 2131296359;
    public static final int add = 2131296360;
    public static final int add_drug_input_iv = 2131296361;
    public static final int add_friend = 2131296362;
    public static final int add_group_member = 2131296363;
    public static final int add_image_iv = 2131296364;
    public static final int add_logo_1_iv = 2131296365;
    public static final int add_logo_2_iv = 2131296366;
    public static final int add_logo_3_iv = 2131296367;
    public static final int add_logo_4_iv = 2131296368;
    public static final int add_pay_alpay_iv = 2131296369;
    public static final int add_pay_wx_iv = 2131296370;
    public static final int add_prescription_input_iv = 2131296371;
    public static final int add_wording = 2131296372;
    public static final int address_et = 2131296373;
    public static final int age_et = 2131296374;
    public static final int agree_bt = 2131296375;
    /**
     * alertTitle comes before alignBounds because names are compared one character at a time. At
     * the third position, e sorts before i, and capitals later in a name have no effect on that.
     */
    public static final int alertTitle = 2131296376;
    public static final int alignBounds = 2131296377;
    public static final int alignMargins = 2131296378;
    public static final int all = 2131296379;
    public static final int allsize_textview = 2131296380;
    public static final int always = 2131296381;
    public static final int announcement = 2131296382;
    public static final int announcement_TV = 2131296383;
    public static final int announcement_layout = 2131296384;
    public static final int answer_layout = 2131296385;
    public static final int app_xufei_layout = 2131296386;
    public static final int appsize_textview = 2131296387;
    public static final int async = 2131296388;
    public static final int audio_content_ll = 2131296389;
    public static final int audio_play_iv = 2131296390;
    public static final int audio_time_tv = 2131296391;
    public static final int audio_unread = 2131296392;
    public static final int auto = 2131296393;
    public static final int avatar = 2131296394;
    public static final int back = 2131296395;
    public static final int barrier = 2131296396;
    public static final int baseline = 2131296397;
    public static final int batchSpeak = 2131296398;
    public static final int beginning = 2131296399;
    public static final int bingli_bt = 2131296400;
    public static final int bingli_time = 2131296401;
    public static final int bivPic = 2131296402;
    public static final int blackList = 2131296403;
    public static final int blocking = 2131296404;
    public static final int body = 2131296405;
    public static final int bofang_img = 2131296406;
    /**
     * bottom, bottomLine, bottom_layout and bottom_line appear in that order. Capital L (code 76)
     * sorts before the underscore (95), and the underscore sorts before lowercase letters.
     * bottomLine and bottom_line are distinct fields with the values 2131296408 and 2131296410.
     */
    public static final int bottom = 2131296407;
    public static final int bottomLine = 2131296408;
    public static final int bottom_layout = 2131296409;
    public static final int bottom_line = 2131296410;
    public static final int bt_sub = 2131296411;
    public static final int btnAlbumSelected = 2131296412;
    public static final int btnAudio = 2131296413;
    public static final int btnChat = 2131296414;
    public static final int btnCheck = 2131296415;
    public static final int btnConfirm = 2131296416;
    public static final int btnDel = 2131296417;
    public static final int btnDelete = 2131296418;
    public static final int btnOk = 2131296419;
    public static final int btnSwitch = 2131296420;
    public static final int btn_add_friends = 2131296421;
    /**
     * btn_cancel here and cancel_btn, cancel_button and dialog_cancel_btn further down are
     * unrelated fields with separate values. Similar wording says nothing about the number a name
     * holds, so the reading code must use the exact field it was written against.
     */
    public static final int btn_cancel = 2131296422;
    public static final int btn_commit = 2131296423;
    public static final int btn_complete = 2131296424;
    public static final int btn_control = 2131296425;
    public static final int btn_create_group = 2131296426;
    public static final int btn_face = 2131296427;
    public static final int btn_layout = 2131296428;
    public static final int btn_left = 2131296429;
    public static final int btn_login = 2131296430;
    public static final int btn_multimedia = 2131296431;
    public static final int btn_neg = 2131296432;
    public static final int btn_pos = 2131296433;
    public static final int btn_register = 2131296434;
    public static final int btn_right = 2131296435;
    public static final int btn_send = 2131296436;
    public static final int btn_start_chat = 2131296437;
    public static final int btn_update = 2131296438;
    public static final int but = 2131296439;
    public static final int but_up = 2131296440;
    public static final int buttonPanel = 2131296441;
    public static final int c_item_name_tv = 2131296442;
    public static final int c_item_py_tv = 2131296443;
    public static final int c_p_content_rrv = 2131296444;
    public static final int c_p_content_wsb = 2131296445;
    public static final int c_p_header_gps_tv = 2131296446;
    public static final int c_p_header_historygroup_gl = 2131296447;
    public static final int c_p_header_historytitle_tv = 2131296448;
    public static final int c_p_header_hotgroup_gl = 2131296449;
    public static final int c_p_header_hottitle_tv = 2131296450;
    public static final int call_state_TV = 2131296451;
    public static final int cameraView = 2131296452;
    public static final int camera_button = 2131296453;
    public static final int cancel = 2131296454;
    public static final int cancel_action = 2131296455;
    public static final int cancel_bg = 2131296456;
    public static final int cancel_btn = 2131296457;
    public static final int cancel_button = 2131296458;
    public static final int cancel_imageview = 2131296459;
    public static final int cancel_order = 2131296460;
    public static final int cancel_tv = 2131296461;
    public static final int capture_layout = 2131296462;
    public static final int card_no = 2131296463;
    public static final int card_sum = 2131296464;
    public static final int card_yue = 2131296465;
    public static final int carry_on_BT = 2131296466;
    public static final int cb_contact = 2131296467;
    public static final int cb_original = 2131296468;
    public static final int center = 2131296469;
    public static final int center_horizontal = 2131296470;
    public static final int center_vertical = 2131296471;
    public static final int chains = 2131296472;
    public static final int chart_face_gv = 2131296473;
    public static final int chat_bottom_layout = 2131296474;
    public static final int chat_group_apply_layout = 2131296475;
    public static final int chat_head_img = 2131296476;
    public static final int chat_input_layout = 2131296477;
    public static final int chat_item_content_text = 2131296478;
    public static final int chat_item_fail = 2131296479;
    public static final int chat_item_header = 2131296480;
    public static final int chat_item_layout_content = 2131296481;
    public static final int chat_item_progress = 2131296482;
    public static final int chat_layout = 2131296483;
    public static final int chat_message_input = 2131296484;
    public static final int chat_message_layout = 2131296485;
    public static final int chat_msg = 2131296486;
    public static final int chat_msg_recyclerView = 2131296487;
    public static final int chat_notice_layout = 2131296488;
    public static final int chat_receiver_name = 2131296489;
    public static final int chat_time = 2131296490;
    public static final int chat_time_tv = 2131296491;
    public static final int chat_tips_tv = 2131296492;
    public static final int chat_title_bar = 2131296493;
    public static final int chat_to_top = 2131296494;
    public static final int chat_to_top_switch = 2131296495;
    public static final int chat_video_view = 2131296496;
    public static final int chat_voice_input = 2131296497;
    public static final int chatmsg_listView = 2131296498;
    public static final int check = 2131296499;
    public static final int check_ver = 2131296500;
    public static final int check_xieyi = 2131296501;
    public static final int checkbox = 2131296502;
    public static final int checked = 2131296503;
    public static final int choice_cb = 2131296504;
    public static final int chronometer = 2131296505;
    public static final int chufang_id = 2131296506;
    public static final int chufang_info = 2131296507;
    /**
     * chufang_jiagong_ET sorts ahead of chufang_jiagong_img because capital E has a smaller code
     * than lowercase i. The same rule orders the _jianfa_ and _use_ pairs that follow.
     */
    public static final int chufang_jiagong_ET = 2131296508;
    public static final int chufang_jiagong_img = 2131296509;
    public static final int chufang_jianfa_ET = 2131296510;
    public static final int chufang_jianfa_img = 2131296511;
    public static final int chufang_layout = 2131296512;
    public static final int chufang_listView = 2131296513;
    public static final int chufang_no = 2131296514;
    public static final int chufang_state_category = 2131296515;
    public static final int chufang_state_fendian = 2131296516;
    public static final int chufang_state_name = 2131296517;
    public static final int chufang_state_no = 2131296518;
    public static final int chufang_state_tips = 2131296519;
    public static final int chufang_sum = 2131296520;
    public static final int chufang_use_ET = 2131296521;
    public static final int chufang_use_img = 2131296522;
    public static final int chuku = 2131296523;
    public static final int chuzhen = 2131296524;
    public static final int clinic_add = 2131296525;
    public static final int clinic_name = 2131296526;
    public static final int clinic_tel = 2131296527;
    public static final int clip_horizontal = 2131296528;
    public static final int clip_vertical = 2131296529;
    public static final int close_button = 2131296530;
    public static final int code_et = 2131296531;
    public static final int code_sct = 2131296532;
    public static final int collapseActionView = 2131296533;
    public static final int column = 2131296534;
    public static final int column_reverse = 2131296535;
    public static final int com_title_bar = 2131296536;
    public static final int common_dialog_tv_information = 2131296537;
    public static final int common_list_rv = 2131296538;
    public static final int common_list_srl = 2131296539;
    public static final int common_toolbar = 2131296540;
    public static final int common_toolbar_back = 2131296541;
    public static final int common_toolbar_title = 2131296542;
    public static final int communicate_with_dor = 2131296543;
    public static final int confirm_button = 2131296544;
    public static final int confirm_vocuher_btn = 2131296545;
    public static final int contact_check_box = 2131296546;
    public static final int contact_indexBar = 2131296547;
    public static final int contact_listview = 2131296548;
    public static final int contact_loading_bar = 2131296549;
    public static final int contact_member_list = 2131296550;
    public static final int contact_titlebar = 2131296551;
    public static final int contact_tvSideBarHint = 2131296552;
    public static final int container = 2131296553;
    public static final int content = 2131296554;
    public static final int contentPanel = 2131296555;
    public static final int contentText = 2131296556;
    public static final int contentTv = 2131296557;
    public static final int content_image_iv = 2131296558;
    public static final int content_layout = 2131296559;
    public static final int content_list_rg = 2131296560;
    public static final int content_text = 2131296561;
    public static final int content_textview = 2131296562;
    public static final int content_tv = 2131296563;
    public static final int control_layout = 2131296564;
    public static final int controls_shadow = 2131296565;
    public static final int controls_wrapper = 2131296566;
    public static final int conversation = 2131296567;
    public static final int conversation_icon = 2131296568;
    public static final int conversation_last_msg = 2131296569;
    public static final int conversation_layout = 2131296570;
    public static final int conversation_list = 2131296571;
    public static final int conversation_time = 2131296572;
    public static final int conversation_title = 2131296573;
    public static final int conversation_unread = 2131296574;
    public static final int coordinator = 2131296575;
    public static final int count_price = 2131296576;
    public static final int count_short_message = 2131296577;
    public static final int custom = 2131296578;
    public static final int customPanel = 2131296579;
    public static final int custom_image = 2131296580;
    public static final int daijian_cb = 2131296581;
    public static final int daijian_fee_tv = 2131296582;
    public static final int data_lv = 2131296583;
    public static final int date = 2131296584;
    public static final int date_layout = 2131296585;
    public static final int day_tv = 2131296586;
    public static final int dayin_setting = 2131296587;
    public static final int days_layout = 2131296588;
    public static final int decor_content_parent = 2131296589;
    public static final int default_activity_button = 2131296590;
    public static final int delete = 2131296591;
    public static final int delete_chufang = 2131296592;
    public static final int delete_img = 2131296593;
    public static final int delete_iv = 2131296594;
    public static final int dengji_time = 2131296595;
    public static final int design_bottom_sheet = 2131296596;
    public static final int design_menu_item_action_area = 2131296597;
    public static final int design_menu_item_action_area_stub = 2131296598;
    public static final int design_menu_item_text = 2131296599;
    public static final int design_navigation_view = 2131296600;
    public static final int detail_et = 2131296601;
    public static final int determine_pat_select = 2131296602;
    public static final int diagnose_et = 2131296603;
    public static final int diagnose_fee_et = 2131296604;
    /**
     * All names starting with dialog_ form one unbroken run of 73 values, from 2131296605 for
     * dialog_alert_cancel to 2131296677 for dialog_title. The shared prefix keeps them next to
     * each other in the sort.
     */
    public static final int dialog_alert_cancel = 2131296605;
    public static final int dialog_alert_confirm = 2131296606;
    public static final int dialog_alert_content = 2131296607;
    public static final int dialog_alert_title = 2131296608;
    public static final int dialog_body = 2131296609;
    public static final int dialog_button = 2131296610;
    public static final int dialog_cancel = 2131296611;
    public static final int dialog_cancel_btn = 2131296612;
    public static final int dialog_choice_pay_alpay = 2131296613;
    public static final int dialog_choice_pay_cancel = 2131296614;
    public static final int dialog_choice_pay_wx = 2131296615;
    public static final int dialog_choice_pc = 2131296616;
    public static final int dialog_config_cancel = 2131296617;
    public static final int dialog_config_name = 2131296618;
    public static final int dialog_config_remark = 2131296619;
    public static final int dialog_config_sure = 2131296620;
    public static final int dialog_config_value = 2131296621;
    public static final int dialog_confirm_cancel = 2131296622;
    public static final int dialog_confirm_content = 2131296623;
    public static final int dialog_confirm_sure = 2131296624;
    public static final int dialog_confirm_title = 2131296625;
    public static final int dialog_content = 2131296626;
    public static final int dialog_date_cancel = 2131296627;
    public static final int dialog_date_dp = 2131296628;
    public static final int dialog_date_sure = 2131296629;
    public static final int dialog_date_title = 2131296630;
    public static final int dialog_drug_big_unit_et = 2131296631;
    public static final int dialog_drug_detail_days = 2131296632;
    public static final int dialog_drug_detail_guige_et = 2131296633;
    public static final int dialog_drug_detail_jianfa_tv = 2131296634;
    public static final int dialog_drug_detail_name_tv = 2131296635;
    public static final int dialog_drug_detail_pinci_tv = 2131296636;
    public static final int dialog_drug_detail_uint_et = 2131296637;
    public static final int dialog_drug_detail_use_tv = 2131296638;
    public static final int dialog_drug_detail_yongliang_et = 2131296639;
    public static final int dialog_drug_detail_zibei_no_rb = 2131296640;
    public static final int dialog_drug_detail_zibei_rg = 2131296641;
    public static final int dialog_drug_detail_zibei_yes_rb = 2131296642;
    public static final int dialog_drug_yongliang_unit_tv = 2131296643;
    public static final int dialog_editor = 2131296644;
    public static final int dialog_layout = 2131296645;
    public static final int dialog_list = 2131296646;
    public static final int dialog_loading_pd = 2131296647;
    public static final int dialog_manage_calendar_cancel = 2131296648;
    public static final int dialog_manage_calendar_confirm = 2131296649;
    public static final int dialog_manage_calendar_day = 2131296650;
    public static final int dialog_manage_calendar_month = 2131296651;
    public static final int dialog_manage_calendar_year = 2131296652;
    public static final int dialog_manage_item_clear = 2131296653;
    public static final int dialog_manage_item_confirm = 2131296654;
    public static final int dialog_manage_item_rv = 2131296655;
    public static final int dialog_manage_item_title = 2131296656;
    public static final int dialog_photo_cancel = 2131296657;
    public static final int dialog_photo_delete = 2131296658;
    public static final int dialog_photo_save = 2131296659;
    public static final int dialog_price_cancel = 2131296660;
    public static final int dialog_price_confirm = 2131296661;
    public static final int dialog_price_et = 2131296662;
    public static final int dialog_price_title = 2131296663;
    public static final int dialog_sex_cancel = 2131296664;
    public static final int dialog_sex_man = 2131296665;
    public static final int dialog_sex_woman = 2131296666;
    public static final int dialog_share_cancel = 2131296667;
    public static final int dialog_share_qq = 2131296668;
    public static final int dialog_share_qzone = 2131296669;
    public static final int dialog_share_timeline = 2131296670;
    public static final int dialog_share_wx = 2131296671;
    public static final int dialog_sure = 2131296672;
    public static final int dialog_sure_btn = 2131296673;
    public static final int dialog_time_cancel = 2131296674;
    public static final int dialog_time_sure = 2131296675;
    public static final int dialog_time_tp = 2131296676;
    public static final int dialog_title = 2131296677;
    public static final int dimensions = 2131296678;
    public static final int direct = 2131296679;
    public static final int directory_empty_view = 2131296680;
    public static final int directory_recycler_view = 2131296681;
    public static final int disableHome = 2131296682;
    public static final int disagree_bt = 2131296683;
    public static final int dispose_opinion = 2131296684;
    public static final int divider = 2131296685;
    public static final int dm_rl_bg = 2131296686;
    public static final int dm_rl_bg2 = 2131296687;
    public static final int dm_tv_txt = 2131296688;
    public static final int dm_tv_txt2 = 2131296689;
    public static final int done_btn = 2131296690;
    public static final int dor = 2131296691;
    public static final int dor_chat_msg = 2131296692;
    public static final int dor_chat_reView = 2131296693;
    public static final int dor_head_img = 2131296694;
    public static final int dor_income = 2131296695;
    public static final int dor_jianjie = 2131296696;
    public static final int dor_layout = 2131296697;
    public static final int dor_name = 2131296698;
    public static final int dor_online = 2131296699;
    public static final int dor_online_img = 2131296700;
    public static final int dor_order = 2131296701;
    public static final int dor_sex = 2131296702;
    public static final int dor_tel_img = 2131296703;
    public static final int dor_zhicheng = 2131296704;
    public static final int down = 2131296705;
    public static final int download_info_progress = 2131296706;
    public static final int dpv_num = 2131296707;
    public static final int drug_count = 2131296708;
    public static final int drug_et = 2131296709;
    public static final int drug_fee_tv = 2131296710;
    public static final int drug_jishu = 2131296711;
    public static final int drug_layout = 2131296712;
    public static final int drug_lv = 2131296713;
    public static final int drug_name = 2131296714;
    public static final int drug_price = 2131296715;
    public static final int drug_sum_price = 2131296716;
    public static final int drug_unit = 2131296717;
    public static final int drug_unit_price = 2131296718;
    public static final int drug_yongliang = 2131296719;
    public static final int drugs_layout = 2131296720;
    public static final int edit_content_et = 2131296721;
    public static final int edit_query = 2131296722;
    public static final int edit_title_bar = 2131296723;
    public static final int email_et = 2131296724;
    public static final int emotion_voice = 2131296725;
    public static final int empty_view = 2131296726;
    public static final int enable_service_text = 2131296727;
    public static final int end = 2131296728;
    public static final int end_padder = 2131296729;
    public static final int enterAlways = 2131296730;
    public static final int enterAlwaysCollapsed = 2131296731;
    public static final int error_frame = 2131296732;
    public static final int error_x = 2131296733;
    public static final int et_content = 2131296734;
    public static final int et_emoji = 2131296735;
    public static final int et_search = 2131296736;
    public static final int exitUntilCollapsed = 2131296737;
    public static final int expand_activities_button = 2131296738;
    public static final int expanded_menu = 2131296739;
    public static final int fab_label = 2131296740;
    public static final int face_btn = 2131296741;
    public static final int face_first_set = 2131296742;
    public static final int face_group_tab_icon = 2131296743;
    public static final int face_image = 2131296744;
    public static final int face_indicator = 2131296745;
    public static final int face_viewPager = 2131296746;
    public static final int face_view_group = 2131296747;
    public static final int feature_vp = 2131296748;
    public static final int fee_short_message = 2131296749;
    public static final int fendian_distance = 2131296750;
    public static final int fendian_id = 2131296751;
    public static final int fendian_layout = 2131296752;
    public static final int fendian_name = 2131296753;
    public static final int fendian_phone = 2131296754;
    public static final int fendianname_tv = 2131296755;
    public static final int fenge = 2131296756;
    public static final int file_icon_iv = 2131296757;
    public static final int file_name_tv = 2131296758;
    public static final int file_size_tv = 2131296759;
    public static final int file_status_tv = 2131296760;
    /**
     * fill, fillCenter, fillEnd, fillStart, fill_horizontal, fill_vertical and filled keep that
     * order. Capitals (codes 67 to 83) sort before the underscore (95), which sorts before
     * lowercase e (101). filled therefore ends the group at 2131296767. None of these should be
     * confused with the capitalised FILL at 2131296260.
     */
    public static final int fill = 2131296761;
    public static final int fillCenter = 2131296762;
    public static final int fillEnd = 2131296763;
    public static final int fillStart = 2131296764;
    public static final int fill_horizontal = 2131296765;
    public static final int fill_vertical = 2131296766;
    public static final int filled = 2131296767;
    public static final int first_image = 2131296768;
    public static final int fitCenter = 2131296769;
    public static final int fitEnd = 2131296770;
    public static final int fitStart = 2131296771;
    public static final int fixed = 2131296772;
    public static final int fl_no_video = 2131296773;
    public static final int fl_shade = 2131296774;
    public static final int flex_end = 2131296775;
    public static final int flex_start = 2131296776;
    public static final int fmImageList = 2131296777;
    public static final int folder_list = 2131296778;
    public static final int footer_home_register_date = 2131296779;
    public static final int forever = 2131296780;
    public static final int forget_pswd = 2131296781;
    public static final int fouce_view = 2131296782;
    /**
     * The fragment_ prefix covers another unbroken run of 73 values, from 2131296783 to
     * 2131296855. Any name added inside this run would sort into the middle of it.
     */
    public static final int fragment_com_viewpager_tab = 2131296783;
    public static final int fragment_com_viewpager_vp = 2131296784;
    public static final int fragment_container_view_tag = 2131296785;
    public static final int fragment_fee_modify_category_tv = 2131296786;
    public static final int fragment_fee_modify_guige_et = 2131296787;
    public static final int fragment_fee_modify_name_et = 2131296788;
    public static final int fragment_fee_modify_price_et = 2131296789;
    public static final int fragment_fee_modify_submit_btn = 2131296790;
    public static final int fragment_fee_modify_unit_tv = 2131296791;
    public static final int fragment_fee_modify_zikufang_tv = 2131296792;
    public static final int fragment_feedback_content_et = 2131296793;
    public static final int fragment_feedback_submit_btn = 2131296794;
    public static final int fragment_main_list_title_tv = 2131296795;
    public static final int fragment_main_right_tv = 2131296796;
    public static final int fragment_me_icon = 2131296797;
    public static final int fragment_me_my_comment = 2131296798;
    public static final int fragment_me_my_favorite = 2131296799;
    public static final int fragment_me_my_msgs = 2131296800;
    public static final int fragment_me_my_record = 2131296801;
    public static final int fragment_me_my_subscription = 2131296802;
    public static final int fragment_me_name = 2131296803;
    public static final int fragment_me_study_record = 2131296804;
    public static final int fragment_modify_password_cancel_btn = 2131296805;
    public static final int fragment_modify_password_password_new_1_et = 2131296806;
    public static final int fragment_modify_password_password_new_2_et = 2131296807;
    public static final int fragment_modify_password_password_old_et = 2131296808;
    public static final int fragment_modify_password_sure_btn = 2131296809;
    public static final int fragment_my_patient_title_tv = 2131296810;
    public static final int fragment_order_tv = 2131296811;
    /**
     * The seven day_ suffixes are single digits, so textual and numeric order agree here. Each
     * value is 2131296811 plus its digit; for example, day_3 is 2131296811 + 3 = 2131296814.
     */
    public static final int fragment_paiban_modify_day_1 = 2131296812;
    public static final int fragment_paiban_modify_day_2 = 2131296813;
    public static final int fragment_paiban_modify_day_3 = 2131296814;
    public static final int fragment_paiban_modify_day_4 = 2131296815;
    public static final int fragment_paiban_modify_day_5 = 2131296816;
    public static final int fragment_paiban_modify_day_6 = 2131296817;
    public static final int fragment_paiban_modify_day_7 = 2131296818;
    public static final int fragment_paiban_modify_icon_iv = 2131296819;
    public static final int fragment_paiban_modify_info_tv = 2131296820;
    public static final int fragment_paiban_modify_minite_tv = 2131296821;
    public static final int fragment_paiban_modify_name_tv = 2131296822;
    public static final int fragment_paiban_modify_noon_afternoon = 2131296823;
    public static final int fragment_paiban_modify_noon_morning = 2131296824;
    public static final int fragment_paiban_modify_noon_night = 2131296825;
    public static final int fragment_pay_price_tv = 2131296826;
    public static final int fragment_photo_num = 2131296827;
    public static final int fragment_photo_vr = 2131296828;
    public static final int fragment_staff_modify_account_et = 2131296829;
    public static final int fragment_staff_modify_department_tv = 2131296830;
    public static final int fragment_staff_modify_feature_et = 2131296831;
    public static final int fragment_staff_modify_icon_iv = 2131296832;
    public static final int fragment_staff_modify_intro_et = 2131296833;
    public static final int fragment_staff_modify_minute_et = 2131296834;
    public static final int fragment_staff_modify_name_et = 2131296835;
    public static final int fragment_staff_modify_role_tv = 2131296836;
    public static final int fragment_staff_modify_sex_rg = 2131296837;
    public static final int fragment_staff_modify_submit_btn = 2131296838;
    public static final int fragment_staff_modify_tel_et = 2131296839;
    public static final int fragment_staff_modify_zhicheng_tv = 2131296840;
    public static final int fragment_user_info_birthday = 2131296841;
    public static final int fragment_user_info_icon = 2131296842;
    public static final int fragment_user_info_nick_name = 2131296843;
    public static final int fragment_user_info_sex = 2131296844;
    public static final int fragment_viewpager = 2131296845;
    public static final int fragment_viewpager_tab = 2131296846;
    public static final int fragment_viewpager_tab_layout = 2131296847;
    public static final int fragment_viewpager_vp = 2131296848;
    public static final int fragment_vocher_modify_submit_btn = 2131296849;
    public static final int fragment_voucher_modify_category_tv = 2131296850;
    public static final int fragment_voucher_modify_fapiao_et = 2131296851;
    public static final int fragment_voucher_modify_provider_tv = 2131296852;
    public static final int fragment_voucher_modify_remark_et = 2131296853;
    public static final int fragment_voucher_modify_type_tv = 2131296854;
    public static final int fragment_webview_wb = 2131296855;
    public static final int friend_profile = 2131296856;
    public static final int friend_titlebar = 2131296857;
    public static final int front = 2131296858;
    public static final int fullscreen = 2131296859;
    public static final int function_layout = 2131296860;
    public static final int fuzhen = 2131296861;
    public static final int gaofan_cb = 2131296862;
    public static final int gaofan_fee_tv = 2131296863;
    public static final int get_temp_btn = 2131296864;
    public static final int ghost_view = 2131296865;
    public static final int ghost_view_holder = 2131296866;
    public static final int give_up = 2131296867;
    public static final int glide_custom_view_target_tag = 2131296868;
    public static final int gone = 2131296869;
    public static final int gongyingshang_name = 2131296870;
    public static final int group_account = 2131296871;
    public static final int group_all_members = 2131296872;
    public static final int group_apply_accept = 2131296873;
    public static final int group_apply_manager_layout = 2131296874;
    public static final int group_apply_member_icon = 2131296875;
    public static final int group_apply_member_name = 2131296876;
    public static final int group_apply_members = 2131296877;
    public static final int group_apply_reason = 2131296878;
    public static final int group_apply_refuse = 2131296879;
    public static final int group_apply_title_bar = 2131296880;
    public static final int group_del_members = 2131296881;
    public static final int group_dissolve_button = 2131296882;
    public static final int group_divider = 2131296883;
    public static final int group_icon = 2131296884;
    public static final int group_info_layout = 2131296885;
    public static final int group_info_title_bar = 2131296886;
    public static final int group_invite_member_list = 2131296887;
    public static final int group_invite_title_bar = 2131296888;
    public static final int group_inviting = 2131296889;
    public static final int group_manager_base = 2131296890;
    public static final int group_member_bar = 2131296891;
    public static final int group_member_del_check = 2131296892;
    public static final int group_member_del_layout = 2131296893;
    public static final int group_member_grid_layout = 2131296894;
    public static final int group_member_icon = 2131296895;
    public static final int group_member_invite_layout = 2131296896;
    public static final int group_member_name = 2131296897;
    public static final int group_member_title_bar = 2131296898;
    public static final int group_members = 2131296899;
    public static final int group_name = 2131296900;
    public static final int group_notice = 2131296901;
    public static final int group_sponsor = 2131296902;
    public static final int group_type_bar = 2131296903;
    /**
     * groups follows every group_ name because the underscore (95) sorts before s (115). That is
     * why it is not placed next to the other names that begin with group.
     */
    public static final int groups = 2131296904;
    public static final int guahao_time_tv = 2131296905;
    public static final int head_img = 2131296906;
    public static final int header_city_button = 2131296907;
    public static final int heads = 2131296908;
    public static final int help = 2131296909;
    public static final int history_btn = 2131296910;
    public static final int hms_message_text = 2131296911;
    public static final int hms_progress_bar = 2131296912;
    public static final int hms_progress_text = 2131296913;
    public static final int home = 2131296914;
    public static final int homeAsUp = 2131296915;
    public static final int home_emoji = 2131296916;
    public static final int horizontal = 2131296917;
    public static final int houyao_layout = 2131296918;
    public static final int houyao_recycleView = 2131296919;
    public static final int houyao_renshu = 2131296920;
    public static final int huifang_no = 2131296921;
    public static final int huifang_yes = 2131296922;
    public static final int ib_close = 2131296923;
    public static final int ib_delete = 2131296924;
    public static final int ic_arrow_right = 2131296925;
    public static final int icon = 2131296926;
    public static final int icon_group = 2131296927;
    public static final int icon_iv = 2131296928;
    public static final int id = 2131296929;
    public static final int id_appbar = 2131296930;
    public static final int id_et = 2131296931;
    public static final int id_recycler = 2131296932;
    public static final int ifRoom = 2131296933;
    public static final int image = 2131296934;
    public static final int imageView = 2131296935;
    public static final int image_dialog = 2131296936;
    public static final int image_flash = 2131296937;
    public static final int image_layout = 2131296938;
    public static final int image_photo = 2131296939;
    public static final int image_preview = 2131296940;
    public static final int image_switch = 2131296941;
    public static final int image_view_crop = 2131296942;
    public static final int image_view_logo = 2131296943;
    public static final int image_view_state_aspect_ratio = 2131296944;
    public static final int image_view_state_rotate = 2131296945;
    public static final int image_view_state_scale = 2131296946;
    public static final int img = 2131296947;
    public static final int img_avatar = 2131296948;
    public static final int img_dialing = 2131296949;
    public static final int img_handsfree = 2131296950;
    public static final int img_hangup = 2131296951;
    public static final int img_head = 2131296952;
    public static final int img_line = 2131296953;
    public static final int img_mute = 2131296954;
    public static final int img_sponsor_avatar = 2131296955;
    public static final int img_start_new_call = 2131296956;
    public static final int import_BT = 2131296957;
    public static final int ind_emoji = 2131296958;
    public static final int indicator = 2131296959;
    public static final int info = 2131296960;
    public static final int input = 2131296961;
    public static final int input_extra_area = 2131296962;
    public static final int introducer_id_et = 2131296963;
    public static final int introducer_id_layout = 2131296964;
    public static final int invisible = 2131296965;
    public static final int is_read_tv = 2131296966;
    public static final int italic = 2131296967;
    public static final int item_comment_content = 2131296968;
    public static final int item_comment_icon = 2131296969;
    public static final int item_comment_name = 2131296970;
    public static final int item_comment_praise = 2131296971;
    public static final int item_comment_reply = 2131296972;
    public static final int item_comment_time = 2131296973;
    public static final int item_download_delete = 2131296974;
    public static final int item_download_download = 2131296975;
    public static final int item_download_icon = 2131296976;
    public static final int item_download_title = 2131296977;
    public static final int item_file_image = 2131296978;
    public static final int item_file_subtitle = 2131296979;
    public static final int item_file_title = 2131296980;
    public static final int item_image_delete = 2131296981;
    public static final int item_image_image = 2131296982;
    public static final int item_layout = 2131296983;
    public static final int item_left = 2131296984;
    public static final int item_left_image = 2131296985;
    public static final int item_log_content_tv = 2131296986;
    public static final int item_log_icon_iv = 2131296987;
    public static final int item_log_name_tv = 2131296988;
    public static final int item_manage_content = 2131296989;
    public static final int item_manage_title = 2131296990;
    public static final int item_msg_content = 2131296991;
    public static final int item_msg_tag = 2131296992;
    public static final int item_msg_time = 2131296993;
    public static final int item_msg_title = 2131296994;
    public static final int item_my_patient_age_tv = 2131296995;
    public static final int item_my_patient_icon_iv = 2131296996;
    public static final int item_my_patient_more_iv = 2131296997;
    public static final int item_my_patient_name_tv = 2131296998;
    public static final int item_my_patient_phone_tv = 2131296999;
    public static final int item_my_patient_pid_tv = 2131297000;
    public static final int item_my_patient_sex_tv = 2131297001;
    public static final int item_news_author = 2131297002;
    public static final int item_news_comment = 2131297003;
    /**
     * item_news_image_more_1 to _3 are consecutive, from 2131297004 to 2131297006. They sort ahead
     * of item_news_image_more_layout because the digits 1 to 3 have smaller codes than lowercase
     * l.
     */
    public static final int item_news_image_more_1 = 2131297004;
    public static final int item_news_image_more_2 = 2131297005;
    public static final int item_news_image_more_3 = 2131297006;
    public static final int item_news_image_more_layout = 2131297007;
    public static final int item_news_image_one = 2131297008;
    public static final int item_news_read = 2131297009;
    public static final int item_news_tag = 2131297010;
    public static final int item_news_title = 2131297011;
    public static final int item_patient_address_tv = 2131297012;
    public static final int item_patient_phone_tv = 2131297013;
    public static final int item_patient_register_time_tv = 2131297014;
    public static final int item_registration_date = 2131297015;
    public static final int item_registration_id = 2131297016;
    public static final int item_registration_keshi = 2131297017;
    public static final int item_report_rizhi_doctor_info_tv = 2131297018;
    public static final int item_report_rizhi_title_tv = 2131297019;
    public static final int item_report_rizhi_zhenduan_info_tv = 2131297020;
    public static final int item_right_image = 2131297021;
    public static final int item_segment_content = 2131297022;
    public static final int item_touch_helper_previous_elevation = 2131297023;
    public static final int item_tv_time = 2131297024;
    public static final int item_workload_name_tv = 2131297025;
    public static final int item_workload_pay_btn = 2131297026;
    public static final int item_workload_value_tv = 2131297027;
    public static final int ivAdd = 2131297028;
    public static final int ivArrow = 2131297029;
    public static final int ivAudio = 2131297030;
    public static final int ivAvatar = 2131297031;
    public static final int ivBack = 2131297032;
    public static final int ivEmo = 2131297033;
    public static final int ivFile = 2131297034;
    public static final int ivFolder = 2131297035;
    public static final int ivImage = 2131297036;
    public static final int ivLocation = 2131297037;
    public static final int ivPhoto = 2131297038;
    public static final int ivPhotoCheaked = 2131297039;
    public static final int ivPicture = 2131297040;
    public static final int ivPlay = 2131297041;
    public static final int ivTakePhoto = 2131297042;
    public static final int ivVideo = 2131297043;
    /**
     * iv_bg follows ivVideo directly (2131297044 against 2131297043). Every camel-case iv name
     * with a capital in third place sorts before the first underscore form, because capitals have
     * smaller codes than the underscore.
     */
    public static final int iv_bg = 2131297044;
    public static final int iv_dot = 2131297045;
    public static final int iv_photo = 2131297046;
    public static final int iv_play = 2131297047;
    public static final int iv_red = 2131297048;
    public static final int iv_return = 2131297049;
    public static final int iv_tab_img = 2131297050;
    public static final int iv_video = 2131297051;
    public static final int jcameraview = 2131297052;
    public static final int jiazu_history_ET = 2131297053;
    public static final int jifen_info = 2131297054;
    public static final int jinyong_bt = 2131297055;
    public static final int jiwang_history_ET = 2131297056;
    public static final int jmui_avatar_iv = 2131297057;
    public static final int jmui_group_num_tv = 2131297058;
    public static final int jmui_menu_title_bar = 2131297059;
    public static final int jmui_right_btn = 2131297060;
    public static final int join_type_bar = 2131297061;
    public static final int jz_video = 2131297062;
    public static final int keshi_name = 2131297063;
    public static final int labeled = 2131297064;
    public static final int largeLabel = 2131297065;
    public static final int last_recipe = 2131297066;
    public static final int last_time_diagnose = 2131297067;
    public static final int last_time_zhusu = 2131297068;
    public static final int layout = 2131297069;
    public static final int layout_ad = 2131297070;
    public static final int layout_aspect_ratio = 2131297071;
    public static final int layout_comment_view_comment = 2131297072;
    public static final int layout_comment_view_commit = 2131297073;
    public static final int layout_comment_view_et = 2131297074;
    public static final int layout_comment_view_favorite = 2131297075;
    public static final int layout_comment_view_share = 2131297076;
    public static final int layout_common_footer_view_pb = 2131297077;
    public static final int layout_common_footer_view_tip = 2131297078;
    public static final int layout_day_afternoon_cb = 2131297079;
    public static final int layout_day_morning_cb = 2131297080;
    public static final int layout_day_night_cb = 2131297081;
    public static final int layout_line = 2131297082;
    public static final int layout_loading_view_empty = 2131297083;
    public static final int layout_loading_view_empty_layout = 2131297084;
    public static final int layout_loading_view_err_layout = 2131297085;
    public static final int layout_loading_view_loading_layout = 2131297086;
    public static final int layout_loading_view_loading_layout_pb = 2131297087;
    public static final int layout_password_et = 2131297088;
    public static final int layout_password_iv = 2131297089;
    public static final int layout_record_tool_add_img = 2131297090;
    public static final int layout_record_tool_open = 2131297091;
    public static final int layout_register_btn = 2131297092;
    public static final int layout_register_password = 2131297093;
    public static final int layout_register_phone = 2131297094;
    public static final int layout_register_security_code = 2131297095;
    public static final int layout_register_security_code_text = 2131297096;
    public static final int layout_rotate_wheel = 2131297097;
    public static final int layout_scale_wheel = 2131297098;
    public static final int layout_subject_desc = 2131297099;
    public static final int layout_subject_focus = 2131297100;
    public static final int layout_subject_icon = 2131297101;
    public static final int layout_subject_title = 2131297102;
    public static final int layout_total_fee_tv = 2131297103;
    public static final int layout_workload_datatime_end_tv = 2131297104;
    public static final int layout_workload_datatime_start_tv = 2131297105;
    public static final int lead_left_tv1 = 2131297106;
    public static final int lead_left_tv2 = 2131297107;
    public static final int lead_left_tv3 = 2131297108;
    public static final int lead_left_tv4 = 2131297109;
    public static final int left = 2131297110;
    public static final int left_TV = 2131297111;
    public static final int left_back = 2131297112;
    public static final int left_head_img = 2131297113;
    public static final int left_layout = 2131297114;
    public static final int left_send_message_failed = 2131297115;
    public static final int left_sending_img = 2131297116;
    public static final int left_user_icon_view = 2131297117;
    public static final int left_video = 2131297118;
    public static final int left_voice_tv = 2131297119;
    public static final int leibie = 2131297120;
    public static final int line = 2131297121;
    public static final int line1 = 2131297122;
    public static final int line3 = 2131297123;
    public static final int listMode = 2131297124;
    public static final int list_item = 2131297125;
    public static final int listview = 2131297126;
    public static final int liuyan_interaction = 2131297127;
    public static final int llAdd = 2131297128;
    public static final int llContent = 2131297129;
    public static final int ll_alert = 2131297130;
    public static final int ll_background = 2131297131;
    public static final int ll_bottom = 2131297132;
    public static final int ll_dialing = 2131297133;
    public static final int ll_handsfree = 2131297134;
    public static final int ll_hangup = 2131297135;
    public static final int ll_img_container = 2131297136;
    public static final int ll_mute = 2131297137;
    public static final int ll_tab = 2131297138;
    public static final int ll_text_receive = 2131297139;
    public static final int ll_text_send = 2131297140;
    public static final int loadModel = 2131297141;
    public static final int load_bar = 2131297142;
    public static final int loading = 2131297143;
    public static final int loading_view = 2131297144;
    public static final int local_video_surface_view = 2131297145;
    public static final int location = 2131297146;
    public static final int logOut_button = 2131297147;
    public static final int login_btn = 2131297148;
    public static final int login_id_et = 2131297149;
    public static final int login_id_layout = 2131297150;
    public static final int logo = 2131297151;
    public static final int logout = 2131297152;
    public static final int longImg = 2131297153;
    public static final int lv_friend = 2131297154;
    public static final int main = 2131297155;
    public static final int main_tab_fm = 2131297156;
    public static final int main_tab_garden = 2131297157;
    public static final int main_tab_manage = 2131297158;
    public static final int main_tab_me = 2131297159;
    public static final int main_vr = 2131297160;
    public static final int margin = 2131297161;
    public static final int mark = 2131297162;
    public static final int marquee = 2131297163;
    public static final int mask_left = 2131297164;
    public static final int mask_right = 2131297165;
    public static final int masked = 2131297166;
    public static final int media_actions = 2131297167;
    public static final int medical_history_ET = 2131297168;
    public static final int medical_history_btn = 2131297169;
    public static final int menu = 2131297170;
    public static final int menu_crop = 2131297171;
    public static final int menu_desc_tv = 2131297172;
    public static final int menu_icon_iv = 2131297173;
    public static final int menu_loader = 2131297174;
    public static final int menu_more_iv = 2131297175;
    public static final int menu_name_tv = 2131297176;
    public static final int message = 2131297177;
    public static final int messageText = 2131297178;
    public static final int message_sending_pb = 2131297179;
    public static final int message_status_iv = 2131297180;
    public static final int microphone_button = 2131297181;
    public static final int middle = 2131297182;
    public static final int mini = 2131297183;
    public static final int mixed = 2131297184;
    public static final int modification_chufang = 2131297185;
    public static final int modify_btn = 2131297186;
    public static final int modify_diagnose_fee_btn = 2131297187;
    public static final int modify_vocuher_btn = 2131297188;
    /**
     * money_1 to money_5 have single-digit suffixes, so each value is 2131297188 plus its digit;
     * money_5 is 2131297193.
     */
    public static final int money_1 = 2131297189;
    public static final int money_2 = 2131297190;
    public static final int money_3 = 2131297191;
    public static final int money_4 = 2131297192;
    public static final int money_5 = 2131297193;
    public static final int more_btn = 2131297194;
    public static final int more_groups = 2131297195;
    public static final int more_info_layout = 2131297196;
    public static final int msg_body_tv = 2131297197;
    public static final int msg_content_fl = 2131297198;
    public static final int msg_content_ll = 2131297199;
    public static final int msg_total_unread = 2131297200;
    public static final int msg_tv_file_name = 2131297201;
    public static final int msg_tv_file_size = 2131297202;
    public static final int mtrl_child_content_container = 2131297203;
    public static final int mtrl_internal_children_alpha_tag = 2131297204;
    public static final int multiply = 2131297205;
    public static final int musicSeekBar = 2131297206;
    public static final int myScrollView = 2131297207;
    public static final int name = 2131297208;
    public static final int nameTv = 2131297209;
    public static final int name_et = 2131297210;
    public static final int name_layout = 2131297211;
    public static final int name_textview = 2131297212;
    public static final int name_tv = 2131297213;
    public static final int navigation_header_container = 2131297214;
    public static final int negativeBtn = 2131297215;
    public static final int negativeLayout = 2131297216;
    public static final int never = 2131297217;
    public static final int news = 2131297218;
    public static final int none = 2131297219;
    public static final int normal = 2131297220;
    public static final int notarize = 2131297221;
    public static final int notarize_btn = 2131297222;
    public static final int note_send = 2131297223;
    public static final int notice_content = 2131297224;
    public static final int notice_content_extra = 2131297225;
    public static final int notification_background = 2131297226;
    public static final int notification_main_column = 2131297227;
    public static final int notification_main_column_container = 2131297228;
    public static final int now_time = 2131297229;
    public static final int nowrap = 2131297230;
    public static final int np_bar = 2131297231;
    public static final int number = 2131297232;
    public static final int number_et = 2131297233;
    public static final int off = 2131297234;
    public static final int ol_order_no_sum = 2131297235;
    public static final int ol_order_sum = 2131297236;
    public static final int ol_register_sum = 2131297237;
    public static final int on = 2131297238;
    public static final int one_month = 2131297239;
    public static final int online_dor_head_img = 2131297240;
    public static final int online_dor_jianjie = 2131297241;
    public static final int online_dor_name = 2131297242;
    public static final int online_dor_shanchang = 2131297243;
    public static final int online_notice = 2131297244;
    public static final int online_pat_age = 2131297245;
    public static final int online_pat_age_layout = 2131297246;
    public static final int online_pat_name = 2131297247;
    public static final int online_pat_phone = 2131297248;
    public static final int online_pat_sex = 2131297249;
    public static final int online_pat_sex_layout = 2131297250;
    /**
     * A midway check on the spacing: online_submit_btn is the 996th field and holds 2131296256 +
     * 995 = 2131297251, as one-step spacing predicts.
     */
    public static final int online_submit_btn = 2131297251;
    public static final int open_button = 2131297252;
    public static final int oper_datetime = 2131297253;
    public static final int order_data = 2131297254;
    public static final int order_date = 2131297255;
    public static final int order_date_recycle = 2131297256;
    public static final int order_doc = 2131297257;
    public static final int order_dor_name = 2131297258;
    public static final int order_is = 2131297259;
    public static final int order_name = 2131297260;
    public static final int order_num = 2131297261;
    public static final int order_pat_age = 2131297262;
    public static final int order_pat_name = 2131297263;
    public static final int order_pat_phone = 2131297264;
    public static final int order_pat_sex = 2131297265;
    public static final int order_recycle_content = 2131297266;
    public static final int order_shunxu = 2131297267;
    public static final int order_time = 2131297268;
    public static final int order_time_recycle = 2131297269;
    public static final int outline = 2131297270;
    public static final int outpatient_address_et = 2131297271;
    public static final int outpatient_intro_et = 2131297272;
    public static final int outpatient_phone_et = 2131297273;
    public static final int pa = 2131297274;
    public static final int packed = 2131297275;
    public static final int page_title = 2131297276;
    public static final int page_title_layout = 2131297277;
    public static final int page_title_left_group = 2131297278;
    public static final int page_title_left_icon = 2131297279;
    public static final int page_title_left_text = 2131297280;
    public static final int page_title_right_group = 2131297281;
    public static final int page_title_right_icon = 2131297282;
    public static final int page_title_right_text = 2131297283;
    public static final int paiban_detil_name_tv = 2131297284;
    public static final int paiban_detil_time_tv = 2131297285;
    public static final int paiban_detil_yuyue_bt = 2131297286;
    public static final int paiban_detil_yuyue_order_tv = 2131297287;
    public static final int paibantime_end_tv = 2131297288;
    public static final int paibantime_start_tv = 2131297289;
    public static final int parallax = 2131297290;
    public static final int parent = 2131297291;
    public static final int parentPanel = 2131297292;
    public static final int parent_matrix = 2131297293;
    public static final int password_tip_tv = 2131297294;
    public static final int pat_age = 2131297295;
    public static final int pat_cardNo = 2131297296;
    public static final int pat_card_balance = 2131297297;
    public static final int pat_head_img = 2131297298;
    public static final int pat_head_layout = 2131297299;
    public static final int pat_info_layout = 2131297300;
    public static final int pat_list = 2131297301;
    public static final int pat_name = 2131297302;
    public static final int pat_name_account = 2131297303;
    public static final int pat_number = 2131297304;
    public static final int pat_phone = 2131297305;
    public static final int pat_pid = 2131297306;
    public static final int pat_sex = 2131297307;
    public static final int pat_sum = 2131297308;
    public static final int pat_tel = 2131297309;
    public static final int pat_tel_account = 2131297310;
    public static final int pat_tv = 2131297311;
    public static final int pat_yibao_no = 2131297312;
    public static final int pat_yibao_no_yue = 2131297313;
    public static final int pat_yue_account = 2131297314;
    public static final int pat_zifei_no = 2131297315;
    public static final int pat_zifei_no_yue = 2131297316;
    public static final int patient_add_image_iv = 2131297317;
    public static final int patient_address_et = 2131297318;
    public static final int patient_login = 2131297319;
    public static final int patient_login_bt = 2131297320;
    public static final int patient_name_tv = 2131297321;
    public static final int patient_tel_tv = 2131297322;
    public static final int pause = 2131297323;
    public static final int pay_btn = 2131297324;
    public static final int pay_for = 2131297325;
    public static final int pay_for_wx = 2131297326;
    public static final int pay_wechat = 2131297327;
    public static final int pb_audio = 2131297328;
    public static final int peiyao_dor = 2131297329;
    public static final int peiyao_layout = 2131297330;
    public static final int peiyao_pat_name = 2131297331;
    public static final int peiyao_recycleView = 2131297332;
    public static final int peiyao_renshu = 2131297333;
    public static final int peiyao_shoufei_time = 2131297334;
    public static final int percent = 2131297335;
    public static final int permissionIcon = 2131297336;
    public static final int permissionText = 2131297337;
    public static final int permissionsLayout = 2131297338;
    public static final int person_history_ET = 2131297339;
    public static final int phone_et = 2131297340;
    public static final int phone_layout = 2131297341;
    public static final int photo_view = 2131297342;
    public static final int photo_view_back = 2131297343;
    public static final int pictureLeftBack = 2131297344;
    public static final int picture_id_preview = 2131297345;
    public static final int picture_recycler = 2131297346;
    public static final int picture_right = 2131297347;
    public static final int picture_send = 2131297348;
    public static final int picture_title = 2131297349;
    public static final int picture_tvMediaNum = 2131297350;
    public static final int picture_tv_cancel = 2131297351;
    public static final int picture_tv_ok = 2131297352;
    public static final int picture_tv_photo = 2131297353;
    public static final int picture_tv_video = 2131297354;
    public static final int pihao = 2131297355;
    public static final int pin = 2131297356;
    public static final int pinyinma = 2131297357;
    public static final int pop_dialog_text = 2131297358;
    public static final int pop_menu_icon = 2131297359;
    public static final int pop_menu_label = 2131297360;
    public static final int pop_menu_list = 2131297361;
    public static final int positiveBtn = 2131297362;
    public static final int positiveLayout = 2131297363;
    public static final int prescription_dor_name = 2131297364;
    public static final int prescription_fendian_name = 2131297365;
    public static final int prescription_layout = 2131297366;
    public static final int prescription_name = 2131297367;
    public static final int prescription_num = 2131297368;
    public static final int prescription_price = 2131297369;
    public static final int prescription_time = 2131297370;
    public static final int prescription_zhenduan = 2131297371;
    public static final int preview_image = 2131297372;
    public static final int preview_pager = 2131297373;
    public static final int price_et = 2131297374;
    /**
     * price_one, price_six, price_sum, price_three and price_twelve follow spelling order. Their
     * values therefore do not follow the order of the quantities the words name.
     */
    public static final int price_one = 2131297375;
    public static final int price_six = 2131297376;
    public static final int price_sum = 2131297377;
    public static final int price_three = 2131297378;
    public static final int price_tv = 2131297379;
    public static final int price_twelve = 2131297380;
    public static final int privacy_TV = 2131297381;
    public static final int profile_icon = 2131297382;
    public static final int profile_icon_group = 2131297383;
    public static final int progressWheel = 2131297384;
    public static final int progress_circular = 2131297385;
    public static final int progress_dialog = 2131297386;
    public static final int progress_horizontal = 2131297387;
    public static final int pull2_recycler_recyclerview = 2131297388;
    public static final int pull2_refresh_empty_linearlayout = 2131297389;
    public static final int pull2_refresh_swiperefreshlayout = 2131297390;
    public static final int qianming_img = 2131297391;
    public static final int qingjia_bt = 2131297392;
    public static final int queue_fendian = 2131297393;
    public static final int queue_layout = 2131297394;
    public static final int queue_name = 2131297395;
    public static final int queue_state = 2131297396;
    public static final int queue_time = 2131297397;
    public static final int queue_tips = 2131297398;
    public static final int queue_zhenshi = 2131297399;
    public static final int radio = 2131297400;
    public static final int rc_audio_state_image = 2131297401;
    public static final int rc_audio_state_text = 2131297402;
    public static final int rc_message = 2131297403;
    public static final int rc_msg_canceled = 2131297404;
    public static final int rc_msg_iv_file_type_image = 2131297405;
    public static final int recipe_suggest_age = 2131297406;
    public static final int recipe_suggest_detail_count = 2131297407;
    public static final int recipe_suggest_detail_jishu = 2131297408;
    public static final int recipe_suggest_detail_name = 2131297409;
    public static final int recipe_suggest_sex = 2131297410;
    public static final int recipe_suggest_zhenduan = 2131297411;
    public static final int recipe_suggest_zhengzhuang = 2131297412;
    public static final int recipe_suggest_zhusu = 2131297413;
    public static final int recording_icon = 2131297414;
    public static final int recording_tips = 2131297415;
    public static final int recyclerView = 2131297416;
    public static final int register_bt = 2131297417;
    public static final int register_btn = 2131297418;
    public static final int register_time = 2131297419;
    public static final int register_tv = 2131297420;
    public static final int register_xieyi = 2131297421;
    public static final int registration_btn = 2131297422;
    public static final int remark = 2131297423;
    public static final int remark_choice_iv = 2131297424;
    public static final int remark_et = 2131297425;
    public static final int remark_tv = 2131297426;
    public static final int remember = 2131297427;
    public static final int remote_video_surface_view = 2131297428;
    public static final int remove_group_member = 2131297429;
    public static final int resume = 2131297430;
    public static final int retry_btn = 2131297431;
    public static final int retry_layout = 2131297432;
    public static final int retry_title = 2131297433;
    public static final int right = 2131297434;
    public static final int rightArrow = 2131297435;
    public static final int rightLayout = 2131297436;
    public static final int right_TV = 2131297437;
    public static final int right_head_img = 2131297438;
    public static final int right_icon = 2131297439;
    public static final int right_layout = 2131297440;
    public static final int right_send_message_failed = 2131297441;
    public static final int right_sending_img = 2131297442;
    public static final int right_side = 2131297443;
    public static final int right_user_icon_view = 2131297444;
    public static final int right_video = 2131297445;
    public static final int right_voice_tv = 2131297446;
    public static final int rlAlbum = 2131297447;
    public static final int rlAudio = 2131297448;
    public static final int rlBottom = 2131297449;
    public static final int rlEmotion = 2131297450;
    public static final int rlFile = 2131297451;
    public static final int rlLocation = 2131297452;
    public static final int rlPhoto = 2131297453;
    public static final int rlSeekBar = 2131297454;
    public static final int rlTitleBar = 2131297455;
    public static final int rlVideo = 2131297456;
    public static final int rl_bottom = 2131297457;
    public static final int rl_group_member_loading = 2131297458;
    /**
     * rlayout comes after rl_bottom and rl_group_member_loading because the underscore (95) sorts
     * before lowercase a (97). It also comes after the camel-case rl names, since their capitals
     * sort before both.
     */
    public static final int rlayout = 2131297459;
    public static final int role_name = 2131297460;
    public static final int roon_name_tv = 2131297461;
    public static final int roon_time_end_tv = 2131297462;
    public static final int roon_time_start_tv = 2131297463;
    public static final int rootView = 2131297464;
    public static final int rootViewBg = 2131297465;
    public static final int rotate_scroll_wheel = 2131297466;
    public static final int row = 2131297467;
    public static final int row_reverse = 2131297468;
    public static final int ruku_price = 2131297469;
    public static final int rvImageList = 2131297470;
    public static final int rv_chat_list = 2131297471;
    public static final int rv_gallery = 2131297472;
    public static final int rv_group_member_list = 2131297473;
    public static final int rv_selected_member = 2131297474;
    public static final int save_address_btn = 2131297475;
    public static final int save_btn = 2131297476;
    public static final int save_non_transition_alpha = 2131297477;
    public static final int save_overlay_view = 2131297478;
    public static final int scale_scroll_wheel = 2131297479;
    public static final int screen = 2131297480;
    public static final int scroll = 2131297481;
    public static final int scrollIndicatorDown = 2131297482;
    public static final int scrollIndicatorUp = 2131297483;
    public static final int scrollView = 2131297484;
    public static final int scrollView_jianjie = 2131297485;
    public static final int scroll_layout = 2131297486;
    public static final int scrollable = 2131297487;
    /**
     * search_BT and search_ED come before search_badge for the same capitals-first reason.
     * search_ED and search_et further down are separate fields with different values.
     */
    public static final int search_BT = 2131297488;
    public static final int search_ED = 2131297489;
    public static final int search_badge = 2131297490;
    public static final int search_bar = 2131297491;
    public static final int search_button = 2131297492;
    public static final int search_close_btn = 2131297493;
    public static final int search_edit_frame = 2131297494;
    public static final int search_et = 2131297495;
    public static final int search_go_btn = 2131297496;
    public static final int search_mag_icon = 2131297497;
    public static final int search_plate = 2131297498;
    public static final int search_src_text = 2131297499;
    public static final int search_voice_btn = 2131297500;
    public static final int select_bar_layout = 2131297501;
    public static final int select_dialog_listview = 2131297502;
    public static final int selectable_contact_item = 2131297503;
    public static final int selected = 2131297504;
    public static final int selected_view = 2131297505;
    public static final int self_nickname_bar = 2131297506;
    public static final int send = 2131297507;
    public static final int send_btn = 2131297508;
    public static final int send_charge_msg = 2131297509;
    public static final int send_message_failed = 2131297510;
    public static final int service_info_tv = 2131297511;
    public static final int sex_man_rb = 2131297512;
    public static final int sex_rg = 2131297513;
    public static final int sex_unkown_rb = 2131297514;
    public static final int sex_women_rb = 2131297515;
    public static final int shade_sponsor = 2131297516;
    public static final int shichang = 2131297517;
    public static final int shortcut = 2131297518;
    public static final int shoufei_time = 2131297519;
    public static final int shouyao_address = 2131297520;
    public static final int showCustom = 2131297521;
    public static final int showHome = 2131297522;
    public static final int showText = 2131297523;
    public static final int showTitle = 2131297524;
    public static final int shunxu = 2131297525;
    public static final int six_month = 2131297526;
    public static final int size_layout = 2131297527;
    public static final int slidingmenumain = 2131297528;
    public static final int smallLabel = 2131297529;
    public static final int snackbar_action = 2131297530;
    public static final int snackbar_text = 2131297531;
    public static final int snap = 2131297532;
    public static final int snapMargins = 2131297533;
    public static final int space_around = 2131297534;
    public static final int space_between = 2131297535;
    public static final int space_evenly = 2131297536;
    public static final int spacer = 2131297537;
    public static final int speak = 2131297538;
    public static final int speaker_button = 2131297539;
    public static final int speck_button = 2131297540;
    public static final int split_action_bar = 2131297541;
    public static final int spread = 2131297542;
    public static final int spread_inside = 2131297543;
    public static final int src_atop = 2131297544;
    public static final int src_in = 2131297545;
    public static final int src_over = 2131297546;
    public static final int srp_stroke_0 = 2131297547;
    public static final int staff_login = 2131297548;
    public static final int standard = 2131297549;
    public static final int start = 2131297550;
    public static final int state_aspect_ratio = 2131297551;
    public static final int state_group = 2131297552;
    public static final int state_rotate = 2131297553;
    public static final int state_scale = 2131297554;
    public static final int status = 2131297555;
    public static final int status_bar_latest_event_content = 2131297556;
    public static final int stick = 2131297557;
    public static final int stop = 2131297558;
    public static final int store_pat_select = 2131297559;
    public static final int store_tv = 2131297560;
    public static final int stretch = 2131297561;
    public static final int subconversationlist = 2131297562;
    public static final int submenuarrow = 2131297563;
    public static final int submit = 2131297564;
    public static final int submit_area = 2131297565;
    public static final int submit_btn = 2131297566;
    public static final int success_frame = 2131297567;
    public static final int success_tick = 2131297568;
    public static final int surfaceView = 2131297569;
    public static final int swipe_chat = 2131297570;
    public static final int switch_camera_button = 2131297571;
    /**
     * symptom_ET and symptom_et differ only in letter case, yet they are two fields with the
     * values 2131297572 and 2131297573. An edit that changes the case of a suffix silently
     * switches to the other number.
     */
    public static final int symptom_ET = 2131297572;
    public static final int symptom_et = 2131297573;
    public static final int synthesize = 2131297574;
    public static final int tabMode = 2131297575;
    public static final int table = 2131297576;
    public static final int tag_accessibility_actions = 2131297577;
    public static final int tag_accessibility_clickable_spans = 2131297578;
    public static final int tag_accessibility_heading = 2131297579;
    public static final int tag_accessibility_pane_title = 2131297580;
    public static final int tag_first = 2131297581;
    public static final int tag_screen_reader_focusable = 2131297582;
    public static final int tag_transition_group = 2131297583;
    public static final int tag_unhandled_key_event_manager = 2131297584;
    public static final int tag_unhandled_key_listeners = 2131297585;
    public static final int tel = 2131297586;
    public static final int tel_et = 2131297587;
    public static final int template_name = 2131297588;
    public static final int text = 2131297589;
    public static final int text2 = 2131297590;
    public static final int textSpacerNoButtons = 2131297591;
    public static final int textSpacerNoTitle = 2131297592;
    public static final int textStart = 2131297593;
    public static final int textView = 2131297594;
    public static final int text_input_password_toggle = 2131297595;
    public static final int text_to_voice = 2131297596;
    public static final int text_tv = 2131297597;
    public static final int text_view_crop = 2131297598;
    public static final int text_view_rotate = 2131297599;
    public static final int text_view_scale = 2131297600;
    public static final int textinput_counter = 2131297601;
    public static final int textinput_error = 2131297602;
    public static final int textinput_helper_text = 2131297603;
    public static final int textureView = 2131297604;
    public static final int tg_bottom_tabs = 2131297605;
    public static final int third_app_dl_progress_text = 2131297606;
    public static final int third_app_dl_progressbar = 2131297607;
    public static final int third_app_warn_text = 2131297608;
    public static final int this_time_guahao_fee = 2131297609;
    public static final int three_month = 2131297610;
    public static final int tieshu_layout = 2131297611;
    public static final int time = 2131297612;
    public static final int tips = 2131297613;
    public static final int title = 2131297614;
    public static final int titleDividerNoCustom = 2131297615;
    public static final int titleViewBg = 2131297616;
    public static final int title_back_ib = 2131297617;
    public static final int title_bar_back = 2131297618;
    public static final int title_bar_layout = 2131297619;
    public static final int title_bar_right = 2131297620;
    public static final int title_bar_right_iv = 2131297621;
    public static final int title_bar_title = 2131297622;
    public static final int title_bareddd = 2131297623;
    public static final int title_layout = 2131297624;
    public static final int title_left_btn = 2131297625;
    public static final int title_menu_ib = 2131297626;
    public static final int title_menu_tv = 2131297627;
    public static final int title_root_rl = 2131297628;
    public static final int title_searchclear_ib = 2131297629;
    public static final int title_template = 2131297630;
    public static final int title_text = 2131297631;
    public static final int title_tv = 2131297632;
    public static final int title_txt_et = 2131297633;
    public static final int tixian_tv = 2131297634;
    public static final int to_wx_circle_of_friends = 2131297635;
    public static final int to_wx_friend = 2131297636;
    public static final int today_shishou = 2131297637;
    public static final int today_shoufei = 2131297638;
    public static final int today_yingshou_sum = 2131297639;
    public static final int today_zhekou = 2131297640;
    public static final int toolbar = 2131297641;
    public static final int toolbar_title = 2131297642;
    public static final int top = 2131297643;
    public static final int topPanel = 2131297644;
    public static final int top_guide_line = 2131297645;
    public static final int top_img = 2131297646;
    public static final int top_line = 2131297647;
    public static final int total_fee_tv = 2131297648;
    public static final int touch_outside = 2131297649;
    public static final int transition_current_scene = 2131297650;
    public static final int transition_layout_save = 2131297651;
    public static final int transition_position = 2131297652;
    public static final int transition_scene_layoutid_cache = 2131297653;
    public static final int transition_transform = 2131297654;
    public static final int trim_container = 2131297655;
    public static final int trtc_layout_manager = 2131297656;
    public static final int trtc_tc_cloud_view = 2131297657;
    public static final int tvCamera = 2131297658;
    public static final int tvCheck = 2131297659;
    public static final int tvCity = 2131297660;
    public static final int tvDuration = 2131297661;
    public static final int tvFolderName = 2131297662;
    public static final int tvImageNum = 2131297663;
    public static final int tvMediaNum = 2131297664;
    public static final int tvTitle = 2131297665;
    /**
     * After tvTitle, the underscore names begin with tv_PlayPause, tv_Quit and tv_Stop, ahead of
     * tv_cancel. Among names that share the tv_ prefix, capitals again sort before lowercase
     * letters.
     */
    public static final int tv_PlayPause = 2131297666;
    public static final int tv_Quit = 2131297667;
    public static final int tv_Stop = 2131297668;
    public static final int tv_cancel = 2131297669;
    public static final int tv_confirm = 2131297670;
    public static final int tv_content = 2131297671;
    public static final int tv_description = 2131297672;
    public static final int tv_display_name = 2131297673;
    public static final int tv_duration = 2131297674;
    public static final int tv_empty = 2131297675;
    public static final int tv_folder_name = 2131297676;
    public static final int tv_gif = 2131297677;
    public static final int tv_groupOrContactName = 2131297678;
    public static final int tv_inviting_tag = 2131297679;
    public static final int tv_isGif = 2131297680;
    public static final int tv_long_chart = 2131297681;
    public static final int tv_musicStatus = 2131297682;
    public static final int tv_musicTime = 2131297683;
    public static final int tv_musicTotal = 2131297684;
    public static final int tv_name = 2131297685;
    public static final int tv_nd = 2131297686;
    public static final int tv_ok = 2131297687;
    public static final int tv_one = 2131297688;
    public static final int tv_rd = 2131297689;
    public static final int tv_search_tag = 2131297690;
    public static final int tv_selected = 2131297691;
    public static final int tv_sendtime = 2131297692;
    public static final int tv_sign = 2131297693;
    public static final int tv_size = 2131297694;
    public static final int tv_sponsor_user_name = 2131297695;
    public static final int tv_sponsor_video_tag = 2131297696;
    public static final int tv_st = 2131297697;
    public static final int tv_start_new_call = 2131297698;
    public static final int tv_tab_text = 2131297699;
    public static final int tv_th = 2131297700;
    public static final int tv_time = 2131297701;
    public static final int tv_title = 2131297702;
    public static final int tv_user_name = 2131297703;
    /**
     * one_month, six_month, three_month and twelve_month are scattered through the table by
     * spelling, at 2131297239, 2131297526, 2131297610 and this value. No arithmetic links their
     * values to one another.
     */
    public static final int twelve_month = 2131297704;
    public static final int ucrop = 2131297705;
    public static final int ucrop_frame = 2131297706;
    public static final int ucrop_photobox = 2131297707;
    public static final int unchecked = 2131297708;
    public static final int uniform = 2131297709;
    public static final int unit_price_et = 2131297710;
    public static final int unit_tv = 2131297711;
    public static final int unlabeled = 2131297712;
    public static final int up = 2131297713;
    public static final int useLogo = 2131297714;
    public static final int use_et = 2131297715;
    public static final int use_number_et = 2131297716;
    public static final int user_name_et = 2131297717;
    public static final int user_name_tv = 2131297718;
    public static final int user_password_et = 2131297719;
    public static final int user_state = 2131297720;
    public static final int vRead = 2131297721;
    public static final int value = 2131297722;
    public static final int value_tv = 2131297723;
    public static final int version_layout = 2131297724;
    public static final int version_textview = 2131297725;
    public static final int vertical = 2131297726;
    public static final int video = 2131297727;
    public static final int videoView = 2131297728;
    public static final int video_bivPic = 2131297729;
    public static final int video_duration_tv = 2131297730;
    public static final int video_line = 2131297731;
    public static final int video_play_btn = 2131297732;
    public static final int video_play_preview = 2131297733;
    public static final int video_play_view = 2131297734;
    public static final int video_preview = 2131297735;
    public static final int video_view = 2131297736;
    public static final int video_view_back = 2131297737;
    public static final int viewBorder = 2131297738;
    public static final int viewPager = 2131297739;
    public static final int view_count_tag = 2131297740;
    public static final int view_index_tag = 2131297741;
    public static final int view_layout = 2131297742;
    public static final int view_line = 2131297743;
    public static final int view_offset_helper = 2131297744;
    public static final int view_original_btn = 2131297745;
    public static final int view_overlay = 2131297746;
    public static final int view_tag = 2131297747;
    /**
     * viewpager and the camel-case viewPager are different fields, at 2131297748 and 2131297739.
     * Case-sensitive names also keep the two far enough apart that they do not sit next to each
     * other.
     */
    public static final int viewpager = 2131297748;
    public static final int visible = 2131297749;
    public static final int visible_removing_fragment_view_tag = 2131297750;
    public static final int voice_input_switch = 2131297751;
    public static final int voice_recording_view = 2131297752;
    public static final int voice_to_text = 2131297753;
    public static final int voucher_no = 2131297754;
    public static final int vp_emoji = 2131297755;
    public static final int waiting_count = 2131297756;
    public static final int warning_frame = 2131297757;
    public static final int web_view = 2131297758;
    public static final int wechat_QR_code = 2131297759;
    public static final int week_day = 2131297760;
    public static final int withText = 2131297761;
    public static final int wrap = 2131297762;
    public static final int wrap_content = 2131297763;
    public static final int wrap_reverse = 2131297764;
    public static final int wrapper_controls = 2131297765;
    public static final int wrapper_reset_rotate = 2131297766;
    public static final int wrapper_rotate_by_angle = 2131297767;
    public static final int wrapper_states = 2131297768;
    public static final int ws_closed_layout = 2131297769;
    public static final int ws_closed_tv = 2131297770;
    public static final int x = 2131297771;
    public static final int xieyi = 2131297772;
    public static final int xinkaichufang_bt = 2131297773;
    public static final int xiyi_diagnosis_one = 2131297774;
    public static final int xiyi_diagnosis_three = 2131297775;
    public static final int xiyi_diagnosis_two = 2131297776;
    public static final int xiyi_img_1 = 2131297777;
    public static final int xiyi_tv = 2131297778;
    public static final int y = 2131297779;
    public static final int yaofang_notification = 2131297780;
    public static final int yb_card = 2131297781;
    public static final int yibao_info = 2131297782;
    public static final int yincang_check = 2131297783;
    public static final int youji_cb = 2131297784;
    public static final int yuyue_TV = 2131297785;
    public static final int yuyue_date = 2131297786;
    public static final int yuyue_dor = 2131297787;
    public static final int yuyue_time = 2131297788;
    public static final int z = 2131297789;
    public static final int zhenduan_tv = 2131297790;
    public static final int zhengce = 2131297791;
    public static final int zhenshi = 2131297792;
    public static final int zhenshi_list = 2131297793;
    public static final int zhenshi_name = 2131297794;
    public static final int zhenshi_text = 2131297795;
    public static final int zhixing_content = 2131297796;
    public static final int zhixing_time = 2131297797;
    public static final int zhixingren_name = 2131297798;
    public static final int zhongyi = 2131297799;
    public static final int zhongyi_img_1 = 2131297800;
    /**
     * zhusu_ET sorts before zhusu_tv because capital E comes before lowercase t.
     */
    public static final int zhusu_ET = 2131297801;
    /**
     * zhusu_tv holds the largest value, 2131297802. That is 1546 steps above ALT's 2131296256,
     * which fits 1547 fields spaced by one, and 16185845 below Integer.MAX_VALUE, so every value
     * is a positive int. If a name were inserted in sorted order and later values shifted to keep
     * the one-step spacing, every following field would change, while callers compiled earlier
     * would keep the old numbers inlined.
     */
    public static final int zhusu_tv = 2131297802;
}
