/*
 * Holds named int identifiers for drawable entries as public static final fields that other code
 * reads through the class name. Every value has the high half 0x7f08, and the low half rises
 * strictly in declaration order from 0x0007 to 0x009b, with some values skipped. Most fields are
 * initialized inline, so they are compile-time constants that the compiler copies into each class
 * using them, and reading one does not initialize this class. Five are blank finals filled in by
 * the static block at the end, so they are read from this class at run time and their first access
 * initializes it.
 */
package app.resources;

/**
 * Declared final, so it cannot be subclassed. It has no instance members, so callers use only its
 * static fields.
 */
public final class DrawableIds
{
    /**
     * Lowest value in the class. Any added or renumbered field needs a value distinct from every
     * other one here, because a caller comparing ids could not tell two equal values apart.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080007;

    public static final int abc_action_bar_item_background_material = 0x7f080008;

    public static final int abc_btn_borderless_material = 0x7f080009;

    public static final int abc_btn_check_material = 0x7f08000a;

    public static final int abc_btn_check_material_anim = 0x7f08000b;

    /**
     * The low half climbs by exactly one per field through this opening run: 0x7f08000c here,
     * 0x7f08000d on the next field, and so on up to 0x7f08005e.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000c;

    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000d;

    public static final int abc_btn_colored_material = 0x7f08000e;

    public static final int abc_btn_default_mtrl_shape = 0x7f08000f;

    public static final int abc_btn_radio_material = 0x7f080010;

    public static final int abc_btn_radio_material_anim = 0x7f080011;

    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080012;

    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080013;

    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080014;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080015;

    public static final int abc_cab_background_internal_bg = 0x7f080016;

    public static final int abc_cab_background_top_material = 0x7f080017;

    public static final int abc_cab_background_top_mtrl_alpha = 0x7f080018;

    public static final int abc_control_background_material = 0x7f080019;

    public static final int abc_dialog_material_background = 0x7f08001a;

    public static final int abc_edit_text_material = 0x7f08001b;

    public static final int abc_ic_ab_back_material = 0x7f08001c;

    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001d;

    public static final int abc_ic_clear_material = 0x7f08001e;

    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001f;

    public static final int abc_ic_go_search_api_material = 0x7f080020;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080021;

    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080022;

    public static final int abc_ic_menu_overflow_material = 0x7f080023;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080024;

    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080025;

    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080026;

    public static final int abc_ic_search_api_material = 0x7f080027;

    public static final int abc_ic_star_black_16dp = 0x7f080028;

    public static final int abc_ic_star_black_36dp = 0x7f080029;

    public static final int abc_ic_star_black_48dp = 0x7f08002a;

    public static final int abc_ic_star_half_black_16dp = 0x7f08002b;

    public static final int abc_ic_star_half_black_36dp = 0x7f08002c;

    public static final int abc_ic_star_half_black_48dp = 0x7f08002d;

    public static final int abc_ic_voice_search_api_material = 0x7f08002e;

    public static final int abc_item_background_holo_dark = 0x7f08002f;

    public static final int abc_item_background_holo_light = 0x7f080030;

    public static final int abc_list_divider_material = 0x7f080031;

    public static final int abc_list_divider_mtrl_alpha = 0x7f080032;

    public static final int abc_list_focused_holo = 0x7f080033;

    public static final int abc_list_longpressed_holo = 0x7f080034;

    public static final int abc_list_pressed_holo_dark = 0x7f080035;

    public static final int abc_list_pressed_holo_light = 0x7f080036;

    public static final int abc_list_selector_background_transition_holo_dark = 0x7f080037;

    public static final int abc_list_selector_background_transition_holo_light = 0x7f080038;

    public static final int abc_list_selector_disabled_holo_dark = 0x7f080039;

    public static final int abc_list_selector_disabled_holo_light = 0x7f08003a;

    public static final int abc_list_selector_holo_dark = 0x7f08003b;

    public static final int abc_list_selector_holo_light = 0x7f08003c;

    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08003d;

    public static final int abc_popup_background_mtrl_mult = 0x7f08003e;

    public static final int abc_ratingbar_indicator_material = 0x7f08003f;

    public static final int abc_ratingbar_material = 0x7f080040;

    public static final int abc_ratingbar_small_material = 0x7f080041;

    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080042;

    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080043;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080044;

    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080045;

    public static final int abc_scrubber_track_mtrl_alpha = 0x7f080046;

    public static final int abc_seekbar_thumb_material = 0x7f080047;

    public static final int abc_seekbar_tick_mark_material = 0x7f080048;

    public static final int abc_seekbar_track_material = 0x7f080049;

    public static final int abc_spinner_mtrl_am_alpha = 0x7f08004a;

    public static final int abc_spinner_textfield_background_material = 0x7f08004b;

    public static final int abc_switch_thumb_material = 0x7f08004c;

    public static final int abc_switch_track_mtrl_alpha = 0x7f08004d;

    public static final int abc_tab_indicator_material = 0x7f08004e;

    public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004f;

    public static final int abc_text_cursor_material = 0x7f080050;

    public static final int abc_text_select_handle_left_mtrl_dark = 0x7f080051;

    public static final int abc_text_select_handle_left_mtrl_light = 0x7f080052;

    public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f080053;

    public static final int abc_text_select_handle_middle_mtrl_light = 0x7f080054;

    public static final int abc_text_select_handle_right_mtrl_dark = 0x7f080055;

    public static final int abc_text_select_handle_right_mtrl_light = 0x7f080056;

    public static final int abc_textfield_activated_mtrl_alpha = 0x7f080057;

    public static final int abc_textfield_default_mtrl_alpha = 0x7f080058;

    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080059;

    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f08005a;

    public static final int abc_textfield_search_material = 0x7f08005b;

    /**
     * The values stay contiguous from 0x7f080007 up to this field's 0x7f08005c and the two after
     * it.
     */
    public static final int abc_vector_test = 0x7f08005c;

