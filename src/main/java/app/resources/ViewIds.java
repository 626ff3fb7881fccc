/*
 * Exposes 168 view ids under their existing names: every field copies the member of R.id that has
 * exactly its name, so reading ViewIds.x and R.id.x yields the same int. No literal appears here,
 * unlike the drawable and string tables, so the order and uniqueness of the values are not set by
 * this class. Whether the fields are compile-time constants, inlined into callers and usable as
 * switch case labels, depends on whether the copied members are themselves constant variables; if
 * they are not, each field is filled in when ViewIds is first initialized.
 */
package app.resources;

/**
 * Application view resources.
 */
public final class ViewIds {

    /**
     * Only the field name is local: renaming it changes how callers spell it, while removing or
     * renaming the matching member on the R.id side stops this class from compiling.
     */
    public static final int action0 = R.id.action0;

    public static final int action_bar = R.id.action_bar;

    public static final int action_bar_activity_content = R.id.action_bar_activity_content;

    public static final int action_bar_container = R.id.action_bar_container;

    public static final int action_bar_root = R.id.action_bar_root;

    public static final int action_bar_spinner = R.id.action_bar_spinner;

    public static final int action_bar_subtitle = R.id.action_bar_subtitle;

    public static final int action_bar_title = R.id.action_bar_title;

    public static final int action_container = R.id.action_container;

    public static final int action_context_bar = R.id.action_context_bar;

    public static final int action_divider = R.id.action_divider;

    public static final int action_image = R.id.action_image;

    public static final int action_menu_divider = R.id.action_menu_divider;

    public static final int action_menu_presenter = R.id.action_menu_presenter;

    public static final int action_mode_bar = R.id.action_mode_bar;

    public static final int action_mode_bar_stub = R.id.action_mode_bar_stub;

    public static final int action_mode_close_button = R.id.action_mode_close_button;

    public static final int action_text = R.id.action_text;

    public static final int actions = R.id.actions;

    public static final int activity_chooser_view_content = R.id.activity_chooser_view_content;

    public static final int add = R.id.add;

    /**
     * Names mix camelCase, as in alertTitle, with snake_case, as in action_bar; Java names are
     * case-sensitive, so each must be written exactly, and alertTitle and alerttitle would be
     * different fields.
     */
    public static final int alertTitle = R.id.alertTitle;

    public static final int alignBounds = R.id.alignBounds;

    public static final int alignMargins = R.id.alignMargins;

    /**
     * all, always, never and none are plain identifiers, not Java keywords, so they are legal
     * field names; a bare keyword such as default could not be a field name, though
     * default_activity_button is legal.
     */
    public static final int all = R.id.all;

    public static final int always = R.id.always;

    public static final int auto = R.id.auto;

    public static final int beginning = R.id.beginning;

    public static final int bottom = R.id.bottom;

    public static final int buttonPanel = R.id.buttonPanel;

    /**
     * The c_ fields sort ahead of cancel_action because declaration order is ASCII order of names,
     * and the underscore (95) precedes the letter a (97).
     */
    public static final int c_item_name_tv = R.id.c_item_name_tv;

    public static final int c_item_py_tv = R.id.c_item_py_tv;

    public static final int c_p_content_rrv = R.id.c_p_content_rrv;

    public static final int c_p_content_wsb = R.id.c_p_content_wsb;

    public static final int c_p_header_gps_tv = R.id.c_p_header_gps_tv;

    public static final int c_p_header_historygroup_gl = R.id.c_p_header_historygroup_gl;

    public static final int c_p_header_historytitle_tv = R.id.c_p_header_historytitle_tv;

    public static final int c_p_header_hotgroup_gl = R.id.c_p_header_hotgroup_gl;

    public static final int c_p_header_hottitle_tv = R.id.c_p_header_hottitle_tv;

    public static final int cancel_action = R.id.cancel_action;

    public static final int center = R.id.center;

    public static final int center_horizontal = R.id.center_horizontal;

    public static final int center_vertical = R.id.center_vertical;

    public static final int checkbox = R.id.checkbox;

    public static final int chronometer = R.id.chronometer;

    public static final int clip_horizontal = R.id.clip_horizontal;

    public static final int clip_vertical = R.id.clip_vertical;

