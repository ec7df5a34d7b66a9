/*
 * Declares a flat table of public int constants, one per name, with values rising from the first
 * field to the last. The fields with initializers are constant variables, so the compiler copies
 * their numbers into any class that reads them. The five obColorPicker fields declared without an
 * initializer are set by the static block instead and are read at run time once this class is
 * initialised. Callers read the fields directly by name. The class is abstract, so it cannot be
 * instantiated directly.
 */
package unnamed;

public abstract class StringResources {

    /**
     * The abc_ group runs from 2131951684 to 2131951710, each field one above the previous, 27
     * values in all. Because these are compile-time constants, changing a number here reaches
     * other classes only after they are recompiled. Every value must also stay distinct from all
     * others in the table.
     */
    public static final int abc_action_bar_home_description = 2131951684;
    public static final int abc_action_bar_up_description = 2131951685;
    public static final int abc_action_menu_overflow_description = 2131951686;
    public static final int abc_action_mode_done = 2131951687;
    public static final int abc_activity_chooser_view_see_all = 2131951688;
    public static final int abc_activitychooserview_choose_application = 2131951689;
    public static final int abc_capital_off = 2131951690;
    public static final int abc_capital_on = 2131951691;
    public static final int abc_menu_alt_shortcut_label = 2131951692;
    public static final int abc_menu_ctrl_shortcut_label = 2131951693;
    public static final int abc_menu_delete_shortcut_label = 2131951694;
    public static final int abc_menu_enter_shortcut_label = 2131951695;
    public static final int abc_menu_function_shortcut_label = 2131951696;
    public static final int abc_menu_meta_shortcut_label = 2131951697;
    public static final int abc_menu_shift_shortcut_label = 2131951698;
    public static final int abc_menu_space_shortcut_label = 2131951699;
    public static final int abc_menu_sym_shortcut_label = 2131951700;
    public static final int abc_prepend_shortcut_label = 2131951701;
    public static final int abc_search_hint = 2131951702;
    public static final int abc_searchview_description_clear = 2131951703;
    public static final int abc_searchview_description_query = 2131951704;
    public static final int abc_searchview_description_search = 2131951705;
    public static final int abc_searchview_description_submit = 2131951706;
    public static final int abc_searchview_description_voice = 2131951707;
    public static final int abc_shareactionprovider_share_with = 2131951708;
    public static final int abc_shareactionprovider_share_with_application = 2131951709;
    public static final int abc_toolbar_collapse_description = 2131951710;
    /**
     * app_name jumps from 2131951710 to 2131951728, a step of 18, so values are not contiguous
     * across groups. No code should derive one constant from another by adding an offset.
     */
    public static final int app_name = 2131951728;
    /**
     * Names follow character-code order, and the values rise in the same order. For example,
     * app_name precedes appbar_scrolling_view_behavior because the underscore sorts before the
     * letter b. This entry sits 9 above app_name.
     */
    public static final int appbar_scrolling_view_behavior = 2131951737;
    /**
     * bottom_sheet_behavior at 2131951743 and the bottomsheet_ entries up to 2131951748 form one
     * consecutive run of six values.
     */
    public static final int bottom_sheet_behavior = 2131951743;
    public static final int bottomsheet_action_collapse = 2131951744;
    public static final int bottomsheet_action_expand = 2131951745;
    public static final int bottomsheet_action_expand_halfway = 2131951746;
    public static final int bottomsheet_drag_handle_clicked = 2131951747;
    public static final int bottomsheet_drag_handle_content_description = 2131951748;
    /**
     * The character_counter_ trio and clear_text_end_icon_content_description run consecutively
     * from 2131951782 to 2131951785, after a jump of 34 from 2131951748.
     */
    public static final int character_counter_content_description = 2131951782;
    public static final int character_counter_overflowed_content_description = 2131951783;
    public static final int character_counter_pattern = 2131951784;
    public static final int clear_text_end_icon_content_description = 2131951785;
    /**
     * error_a11y_label and error_icon_content_description are a consecutive pair, 2131951865 and
     * 2131951866, after a jump of 80 from 2131951785.
     */
    public static final int error_a11y_label = 2131951865;
    public static final int error_icon_content_description = 2131951866;
    /**
     * exposed_dropdown_menu_content_description and the two fab_transformation_ entries are
     * consecutive, 2131951921 through 2131951923.
     */
    public static final int exposed_dropdown_menu_content_description = 2131951921;
    public static final int fab_transformation_scrim_behavior = 2131951922;
    public static final int fab_transformation_sheet_behavior = 2131951923;
    /**
     * The next three entries stand apart at 2131951973, 2131951981 and 2131951991, spaced 8 and
     * then 10 apart.
     */
    public static final int hide_bottom_view_on_scroll_behavior = 2131951973;
    public static final int icon_content_description = 2131951981;
    public static final int item_view_role_description = 2131951991;
    /**
     * The m3_ group is one unbroken run of sixteen values, from 2131952006 to 2131952021. The
     * material_ group then starts at 2131952023, so no field here holds 2131952022.
     */
    public static final int m3_exceed_max_badge_text_suffix = 2131952006;
    public static final int m3_ref_typeface_brand_medium = 2131952007;
    public static final int m3_ref_typeface_brand_regular = 2131952008;
    public static final int m3_ref_typeface_plain_medium = 2131952009;
    public static final int m3_ref_typeface_plain_regular = 2131952010;
    public static final int m3_sys_motion_easing_emphasized = 2131952011;
    public static final int m3_sys_motion_easing_emphasized_accelerate = 2131952012;
    public static final int m3_sys_motion_easing_emphasized_decelerate = 2131952013;
    public static final int m3_sys_motion_easing_emphasized_path_data = 2131952014;
    public static final int m3_sys_motion_easing_legacy = 2131952015;
    public static final int m3_sys_motion_easing_legacy_accelerate = 2131952016;
    public static final int m3_sys_motion_easing_legacy_decelerate = 2131952017;
    public static final int m3_sys_motion_easing_linear = 2131952018;
    public static final int m3_sys_motion_easing_standard = 2131952019;
    public static final int m3_sys_motion_easing_standard_accelerate = 2131952020;
    public static final int m3_sys_motion_easing_standard_decelerate = 2131952021;
    /**
     * The material_ group runs unbroken from 2131952023 to 2131952044, 22 values.
     */
    public static final int material_clock_display_divider = 2131952023;
    public static final int material_clock_toggle_content_description = 2131952024;
    public static final int material_hour_24h_suffix = 2131952025;
    public static final int material_hour_selection = 2131952026;
    public static final int material_hour_suffix = 2131952027;
    public static final int material_minute_selection = 2131952028;
    public static final int material_minute_suffix = 2131952029;
    public static final int material_motion_easing_accelerated = 2131952030;
    public static final int material_motion_easing_decelerated = 2131952031;
    public static final int material_motion_easing_emphasized = 2131952032;
    public static final int material_motion_easing_linear = 2131952033;
    public static final int material_motion_easing_standard = 2131952034;
    public static final int material_slider_range_end = 2131952035;
    public static final int material_slider_range_start = 2131952036;
    public static final int material_slider_value = 2131952037;
    public static final int material_timepicker_am = 2131952038;
    public static final int material_timepicker_clock_mode_description = 2131952039;
    public static final int material_timepicker_hour = 2131952040;
    public static final int material_timepicker_minute = 2131952041;
    public static final int material_timepicker_pm = 2131952042;
    public static final int material_timepicker_select_time = 2131952043;
    public static final int material_timepicker_text_input_mode_description = 2131952044;
    /**
     * The mtrl_ group is the longest run, 62 consecutive values from 2131952048 to 2131952109. It
     * begins 4 above the last material_ value.
     */
    public static final int mtrl_badge_numberless_content_description = 2131952048;
    public static final int mtrl_checkbox_button_icon_path_checked = 2131952049;
    public static final int mtrl_checkbox_button_icon_path_group_name = 2131952050;
    public static final int mtrl_checkbox_button_icon_path_indeterminate = 2131952051;
    public static final int mtrl_checkbox_button_icon_path_name = 2131952052;
    public static final int mtrl_checkbox_button_path_checked = 2131952053;
    public static final int mtrl_checkbox_button_path_group_name = 2131952054;
    public static final int mtrl_checkbox_button_path_name = 2131952055;
    public static final int mtrl_checkbox_button_path_unchecked = 2131952056;
    public static final int mtrl_checkbox_state_description_checked = 2131952057;
    public static final int mtrl_checkbox_state_description_indeterminate = 2131952058;
    public static final int mtrl_checkbox_state_description_unchecked = 2131952059;
    public static final int mtrl_chip_close_icon_content_description = 2131952060;
    public static final int mtrl_exceed_max_badge_number_content_description = 2131952061;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131952062;
    public static final int mtrl_picker_a11y_next_month = 2131952063;
    public static final int mtrl_picker_a11y_prev_month = 2131952064;
    public static final int mtrl_picker_announce_current_range_selection = 2131952065;
    public static final int mtrl_picker_announce_current_selection = 2131952066;
    public static final int mtrl_picker_announce_current_selection_none = 2131952067;
    public static final int mtrl_picker_cancel = 2131952068;
    public static final int mtrl_picker_confirm = 2131952069;
    public static final int mtrl_picker_date_header_selected = 2131952070;
    public static final int mtrl_picker_date_header_title = 2131952071;
    public static final int mtrl_picker_date_header_unselected = 2131952072;
    public static final int mtrl_picker_day_of_week_column_header = 2131952073;
    public static final int mtrl_picker_end_date_description = 2131952074;
    public static final int mtrl_picker_invalid_format = 2131952075;
    public static final int mtrl_picker_invalid_format_example = 2131952076;
    public static final int mtrl_picker_invalid_format_use = 2131952077;
    public static final int mtrl_picker_invalid_range = 2131952078;
    public static final int mtrl_picker_navigate_to_current_year_description = 2131952079;
    public static final int mtrl_picker_navigate_to_year_description = 2131952080;
    public static final int mtrl_picker_out_of_range = 2131952081;
    public static final int mtrl_picker_range_header_only_end_selected = 2131952082;
    public static final int mtrl_picker_range_header_only_start_selected = 2131952083;
    public static final int mtrl_picker_range_header_selected = 2131952084;
    public static final int mtrl_picker_range_header_title = 2131952085;
    public static final int mtrl_picker_range_header_unselected = 2131952086;
    public static final int mtrl_picker_save = 2131952087;
    public static final int mtrl_picker_start_date_description = 2131952088;
    public static final int mtrl_picker_text_input_date_hint = 2131952089;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131952090;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131952091;
    public static final int mtrl_picker_text_input_day_abbr = 2131952092;
    public static final int mtrl_picker_text_input_month_abbr = 2131952093;
    public static final int mtrl_picker_text_input_year_abbr = 2131952094;
    public static final int mtrl_picker_today_description = 2131952095;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131952096;
    public static final int mtrl_picker_toggle_to_day_selection = 2131952097;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131952098;
    public static final int mtrl_picker_toggle_to_year_selection = 2131952099;
    public static final int mtrl_switch_thumb_group_name = 2131952100;
    public static final int mtrl_switch_thumb_path_checked = 2131952101;
    public static final int mtrl_switch_thumb_path_morphing = 2131952102;
    public static final int mtrl_switch_thumb_path_name = 2131952103;
    public static final int mtrl_switch_thumb_path_pressed = 2131952104;
    public static final int mtrl_switch_thumb_path_unchecked = 2131952105;
    public static final int mtrl_switch_track_decoration_path = 2131952106;
    public static final int mtrl_switch_track_path = 2131952107;
    public static final int mtrl_timepicker_cancel = 2131952108;
    public static final int mtrl_timepicker_confirm = 2131952109;
    /**
     * These entries start 19 above the last mtrl_ value, at 2131952128. They come before the
     * obColorPicker names because capital P sorts before lowercase r.
     */
    public static final int obColoPicker_add_color = 2131952128;
    public static final int obColoPicker_cd_color_remove = 2131952129;
    public static final int obColoPicker_cd_hue_sat_val_box = 2131952130;
    public static final int obColoPicker_cd_new_color_add = 2131952131;
    public static final int obColoPicker_cd_new_preview = 2131952132;
    public static final int obColoPicker_close = 2131952133;
    public static final int obColoPicker_remove_color = 2131952134;
    /**
     * From obColoPicker_add_color at 2131952128 to obColorPicker_cd_up_arrow at 2131952176 the
     * values are consecutive, 49 in all, counting the five set in the static block.
     */
    public static final int obColorPickerAddNewGradientColorText = 2131952135;
    public static final int obColorPickerAlphaColorText = 2131952136;
    public static final int obColorPickerBlueColorText = 2131952137;
    public static final int obColorPickerCancelBtnName = 2131952138;
    public static final int obColorPickerCurrentColorText = 2131952139;
    public static final int obColorPickerDegreeText = 2131952140;
    public static final int obColorPickerDialogGradientTitleName = 2131952141;
    public static final int obColorPickerDialogSolidTitleName = 2131952142;
    public static final int obColorPickerEditTextErrorMessage = 2131952143;
    /**
     * This field is declared final with no initializer, so the static block below must assign it
     * exactly once. It gets 2131952144, which keeps the run unbroken between 2131952143 and
     * 2131952145. Unlike the initialized fields, it is not a constant variable: other classes read
     * it at run time, and it cannot serve as a switch case label.
     */
    public static final int obColorPickerEditTextHexStringErrorMessage;
    public static final int obColorPickerGTColorPicker = 2131952145;
    public static final int obColorPickerGTCustomColor = 2131952146;
    public static final int obColorPickerGTCustomColorLandScape = 2131952147;
    public static final int obColorPickerGTGradientPreset = 2131952148;
    public static final int obColorPickerGTGradientPresetLandScape = 2131952149;
    public static final int obColorPickerGTPreview = 2131952150;
    public static final int obColorPickerGTSelectColor = 2131952151;
    public static final int obColorPickerGTStyle = 2131952152;
    /**
     * These four are blank finals too, filled by the static block with 2131952153 through
     * 2131952156 in declaration order. That places them between obColorPickerGTStyle at 2131952152
     * and obColorPickerGreenColorText at 2131952157.
     */
    public static final int obColorPickerGradientColorRemoveMSG;
    public static final int obColorPickerGradientColorRemoveNoBtn;
    public static final int obColorPickerGradientColorRemoveTitle;
    public static final int obColorPickerGradientColorRemoveYesBtn;
    public static final int obColorPickerGreenColorText = 2131952157;
    public static final int obColorPickerHexColorText = 2131952158;
    public static final int obColorPickerHexStringValidation = 2131952159;
    public static final int obColorPickerLinearText = 2131952160;
    public static final int obColorPickerNewColorText = 2131952161;
    public static final int obColorPickerOkBtnName = 2131952162;
    public static final int obColorPickerRadialText = 2131952163;
    public static final int obColorPickerRedColorText = 2131952164;
    public static final int obColorPickerReverseCheckBoxText = 2131952165;
    public static final int obColorPickerSolidColorText = 2131952166;
    public static final int obColorPickerSweepText = 2131952167;
    public static final int obColorPickerXText = 2131952168;
    public static final int obColorPickerYText = 2131952169;
    /**
     * obColorPicker_cd_current_preview follows obColorPickerYText because capital letters sort
     * before the underscore. The run continues at 2131952170.
     */
    public static final int obColorPicker_cd_current_preview = 2131952170;
    public static final int obColorPicker_cd_down_arrow = 2131952171;
    public static final int obColorPicker_cd_endColor = 2131952172;
    public static final int obColorPicker_cd_preview = 2131952173;
    public static final int obColorPicker_cd_rotation = 2131952174;
    public static final int obColorPicker_cd_startColor = 2131952175;
    public static final int obColorPicker_cd_up_arrow = 2131952176;
    /**
     * The value jumps to 2131952566, 390 above 2131952176, the widest gap in the table. The four
     * path_password_ values follow consecutively up to 2131952570.
     */
    public static final int password_toggle_content_description = 2131952566;
    public static final int path_password_eye = 2131952567;
    public static final int path_password_eye_mask_strike_through = 2131952568;
    public static final int path_password_eye_mask_visible = 2131952569;
    public static final int path_password_strike_through = 2131952570;
    /**
     * search_menu_title, searchbar_scrolling_view_behavior and the two searchview_ entries make a
     * consecutive run of four, from 2131952626 to 2131952629.
     */
    public static final int search_menu_title = 2131952626;
    public static final int searchbar_scrolling_view_behavior = 2131952627;
    public static final int searchview_clear_text_content_description = 2131952628;
    public static final int searchview_navigation_content_description = 2131952629;
    /**
     * The side_sheet_ pair holds 2131952635 and 2131952636. status_bar_notification_info_overflow
     * then ends the table at 2131952642, the highest value declared.
     */
    public static final int side_sheet_accessibility_pane_title = 2131952635;
    public static final int side_sheet_behavior = 2131952636;
    public static final int status_bar_notification_info_overflow = 2131952642;

    static {
        // This block runs when the class is initialised, after the constant fields already hold
        // their values. Each blank final must be definitely assigned here exactly once, so
        // removing or duplicating a line is a compile error.
        obColorPickerEditTextHexStringErrorMessage = 2131952144;
        // The four GradientColorRemove fields get 2131952153 to 2131952156 in their declaration
        // order, keeping values ascending with their neighbours.
        obColorPickerGradientColorRemoveMSG = 2131952153;
        obColorPickerGradientColorRemoveNoBtn = 2131952154;
        obColorPickerGradientColorRemoveTitle = 2131952155;
        obColorPickerGradientColorRemoveYesBtn = 2131952156;
    }
}
