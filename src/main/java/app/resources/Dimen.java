/*
 * Keeps a flat table of named int identifiers, one public static final field per name, with no
 * methods and nothing that changes after class initialization. Most fields hold their value in the
 * declaration and are compile-time constants, so the compiler copies the number into each class
 * that reads them. The sixteen fields declared without a value are filled by the static block at
 * the end, so reads of those go through this class at run time. With those values put back in
 * their slots, the numbers rise by one from 2131165188 to 2131165529 except for a few skipped
 * runs, so no two fields share a value.
 */
package app.resources;

/**
 * Dimension resource identifiers.
 */
public final class Dimen {

    /**
     * Start of the table. Names run in character-code order, and each constant down to
     * action_bar_size is exactly one above the field before it, so the seventy-ninth field in this
     * run holds 2131165188 + 78 = 2131165266.
     */
    public final static int abc_action_bar_content_inset_material = 2131165188;

    public final static int abc_action_bar_content_inset_with_nav = 2131165189;

    public final static int abc_action_bar_default_height_material = 2131165190;

    public final static int abc_action_bar_default_padding_end_material = 2131165191;

    public final static int abc_action_bar_default_padding_start_material = 2131165192;

    public final static int abc_action_bar_elevation_material = 2131165193;

    public final static int abc_action_bar_icon_vertical_padding_material = 2131165194;

    public final static int abc_action_bar_overflow_padding_end_material = 2131165195;

    public final static int abc_action_bar_overflow_padding_start_material = 2131165196;

    public final static int abc_action_bar_stacked_max_height = 2131165197;

    public final static int abc_action_bar_stacked_tab_max_width = 2131165198;

    public final static int abc_action_bar_subtitle_bottom_margin_material = 2131165199;

    public final static int abc_action_bar_subtitle_top_margin_material = 2131165200;

    public final static int abc_action_button_min_height_material = 2131165201;

    public final static int abc_action_button_min_width_material = 2131165202;

    public final static int abc_action_button_min_width_overflow_material = 2131165203;

    public final static int abc_alert_dialog_button_bar_height = 2131165204;

    public final static int abc_alert_dialog_button_dimen = 2131165205;

    public final static int abc_button_inset_horizontal_material = 2131165206;

    public final static int abc_button_inset_vertical_material = 2131165207;

    public final static int abc_button_padding_horizontal_material = 2131165208;

    public final static int abc_button_padding_vertical_material = 2131165209;

    public final static int abc_cascading_menus_min_smallest_width = 2131165210;

    /**
     * Mixed-case name, referenced only by this exact spelling; like its neighbours it sits one
     * above the field before it and one below the next, so its place in the name order and in the
     * number order agree.
     */
    public final static int abc_config_prefDialogWidth = 2131165211;

    public final static int abc_control_corner_material = 2131165212;

    public final static int abc_control_inset_material = 2131165213;

    public final static int abc_control_padding_material = 2131165214;

    public final static int abc_dialog_corner_radius_material = 2131165215;

    public final static int abc_dialog_fixed_height_major = 2131165216;

    public final static int abc_dialog_fixed_height_minor = 2131165217;

    public final static int abc_dialog_fixed_width_major = 2131165218;

    public final static int abc_dialog_fixed_width_minor = 2131165219;

    public final static int abc_dialog_list_padding_bottom_no_buttons = 2131165220;

    public final static int abc_dialog_list_padding_top_no_title = 2131165221;

    public final static int abc_dialog_min_width_major = 2131165222;

    public final static int abc_dialog_min_width_minor = 2131165223;

    public final static int abc_dialog_padding_material = 2131165224;

    public final static int abc_dialog_padding_top_material = 2131165225;

    public final static int abc_dialog_title_divider_material = 2131165226;

    /**
     * Adjacent name variants get adjacent numbers, 2131165227 here and 2131165228 on the next
     * field, but nothing beyond this ordering links the two, so each must be referenced by its own
     * name.
     */
    public final static int abc_disabled_alpha_material_dark = 2131165227;

    public final static int abc_disabled_alpha_material_light = 2131165228;

    public final static int abc_dropdownitem_icon_width = 2131165229;

    public final static int abc_dropdownitem_text_padding_left = 2131165230;

    public final static int abc_dropdownitem_text_padding_right = 2131165231;

    public final static int abc_edit_text_inset_bottom_material = 2131165232;

