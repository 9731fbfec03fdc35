/*
 * Holds a flat table of named int ids, one public static final constant per name, with no methods
 * and no other state. Each constant has a literal initializer, so it is a compile-time constant.
 * javac copies the number into every class that uses it, so a value edited here reaches those
 * classes only after they are rebuilt. Other code refers to the values by name, so renaming an
 * entry breaks every user at compile time.
 */
package view.ids;

/**
 * The class is final, so it cannot be subclassed. It declares no constructor, so Java supplies a
 * public no-argument one, but an instance adds nothing because every member is static.
 */
public final class ResourceIds {
    /**
     * The table mostly follows character-code order, in which capital letters sort before
     * lower-case ones, so the upper-case names come first. BOTTOM_END and BOTTOM_START hold
     * neighbouring values 2131361797 and 2131361798, but the next entry, TOP_END, jumps to
     * 2131361864. The values are therefore not contiguous and cannot be listed by counting from
     * the first one.
     */
    public static final int BOTTOM_END=2131361797;
    public static final int BOTTOM_START=2131361798;
    public static final int TOP_END=2131361864;
    public static final int TOP_START=2131361865;
    /**
     * Every value in the table differs from every other. These ids can therefore serve as case
     * labels in a single switch without a duplicate-label compile error, and any edit has to keep
     * them distinct.
     */
    public static final int accessibility_action_clickable_span=2131361875;
    /**
     * The 32 suffixed constants from _0 to _31 hold consecutive values 2131361876 to 2131361907,
     * assigned in lexical name order rather than in order of the numeric suffix. The suffix cannot
     * simply be added to a base value: _0 is 2131361876 and _1 is 2131361877, but _10 is
     * 2131361878 and _2 is 2131361888, twelve above _0. Code that maps an index to one of these
     * ids needs an explicit lookup.
     */
    public static final int accessibility_custom_action_0=2131361876;
    public static final int accessibility_custom_action_1=2131361877;
    public static final int accessibility_custom_action_10=2131361878;
    public static final int accessibility_custom_action_11=2131361879;
    public static final int accessibility_custom_action_12=2131361880;
    public static final int accessibility_custom_action_13=2131361881;
    public static final int accessibility_custom_action_14=2131361882;
    public static final int accessibility_custom_action_15=2131361883;
    public static final int accessibility_custom_action_16=2131361884;
    public static final int accessibility_custom_action_17=2131361885;
    public static final int accessibility_custom_action_18=2131361886;
    public static final int accessibility_custom_action_19=2131361887;
    public static final int accessibility_custom_action_2=2131361888;
    public static final int accessibility_custom_action_20=2131361889;
    public static final int accessibility_custom_action_21=2131361890;
    public static final int accessibility_custom_action_22=2131361891;
    public static final int accessibility_custom_action_23=2131361892;
    public static final int accessibility_custom_action_24=2131361893;
    public static final int accessibility_custom_action_25=2131361894;
    public static final int accessibility_custom_action_26=2131361895;
    public static final int accessibility_custom_action_27=2131361896;
    public static final int accessibility_custom_action_28=2131361897;
    public static final int accessibility_custom_action_29=2131361898;
    public static final int accessibility_custom_action_3=2131361899;
    public static final int accessibility_custom_action_30=2131361900;
    public static final int accessibility_custom_action_31=2131361901;
    public static final int accessibility_custom_action_4=2131361902;
    public static final int accessibility_custom_action_5=2131361903;
    public static final int accessibility_custom_action_6=2131361904;
    public static final int accessibility_custom_action_7=2131361905;
    public static final int accessibility_custom_action_8=2131361906;
    public static final int accessibility_custom_action_9=2131361907;
    /**
     * From here the values keep rising with the names but skip numbers. For example, they go from
     * 2131361924 to 2131361926 between action_mode_close_button and action_text, and from
     * 2131361928 to 2131361961 before add. A new constant must take a value that no other entry
     * already uses.
     */
    public static final int action_bar=2131361909;
    public static final int action_bar_activity_content=2131361910;
    public static final int action_bar_container=2131361911;
    public static final int action_bar_root=2131361912;
    public static final int action_bar_spinner=2131361913;
    public static final int action_bar_subtitle=2131361914;
    public static final int action_bar_title=2131361915;
    public static final int action_container=2131361916;
    public static final int action_context_bar=2131361917;
    public static final int action_divider=2131361918;
    public static final int action_image=2131361919;
    public static final int action_menu_divider=2131361920;
    public static final int action_menu_presenter=2131361921;
    public static final int action_mode_bar=2131361922;
    public static final int action_mode_bar_stub=2131361923;
    public static final int action_mode_close_button=2131361924;
    public static final int action_text=2131361926;
    public static final int actions=2131361927;
    public static final int activity_chooser_view_content=2131361928;
    public static final int add=2131361961;
    /**
     * album_cover, album_media_count and album_name hold 2131362006 to 2131362008 back to back in
     * name order, so no free value lies between them.
     */
    public static final int album_cover=2131362006;
    public static final int album_media_count=2131362007;
    public static final int album_name=2131362008;
    /**
     * Here line order and value order diverge: async is 2131362032 but sits above alertTitle at
     * 2131362009. The same happens with content and container, with gif and the two ghost_view
     * entries, and with permission_manage_btn and permission_manage. A line's position therefore
     * says nothing reliable about its value or about its neighbours' values.
     */
    public static final int async=2131362032;
    public static final int alertTitle=2131362009;
    public static final int auto=2131362033;
    public static final int blocking=2131362045;
    public static final int bottom=2131362046;
    public static final int bottom_toolbar=2131362049;
    /**
     * Mixed-case names sort by character code, so buttonPanel comes before button_apply because
     * capital P sorts ahead of the underscore.
     */
    public static final int buttonPanel=2131362065;
    public static final int button_apply=2131362066;
    public static final int cancel_button=2131362070;
    public static final int center=2131362073;
    public static final int check_view=2131362080;
    public static final int checkbox=2131362081;
    public static final int checked=2131362082;
    public static final int chip=2131362083;
    public static final int chip_group=2131362084;
    public static final int choose_action=2131362085;
    public static final int choose_hint=2131362086;
    public static final int chronometer=2131362087;
    public static final int clear_text=2131362089;
    public static final int confirm_button=2131362100;
    public static final int content=2131362102;
    public static final int container=2131362101;
    public static final int contentPanel=2131362103;
    public static final int coordinator=2131362105;
    public static final int custom=2131362113;
    public static final int customPanel=2131362114;
    public static final int cut=2131362116;
    public static final int date_picker_actions=2131362118;
    public static final int decor_content_parent=2131362122;
    public static final int default_activity_button=2131362123;
    public static final int design_bottom_sheet=2131362124;
    public static final int design_menu_item_action_area=2131362125;
    public static final int design_menu_item_action_area_stub=2131362126;
    public static final int design_menu_item_text=2131362127;
    public static final int design_navigation_view=2131362128;
    public static final int dialog_button=2131362130;
    public static final int dropdown_menu=2131362163;
    public static final int duration_container=2131362164;
    public static final int edit_query=2131362166;
    public static final int empty_view=2131362172;
    public static final int empty_view_content=2131362173;
    public static final int end=2131362174;
    public static final int expand_activities_button=2131362211;
    public static final int expanded_menu=2131362213;
    public static final int fade=2131362214;
    public static final int fill=2131362227;
    public static final int filled=2131362230;
    public static final int filter_chip=2131362231;
    public static final int fixed=2131362239;
    public static final int forever=2131362243;
    public static final int fragment_container=2131362244;
    public static final int gif=2131362248;
    public static final int ghost_view=2131362246;
    public static final int ghost_view_holder=2131362247;
    public static final int glide_custom_view_target_tag=2131362249;
    public static final int group_divider=2131362253;
    public static final int hint=2131362260;
    public static final int home=2131362269;
    public static final int icon=2131362272;
    public static final int icon_group=2131362275;
    public static final int image=2131362278;
    public static final int info=2131362289;
    public static final int italic=2131362293;
    public static final int item_touch_helper_previous_elevation=2131362302;
    public static final int labeled=2131362306;
    public static final int largeLabel=2131362310;
    public static final int left=2131362315;
    /**
     * line1 is 2131362318 and line3 is 2131362320. The number between them belongs to no name in
     * this class, and there is no line2 constant here.
     */
    public static final int line1=2131362318;
    public static final int line3=2131362320;
    public static final int listMode=2131362325;
    public static final int list_item=2131362327;
    public static final int masked=2131362331;
    public static final int media_thumbnail=2131362352;
    public static final int media_thumbnail_cover=2131362353;
    public static final int message=2131362354;
    public static final int mini=2131362356;
    public static final int month_grid=2131362358;
    public static final int month_navigation_bar=2131362359;
    public static final int month_navigation_fragment_toggle=2131362360;
    public static final int month_navigation_next=2131362361;
    public static final int month_navigation_previous=2131362362;
    public static final int month_title=2131362363;
    /**
     * The mtrl_calendar_ and mtrl_picker_ entries, together with the two mtrl_ entries between
     * them, form one unbroken run from 2131362381 to 2131362400, one value per name in lexical
     * order. A name inserted inside this run would have no free number between its neighbours.
     */
    public static final int mtrl_calendar_day_selector_frame=2131362381;
    public static final int mtrl_calendar_days_of_week=2131362382;
    public static final int mtrl_calendar_frame=2131362383;
    public static final int mtrl_calendar_main_pane=2131362384;
    public static final int mtrl_calendar_months=2131362385;
    public static final int mtrl_calendar_selection_frame=2131362386;
    public static final int mtrl_calendar_text_input_frame=2131362387;
    public static final int mtrl_calendar_year_selector_frame=2131362388;
    public static final int mtrl_card_checked_layer_id=2131362389;
    public static final int mtrl_child_content_container=2131362390;
    public static final int mtrl_internal_children_alpha_tag=2131362391;
    public static final int mtrl_picker_fullscreen=2131362392;
    public static final int mtrl_picker_header=2131362393;
    public static final int mtrl_picker_header_selection_text=2131362394;
    public static final int mtrl_picker_header_title_and_selection=2131362395;
    public static final int mtrl_picker_header_toggle=2131362396;
    public static final int mtrl_picker_text_input_date=2131362397;
    public static final int mtrl_picker_text_input_range_end=2131362398;
    public static final int mtrl_picker_text_input_range_start=2131362399;
    public static final int mtrl_picker_title_text=2131362400;
    /**
     * multiply, screen, src_atop, src_in and src_over are plain ints like every other entry here.
     * Nothing in the type system tells them apart from the rest, so one can be passed wherever any
     * other id in this table is accepted.
     */
    public static final int multiply=2131362401;
    public static final int navigation_header_container=2131362408;
    public static final int none=2131362412;
    public static final int normal=2131362413;
    public static final int notification_background=2131362415;
    public static final int notification_main_column=2131362416;
    public static final int notification_main_column_container=2131362417;
    public static final int off=2131362418;
    public static final int on=2131362419;
    public static final int originalLayout=2131362424;
    public static final int outline=2131362426;
    public static final int parallax=2131362429;
    public static final int parentPanel=2131362431;
    public static final int parent_matrix=2131362432;
    public static final int password_toggle=2131362433;
    public static final int permission_manage_btn=2131362441;
    public static final int permission_manage=2131362440;
    public static final int pin=2131362444;
    public static final int progress_circular=2131362451;
    public static final int progress_horizontal=2131362453;
    public static final int radio=2131362464;
    public static final int recyclerview=2131362473;
    public static final int right=2131362495;
    public static final int right_icon=2131362496;
    public static final int right_side=2131362497;
    public static final int root=2131362503;
    public static final int rounded=2131362506;
    public static final int save_non_transition_alpha=2131362507;
    public static final int save_overlay_view=2131362508;
    public static final int scale=2131362509;
    public static final int screen=2131362526;
    public static final int scrollIndicatorDown=2131362528;
    public static final int scrollIndicatorUp=2131362529;
    public static final int scrollView=2131362530;
    public static final int scrollable=2131362531;
    /**
     * The ten search_ names from search_badge to search_voice_btn hold the consecutive values
     * 2131362532 to 2131362541. A new search_ entry sorted into the middle of this run would find
     * no free value.
     */
    public static final int search_badge=2131362532;
    public static final int search_bar=2131362533;
    public static final int search_button=2131362534;
    public static final int search_close_btn=2131362535;
    public static final int search_edit_frame=2131362536;
    public static final int search_go_btn=2131362537;
    public static final int search_mag_icon=2131362538;
    public static final int search_plate=2131362539;
    public static final int search_src_text=2131362540;
    public static final int search_voice_btn=2131362541;
    public static final int select_dialog_listview=2131362544;
    public static final int selected=2131362545;
    public static final int selected_album=2131362546;
    public static final int shortcut=2131362553;
    public static final int slide=2131362561;
    public static final int smallLabel=2131362578;
    public static final int snackbar_action=2131362580;
    public static final int snackbar_text=2131362581;
    public static final int spacer=2131362584;
    public static final int split_action_bar=2131362588;
    public static final int src_atop=2131362592;
    public static final int src_in=2131362593;
    public static final int src_over=2131362594;
    public static final int start=2131362596;
    public static final int stretch=2131362604;
    public static final int submenuarrow=2131362606;
    public static final int submit_area=2131362607;
    public static final int tabMode=2131362611;
    /**
     * The tag_ entries do not form one run. After tag_accessibility_pane_title at 2131362616 the
     * next is 2131362620, and 2131362621 is skipped as well before tag_transition_group. None of
     * the skipped numbers belongs to a constant in this table.
     */
    public static final int tag_accessibility_actions=2131362613;
    public static final int tag_accessibility_clickable_spans=2131362614;
    public static final int tag_accessibility_heading=2131362615;
    public static final int tag_accessibility_pane_title=2131362616;
    public static final int tag_screen_reader_focusable=2131362620;
    public static final int tag_transition_group=2131362622;
    public static final int tag_unhandled_key_event_manager=2131362623;
    public static final int tag_unhandled_key_listeners=2131362624;
    public static final int test_checkbox_android_button_tint=2131362626;
    public static final int test_checkbox_app_button_tint=2131362627;
    public static final int text=2131362628;
    public static final int text2=2131362629;
    public static final int textSpacerNoButtons=2131362631;
    public static final int textSpacerNoTitle=2131362632;
    public static final int text_input_end_icon=2131362640;
    public static final int text_input_start_icon=2131362641;
    public static final int textinput_counter=2131362642;
    public static final int textinput_error=2131362643;
    public static final int textinput_helper_text=2131362644;
    public static final int thumbnail=2131362647;
    public static final int time=2131362648;
    public static final int title=2131362650;
    public static final int titleDividerNoCustom=2131362651;
    public static final int title_template=2131362652;
    public static final int toolbar=2131362653;
    public static final int top=2131362662;
    public static final int topPanel=2131362663;
    /**
     * touch_outside and the five transition_ entries hold 2131362664 to 2131362669 back to back.
     */
    public static final int touch_outside=2131362664;
    public static final int transition_current_scene=2131362665;
    public static final int transition_layout_save=2131362666;
    public static final int transition_position=2131362667;
    public static final int transition_scene_layoutid_cache=2131362668;
    public static final int transition_transform=2131362669;
    public static final int tv_duration=2131362683;
    public static final int tv_separate=2131362689;
    public static final int tv_size=2131362690;
    public static final int unchecked=2131362693;
    public static final int uniform=2131362694;
    public static final int unlabeled=2131362695;
    public static final int up=2131362696;
    public static final int video_duration=2131362712;
    public static final int video_name=2131362713;
    public static final int view_offset_helper=2131362714;
    public static final int visible=2131362732;
    /**
     * wrap_content holds the last and largest value, 2131362744. The table spans from 2131361797
     * at BOTTOM_END up to this entry, and every value stays well below the int maximum of
     * 2147483647, so none of them overflows.
     */
    public static final int wrap_content=2131362744;
}