    public static final int collapseActionView = R.id.collapseActionView;

    public static final int contentPanel = R.id.contentPanel;

    public static final int custom = R.id.custom;

    public static final int customPanel = R.id.customPanel;

    /**
     * decor_content_parent precedes default_activity_button because the names first differ at the
     * third letter, c against f.
     */
    public static final int decor_content_parent = R.id.decor_content_parent;

    public static final int default_activity_button = R.id.default_activity_button;

    public static final int design_bottom_sheet = R.id.design_bottom_sheet;

    public static final int design_menu_item_action_area = R.id.design_menu_item_action_area;

    public static final int design_menu_item_action_area_stub = R.id.design_menu_item_action_area_stub;

    public static final int design_menu_item_text = R.id.design_menu_item_text;

    public static final int design_navigation_view = R.id.design_navigation_view;

    public static final int disableHome = R.id.disableHome;

    public static final int edit_query = R.id.edit_query;

    public static final int end = R.id.end;

    public static final int end_padder = R.id.end_padder;

    public static final int enterAlways = R.id.enterAlways;

    public static final int enterAlwaysCollapsed = R.id.enterAlwaysCollapsed;

    public static final int exitUntilCollapsed = R.id.exitUntilCollapsed;

    public static final int expand_activities_button = R.id.expand_activities_button;

    /**
     * expand_activities_button precedes expanded_menu for the same reason: at the seventh
     * character the underscore sorts before e.
     */
    public static final int expanded_menu = R.id.expanded_menu;

    public static final int fill = R.id.fill;

    public static final int fill_horizontal = R.id.fill_horizontal;

    public static final int fill_vertical = R.id.fill_vertical;

    public static final int fixed = R.id.fixed;

    public static final int header_city_button = R.id.header_city_button;

    public static final int home = R.id.home;

    /**
     * home and homeAsUp are distinct fields; homeAsUp sorts after home only because it is longer
     * and starts with home.
     */
    public static final int homeAsUp = R.id.homeAsUp;

    public static final int horizontal = R.id.horizontal;

    public static final int icon = R.id.icon;

    public static final int icon_group = R.id.icon_group;

    public static final int ifRoom = R.id.ifRoom;

    public static final int image = R.id.image;

    public static final int info = R.id.info;

    public static final int item_touch_helper_previous_elevation = R.id.item_touch_helper_previous_elevation;

    public static final int left = R.id.left;

    public static final int line1 = R.id.line1;

    /**
     * line1 and line3 exist with no line2 field between them, so a numbered name does not imply
     * that the rest of its series is declared here.
     */
    public static final int line3 = R.id.line3;

    public static final int listMode = R.id.listMode;

    public static final int list_item = R.id.list_item;

    public static final int media_actions = R.id.media_actions;

    public static final int middle = R.id.middle;

    public static final int mini = R.id.mini;

    public static final int multiply = R.id.multiply;

    /**
     * navigation_header_container comes before never, since a (97) sorts before e (101) at the
     * second character.
     */
    public static final int navigation_header_container = R.id.navigation_header_container;

    public static final int never = R.id.never;

    public static final int none = R.id.none;

    public static final int normal = R.id.normal;

    public static final int notification_background = R.id.notification_background;

    public static final int notification_main_column = R.id.notification_main_column;

    public static final int notification_main_column_container = R.id.notification_main_column_container;

    public static final int parallax = R.id.parallax;

    public static final int parentPanel = R.id.parentPanel;

    public static final int pin = R.id.pin;

    public static final int progress_circular = R.id.progress_circular;

    public static final int progress_horizontal = R.id.progress_horizontal;

    /**
     * Digits are ordinary name characters: pull2_recycler_recyclerview sorts after
     * progress_horizontal because u follows r at the second character.
     */
    public static final int pull2_recycler_recyclerview = R.id.pull2_recycler_recyclerview;

    public static final int pull2_refresh_empty_linearlayout = R.id.pull2_refresh_empty_linearlayout;

    public static final int pull2_refresh_swiperefreshlayout = R.id.pull2_refresh_swiperefreshlayout;

    public static final int radio = R.id.radio;

    public static final int right = R.id.right;

    public static final int right_icon = R.id.right_icon;

    public static final int right_side = R.id.right_side;