    public final static int abc_edit_text_inset_horizontal_material = 2131165233;

    public final static int abc_edit_text_inset_top_material = 2131165234;

    public final static int abc_floating_window_z = 2131165235;

    /**
     * The three list item height fields take 2131165236 to 2131165238 in the order large,
     * material, small, because that is how their names sort.
     */
    public final static int abc_list_item_height_large_material = 2131165236;

    public final static int abc_list_item_height_material = 2131165237;

    public final static int abc_list_item_height_small_material = 2131165238;

    public final static int abc_list_item_padding_horizontal_material = 2131165239;

    public final static int abc_panel_menu_list_width = 2131165240;

    public final static int abc_progress_bar_height_material = 2131165241;

    public final static int abc_search_view_preferred_height = 2131165242;

    public final static int abc_search_view_preferred_width = 2131165243;

    public final static int abc_seekbar_track_background_height_material = 2131165244;

    public final static int abc_seekbar_track_progress_height_material = 2131165245;

    public final static int abc_select_dialog_padding_start_material = 2131165246;

    public final static int abc_switch_padding = 2131165247;

    /**
     * Opens a run of eighteen consecutive abc_text_size_ fields; 2131165248 + 17 gives 2131165265
     * for the last one, just above action_bar_size.
     */
    public final static int abc_text_size_body_1_material = 2131165248;

    public final static int abc_text_size_body_2_material = 2131165249;

    public final static int abc_text_size_button_material = 2131165250;

    public final static int abc_text_size_caption_material = 2131165251;

    public final static int abc_text_size_display_1_material = 2131165252;

    public final static int abc_text_size_display_2_material = 2131165253;

    public final static int abc_text_size_display_3_material = 2131165254;

    public final static int abc_text_size_display_4_material = 2131165255;

    public final static int abc_text_size_headline_material = 2131165256;

    public final static int abc_text_size_large_material = 2131165257;

    public final static int abc_text_size_medium_material = 2131165258;

    public final static int abc_text_size_menu_header_material = 2131165259;

    public final static int abc_text_size_menu_material = 2131165260;

    public final static int abc_text_size_small_material = 2131165261;

    public final static int abc_text_size_subhead_material = 2131165262;

    public final static int abc_text_size_subtitle_material_toolbar = 2131165263;

    public final static int abc_text_size_title_material = 2131165264;

    public final static int abc_text_size_title_material_toolbar = 2131165265;

    /**
     * Ends the first unbroken run at 2131165266; the next field holds 2131165269, so 2131165267
     * and 2131165268 belong to no field in this class.
     */
    public final static int action_bar_size = 2131165266;

    /**
     * After this the numbering skips from 2131165269 to 2131165273, leaving three numbers unused
     * here; for name order and number order to keep matching, a new name sorting into this spot
     * would need one of those three.
     */
    public final static int appcompat_dialog_background_inset = 2131165269;

    /**
     * Begins a run that climbs by one through default_dimension, eleven fields from 2131165273 up
     * to 2131165283 with no gap.
     */
    public final static int cardview_compat_inset_shadow = 2131165273;

    public final static int cardview_default_elevation = 2131165274;

    public final static int cardview_default_radius = 2131165275;

    public final static int compat_button_inset_horizontal_material = 2131165276;

    public final static int compat_button_inset_vertical_material = 2131165277;

    public final static int compat_button_padding_horizontal_material = 2131165278;

    public final static int compat_button_padding_vertical_material = 2131165279;

    public final static int compat_control_corner_material = 2131165280;

    public final static int compat_notification_large_icon_max_height = 2131165281;

    public final static int compat_notification_large_icon_max_width = 2131165282;

    /**
     * Compile-time constant, so a class that reads it gets 2131165283 written into its own
     * compiled code; changing the number here reaches such classes only after they are recompiled.
     */
    public final static int default_dimension = 2131165283;

    /**
     * Blank final, given 2131165284 by the static block. As it is not a constant expression it
     * cannot serve as a switch case label or an annotation element value, unlike the field above.
     */
    public final static int design_appbar_elevation;

    /**
     * Resumes the declared values at 2131165285, one past the number the static block gives the
     * field above, so the rising order holds once that block has run.
     */
    public final static int design_bottom_navigation_active_item_max_width = 2131165285;

    public final static int design_bottom_navigation_active_item_min_width = 2131165286;

