/*
 * Holds a table of named int constants whose values form one unbroken run from 2131361792 to
 * 2131362745, with one value per field, so no two fields share a value. Most fields get their
 * value where they are declared. A smaller set is declared without a value and gets it in the
 * static initializer at the end, which runs once when the class is initialized. Declarations
 * follow the order String.compareTo gives their names, and each value is exactly one more than the
 * value of the field declared just before it.
 */
package app.ids;

// Numeric view ids of the app's resources.
public final class ResourceIds {
  /**
   * First and smallest value of the run. The field declared k places after this one, counting this
   * one as zero, holds 2131361792 + k, whether its value is written inline or in the static
   * initializer. So the last of the 954 declarations holds 2131361792 + 953 = 2131362745. Adding a
   * field in the middle while keeping the +1 step means renumbering every field after it; adding
   * at the end only needs 2131362746.
   */
  public static final int AFRIKAANS = 2131361792;
  /**
   * Every upper-case name comes before every lower-case one. String.compareTo compares UTF-16 code
   * units, and 'A' to 'Z' (65 to 90) rank below 'a' to 'z' (97 to 122). That is why the
   * capitalised block from AFRIKAANS through VOIP comes first and takes the 83 lowest values,
   * 2131361792 through 2131361874.
   */
  public static final int ALT = 2131361793;
  public static final int ARABIC = 2131361794;
  public static final int ARGB = 2131361795;
  public static final int BENGALI = 2131361796;
  public static final int BOTTOM_END = 2131361797;
  public static final int BOTTOM_START = 2131361798;
  /**
   * CENTER holds 2131361799, while the lower-case center further down holds 2131362073, which is
   * 274 higher. Java names are case-sensitive, so these are two separate fields with different
   * values and cannot stand in for each other.
   */
  public static final int CENTER = 2131361799;
  public static final int CHINESE_SIMPLIFIED = 2131361800;
  public static final int CHINESE_TRADITIONAL = 2131361801;
  /**
   * CMYK (2131361802) comes before CMYK255 (2131361803) because a name that is a prefix of another
   * sorts first. The longer name then takes the next value in the run.
   */
  public static final int CMYK = 2131361802;
  public static final int CMYK255 = 2131361803;
  public static final int CTRL = 2131361804;
  /**
   * CW270 takes 2131361805 and CW90 takes 2131361806. Names are compared one character at a time,
   * and '2' (50) ranks below '9' (57), so digits inside a name do not order by numeric size. The
   * same rule puts CZECH after both, since 'W' (87) ranks below 'Z' (90).
   */
  public static final int CW270 = 2131361805;
  public static final int CW90 = 2131361806;
  public static final int CZECH = 2131361807;
  public static final int DANISH = 2131361808;
  public static final int DECIMAL = 2131361809;
  public static final int DUTCH = 2131361810;
  public static final int ENGLISH = 2131361811;
  public static final int FARSI = 2131361812;
  public static final int FIXED_LINE = 2131361813;
  public static final int FIXED_LINE_OR_MOBILE = 2131361814;
  public static final int FRENCH = 2131361815;
  public static final int FUNCTION = 2131361816;
  public static final int GERMAN = 2131361817;
  public static final int GREEK = 2131361818;
  public static final int GUJARATI = 2131361819;
  public static final int HEBREW = 2131361820;
  public static final int HEX = 2131361821;
  public static final int HINDI = 2131361822;
  public static final int HSL = 2131361823;
  public static final int HSV = 2131361824;
  public static final int INDONESIA = 2131361825;
  public static final int ITALIAN = 2131361826;
  public static final int JAPANESE = 2131361827;
  public static final int KAZAKH = 2131361828;
  public static final int KOREAN = 2131361829;
  /**
   * LEFT holds 2131361830, and the lower-case left holds 2131362315, a gap of 485. Because the
   * names differ only in case, picking the wrong spelling silently uses a different int rather
   * than failing to compile.
   */
  public static final int LEFT = 2131361830;
  public static final int LOCALE_NETWORK = 2131361831;
  public static final int LOCALE_NETWORK_SIM = 2131361832;
  public static final int LOCALE_ONLY = 2131361833;
  public static final int LOCALE_SIM = 2131361834;
  public static final int LOCALE_SIM_NETWORK = 2131361835;
  public static final int META = 2131361836;
  public static final int MOBILE = 2131361837;
  public static final int NETWORK_LOCALE = 2131361838;
  public static final int NETWORK_LOCALE_SIM = 2131361839;
  public static final int NETWORK_ONLY = 2131361840;
  public static final int NETWORK_SIM = 2131361841;
  public static final int NETWORK_SIM_LOCALE = 2131361842;
  public static final int PAGER = 2131361843;
  public static final int PERSONAL_NUMBER = 2131361844;
  public static final int POLISH = 2131361845;
  public static final int PORTUGUESE = 2131361846;
  public static final int PREMIUM_RATE = 2131361847;
  public static final int PUNJABI = 2131361848;
  public static final int RGB = 2131361849;
  /**
   * RIGHT (2131361850) and the lower-case right (2131362495) are 645 apart. As with LEFT and
   * CENTER, the capitalised and lower-case spellings are unrelated values in this table.
   */
  public static final int RIGHT = 2131361850;
  public static final int RUSSIAN = 2131361851;
  public static final int SHARED_COST = 2131361852;
  public static final int SHIFT = 2131361853;
  public static final int SIM_LOCALE = 2131361854;
  public static final int SIM_LOCALE_NETWORK = 2131361855;
  public static final int SIM_NETWORK = 2131361856;
  public static final int SIM_NETWORK_LOCALE = 2131361857;
  public static final int SIM_ONLY = 2131361858;
  public static final int SLOVAK = 2131361859;
  public static final int SPANISH = 2131361860;
  public static final int SWEDISH = 2131361861;
  public static final int SYM = 2131361862;
  public static final int TOLL_FREE = 2131361863;
  public static final int TOP_END = 2131361864;
  public static final int TOP_START = 2131361865;
  public static final int TURKISH = 2131361866;
  public static final int UAN = 2131361867;
  public static final int UKRAINIAN = 2131361868;
  public static final int UNKNOWN = 2131361869;
  public static final int URDU = 2131361870;
  public static final int UZBEK = 2131361871;
  public static final int VIETNAMESE = 2131361872;
  public static final int VOICEMAIL = 2131361873;
  /**
   * VOIP takes 2131361874, the last upper-case value. The very next value, 2131361875, goes to the
   * first lower-case name, so the case boundary falls between these two consecutive ints.
   */
  public static final int VOIP = 2131361874;
  /**
   * This name sorts ahead of the custom-action names because after the shared "accessibility_" the
   * next characters are 'a' (97) and 'c' (99).
   */
  public static final int accessibility_action_clickable_span = 2131361875;
  /**
   * The 32 custom-action fields, suffixes 0 to 31, hold 2131361876 to 2131361907 in string order,
   * not numeric order. _0 is 876 and _1 is 877. _10 to _19 take 878 to 887, then _2 is 888, _20 to
   * _29 take 889 to 898, _3 is 899, _30 is 900, _31 is 901, and _4 to _9 take 902 to 907. So the
   * value for suffix n is not the value for suffix 0 plus n; for n = 2 the gap is 12, not 2.
   */
  public static final int accessibility_custom_action_0 = 2131361876;
  public static final int accessibility_custom_action_1 = 2131361877;
  public static final int accessibility_custom_action_10 = 2131361878;
  public static final int accessibility_custom_action_11 = 2131361879;
  public static final int accessibility_custom_action_12 = 2131361880;
  public static final int accessibility_custom_action_13 = 2131361881;
  public static final int accessibility_custom_action_14 = 2131361882;
  public static final int accessibility_custom_action_15 = 2131361883;
  public static final int accessibility_custom_action_16 = 2131361884;
  public static final int accessibility_custom_action_17 = 2131361885;
  public static final int accessibility_custom_action_18 = 2131361886;
  public static final int accessibility_custom_action_19 = 2131361887;
  /**
   * Suffix 2 lands after the whole _1x group because "_2" is compared with "_19" at its second
   * character, and '2' (50) is above '1' (49). The lengths of the names play no part.
   */
  public static final int accessibility_custom_action_2 = 2131361888;
  public static final int accessibility_custom_action_20 = 2131361889;
  public static final int accessibility_custom_action_21 = 2131361890;
  public static final int accessibility_custom_action_22 = 2131361891;
  public static final int accessibility_custom_action_23 = 2131361892;
  public static final int accessibility_custom_action_24 = 2131361893;
  public static final int accessibility_custom_action_25 = 2131361894;
  public static final int accessibility_custom_action_26 = 2131361895;
  public static final int accessibility_custom_action_27 = 2131361896;
  public static final int accessibility_custom_action_28 = 2131361897;
  public static final int accessibility_custom_action_29 = 2131361898;
  public static final int accessibility_custom_action_3 = 2131361899;
  public static final int accessibility_custom_action_30 = 2131361900;
  public static final int accessibility_custom_action_31 = 2131361901;
  public static final int accessibility_custom_action_4 = 2131361902;
  public static final int accessibility_custom_action_5 = 2131361903;
  public static final int accessibility_custom_action_6 = 2131361904;
  public static final int accessibility_custom_action_7 = 2131361905;
  public static final int accessibility_custom_action_8 = 2131361906;
  /**
   * Suffix 9 holds 2131361907, the largest value of the 32 custom-action fields, although 31 is
   * the largest suffix. Anything that needs the lowest or highest of this group must compare
   * values, not suffixes.
   */
  public static final int accessibility_custom_action_9 = 2131361907;
  /**
   * action0 (2131361908) sorts before action_bar (2131361909): both start with "action", and '0'
   * (48) ranks below '_' (95).
   */
  public static final int action0 = 2131361908;
  public static final int action_bar = 2131361909;
  public static final int action_bar_activity_content = 2131361910;
  public static final int action_bar_container = 2131361911;
  public static final int action_bar_root = 2131361912;
  public static final int action_bar_spinner = 2131361913;
  public static final int action_bar_subtitle = 2131361914;
  public static final int action_bar_title = 2131361915;
  public static final int action_container = 2131361916;
  public static final int action_context_bar = 2131361917;
  public static final int action_divider = 2131361918;
  public static final int action_image = 2131361919;
  public static final int action_menu_divider = 2131361920;
  public static final int action_menu_presenter = 2131361921;
  public static final int action_mode_bar = 2131361922;
  public static final int action_mode_bar_stub = 2131361923;
  public static final int action_mode_close_button = 2131361924;
  public static final int action_share = 2131361925;
  public static final int action_text = 2131361926;
  /**
   * actions (2131361927) comes after every "action_" name since '_' (95) ranks below 's' (115).
   * activity_chooser_view_content follows it because, after the shared "acti", 'o' (111) ranks
   * below 'v' (118).
   */
  public static final int actions = 2131361927;
  public static final int activity_chooser_view_content = 2131361928;
  /**
   * The "ad_" names run from 2131361929 to 2131361960. ad_50_off leads them because digits (48 to
   * 57) rank below every letter.
   */
  public static final int ad_50_off = 2131361929;
  public static final int ad_ad = 2131361930;
  public static final int ad_adm_mediaview = 2131361931;
  public static final int ad_bg = 2131361932;
  public static final int ad_buy_now = 2131361933;
  public static final int ad_choices_container = 2131361934;
  public static final int ad_choices_container_fan = 2131361935;
  public static final int ad_close = 2131361936;
  public static final int ad_container = 2131361937;
  public static final int ad_container_his = 2131361938;
  public static final int ad_content = 2131361939;
  public static final int ad_control_button = 2131361940;
  public static final int ad_controls_view = 2131361941;
  public static final int ad_cover_image = 2131361942;
  public static final int ad_cta_btn = 2131361943;
  public static final int ad_cta_group = 2131361944;
  public static final int ad_cta_text = 2131361945;
  public static final int ad_fb_mediaview = 2131361946;
  public static final int ad_flag = 2131361947;
  public static final int ad_icon = 2131361948;
  public static final int ad_icon_fb = 2131361949;
  public static final int ad_icon_image = 2131361950;
  public static final int ad_install = 2131361951;
  public static final int ad_msg = 2131361952;
  public static final int ad_pangle_mediaview = 2131361953;
  public static final int ad_presenter_view = 2131361954;
  public static final int ad_price = 2131361955;
  public static final int ad_progressbar = 2131361956;
  public static final int ad_subtitle = 2131361957;
  public static final int ad_subtitle_text = 2131361958;
  public static final int ad_title = 2131361959;
  public static final int ad_view_container = 2131361960;
  /**
   * add (2131361961) follows the whole "ad_" group, not the other way round, because at the third
   * character '_' (95) ranks below 'd' (100).
   */
  public static final int add = 2131361961;
  public static final int adjust_height = 2131361962;
  public static final int adjust_width = 2131361963;
  public static final int al_exo_ad_overlay = 2131361964;
  public static final int al_exo_artwork = 2131361965;
  public static final int al_exo_audio_track = 2131361966;
  public static final int al_exo_basic_controls = 2131361967;
  public static final int al_exo_bottom_bar = 2131361968;
  public static final int al_exo_buffering = 2131361969;
  public static final int al_exo_center_controls = 2131361970;
  public static final int al_exo_content_frame = 2131361971;
  public static final int al_exo_controller = 2131361972;
  public static final int al_exo_controller_placeholder = 2131361973;
  public static final int al_exo_controls_background = 2131361974;
  public static final int al_exo_duration = 2131361975;
  public static final int al_exo_error_message = 2131361976;
  public static final int al_exo_extra_controls = 2131361977;
  public static final int al_exo_extra_controls_scroll_view = 2131361978;
  public static final int al_exo_ffwd = 2131361979;
  public static final int al_exo_ffwd_with_amount = 2131361980;
  public static final int al_exo_fullscreen = 2131361981;
  public static final int al_exo_minimal_controls = 2131361982;
  public static final int al_exo_minimal_fullscreen = 2131361983;
  public static final int al_exo_next = 2131361984;
  public static final int al_exo_overflow_hide = 2131361985;
  public static final int al_exo_overflow_show = 2131361986;
  public static final int al_exo_overlay = 2131361987;
  public static final int al_exo_pause = 2131361988;
  public static final int al_exo_play = 2131361989;
  public static final int al_exo_play_pause = 2131361990;
  public static final int al_exo_playback_speed = 2131361991;
  public static final int al_exo_position = 2131361992;
  public static final int al_exo_prev = 2131361993;
  public static final int al_exo_progress = 2131361994;
  public static final int al_exo_progress_placeholder = 2131361995;
  public static final int al_exo_repeat_toggle = 2131361996;
  public static final int al_exo_rew = 2131361997;
  public static final int al_exo_rew_with_amount = 2131361998;
  public static final int al_exo_settings = 2131361999;
  public static final int al_exo_shuffle = 2131362000;
  public static final int al_exo_shutter = 2131362001;
  public static final int al_exo_subtitle = 2131362002;
  public static final int al_exo_subtitles = 2131362003;
  public static final int al_exo_time = 2131362004;
  public static final int al_exo_vr = 2131362005;
  /**
   * album_cover (2131362006) comes after every "al_" name since '_' (95) ranks below 'b' (98).
   * alertTitle (2131362009) then follows album_name because 'b' (98) ranks below 'e' (101).
   */
  public static final int album_cover = 2131362006;
  public static final int album_media_count = 2131362007;
  public static final int album_name = 2131362008;
  public static final int alertTitle = 2131362009;
  public static final int all = 2131362010;
  public static final int always = 2131362011;
  public static final int app_open_ad_control_button = 2131362012;
  public static final int app_open_ad_control_view = 2131362013;
  public static final int applovin_native_ad_badge_and_title_text_view = 2131362014;
  public static final int applovin_native_ad_content_linear_layout = 2131362015;
  public static final int applovin_native_ad_view_container = 2131362016;
  public static final int applovin_native_advertiser_text_view = 2131362017;
  public static final int applovin_native_badge_text_view = 2131362018;
  public static final int applovin_native_body_text_view = 2131362019;
  public static final int applovin_native_cta_button = 2131362020;
  public static final int applovin_native_guideline = 2131362021;
  public static final int applovin_native_icon_and_text_layout = 2131362022;
  public static final int applovin_native_icon_image_view = 2131362023;
  public static final int applovin_native_icon_view = 2131362024;
  public static final int applovin_native_inner_linear_layout = 2131362025;
  public static final int applovin_native_inner_parent_layout = 2131362026;
  public static final int applovin_native_leader_icon_and_text_layout = 2131362027;
  public static final int applovin_native_media_content_view = 2131362028;
  public static final int applovin_native_options_view = 2131362029;
  public static final int applovin_native_star_rating_view = 2131362030;
  public static final int applovin_native_title_text_view = 2131362031;
  public static final int async = 2131362032;
  public static final int auto = 2131362033;
  public static final int banner_ad_view_container = 2131362034;
  public static final int banner_control_button = 2131362035;
  public static final int banner_control_view = 2131362036;
  public static final int banner_label = 2131362037;
  public static final int barrier = 2131362038;
  public static final int beep_check = 2131362039;
  public static final int beep_layout = 2131362040;
  public static final int beep_tv = 2131362041;
  public static final int beginning = 2131362042;
  public static final int bevel = 2131362043;
  public static final int billing_layout = 2131362044;
  public static final int blocking = 2131362045;
  public static final int bottom = 2131362046;
  public static final int bottom_container = 2131362047;
  public static final int bottom_navigation = 2131362048;
  public static final int bottom_toolbar = 2131362049;
  public static final int bottom_view_holder = 2131362050;
  public static final int browser_actions_header_text = 2131362051;
  public static final int browser_actions_menu_item_icon = 2131362052;
  public static final int browser_actions_menu_item_text = 2131362053;
  public static final int browser_actions_menu_items = 2131362054;
  public static final int browser_actions_menu_view = 2131362055;
  /**
   * Declared without a value: the static initializer gives it 2131362056, the one value missing
   * between browser_actions_menu_view (2131362055) and btnBackward (2131362057). Because that
   * value is set in a static block, the field is not a compile-time constant. It cannot serve as a
   * switch case label, other classes read it at run time instead of having it inlined, and reading
   * it forces this class to initialize. Java's definite-assignment check rejects the class if the
   * static assignment is dropped or repeated.
   */
  public static final int bt1;
  /**
   * btnBackward follows bt1 because, after "bt", '1' (49) ranks below 'n' (110). The ordering
   * ignores which fields get their value inline and which get it in the static block.
   */
  public static final int btnBackward = 2131362057;
  public static final int btnClose = 2131362058;
  public static final int btnForward = 2131362059;
  public static final int btnLayoutBottom = 2131362060;
  public static final int btnLayoutTop = 2131362061;
  public static final int btnOpenExternal = 2131362062;
  public static final int btnRefresh = 2131362063;
  public static final int butt = 2131362064;
  /**
   * buttonPanel (2131362065) precedes button_apply (2131362066) because 'P' (80) ranks below '_'
   * (95). A capital letter inside a name sorts ahead of an underscore at the same position.
   */
  public static final int buttonPanel = 2131362065;
  public static final int button_apply = 2131362066;
  public static final int button_bar = 2131362067;
  public static final int button_fullscreen_close = 2131362068;
  public static final int cancel_action = 2131362069;
  public static final int cancel_button = 2131362070;
  public static final int cancel_view = 2131362071;
  /**
   * ccp also gets its value, 2131362072, from the static initializer. It fills the gap between
   * cancel_view (2131362071) and center (2131362073), so it has the same non-constant status as
   * bt1.
   */
  public static final int ccp;
  /**
   * This lower-case center, at 2131362073, is unrelated to CENTER (2131361799). The longer names
   * that start with "center" follow it in the order Crop, Inside, _horizontal, because 'C' (67)
   * and 'I' (73) both rank below '_' (95).
   */
  public static final int center = 2131362073;
  public static final int centerCrop = 2131362074;
  public static final int centerInside = 2131362075;
  public static final int center_horizontal = 2131362076;
  public static final int center_vertical = 2131362077;
  public static final int chains = 2131362078;
  public static final int channel_container = 2131362079;
  public static final int check_view = 2131362080;
  public static final int checkbox = 2131362081;
  public static final int checked = 2131362082;
  public static final int chip = 2131362083;
  public static final int chip_group = 2131362084;
  public static final int choose_action = 2131362085;
  public static final int choose_hint = 2131362086;
  public static final int chronometer = 2131362087;
  public static final int circle = 2131362088;
  public static final int clear_text = 2131362089;
  public static final int clip_horizontal = 2131362090;
  public static final int clip_vertical = 2131362091;
  public static final int clipboard_check = 2131362092;
  public static final int clipboard_layout = 2131362093;
  public static final int clipboard_tv = 2131362094;
  public static final int close = 2131362095;
  public static final int close_view = 2131362096;
  /**
   * collapseActionView (2131362097) sorts before colorPreview (2131362098) since "coll" and "colo"
   * differ at 'l' (108) versus 'o' (111). color_view then follows colorPreview because 'P' (80)
   * ranks below '_' (95).
   */
  public static final int collapseActionView = 2131362097;
  public static final int colorPreview = 2131362098;
  public static final int color_view = 2131362099;
  public static final int confirm_button = 2131362100;
  public static final int container = 2131362101;
  public static final int content = 2131362102;
  public static final int contentPanel = 2131362103;
  public static final int content_frame = 2131362104;
  public static final int coordinator = 2131362105;
  public static final int countryCodeHolder = 2131362106;
  public static final int cover_layout = 2131362107;
  /**
   * create_card receives 2131362108 in the static initializer, while create_card2 just below is
   * given 2131362109 inline. The two hold adjacent values, but only create_card2 is a constant
   * expression. create_title (2131362111) is also assigned in the static block, and create_img
   * (2131362110) between them is inline.
   */
  public static final int create_card;
  public static final int create_card2 = 2131362109;
  public static final int create_img = 2131362110;
  public static final int create_title;
  public static final int crop_view = 2131362112;
  public static final int custom = 2131362113;
  public static final int customPanel = 2131362114;
  public static final int custum_view_container = 2131362115;
  public static final int cut = 2131362116;
  public static final int dark = 2131362117;
  public static final int date_picker_actions = 2131362118;
  public static final int decode = 2131362119;
  public static final int decode_failed = 2131362120;
  public static final int decode_succeeded = 2131362121;
  public static final int decor_content_parent = 2131362122;
  public static final int default_activity_button = 2131362123;
  public static final int design_bottom_sheet = 2131362124;
  public static final int design_menu_item_action_area = 2131362125;
  public static final int design_menu_item_action_area_stub = 2131362126;
  public static final int design_menu_item_text = 2131362127;
  public static final int design_navigation_view = 2131362128;
  public static final int detailImageView = 2131362129;
  public static final int dialog_button = 2131362130;
  public static final int dimensions = 2131362131;
  public static final int direct = 2131362132;
  public static final int disableHome = 2131362133;
  public static final int disclaimer_layout = 2131362134;
  public static final int disclaimer_tv = 2131362135;
  public static final int divider = 2131362136;
  public static final int donate_des = 2131362137;
  public static final int donate_group_1 = 2131362138;
  public static final int donate_group_2 = 2131362139;
  public static final int donate_group_3 = 2131362140;
  public static final int donate_group_4 = 2131362141;
  public static final int donate_icon_1 = 2131362142;
  public static final int donate_icon_2 = 2131362143;
  public static final int donate_icon_3 = 2131362144;
  public static final int donate_icon_4 = 2131362145;
  public static final int donate_loading_1 = 2131362146;
  public static final int donate_loading_2 = 2131362147;
  public static final int donate_loading_3 = 2131362148;
  public static final int donate_loading_4 = 2131362149;
  public static final int donate_price_1 = 2131362150;
  public static final int donate_price_2 = 2131362151;
  public static final int donate_price_3 = 2131362152;
  public static final int donate_price_4 = 2131362153;
  public static final int donate_select_1 = 2131362154;
  public static final int donate_select_2 = 2131362155;
  public static final int donate_select_3 = 2131362156;
  public static final int donate_select_4 = 2131362157;
  public static final int donate_title = 2131362158;
  public static final int donate_title_1 = 2131362159;
  public static final int donate_title_2 = 2131362160;
  public static final int donate_title_3 = 2131362161;
  public static final int donate_title_4 = 2131362162;
  public static final int dropdown_menu = 2131362163;
  public static final int duration_container = 2131362164;
  public static final int editText_search = 2131362165;
  public static final int edit_query = 2131362166;
  public static final int email_report_tv = 2131362167;
  public static final int empty_desc = 2131362168;
  public static final int empty_icon = 2131362169;
  public static final int empty_layout = 2131362170;
  public static final int empty_layout_btn = 2131362171;
  public static final int empty_view = 2131362172;
  public static final int empty_view_content = 2131362173;
  public static final int end = 2131362174;
  public static final int end_card_skip_view = 2131362175;
  public static final int end_padder = 2131362176;
  public static final int enterAlways = 2131362177;
  public static final int enterAlwaysCollapsed = 2131362178;
  public static final int error_layout = 2131362179;
  /**
   * et1 to et6 are six fields with no value here. The static initializer assigns them 2131362180
   * to 2131362185 in suffix order, exactly filling the space between error_layout (2131362179) and
   * exit (2131362186).
   */
  public static final int et1;
  public static final int et2;
  public static final int et3;
  public static final int et4;
  public static final int et5;
  public static final int et6;
  /**
   * exit, exitUntilCollapsed and exitad take 2131362186, 2131362187 and 2131362188 in that order,
   * because 'U' (85) ranks below 'a' (97) after the shared "exit".
   */
  public static final int exit = 2131362186;
  public static final int exitUntilCollapsed = 2131362187;
  public static final int exitad = 2131362188;
  public static final int exo_artwork = 2131362189;
  public static final int exo_check = 2131362190;
  public static final int exo_content_frame = 2131362191;
  public static final int exo_controller_placeholder = 2131362192;
  public static final int exo_duration = 2131362193;
  public static final int exo_ffwd = 2131362194;
  public static final int exo_icon = 2131362195;
  public static final int exo_main_text = 2131362196;
  public static final int exo_next = 2131362197;
  public static final int exo_overlay = 2131362198;
  public static final int exo_pause = 2131362199;
  public static final int exo_play = 2131362200;
  public static final int exo_position = 2131362201;
  public static final int exo_prev = 2131362202;
  public static final int exo_progress = 2131362203;
  public static final int exo_rew = 2131362204;
  public static final int exo_settings_listview = 2131362205;
  public static final int exo_shutter = 2131362206;
  public static final int exo_sub_text = 2131362207;
  public static final int exo_subtitles = 2131362208;
  public static final int exo_text = 2131362209;
  public static final int exo_track_selection_view = 2131362210;
  public static final int expand_activities_button = 2131362211;
  /**
   * expand_view is assigned 2131362212 in the static block. It sits between
   * expand_activities_button (2131362211) and expanded_menu (2131362213); 'v' (118) ranks below
   * 'e' (101)? No: "expand_" and "expande" differ at '_' (95) versus 'e' (101), so expand_view
   * comes first.
   */
  public static final int expand_view;
  public static final int expanded_menu = 2131362213;
  public static final int fade = 2131362214;
  public static final int family_layout = 2131362215;
  public static final int family_tv = 2131362216;
  public static final int faq_layout = 2131362217;
  public static final int faq_tv = 2131362218;
  public static final int fastscroll = 2131362219;
  public static final int favorite_img = 2131362220;
  public static final int feedback_cancel = 2131362221;
  public static final int feedback_edit = 2131362222;
  public static final int feedback_layout = 2131362223;
  public static final int feedback_send = 2131362224;
  public static final int feedback_title = 2131362225;
  public static final int feedback_tv = 2131362226;
  public static final int fill = 2131362227;
  public static final int fill_horizontal = 2131362228;
  public static final int fill_vertical = 2131362229;
  public static final int filled = 2131362230;
  public static final int filter_chip = 2131362231;
  public static final int fit = 2131362232;
  public static final int fitToContents = 2131362233;
  public static final int fivestar_des = 2131362234;
  public static final int fivestar_later = 2131362235;
  public static final int fivestar_rate = 2131362236;
  public static final int fivestar_rate_now = 2131362237;
  public static final int fivestar_title = 2131362238;
  public static final int fixed = 2131362239;
  public static final int fixed_height = 2131362240;
  public static final int fixed_width = 2131362241;
  public static final int fl_progress = 2131362242;
  public static final int forever = 2131362243;
  public static final int fragment_container = 2131362244;
  public static final int fragment_container_view_tag = 2131362245;
  public static final int ghost_view = 2131362246;
  public static final int ghost_view_holder = 2131362247;
  public static final int gif = 2131362248;
  public static final int glide_custom_view_target_tag = 2131362249;
  public static final int gone = 2131362250;
  public static final int grid = 2131362251;
  public static final int group_create = 2131362252;
  public static final int group_divider = 2131362253;
  public static final int group_favorite = 2131362254;
  public static final int group_history = 2131362255;
  public static final int group_scan = 2131362256;
  public static final int group_setting = 2131362257;
  public static final int groups = 2131362258;
  public static final int hideable = 2131362259;
  public static final int hint = 2131362260;
  public static final int history_img = 2131362261;
  public static final int history_item_card = 2131362262;
  public static final int history_item_checkbox = 2131362263;
  public static final int history_item_img = 2131362264;
  public static final int history_item_info = 2131362265;
  public static final int history_item_more = 2131362266;
  public static final int history_item_title = 2131362267;
  public static final int history_recyclerview = 2131362268;
  public static final int home = 2131362269;
  public static final int homeAsUp = 2131362270;
  public static final int ic_context_icon = 2131362271;
  public static final int icon = 2131362272;
  public static final int icon_arrow = 2131362273;
  public static final int icon_frame = 2131362274;
  public static final int icon_group = 2131362275;
  public static final int icon_only = 2131362276;
  public static final int ifRoom = 2131362277;
  /**
   * image (2131362278), imageView (2131362279), imageView_arrow (2131362280), image_flag
   * (2131362281) and image_view (2131362282) are five distinct values. imageView and image_view
   * look alike but differ by 3, so they do not name the same int.
   */
  public static final int image = 2131362278;
  public static final int imageView = 2131362279;
  public static final int imageView_arrow = 2131362280;
  public static final int image_flag = 2131362281;
  public static final int image_view = 2131362282;
  /**
   * img (2131362283) and img1 (2131362284) both get their values in the static initializer.
   * img_clear_query (2131362285) is inline and comes after them because '1' (49) and the end of a
   * name both rank below '_' (95).
   */
  public static final int img;
  public static final int img1;
  public static final int img_clear_query = 2131362285;
  public static final int img_create_adapter = 2131362286;
  public static final int img_dismiss = 2131362287;
  public static final int img_group = 2131362288;
  public static final int info = 2131362289;
  public static final int interstitial_control_button = 2131362290;
  public static final int interstitial_control_view = 2131362291;
  public static final int invisible = 2131362292;
  public static final int italic = 2131362293;
  public static final int item_copy = 2131362294;
  public static final int item_delete = 2131362295;
  public static final int item_divider = 2131362296;
  public static final int item_group = 2131362297;
  public static final int item_holder = 2131362298;
  public static final int item_open_browser = 2131362299;
  public static final int item_refresh = 2131362300;
  public static final int item_share = 2131362301;
  public static final int item_touch_helper_previous_elevation = 2131362302;
  public static final int item_view = 2131362303;
  public static final int iv_ad_choices = 2131362304;
  public static final int label = 2131362305;
  public static final int labeled = 2131362306;
  public static final int language_layout = 2131362307;
  public static final int language_tv = 2131362308;
  public static final int language_tv2 = 2131362309;
  public static final int largeLabel = 2131362310;
  public static final int later = 2131362311;
  public static final int launch_product_query = 2131362312;
  public static final int layout = 2131362313;
  public static final int layout_toolbar_bar = 2131362314;
  public static final int left = 2131362315;
  public static final int light = 2131362316;
  public static final int line = 2131362317;
  /**
   * line1 to line4 take 2131362318 to 2131362321, directly after line (2131362317), because a name
   * that is a prefix of a longer one sorts first.
   */
  public static final int line1 = 2131362318;
  public static final int line2 = 2131362319;
  public static final int line3 = 2131362320;
  public static final int line4 = 2131362321;
  public static final int linear_count_down = 2131362322;
  public static final int linear_flag_border = 2131362323;
  public static final int linear_flag_holder = 2131362324;
  public static final int listMode = 2131362325;
  public static final int listView = 2131362326;
  public static final int list_item = 2131362327;
  public static final int literal = 2131362328;
  public static final int load_ad = 2131362329;
  public static final int loading_bar = 2131362330;
  public static final int masked = 2131362331;
  public static final int md_button_layout = 2131362332;
  public static final int md_button_negative = 2131362333;
  public static final int md_button_neutral = 2131362334;
  public static final int md_button_positive = 2131362335;
  public static final int md_checkbox_prompt = 2131362336;
  public static final int md_content_layout = 2131362337;
  public static final int md_control = 2131362338;
  public static final int md_icon_title = 2131362339;
  public static final int md_input_layout = 2131362340;
  public static final int md_input_message = 2131362341;
  public static final int md_recyclerview_content = 2131362342;
  public static final int md_root = 2131362343;
  public static final int md_scrollview_content = 2131362344;
  public static final int md_scrollview_frame_content = 2131362345;
  public static final int md_text_message = 2131362346;
  public static final int md_text_title = 2131362347;
  public static final int md_title = 2131362348;
  public static final int md_title_layout = 2131362349;
  public static final int media_actions = 2131362350;
  public static final int media_controller_compat_view_tag = 2131362351;
  public static final int media_thumbnail = 2131362352;
  public static final int media_thumbnail_cover = 2131362353;
  public static final int message = 2131362354;
  public static final int middle = 2131362355;
  public static final int mini = 2131362356;
  public static final int miter = 2131362357;
  public static final int month_grid = 2131362358;
  public static final int month_navigation_bar = 2131362359;
  public static final int month_navigation_fragment_toggle = 2131362360;
  public static final int month_navigation_next = 2131362361;
  public static final int month_navigation_previous = 2131362362;
  public static final int month_title = 2131362363;
  public static final int mp_btn_confirm = 2131362364;
  public static final int mp_checkable = 2131362365;
  public static final int mp_color = 2131362366;
  public static final int mp_icon = 2131362367;
  public static final int mp_right_value = 2131362368;
  public static final int mp_seekbar = 2131362369;
  public static final int mp_summary = 2131362370;
  public static final int mp_text_input = 2131362371;
  public static final int mp_title = 2131362372;
  public static final int mp_value = 2131362373;
  /**
   * mpc_container (2131362374) follows every "mp_" name because, at the third character, '_' (95)
   * ranks below 'c' (99).
   */
  public static final int mpc_container = 2131362374;
  public static final int mpc_title = 2131362375;
  /**
   * mraidCloseButton (2131362376) sorts before mraid_ad_view (2131362377) because 'C' (67) ranks
   * below '_' (95).
   */
  public static final int mraidCloseButton = 2131362376;
  public static final int mraid_ad_view = 2131362377;
  public static final int mrec_ad_view_container = 2131362378;
  public static final int mrec_control_button = 2131362379;
  public static final int mrec_control_view = 2131362380;
  public static final int mtrl_calendar_day_selector_frame = 2131362381;
  public static final int mtrl_calendar_days_of_week = 2131362382;
  public static final int mtrl_calendar_frame = 2131362383;
  public static final int mtrl_calendar_main_pane = 2131362384;
  public static final int mtrl_calendar_months = 2131362385;
  public static final int mtrl_calendar_selection_frame = 2131362386;
  public static final int mtrl_calendar_text_input_frame = 2131362387;
  public static final int mtrl_calendar_year_selector_frame = 2131362388;
  public static final int mtrl_card_checked_layer_id = 2131362389;
  public static final int mtrl_child_content_container = 2131362390;
  public static final int mtrl_internal_children_alpha_tag = 2131362391;
  public static final int mtrl_picker_fullscreen = 2131362392;
  public static final int mtrl_picker_header = 2131362393;
  public static final int mtrl_picker_header_selection_text = 2131362394;
  public static final int mtrl_picker_header_title_and_selection = 2131362395;
  public static final int mtrl_picker_header_toggle = 2131362396;
  public static final int mtrl_picker_text_input_date = 2131362397;
  public static final int mtrl_picker_text_input_range_end = 2131362398;
  public static final int mtrl_picker_text_input_range_start = 2131362399;
  public static final int mtrl_picker_title_text = 2131362400;
  public static final int multiply = 2131362401;
  public static final int muteView = 2131362402;
  public static final int native_ad_view_container = 2131362403;
  public static final int native_banner_switch = 2131362404;
  public static final int native_control_button = 2131362405;
  public static final int native_control_view = 2131362406;
  public static final int native_mrec_switch = 2131362407;
  public static final int navigation_header_container = 2131362408;
  public static final int negative_button = 2131362409;
  public static final int never = 2131362410;
  public static final int noScroll = 2131362411;
  public static final int none = 2131362412;
  public static final int normal = 2131362413;
  public static final int notShow = 2131362414;
  public static final int notification_background = 2131362415;
  public static final int notification_main_column = 2131362416;
  public static final int notification_main_column_container = 2131362417;
  public static final int off = 2131362418;
  public static final int on = 2131362419;
  public static final int onBottom = 2131362420;
  public static final int onRight = 2131362421;
  public static final int one = 2131362422;
  public static final int openURL = 2131362423;
  public static final int originalLayout = 2131362424;
  public static final int originprice = 2131362425;
  public static final int outline = 2131362426;
  public static final int oval = 2131362427;
  public static final int packed = 2131362428;
  public static final int parallax = 2131362429;
  public static final int parent = 2131362430;
  public static final int parentPanel = 2131362431;
  public static final int parent_matrix = 2131362432;
  public static final int password_toggle = 2131362433;
  public static final int pb_progress = 2131362434;
  public static final int peekHeight = 2131362435;
  public static final int percent = 2131362436;
  public static final int permission_allow = 2131362437;
  public static final int permission_deny = 2131362438;
  public static final int permission_img = 2131362439;
  public static final int permission_manage = 2131362440;
  public static final int permission_manage_btn = 2131362441;
  public static final int permission_msg = 2131362442;
  public static final int permission_title = 2131362443;
  public static final int pin = 2131362444;
  public static final int policy_layout = 2131362445;
  public static final int policy_tv = 2131362446;
  public static final int positive_button = 2131362447;
  public static final int preferenceDivider = 2131362448;
  public static final int progressBar = 2131362449;
  public static final int progressSkipView = 2131362450;
  public static final int progress_circular = 2131362451;
  public static final int progress_container = 2131362452;
  public static final int progress_horizontal = 2131362453;
  public static final int progress_text = 2131362454;
  public static final int q1_img = 2131362455;
  public static final int q1_tv = 2131362456;
  public static final int q2_img = 2131362457;
  public static final int q3_img = 2131362458;
  public static final int q4_img = 2131362459;
  public static final int q5_img = 2131362460;
  public static final int q6_img = 2131362461;
  public static final int q7_img = 2131362462;
  public static final int quit = 2131362463;
  public static final int radio = 2131362464;
  public static final int rate_layout = 2131362465;
  public static final int rate_tv = 2131362466;
  public static final int realprice = 2131362467;
  public static final int rectangle = 2131362468;
  public static final int recycler_countryDialog = 2131362469;
  public static final int recycler_social = 2131362470;
  public static final int recycler_tools = 2131362471;
  /**
   * recycler_view (2131362472) and recyclerview (2131362473) are adjacent but different values.
   * The underscore version comes first because '_' (95) ranks below 'v' (118).
   */
  public static final int recycler_view = 2131362472;
  public static final int recyclerview = 2131362473;
  public static final int refresh_layout = 2131362474;
  public static final int report_ad_button = 2131362475;
  public static final int restart_img = 2131362476;
  public static final int restart_msg = 2131362477;
  public static final int restart_preview = 2131362478;
  public static final int result_ad_card = 2131362479;
  public static final int result_btn = 2131362480;
  public static final int result_content = 2131362481;
  public static final int result_content_card = 2131362482;
  /**
   * result_type_favorite is given 2131362483 in the static block, between result_content_card
   * (2131362482) and result_type_img (2131362484). Its three "result_type_" neighbours are inline
   * constants, so only this one of the four cannot be a switch case label.
   */
  public static final int result_type_favorite;
  public static final int result_type_img = 2131362484;
  public static final int result_type_time = 2131362485;
  public static final int result_type_title = 2131362486;
  public static final int result_viewcode_card = 2131362487;
  public static final int result_viewcode_img = 2131362488;
  public static final int result_viewcode_text = 2131362489;
  public static final int return_scan_result = 2131362490;
  public static final int rewarded_control_button = 2131362491;
  public static final int rewarded_control_view = 2131362492;
  public static final int rewarded_interstitial_control_button = 2131362493;
  public static final int rewarded_interstitial_control_view = 2131362494;
  public static final int right = 2131362495;
  public static final int right_icon = 2131362496;
  public static final int right_side = 2131362497;
  public static final int rlClickConsumer = 2131362498;
  public static final int rl_error = 2131362499;
  public static final int rl_holder = 2131362500;
  public static final int rl_query_holder = 2131362501;
  public static final int rl_title = 2131362502;
  public static final int root = 2131362503;
  public static final int root_layout = 2131362504;
  public static final int round = 2131362505;
  public static final int rounded = 2131362506;
  public static final int save_non_transition_alpha = 2131362507;
  public static final int save_overlay_view = 2131362508;
  public static final int scale = 2131362509;
  public static final int scan_action_btn = 2131362510;
  public static final int scan_action_faq_text = 2131362511;
  public static final int scan_action_flashlight_text = 2131362512;
  public static final int scan_action_gallery_text = 2131362513;
  public static final int scan_bottom_group = 2131362514;
  public static final int scan_faq = 2131362515;
  public static final int scan_flash = 2131362516;
  public static final int scan_flash_divider = 2131362517;
  public static final int scan_fram_holder = 2131362518;
  public static final int scan_from_img = 2131362519;
  public static final int scan_hint = 2131362520;
  public static final int scan_img = 2131362521;
  public static final int scan_seek_bar = 2131362522;
  public static final int scan_zoom_group = 2131362523;
  public static final int scan_zoom_in = 2131362524;
  public static final int scan_zoom_out = 2131362525;
  public static final int screen = 2131362526;
  public static final int scroll = 2131362527;
  public static final int scrollIndicatorDown = 2131362528;
  public static final int scrollIndicatorUp = 2131362529;
  public static final int scrollView = 2131362530;
  public static final int scrollable = 2131362531;
  public static final int search_badge = 2131362532;
  public static final int search_bar = 2131362533;
  public static final int search_button = 2131362534;
  public static final int search_close_btn = 2131362535;
  public static final int search_edit_frame = 2131362536;
  public static final int search_go_btn = 2131362537;
  public static final int search_mag_icon = 2131362538;
  public static final int search_plate = 2131362539;
  public static final int search_src_text = 2131362540;
  public static final int search_voice_btn = 2131362541;
  public static final int seekbar = 2131362542;
  public static final int seekbar_value = 2131362543;
  public static final int select_dialog_listview = 2131362544;
  public static final int selected = 2131362545;
  public static final int selected_album = 2131362546;
  public static final int setting_img = 2131362547;
  public static final int setting_title1 = 2131362548;
  public static final int setting_title2 = 2131362549;
  public static final int setting_title3 = 2131362550;
  public static final int share_layout = 2131362551;
  public static final int share_tv = 2131362552;
  public static final int shortcut = 2131362553;
  public static final int showCustom = 2131362554;
  public static final int showHome = 2131362555;
  public static final int showTitle = 2131362556;
  public static final int show_mrec_button = 2131362557;
  public static final int show_native_button = 2131362558;
  public static final int skipCollapsed = 2131362559;
  public static final int skipView = 2131362560;
  public static final int slide = 2131362561;
  public static final int smaato_sdk_core_progress_view_id = 2131362562;
  public static final int smaato_sdk_interstitial_close = 2131362563;
  public static final int smaato_sdk_interstitial_content = 2131362564;
  public static final int smaato_sdk_interstitial_loading = 2131362565;
  public static final int smaato_sdk_rewarded_ads_close = 2131362566;
  public static final int smaato_sdk_rewarded_ads_content = 2131362567;
  public static final int smaato_sdk_video_companion_view_id = 2131362568;
  public static final int smaato_sdk_video_icon_view_id = 2131362569;
  public static final int smaato_sdk_video_mute_button = 2131362570;
  public static final int smaato_sdk_video_player_layout = 2131362571;
  public static final int smaato_sdk_video_player_surface_layout = 2131362572;
  public static final int smaato_sdk_video_skip_button = 2131362573;
  public static final int smaato_sdk_video_surface_holder_view_id = 2131362574;
  public static final int smaato_sdk_video_video_player_view_id = 2131362575;
  public static final int smaato_sdk_video_video_progress = 2131362576;
  public static final int smaato_sdk_video_watermark_button_id = 2131362577;
  public static final int smallLabel = 2131362578;
  public static final int small_icon = 2131362579;
  public static final int snackbar_action = 2131362580;
  public static final int snackbar_text = 2131362581;
  public static final int snap = 2131362582;
  public static final int snapMargins = 2131362583;
  public static final int spacer = 2131362584;
  public static final int spherical_gl_surface_view = 2131362585;
  public static final int spinner = 2131362586;
  /**
   * spinner_wpa gets 2131362587 from the static initializer, one above spinner (2131362586), which
   * is a prefix of its name and so sorts first.
   */
  public static final int spinner_wpa;
  public static final int split_action_bar = 2131362588;
  public static final int spread = 2131362589;
  public static final int spread_inside = 2131362590;
  public static final int square = 2131362591;
  public static final int src_atop = 2131362592;
  public static final int src_in = 2131362593;
  public static final int src_over = 2131362594;
  public static final int standard = 2131362595;
  public static final int start = 2131362596;
  public static final int status_bar_latest_event_content = 2131362597;
  public static final int status_textview = 2131362598;
  public static final int statusbar_holder = 2131362599;
  public static final int stop = 2131362600;
  public static final int storage_layout = 2131362601;
  public static final int storage_tv1 = 2131362602;
  public static final int storage_tv2 = 2131362603;
  public static final int stretch = 2131362604;
  public static final int stroke = 2131362605;
  public static final int submenuarrow = 2131362606;
  public static final int submit_area = 2131362607;
  /**
   * surfaceView (2131362608) and surface_view (2131362609) differ by one. The camel-case spelling
   * comes first since 'V' (86) ranks below '_' (95).
   */
  public static final int surfaceView = 2131362608;
  public static final int surface_view = 2131362609;
  public static final int switchWidget = 2131362610;
  public static final int tabMode = 2131362611;
  public static final int tab_layout = 2131362612;
  public static final int tag_accessibility_actions = 2131362613;
  public static final int tag_accessibility_clickable_spans = 2131362614;
  public static final int tag_accessibility_heading = 2131362615;
  public static final int tag_accessibility_pane_title = 2131362616;
  public static final int tag_on_apply_window_listener = 2131362617;
  public static final int tag_on_receive_content_listener = 2131362618;
  public static final int tag_on_receive_content_mime_types = 2131362619;
  public static final int tag_screen_reader_focusable = 2131362620;
  public static final int tag_state_description = 2131362621;
  public static final int tag_transition_group = 2131362622;
  public static final int tag_unhandled_key_event_manager = 2131362623;
  public static final int tag_unhandled_key_listeners = 2131362624;
  public static final int tag_window_insets_animation_callback = 2131362625;
  public static final int test_checkbox_android_button_tint = 2131362626;
  public static final int test_checkbox_app_button_tint = 2131362627;
  /**
   * text (2131362628) is followed by text2, then textEnd, textSpacerNoButtons, textSpacerNoTitle
   * and textStart. Digits rank below capitals, 'E' ranks below 'S', and "Spacer" ranks below
   * "Start" because 'p' (112) is below 't' (116).
   */
  public static final int text = 2131362628;
  public static final int text2 = 2131362629;
  public static final int textEnd = 2131362630;
  public static final int textSpacerNoButtons = 2131362631;
  public static final int textSpacerNoTitle = 2131362632;
  public static final int textStart = 2131362633;
  public static final int textView = 2131362634;
  public static final int textView_code = 2131362635;
  public static final int textView_countryName = 2131362636;
  public static final int textView_noresult = 2131362637;
  public static final int textView_selectedCountry = 2131362638;
  public static final int textView_title = 2131362639;
  public static final int text_input_end_icon = 2131362640;
  public static final int text_input_start_icon = 2131362641;
  public static final int textinput_counter = 2131362642;
  public static final int textinput_error = 2131362643;
  public static final int textinput_helper_text = 2131362644;
  /**
   * textureView (2131362645) and texture_view (2131362646) follow the same
   * camel-case-before-underscore order as surfaceView and surface_view, and also hold distinct
   * values.
   */
  public static final int textureView = 2131362645;
  public static final int texture_view = 2131362646;
  public static final int thumbnail = 2131362647;
  public static final int time = 2131362648;
  public static final int timer_container = 2131362649;
  public static final int title = 2131362650;
  public static final int titleDividerNoCustom = 2131362651;
  public static final int title_template = 2131362652;
  /**
   * toolbar is set to 2131362653 in the static initializer. Every "toolbar_" name after it is
   * inline, starting with toolbar_back at 2131362654.
   */
  public static final int toolbar;
  public static final int toolbar_back = 2131362654;
  public static final int toolbar_bottom_line = 2131362655;
  public static final int toolbar_right_area = 2131362656;
  public static final int toolbar_right_btn = 2131362657;
  public static final int toolbar_right_btn1 = 2131362658;
  public static final int toolbar_right_btn2 = 2131362659;
  public static final int toolbar_right_btn_billing = 2131362660;
  public static final int toolbar_title = 2131362661;
  public static final int top = 2131362662;
  public static final int topPanel = 2131362663;
  public static final int touch_outside = 2131362664;
  public static final int transition_current_scene = 2131362665;
  public static final int transition_layout_save = 2131362666;
  public static final int transition_position = 2131362667;
  public static final int transition_scene_layoutid_cache = 2131362668;
  public static final int transition_transform = 2131362669;
  public static final int tt_id_is_video_picture = 2131362670;
  public static final int tt_id_root_web_view = 2131362671;
  /**
   * The tv names run tv1, tv2, tv22, tv23, tv3 to tv6 (2131362672 to 2131362679), so tv22 and tv23
   * sit between tv2 and tv3 by string comparison.
   */
  public static final int tv1 = 2131362672;
  public static final int tv2 = 2131362673;
  /**
   * tv22 holds 2131362674, assigned in the static block, while tv23 just below holds 2131362675
   * inline. They are adjacent values of different kinds: only tv23 is a compile-time constant.
   */
  public static final int tv22;
  public static final int tv23 = 2131362675;
  public static final int tv3 = 2131362676;
  public static final int tv4 = 2131362677;
  public static final int tv5 = 2131362678;
  public static final int tv6 = 2131362679;
  /**
   * tvHostname (2131362680) comes after tv6 because 'H' (72) ranks above '6' (54). It comes before
   * every "tv_" name because 'H' (72) ranks below '_' (95).
   */
  public static final int tvHostname = 2131362680;
  public static final int tv_context_text = 2131362681;
  public static final int tv_create_adapter = 2131362682;
  public static final int tv_duration = 2131362683;
  public static final int tv_group = 2131362684;
  public static final int tv_name = 2131362685;
  public static final int tv_netword = 2131362686;
  public static final int tv_number = 2131362687;
  public static final int tv_pwd = 2131362688;
  public static final int tv_separate = 2131362689;
  public static final int tv_size = 2131362690;
  public static final int tv_ssid = 2131362691;
  public static final int tv_title = 2131362692;
  public static final int unchecked = 2131362693;
  public static final int uniform = 2131362694;
  public static final int unlabeled = 2131362695;
  public static final int up = 2131362696;
  public static final int update = 2131362697;
  public static final int update_content = 2131362698;
  public static final int update_title = 2131362699;
  public static final int upper = 2131362700;
  public static final int useLogo = 2131362701;
  public static final int v_error = 2131362702;
  public static final int v_progress_highlight = 2131362703;
  public static final int version_layout = 2131362704;
  public static final int version_tv = 2131362705;
  public static final int version_tv2 = 2131362706;
  public static final int vibrate_check = 2131362707;
  public static final int vibrate_layout = 2131362708;
  public static final int vibrate_tv = 2131362709;
  public static final int videoPlayerLayout = 2131362710;
  public static final int video_decoder_gl_surface_view = 2131362711;
  public static final int video_duration = 2131362712;
  public static final int video_name = 2131362713;
  public static final int view_offset_helper = 2131362714;
  public static final int view_progress_bar = 2131362715;
  public static final int view_progress_text = 2131362716;
  public static final int view_tree_lifecycle_owner = 2131362717;
  public static final int viewcode_ad_card = 2131362718;
  /**
   * From viewcode_btn to viewcode_type_title, 11 fields take 2131362719 to 2131362729. Eight of
   * them get their values in the static initializer; viewcode_btn_decorate (2131362720),
   * viewcode_contents_card (2131362721) and viewcode_img_card (2131362723) are the only inline
   * ones in that stretch.
   */
  public static final int viewcode_btn;
  public static final int viewcode_btn_decorate = 2131362720;
  public static final int viewcode_contents_card = 2131362721;
  public static final int viewcode_decorate_btn;
  public static final int viewcode_img_card = 2131362723;
  public static final int viewcode_img_content;
  public static final int viewcode_share_btn;
  public static final int viewcode_text_content;
  public static final int viewcode_type_img;
  public static final int viewcode_type_subtitle;
  public static final int viewcode_type_title;
  /**
   * viewfinderView (2131362730) follows every "viewcode_" name because 'c' (99) ranks below 'f'
   * (102). The "view_" names come before both, since '_' (95) ranks below 'c'.
   */
  public static final int viewfinderView = 2131362730;
  public static final int viewpager = 2131362731;
  public static final int visible = 2131362732;
  public static final int visible_removing_fragment_view_tag = 2131362733;
  public static final int webView = 2131362734;
  public static final int web_container = 2131362735;
  public static final int website_check = 2131362736;
  public static final int website_layout = 2131362737;
  public static final int website_tv = 2131362738;
  public static final int when_playing = 2131362739;
  public static final int wide = 2131362740;
  /**
   * wifi_tog is assigned 2131362741 in the static block. It is the highest value given there; bt1
   * at 2131362056 is the lowest.
   */
  public static final int wifi_tog;
  public static final int withText = 2131362742;
  public static final int wrap = 2131362743;
  public static final int wrap_content = 2131362744;
  /**
   * zoom closes the run at 2131362745. That leaves 2147483647 - 2131362745 = 16120902 values below
   * Integer.MAX_VALUE before a further +1 step would overflow an int.
   */
  public static final int zoom = 2131362745;