    public static final int screen = R.id.screen;

    public static final int scroll = R.id.scroll;

    /**
     * scroll, scrollIndicatorDown, scrollIndicatorUp, scrollView and scrollable are five separate
     * fields; in ASCII the capitals I (73) and V (86) sort before a (97), which is why scrollable
     * comes last.
     */
    public static final int scrollIndicatorDown = R.id.scrollIndicatorDown;

    public static final int scrollIndicatorUp = R.id.scrollIndicatorUp;

    public static final int scrollView = R.id.scrollView;

    public static final int scrollable = R.id.scrollable;

    public static final int search_badge = R.id.search_badge;

    public static final int search_bar = R.id.search_bar;

    public static final int search_button = R.id.search_button;

    public static final int search_close_btn = R.id.search_close_btn;

    public static final int search_edit_frame = R.id.search_edit_frame;

    public static final int search_go_btn = R.id.search_go_btn;

    public static final int search_mag_icon = R.id.search_mag_icon;

    public static final int search_plate = R.id.search_plate;

    public static final int search_src_text = R.id.search_src_text;

    public static final int search_voice_btn = R.id.search_voice_btn;

    public static final int select_dialog_listview = R.id.select_dialog_listview;

    public static final int shortcut = R.id.shortcut;

    public static final int showCustom = R.id.showCustom;

    public static final int showHome = R.id.showHome;

    public static final int showTitle = R.id.showTitle;

    public static final int snackbar_action = R.id.snackbar_action;

    public static final int snackbar_text = R.id.snackbar_text;

    public static final int snap = R.id.snap;

    public static final int spacer = R.id.spacer;

    public static final int split_action_bar = R.id.split_action_bar;

    public static final int src_atop = R.id.src_atop;

    public static final int src_in = R.id.src_in;

    public static final int src_over = R.id.src_over;

    public static final int start = R.id.start;

    public static final int status_bar_latest_event_content = R.id.status_bar_latest_event_content;

    public static final int submenuarrow = R.id.submenuarrow;

    public static final int submit_area = R.id.submit_area;

    public static final int tabMode = R.id.tabMode;

    public static final int text = R.id.text;

    public static final int text2 = R.id.text2;

    /**
     * After text and text2 the order runs textSpacerNoButtons, textSpacerNoTitle, then
     * text_input_password_toggle, since in ASCII the digit 2 (50) sorts before S (83), which sorts
     * before the underscore (95).
     */
    public static final int textSpacerNoButtons = R.id.textSpacerNoButtons;

    public static final int textSpacerNoTitle = R.id.textSpacerNoTitle;

    public static final int text_input_password_toggle = R.id.text_input_password_toggle;

    public static final int time = R.id.time;

    public static final int title = R.id.title;

    /**
     * title, titleDividerNoCustom and title_back_ib follow the same rule: D (68) sorts before the
     * underscore, so the camelCase name comes first.
     */
    public static final int titleDividerNoCustom = R.id.titleDividerNoCustom;

    public static final int title_back_ib = R.id.title_back_ib;

    /**
     * title_bareddd must be spelled exactly as here; callers and the R.id member share this
     * spelling, and any change on either side must be matched on the other.
     */
    public static final int title_bareddd = R.id.title_bareddd;

    public static final int title_menu_ib = R.id.title_menu_ib;

    public static final int title_menu_tv = R.id.title_menu_tv;

    public static final int title_root_rl = R.id.title_root_rl;

    public static final int title_searchclear_ib = R.id.title_searchclear_ib;

    public static final int title_template = R.id.title_template;

    public static final int title_txt_et = R.id.title_txt_et;

    public static final int top = R.id.top;

    public static final int topPanel = R.id.topPanel;

    public static final int touch_outside = R.id.touch_outside;

    public static final int up = R.id.up;

    public static final int useLogo = R.id.useLogo;

    public static final int vertical = R.id.vertical;

    public static final int view_offset_helper = R.id.view_offset_helper;

    public static final int withText = R.id.withText;

    /**
     * Last field. Java forbids two fields with one name, so each name appears once, but nothing in
     * this class stops two of these names from holding the same int, as the literal tables do by
     * their strictly rising values.
     */
    public static final int wrap_content = R.id.wrap_content;
}