    public final static int design_bottom_navigation_active_text_size = 2131165287;

    public final static int design_bottom_navigation_elevation = 2131165288;

    public final static int design_bottom_navigation_height = 2131165289;

    public final static int design_bottom_navigation_icon_size = 2131165290;

    public final static int design_bottom_navigation_item_max_width = 2131165291;

    public final static int design_bottom_navigation_item_min_width = 2131165292;

    public final static int design_bottom_navigation_margin = 2131165293;

    public final static int design_bottom_navigation_shadow_height = 2131165294;

    public final static int design_bottom_navigation_text_size = 2131165295;

    public final static int design_bottom_sheet_elevation = 2131165296;

    public final static int design_bottom_sheet_modal_elevation = 2131165297;

    /**
     * Blank final, filled later with the one number left between 2131165297 on the field above and
     * 2131165299 on the field below.
     */
    public final static int design_bottom_sheet_peek_height_min;

    public final static int design_fab_border_width = 2131165299;

    public final static int design_fab_elevation = 2131165300;

    public final static int design_fab_image_size = 2131165301;

    /**
     * First of two blank finals in a row; the static block gives this one 2131165302 and the next
     * 2131165303, the two numbers between 2131165301 above and 2131165304 below.
     */
    public final static int design_fab_size_mini;

    public final static int design_fab_size_normal;

    public final static int design_fab_translation_z_hovered_focused = 2131165304;

    public final static int design_fab_translation_z_pressed = 2131165305;

    public final static int design_navigation_elevation = 2131165306;

    public final static int design_navigation_icon_padding = 2131165307;

    /**
     * Blank final; its number is assigned in the static block and falls between the declared
     * 2131165307 above and 2131165309 below.
     */
    public final static int design_navigation_icon_size;

    public final static int design_navigation_item_horizontal_padding = 2131165309;

    public final static int design_navigation_item_icon_padding = 2131165310;

    public final static int design_navigation_max_width = 2131165311;

    public final static int design_navigation_padding_bottom = 2131165312;

    public final static int design_navigation_separator_vertical_padding = 2131165313;

    public final static int design_snackbar_action_inline_max_width = 2131165314;

    public final static int design_snackbar_action_text_color_alpha = 2131165315;

    public final static int design_snackbar_background_corner_radius = 2131165316;

    public final static int design_snackbar_elevation = 2131165317;

    public final static int design_snackbar_extra_spacing_horizontal = 2131165318;

    /**
     * max_width sorts before min_width at the second letter, so this field gets the lower of the
     * two numbers, one below the field that follows.
     */
    public final static int design_snackbar_max_width = 2131165319;

    public final static int design_snackbar_min_width = 2131165320;

    public final static int design_snackbar_padding_horizontal = 2131165321;

    /**
     * This and the next field are blank finals that receive 2131165322 and 2131165323, filling the
     * space between 2131165321 and 2131165324.
     */
    public final static int design_snackbar_padding_vertical;

    public final static int design_snackbar_padding_vertical_2lines;

    public final static int design_snackbar_text_size = 2131165324;

    public final static int design_tab_max_width = 2131165325;

    public final static int design_tab_scrollable_min_width = 2131165326;

    public final static int design_tab_text_size = 2131165327;

    public final static int design_tab_text_size_2line = 2131165328;

    /**
     * Blank final; a class reading it by qualified name causes this class to be initialized first
     * if it is not yet, which a read of a constant field would not do.
     */
    public final static int design_textinput_caption_translate_y;

    /**
     * Continues at 2131165330; counting the blank finals above, the values from default_dimension
     * down to fastscroll_minimum_range run 2131165283 through 2131165334 with no gap.
     */
    public final static int disabled_alpha_material_dark = 2131165330;

    public final static int disabled_alpha_material_light = 2131165331;

    public final static int fastscroll_default_thickness = 2131165332;

    public final static int fastscroll_margin = 2131165333;

    /**
     * Ends that run at 2131165334; the next field holds 2131165337, skipping two numbers.
     */
    public final static int fastscroll_minimum_range = 2131165334;

    /**
     * Restarts the count for ten consecutive fields, 2131165337 through 2131165346.
     */
    public final static int highlight_alpha_material_colored = 2131165337;

    public final static int highlight_alpha_material_dark = 2131165338;

    public final static int highlight_alpha_material_light = 2131165339;

