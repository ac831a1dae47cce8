/*
 * Holds named int identifiers for string entries as public static final fields. Every value has
 * the high half 0x7f0f, and the low half rises strictly in declaration order from 0x0003 to
 * 0x0055, skipping only 0x001e and 0x002c. Twelve fields are blank finals assigned in the static
 * block at the end. Unlike the inline ones, they are not copied into callers at compile time and
 * are read from this class at run time.
 */
package app.resources;

/**
 * Declared final, so it cannot be subclassed. It has only static fields, so callers never need an
 * instance.
 */
public final class StringIds
{
    /**
     * Lowest value, 0x7f0f0003. Values then rise by one per field up to 0x7f0f001d, and each must
     * stay distinct so callers comparing ids can tell entries apart.
     */
    public static final int abc_action_bar_home_description = 0x7f0f0003;

    public static final int abc_action_bar_up_description = 0x7f0f0004;

    public static final int abc_action_menu_overflow_description = 0x7f0f0005;

    public static final int abc_action_mode_done = 0x7f0f0006;

    public static final int abc_activity_chooser_view_see_all = 0x7f0f0007;

    public static final int abc_activitychooserview_choose_application = 0x7f0f0008;

    public static final int abc_capital_off = 0x7f0f0009;

    public static final int abc_capital_on = 0x7f0f000a;

    public static final int abc_menu_alt_shortcut_label = 0x7f0f000b;

    public static final int abc_menu_ctrl_shortcut_label = 0x7f0f000c;

    public static final int abc_menu_delete_shortcut_label = 0x7f0f000d;

    public static final int abc_menu_enter_shortcut_label = 0x7f0f000e;

    public static final int abc_menu_function_shortcut_label = 0x7f0f000f;

    public static final int abc_menu_meta_shortcut_label = 0x7f0f0010;

    public static final int abc_menu_shift_shortcut_label = 0x7f0f0011;

    public static final int abc_menu_space_shortcut_label = 0x7f0f0012;

    public static final int abc_menu_sym_shortcut_label = 0x7f0f0013;

    public static final int abc_prepend_shortcut_label = 0x7f0f0014;

    public static final int abc_search_hint = 0x7f0f0015;

    public static final int abc_searchview_description_clear = 0x7f0f0016;

    public static final int abc_searchview_description_query = 0x7f0f0017;

    public static final int abc_searchview_description_search = 0x7f0f0018;

    public static final int abc_searchview_description_submit = 0x7f0f0019;

    public static final int abc_searchview_description_voice = 0x7f0f001a;

    public static final int abc_shareactionprovider_share_with = 0x7f0f001b;

    public static final int abc_shareactionprovider_share_with_application = 0x7f0f001c;

    public static final int abc_toolbar_collapse_description = 0x7f0f001d;

    /**
     * The sequence skips 0x7f0f001e, jumping from 0x7f0f001d above to 0x7f0f001f. Ids cannot be
     * computed from a neighbour by offset.
     */
    public static final int appbar_scrolling_view_behavior = 0x7f0f001f;

    public static final int bottom_sheet_behavior = 0x7f0f0020;

    /**
     * First of three consecutive blank finals, which the static block assigns 0x7f0f0021 through
     * 0x7f0f0023. As non-constants, none of them can be a switch case label.
     */
    public static final int character_counter_content_description;

    public static final int character_counter_overflowed_content_description;

    public static final int character_counter_pattern;

    /**
     * The inline constant 0x7f0f0024 sits between the static-block values 0x7f0f0023 above and
     * 0x7f0f0025 below, so inline and blank finals share one rising order.
     */
    public static final int chip_text = 0x7f0f0024;

    /**
     * Starts another run of three blank finals, set to 0x7f0f0025 through 0x7f0f0027.
     */
    public static final int clear_text_end_icon_content_description;

    public static final int error_icon_content_description;

    public static final int exposed_dropdown_menu_content_description;

    public static final int fab_transformation_scrim_behavior = 0x7f0f0028;

    public static final int fab_transformation_sheet_behavior = 0x7f0f0029;

    public static final int hide_bottom_view_on_scroll_behavior = 0x7f0f002a;

    public static final int icon_content_description = 0x7f0f002b;

    /**
     * Skips 0x7f0f002c, going from 0x7f0f002b above to 0x7f0f002d.
     */
    public static final int mtrl_badge_numberless_content_description = 0x7f0f002d;