  static {
    // Runs once, when the class is initialized. Other classes read the inline-constant fields
    // without triggering it, but reading any of the 26 fields below does trigger it. The
    // assignments follow declaration order, and each value is one that the inline fields leave
    // unused, so the one-value-per-field run stays unbroken. Moving a field between inline and
    // static initialization keeps its value but changes whether it counts as a compile-time
    // constant.
    bt1 = 2131362056;
    ccp = 2131362072;
    create_card = 2131362108;
    create_title = 2131362111;
    // et1 to et6 get six consecutive values, 2131362180 to 2131362185, matching their suffixes in
    // order.
    et1 = 2131362180;
    et2 = 2131362181;
    et3 = 2131362182;
    et4 = 2131362183;
    et5 = 2131362184;
    et6 = 2131362185;
    expand_view = 2131362212;
    img = 2131362283;
    img1 = 2131362284;
    result_type_favorite = 2131362483;
    spinner_wpa = 2131362587;
    // toolbar gets 2131362653. Leaving it out of this block would make the blank final field fail
    // Java's definite-assignment check.
    toolbar = 2131362653;
    tv22 = 2131362674;
    // The viewcode assignments skip 2131362720, 2131362721 and 2131362723, which the inline fields
    // viewcode_btn_decorate, viewcode_contents_card and viewcode_img_card already hold.
    viewcode_btn = 2131362719;
    viewcode_decorate_btn = 2131362722;
    viewcode_img_content = 2131362724;
    viewcode_share_btn = 2131362725;
    viewcode_text_content = 2131362726;
    viewcode_type_img = 2131362727;
    viewcode_type_subtitle = 2131362728;
    viewcode_type_title = 2131362729;
    // The last static assignment, wifi_tog = 2131362741. Its inline neighbours are wide
    // (2131362740) and withText (2131362742).
    wifi_tog = 2131362741;
  }
}