    public final static int hint_alpha_material_dark = 2131165340;

    public final static int hint_alpha_material_light = 2131165341;

    public final static int hint_pressed_alpha_material_dark = 2131165342;

    public final static int hint_pressed_alpha_material_light = 2131165343;

    public final static int item_touch_helper_max_drag_scroll_per_frame = 2131165344;

    public final static int item_touch_helper_swipe_escape_max_velocity = 2131165345;

    /**
     * Last of that short run; the next field jumps to 2131165355, so eight numbers, 2131165347
     * through 2131165354, are used by no field here.
     */
    public final static int item_touch_helper_swipe_escape_velocity = 2131165346;

    /**
     * Start of the longest run, which climbs by one up to 2131165519 on
     * notification_top_pad_large_text, with each hole in the declared values filled by a blank
     * final.
     */
    public final static int material_emphasis_disabled = 2131165355;

    public final static int material_emphasis_high_type = 2131165356;

    public final static int material_emphasis_medium = 2131165357;

    public final static int material_text_view_test_line_height = 2131165358;

    public final static int material_text_view_test_line_height_override = 2131165359;

    public final static int mtrl_alert_dialog_background_inset_bottom = 2131165360;

    public final static int mtrl_alert_dialog_background_inset_end = 2131165361;

    public final static int mtrl_alert_dialog_background_inset_start = 2131165362;

    public final static int mtrl_alert_dialog_background_inset_top = 2131165363;

    public final static int mtrl_alert_dialog_picker_background_inset = 2131165364;

    public final static int mtrl_badge_horizontal_edge_offset = 2131165365;

    public final static int mtrl_badge_long_text_horizontal_padding = 2131165366;

    public final static int mtrl_badge_radius = 2131165367;

    public final static int mtrl_badge_text_horizontal_edge_offset = 2131165368;

    public final static int mtrl_badge_text_size = 2131165369;

    public final static int mtrl_badge_with_text_radius = 2131165370;

    /**
     * Mixed-case name used as spelled; in character-code order the uppercase O sorts before the
     * underscore, which is why it precedes the fab_ fields and holds the lower number.
     */
    public final static int mtrl_bottomappbar_fabOffsetEndMode = 2131165371;

    /**
     * Blank final that takes 2131165372, directly after the mixed-case field above.
     */
    public final static int mtrl_bottomappbar_fab_bottom_margin;

    public final static int mtrl_bottomappbar_fab_cradle_margin = 2131165373;

    public final static int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 2131165374;

    public final static int mtrl_bottomappbar_fab_cradle_vertical_offset = 2131165375;

    public final static int mtrl_bottomappbar_height = 2131165376;

    /**
     * The mtrl_btn_ group runs 2131165377 through 2131165398, twenty-two fields in name order.
     */
    public final static int mtrl_btn_corner_radius = 2131165377;

    public final static int mtrl_btn_dialog_btn_min_width = 2131165378;

    public final static int mtrl_btn_disabled_elevation = 2131165379;

    public final static int mtrl_btn_disabled_z = 2131165380;

    public final static int mtrl_btn_elevation = 2131165381;

    public final static int mtrl_btn_focused_z = 2131165382;

    public final static int mtrl_btn_hovered_z = 2131165383;

    public final static int mtrl_btn_icon_btn_padding_left = 2131165384;

    public final static int mtrl_btn_icon_padding = 2131165385;

    public final static int mtrl_btn_inset = 2131165386;

    public final static int mtrl_btn_letter_spacing = 2131165387;

    public final static int mtrl_btn_padding_bottom = 2131165388;

    public final static int mtrl_btn_padding_left = 2131165389;

    public final static int mtrl_btn_padding_right = 2131165390;

    public final static int mtrl_btn_padding_top = 2131165391;

    public final static int mtrl_btn_pressed_z = 2131165392;

    public final static int mtrl_btn_stroke_size = 2131165393;

    public final static int mtrl_btn_text_btn_icon_padding = 2131165394;

    public final static int mtrl_btn_text_btn_padding_left = 2131165395;

    public final static int mtrl_btn_text_btn_padding_right = 2131165396;

    public final static int mtrl_btn_text_size = 2131165397;

    public final static int mtrl_btn_z = 2131165398;