    public static final int avd_hide_password = 0x7f08005d;

    public static final int avd_show_password = 0x7f08005e;

    /**
     * The sequence jumps here from 0x7f08005e on the previous field to 0x7f080064. Ids are not
     * contiguous, so no id may be derived from a neighbour by adding an offset.
     */
    public static final int btn_checkbox_checked_mtrl = 0x7f080064;

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080065;

    public static final int btn_checkbox_unchecked_mtrl = 0x7f080066;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080067;

    public static final int btn_radio_off_mtrl = 0x7f080068;

    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f080069;

    public static final int btn_radio_on_mtrl = 0x7f08006a;

    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f08006b;

    /**
     * Another jump, from 0x7f08006b above to 0x7f08006d. The low half still only rises.
     */
    public static final int design_bottom_navigation_item_background = 0x7f08006d;

    public static final int design_fab_background = 0x7f08006e;

    public static final int design_ic_visibility = 0x7f08006f;

    public static final int design_ic_visibility_off = 0x7f080070;

    /**
     * Blank final with no initializer. The static block gives it 0x7f080071, which fits between
     * 0x7f080070 above and 0x7f080072 below. Because it is not a constant expression, it cannot be
     * a switch case label, and callers read it at run time instead of holding a copied value.
     */
    public static final int design_password_eye;

    public static final int design_snackbar_background = 0x7f080072;

    /**
     * Skips 0x7f080073, going from 0x7f080072 above to 0x7f080074.
     */
    public static final int ic_calendar_black_24dp = 0x7f080074;

    public static final int ic_clear_black_24dp = 0x7f080075;

    public static final int ic_edit_black_24dp = 0x7f080076;

    public static final int ic_keyboard_arrow_left_black_24dp = 0x7f080077;

    public static final int ic_keyboard_arrow_right_black_24dp = 0x7f080078;

    /**
     * Jumps from 0x7f080078 above to 0x7f08007b, skipping two values.
     */
    public static final int ic_menu_arrow_down_black_24dp = 0x7f08007b;

    public static final int ic_menu_arrow_up_black_24dp = 0x7f08007c;

    public static final int ic_mtrl_checked_circle = 0x7f08007d;

    public static final int ic_mtrl_chip_checked_black = 0x7f08007e;

    public static final int ic_mtrl_chip_checked_circle = 0x7f08007f;

    public static final int ic_mtrl_chip_close_circle = 0x7f080080;

    /**
     * Skips 0x7f080081, following 0x7f080080 above.
     */
    public static final int mtrl_dialog_background = 0x7f080082;

    /**
     * Blank final that the static block sets to 0x7f080083. Like the next field and
     * mtrl_ic_cancel, it is not inlined into other classes, so changing its value there takes
     * effect without recompiling callers.
     */
    public static final int mtrl_dropdown_arrow;

    /**
     * Gets 0x7f080084 in the static block, so the inline values around it read 0x7f080082 and
     * 0x7f080085 with both gaps filled at initialization.
     */
    public static final int mtrl_ic_arrow_drop_down;

    public static final int mtrl_ic_arrow_drop_up = 0x7f080085;

    /**
     * Set to 0x7f080086 in the static block, between the inline 0x7f080085 above and 0x7f080087
     * below.
     */
    public static final int mtrl_ic_cancel;

    public static final int mtrl_ic_error = 0x7f080087;

    public static final int mtrl_popupmenu_background = 0x7f080088;

    public static final int mtrl_popupmenu_background_dark = 0x7f080089;

    public static final int mtrl_tabs_default_indicator = 0x7f08008a;

    /**
     * The static block sets this blank final to 0x7f08008c. 0x7f08008b is skipped, so the inline
     * values here jump from 0x7f08008a above to 0x7f08008d below.
     */
    public static final int navigation_empty_icon;

    /**
     * From here to the end of the declarations the inline values run without gaps, from 0x7f08008d
     * to 0x7f08009b.
     */
    public static final int notification_action_background = 0x7f08008d;

    public static final int notification_bg = 0x7f08008e;

    public static final int notification_bg_low = 0x7f08008f;

    public static final int notification_bg_low_normal = 0x7f080090;

    public static final int notification_bg_low_pressed = 0x7f080091;

    public static final int notification_bg_normal = 0x7f080092;

    public static final int notification_bg_normal_pressed = 0x7f080093;

    public static final int notification_icon_background = 0x7f080094;

    public static final int notification_template_icon_bg = 0x7f080095;

    public static final int notification_template_icon_low_bg = 0x7f080096;

    public static final int notification_tile_bg = 0x7f080097;

    public static final int notify_panel_notification_icon_bg = 0x7f080098;

    public static final int test_custom_background = 0x7f080099;

    public static final int tooltip_frame_dark = 0x7f08009a;

    /**
     * Highest value here, 0x7f08009b. A field added later keeps the rising order only if its value
     * is larger.
     */
    public static final int tooltip_frame_light = 0x7f08009b;

    // Assigned at class initialization, so these are not compile-time constants
    static
    {
        // Each blank final must be assigned exactly once in this block, or compilation fails. The
        // statements read no other field, so their order among themselves does not matter. They
        // run once, when the class is first initialized.
        design_password_eye = 0x7f080071;
        mtrl_dropdown_arrow = 0x7f080083;
        mtrl_ic_arrow_drop_down = 0x7f080084;
        mtrl_ic_cancel = 0x7f080086;
        navigation_empty_icon = 0x7f08008c;
    }
}