    /**
     * Blank final set to 0x7f0f002e, filling the slot between 0x7f0f002d above and 0x7f0f002f
     * below.
     */
    public static final int mtrl_chip_close_icon_content_description;

    public static final int mtrl_exceed_max_badge_number_suffix = 0x7f0f002f;

    public static final int mtrl_picker_a11y_next_month = 0x7f0f0030;

    public static final int mtrl_picker_a11y_prev_month = 0x7f0f0031;

    public static final int mtrl_picker_announce_current_selection = 0x7f0f0032;

    public static final int mtrl_picker_cancel = 0x7f0f0033;

    public static final int mtrl_picker_confirm = 0x7f0f0034;

    public static final int mtrl_picker_date_header_selected = 0x7f0f0035;

    public static final int mtrl_picker_date_header_title = 0x7f0f0036;

    public static final int mtrl_picker_date_header_unselected = 0x7f0f0037;

    /**
     * The static block assigns 0x7f0f0038, continuing the run that ends at 0x7f0f0037 above.
     */
    public static final int mtrl_picker_day_of_week_column_header;

    public static final int mtrl_picker_invalid_format = 0x7f0f0039;

    public static final int mtrl_picker_invalid_format_example = 0x7f0f003a;

    public static final int mtrl_picker_invalid_format_use = 0x7f0f003b;

    public static final int mtrl_picker_invalid_range = 0x7f0f003c;

    /**
     * Gets 0x7f0f003d at initialization, between the inline 0x7f0f003c and 0x7f0f003e.
     */
    public static final int mtrl_picker_navigate_to_year_description;

    public static final int mtrl_picker_out_of_range = 0x7f0f003e;

    public static final int mtrl_picker_range_header_only_end_selected = 0x7f0f003f;

    public static final int mtrl_picker_range_header_only_start_selected = 0x7f0f0040;

    public static final int mtrl_picker_range_header_selected = 0x7f0f0041;

    public static final int mtrl_picker_range_header_title = 0x7f0f0042;

    public static final int mtrl_picker_range_header_unselected = 0x7f0f0043;

    public static final int mtrl_picker_save = 0x7f0f0044;

    public static final int mtrl_picker_text_input_date_hint = 0x7f0f0045;

    public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f0f0046;

    public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f0f0047;

    public static final int mtrl_picker_text_input_day_abbr = 0x7f0f0048;

    public static final int mtrl_picker_text_input_month_abbr = 0x7f0f0049;

    public static final int mtrl_picker_text_input_year_abbr = 0x7f0f004a;

    public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f0f004b;

    /**
     * Blank finals and inline constants alternate here: 0x7f0f004b inline above, this one
     * 0x7f0f004c, 0x7f0f004d inline below, then 0x7f0f004e and 0x7f0f004f from the static block.
     */
    public static final int mtrl_picker_toggle_to_day_selection;

    public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f0f004d;

    public static final int mtrl_picker_toggle_to_year_selection;

    public static final int password_toggle_content_description;

    public static final int path_password_eye = 0x7f0f0050;

    public static final int path_password_eye_mask_strike_through = 0x7f0f0051;

    public static final int path_password_eye_mask_visible = 0x7f0f0052;

    public static final int path_password_strike_through = 0x7f0f0053;

    public static final int search_menu_title = 0x7f0f0054;

    /**
     * Highest value, 0x7f0f0055. A new field keeps the rising order only if it takes a larger
     * value.
     */
    public static final int status_bar_notification_info_overflow = 0x7f0f0055;

    // Assigned at class initialization, so these are not compile-time constants
    static
    {
        // Each of the twelve blank finals is assigned exactly once, as the compiler requires. The
        // assignments follow declaration order and rising value, though no statement depends on
        // another.
        character_counter_content_description = 0x7f0f0021;
        character_counter_overflowed_content_description = 0x7f0f0022;
        character_counter_pattern = 0x7f0f0023;
        clear_text_end_icon_content_description = 0x7f0f0025;
        error_icon_content_description = 0x7f0f0026;
        exposed_dropdown_menu_content_description = 0x7f0f0027;
        mtrl_chip_close_icon_content_description = 0x7f0f002e;
        mtrl_picker_day_of_week_column_header = 0x7f0f0038;
        mtrl_picker_navigate_to_year_description = 0x7f0f003d;
        mtrl_picker_toggle_to_day_selection = 0x7f0f004c;
        mtrl_picker_toggle_to_year_selection = 0x7f0f004e;
        password_toggle_content_description = 0x7f0f004f;
    }
}