    /**
     * The name order ends the mtrl_btn_ group with mtrl_btn_z at 2131165398, so the mtrl_calendar_
     * group starts here with no gap between the groups.
     */
    public final static int mtrl_calendar_action_height = 2131165399;

    public final static int mtrl_calendar_action_padding = 2131165400;

    public final static int mtrl_calendar_bottom_padding = 2131165401;

    public final static int mtrl_calendar_content_padding = 2131165402;

    public final static int mtrl_calendar_day_corner = 2131165403;

    /**
     * Blank final; the static block sets 2131165404, between day_corner at 2131165403 and
     * day_horizontal_padding at 2131165405.
     */
    public final static int mtrl_calendar_day_height;

    public final static int mtrl_calendar_day_horizontal_padding = 2131165405;

    public final static int mtrl_calendar_day_today_stroke = 2131165406;

    public final static int mtrl_calendar_day_vertical_padding = 2131165407;

    public final static int mtrl_calendar_day_width = 2131165408;

    /**
     * The underscore sorts before lowercase s, so the day_ fields above come first and this one
     * follows day_width's 2131165408 directly.
     */
    public final static int mtrl_calendar_days_of_week_height = 2131165409;

    public final static int mtrl_calendar_dialog_background_inset = 2131165410;

    public final static int mtrl_calendar_header_content_padding = 2131165411;

    public final static int mtrl_calendar_header_content_padding_fullscreen = 2131165412;

    public final static int mtrl_calendar_header_divider_thickness = 2131165413;

    public final static int mtrl_calendar_header_height = 2131165414;

    public final static int mtrl_calendar_header_height_fullscreen = 2131165415;

    public final static int mtrl_calendar_header_selection_line_height = 2131165416;

    public final static int mtrl_calendar_header_text_padding = 2131165417;

    public final static int mtrl_calendar_header_toggle_margin_bottom = 2131165418;

    public final static int mtrl_calendar_header_toggle_margin_top = 2131165419;

    public final static int mtrl_calendar_landscape_header_width = 2131165420;

    /**
     * Sorts after landscape_ and before month_, since a comes before o at the second letter, and
     * so its number sits between theirs.
     */
    public final static int mtrl_calendar_maximum_default_fullscreen_minor_axis = 2131165421;

    public final static int mtrl_calendar_month_horizontal_padding = 2131165422;

    public final static int mtrl_calendar_month_vertical_padding = 2131165423;

    public final static int mtrl_calendar_navigation_bottom_padding = 2131165424;

    public final static int mtrl_calendar_navigation_height = 2131165425;

    public final static int mtrl_calendar_navigation_top_padding = 2131165426;

    public final static int mtrl_calendar_pre_l_text_clip_padding = 2131165427;

    public final static int mtrl_calendar_selection_baseline_to_top_fullscreen = 2131165428;

    public final static int mtrl_calendar_selection_text_baseline_to_bottom = 2131165429;

    public final static int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 2131165430;

    public final static int mtrl_calendar_selection_text_baseline_to_top = 2131165431;

    public final static int mtrl_calendar_text_input_padding_top = 2131165432;

    public final static int mtrl_calendar_title_baseline_to_top = 2131165433;

    public final static int mtrl_calendar_title_baseline_to_top_fullscreen = 2131165434;

    public final static int mtrl_calendar_year_corner = 2131165435;

    public final static int mtrl_calendar_year_height = 2131165436;

    public final static int mtrl_calendar_year_horizontal_padding = 2131165437;

    public final static int mtrl_calendar_year_vertical_padding = 2131165438;

    public final static int mtrl_calendar_year_width = 2131165439;

    public final static int mtrl_card_checked_icon_margin = 2131165440;

    public final static int mtrl_card_checked_icon_size = 2131165441;

    public final static int mtrl_card_corner_radius = 2131165442;

    public final static int mtrl_card_dragged_z = 2131165443;

    public final static int mtrl_card_elevation = 2131165444;

    public final static int mtrl_card_spacing = 2131165445;

    public final static int mtrl_chip_pressed_translation_z = 2131165446;

    public final static int mtrl_chip_text_size = 2131165447;

    /**
     * Blank final between two declared constants: it receives 2131165448, the declared field below
     * holds 2131165449, and the blank final after that receives 2131165450.
     */
    public final static int mtrl_exposed_dropdown_menu_popup_elevation;

    public final static int mtrl_exposed_dropdown_menu_popup_vertical_offset = 2131165449;

