/*
 * Maps 25 string names to fixed int literals, giving callers named compile-time constants that
 * Java inlines into each class reading them, so changed values need those callers recompiled. As
 * in the drawable table, names run in ASCII order and values rise strictly with them, from
 * 2131755033 to 2131755405, so no two fields are equal.
 */
package app.resources;

/**
 * Application string resources.
 */
public final class StringIds {

    public static final int abc_action_bar_home_description = 2131755033;

    public static final int abc_action_bar_up_description = 2131755034;

    public static final int abc_action_menu_overflow_description = 2131755035;

    public static final int abc_action_mode_done = 2131755036;

    public static final int abc_activity_chooser_view_see_all = 2131755037;

    public static final int abc_activitychooserview_choose_application = 2131755038;

    public static final int abc_capital_off = 2131755039;

    public static final int abc_capital_on = 2131755040;

    /**
     * Ten values, 2131755041 through 2131755050, lie between abc_capital_on and this field and
     * match no field here, so ids cannot be found by counting from a neighbour.
     */
    public static final int abc_search_hint = 2131755051;

    public static final int abc_searchview_description_clear = 2131755052;

    public static final int abc_searchview_description_query = 2131755053;

    public static final int abc_searchview_description_search = 2131755054;

    public static final int abc_searchview_description_submit = 2131755055;

    public static final int abc_searchview_description_voice = 2131755056;

    public static final int abc_shareactionprovider_share_with = 2131755057;

    public static final int abc_shareactionprovider_share_with_application = 2131755058;

    public static final int abc_toolbar_collapse_description = 2131755059;

    public static final int app_name = 2131755086;

    public static final int appbar_scrolling_view_behavior = 2131755087;

    public static final int bottom_sheet_behavior = 2131755092;

    public static final int character_counter_pattern = 2131755099;

    public static final int location_city_lodding = 2131755196;

    public static final int search_hint = 2131755392;

    public static final int search_menu_title = 2131755393;

    public static final int status_bar_notification_info_overflow = 2131755405;
}