    public final static int mtrl_exposed_dropdown_menu_popup_vertical_padding;

    /**
     * The mtrl_extended_fab_ group continues without gaps from 2131165451 to 2131165467, seventeen
     * fields.
     */
    public final static int mtrl_extended_fab_bottom_padding = 2131165451;

    public final static int mtrl_extended_fab_corner_radius = 2131165452;

    public final static int mtrl_extended_fab_disabled_elevation = 2131165453;

    public final static int mtrl_extended_fab_disabled_translation_z = 2131165454;

    public final static int mtrl_extended_fab_elevation = 2131165455;

    public final static int mtrl_extended_fab_end_padding = 2131165456;

    public final static int mtrl_extended_fab_end_padding_icon = 2131165457;

    public final static int mtrl_extended_fab_icon_size = 2131165458;

    public final static int mtrl_extended_fab_icon_text_spacing = 2131165459;

    public final static int mtrl_extended_fab_min_height = 2131165460;

    public final static int mtrl_extended_fab_min_width = 2131165461;

    public final static int mtrl_extended_fab_start_padding = 2131165462;

    public final static int mtrl_extended_fab_start_padding_icon = 2131165463;

    public final static int mtrl_extended_fab_top_padding = 2131165464;

    public final static int mtrl_extended_fab_translation_z_base = 2131165465;

    public final static int mtrl_extended_fab_translation_z_hovered_focused = 2131165466;

    public final static int mtrl_extended_fab_translation_z_pressed = 2131165467;

    public final static int mtrl_fab_elevation = 2131165468;

    public final static int mtrl_fab_min_touch_target = 2131165469;

    public final static int mtrl_fab_translation_z_hovered_focused = 2131165470;

    public final static int mtrl_fab_translation_z_pressed = 2131165471;

    /**
     * The high and low ripple fields form two blocks of four, 2131165472 to 2131165475 and
     * 2131165477 to 2131165480, with mtrl_large_touch_target sorting between them at 2131165476.
     */
    public final static int mtrl_high_ripple_default_alpha = 2131165472;

    public final static int mtrl_high_ripple_focused_alpha = 2131165473;

    public final static int mtrl_high_ripple_hovered_alpha = 2131165474;

    public final static int mtrl_high_ripple_pressed_alpha = 2131165475;

    public final static int mtrl_large_touch_target = 2131165476;

    public final static int mtrl_low_ripple_default_alpha = 2131165477;

    public final static int mtrl_low_ripple_focused_alpha = 2131165478;

    public final static int mtrl_low_ripple_hovered_alpha = 2131165479;

    public final static int mtrl_low_ripple_pressed_alpha = 2131165480;

    public final static int mtrl_min_touch_target_size = 2131165481;

    public final static int mtrl_navigation_elevation = 2131165482;

    public final static int mtrl_navigation_item_horizontal_padding = 2131165483;

    public final static int mtrl_navigation_item_icon_padding = 2131165484;

    public final static int mtrl_navigation_item_icon_size = 2131165485;

    public final static int mtrl_navigation_item_shape_horizontal_margin = 2131165486;

    public final static int mtrl_navigation_item_shape_vertical_margin = 2131165487;

    public final static int mtrl_shape_corner_size_large_component = 2131165488;

    public final static int mtrl_shape_corner_size_medium_component = 2131165489;

    /**
     * Blank final set to 2131165490, completing the three mtrl_shape_corner_size_ fields at
     * 2131165488 to 2131165490.
     */
    public final static int mtrl_shape_corner_size_small_component;

    /**
     * The run goes on at 2131165491 right after the blank final above, through the mtrl_snackbar_
     * fields and mtrl_switch_thumb_elevation at 2131165495.
     */
    public final static int mtrl_snackbar_action_text_color_alpha = 2131165491;

    public final static int mtrl_snackbar_background_corner_radius = 2131165492;

    public final static int mtrl_snackbar_background_overlay_color_alpha = 2131165493;

    public final static int mtrl_snackbar_margin = 2131165494;

    public final static int mtrl_switch_thumb_elevation = 2131165495;

    public final static int mtrl_textinput_box_corner_radius_medium = 2131165496;

    public final static int mtrl_textinput_box_corner_radius_small = 2131165497;

    /**
     * First of three blank finals in a row, given 2131165498, 2131165499 and 2131165500 in the
     * static block; the declared field after them resumes at 2131165501.
     */
    public final static int mtrl_textinput_box_label_cutout_padding;

    public final static int mtrl_textinput_box_stroke_width_default;

    public final static int mtrl_textinput_box_stroke_width_focused;

    public final static int mtrl_textinput_end_icon_margin_start = 2131165501;

    public final static int mtrl_textinput_outline_box_expanded_padding = 2131165502;

    public final static int mtrl_textinput_start_icon_margin_end = 2131165503;

    public final static int mtrl_toolbar_default_height = 2131165504;

    /**
     * The notification_ fields run 2131165505 to 2131165519, fifteen in a row.
     */
    public final static int notification_action_icon_size = 2131165505;

    public final static int notification_action_text_size = 2131165506;

    public final static int notification_big_circle_margin = 2131165507;

    public final static int notification_content_margin_start = 2131165508;

    public final static int notification_large_icon_height = 2131165509;

    public final static int notification_large_icon_width = 2131165510;

    public final static int notification_main_column_padding_top = 2131165511;

    public final static int notification_media_narrow_margin = 2131165512;

    public final static int notification_right_icon_size = 2131165513;

    public final static int notification_right_side_padding_top = 2131165514;

    public final static int notification_small_icon_background_padding = 2131165515;

    public final static int notification_small_icon_size_as_large = 2131165516;

    public final static int notification_subtext_size = 2131165517;

    public final static int notification_top_pad = 2131165518;

    /**
     * Closes the long run at 2131165519; the next field holds 2131165521, so 2131165520 is
     * skipped.
     */
    public final static int notification_top_pad_large_text = 2131165519;

    /**
     * Mixed-case name used as spelled; its prefix sorts after notification_ and before tooltip_,
     * matching its number 2131165521.
     */
    public final static int test_mtrl_calendar_day_cornerSize = 2131165521;

    /**
     * The tooltip_ fields fill 2131165522 to 2131165529, eight consecutive numbers ending the
     * table.
     */
    public final static int tooltip_corner_radius = 2131165522;

    public final static int tooltip_horizontal_padding = 2131165523;

    public final static int tooltip_margin = 2131165524;

    public final static int tooltip_precise_anchor_extra_offset = 2131165525;

    public final static int tooltip_precise_anchor_threshold = 2131165526;

    public final static int tooltip_vertical_padding = 2131165527;

    public final static int tooltip_y_offset_non_touch = 2131165528;

    /**
     * Highest number in the table. Because all values are distinct, a new field given 2131165530
     * keeps that true, while reusing any number already present would make two names carry the
     * same identifier.
     */
    public final static int tooltip_y_offset_touch = 2131165529;

    // Assigned at class initialization, so these are not compile-time constants.
    static {
        // Runs once, during class initialization, and the constant fields already hold their
        // numbers before it starts. Every blank final above must be assigned here exactly once or
        // the class does not compile; until this block runs, a read by qualified name during
        // initialization would see 0, though nothing in this class reads them early.
        design_appbar_elevation = 2131165284;
        // The JVM runs this block under its class initialization lock, so a thread that reads any
        // of these fields after initialization sees the assigned number, not the default 0.
        design_bottom_sheet_peek_height_min = 2131165298;
        design_fab_size_mini = 2131165302;
        design_fab_size_normal = 2131165303;
        design_navigation_icon_size = 2131165308;
        // The order of assignments inside the block does not affect the result, since no
        // assignment reads another field; they follow the same order as the declarations.
        design_snackbar_padding_vertical = 2131165322;
        design_snackbar_padding_vertical_2lines = 2131165323;
        design_textinput_caption_translate_y = 2131165329;
        mtrl_bottomappbar_fab_bottom_margin = 2131165372;
        mtrl_calendar_day_height = 2131165404;
        mtrl_exposed_dropdown_menu_popup_elevation = 2131165448;
        mtrl_exposed_dropdown_menu_popup_vertical_padding = 2131165450;
        mtrl_shape_corner_size_small_component = 2131165490;
        // Changing one of these values needs only this class recompiled, unlike the constants
        // above, since readers fetch it from the field at run time.
        mtrl_textinput_box_label_cutout_padding = 2131165498;
        mtrl_textinput_box_stroke_width_default = 2131165499;
        mtrl_textinput_box_stroke_width_focused = 2131165500;
    }
}
