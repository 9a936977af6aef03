/*
 * Assigns fixed int identifiers to named views and related entries, as one final class of 404
 * static final int fields with no methods and no mutable state. Most fields take their value in
 * the declaration, which makes them compile-time constants. The rest are declared blank and
 * assigned once in the static initializer at the end. Across both kinds, the values rise by one
 * through the names in character-code order, from 2131361792 to 2131362195, with uppercase names
 * first. So each value set in the static block fills the one gap left between its
 * literal-initialised neighbours.
 */
package app.ui.ids;

/**
 * ViewIds - View IDs in project resource scope.
 */
public final class ViewIds {

    /**
     * Fields given a literal here are constant expressions. The Java compiler copies their values
     * into every class that reads them, so a changed value reaches those classes only when they
     * are recompiled. They are also the only fields in this class usable as switch case labels.
     * This one, 2131361798, is the next value after SYM (2131361797), since uppercase names sort
     * before lowercase ones.
     */
    public static final int accessibility_action_clickable_span = 2131361798;
    /**
     * The accessibility_custom_action_N names are ordered as text, not as numbers. _0 is
     * 2131361799 and _1 is 2131361800, and _10 directly follows at 2131361801, because "1" is a
     * prefix of "10" and sorts before it.
     */
    public static final int accessibility_custom_action_0 = 2131361799;
    public static final int accessibility_custom_action_1 = 2131361800;
    public static final int accessibility_custom_action_10 = 2131361801;
    public static final int accessibility_custom_action_11 = 2131361802;
    public static final int accessibility_custom_action_12 = 2131361803;
    public static final int accessibility_custom_action_13 = 2131361804;
    public static final int accessibility_custom_action_14 = 2131361805;
    public static final int accessibility_custom_action_15 = 2131361806;
    public static final int accessibility_custom_action_16 = 2131361807;
    public static final int accessibility_custom_action_17 = 2131361808;
    public static final int accessibility_custom_action_18 = 2131361809;
    public static final int accessibility_custom_action_19 = 2131361810;
    /**
     * Text ordering puts _2 after _19 (2131361810), so it gets 2131361811 rather than following
     * _1. Code that derives one of these ids by adding N to the _0 value gets the wrong field for
     * every N above 1. For N = 2, 2131361799 + 2 = 2131361801 is the _10 value.
     */
    public static final int accessibility_custom_action_2 = 2131361811;
    public static final int accessibility_custom_action_20 = 2131361812;
    public static final int accessibility_custom_action_21 = 2131361813;
    public static final int accessibility_custom_action_22 = 2131361814;
    public static final int accessibility_custom_action_23 = 2131361815;
    public static final int accessibility_custom_action_24 = 2131361816;
    public static final int accessibility_custom_action_25 = 2131361817;
    public static final int accessibility_custom_action_26 = 2131361818;
    public static final int accessibility_custom_action_27 = 2131361819;
    public static final int accessibility_custom_action_28 = 2131361820;
    public static final int accessibility_custom_action_29 = 2131361821;
    public static final int accessibility_custom_action_3 = 2131361822;
    /**
     * _30 (2131361823) and _31 (2131361824) are the last two-digit names and sort before _4. The
     * single-digit names _4 through _9 then take 2131361825 through 2131361830.
     */
    public static final int accessibility_custom_action_30 = 2131361823;
    public static final int accessibility_custom_action_31 = 2131361824;
    public static final int accessibility_custom_action_4 = 2131361825;
    public static final int accessibility_custom_action_5 = 2131361826;
    public static final int accessibility_custom_action_6 = 2131361827;
    public static final int accessibility_custom_action_7 = 2131361828;
    public static final int accessibility_custom_action_8 = 2131361829;
    public static final int accessibility_custom_action_9 = 2131361830;
    /**
     * action0 (2131361831) comes before action_bar (2131361832) because the character '0' has a
     * lower code than '_'.
     */
    public static final int action0 = 2131361831;
    public static final int action_bar = 2131361832;
    public static final int action_bar_activity_content = 2131361833;
    public static final int action_bar_container = 2131361834;
    public static final int action_bar_root = 2131361835;
    public static final int action_bar_spinner = 2131361836;
    public static final int action_bar_subtitle = 2131361837;
    public static final int action_bar_title = 2131361838;
    public static final int action_container = 2131361839;
    public static final int action_context_bar = 2131361840;
    public static final int action_divider = 2131361841;
    public static final int action_image = 2131361842;
    public static final int action_menu_divider = 2131361843;
    public static final int action_menu_presenter = 2131361844;
    public static final int action_mode_bar = 2131361845;
    public static final int action_mode_bar_stub = 2131361846;
    public static final int action_mode_close_button = 2131361847;
    public static final int action_text = 2131361848;
    /**
     * actions (2131361849) sorts after action_text because 's' follows '_' in character codes, and
     * before activity_chooser_view_content because "actions" differs at 'o' versus 'v'.
     */
    public static final int actions = 2131361849;
    public static final int activity_chooser_view_content = 2131361850;
    public static final int ad_notification_view = 2131361851;
    public static final int add = 2131361852;
    public static final int adjust_height = 2131361853;
    /**
     * adjust_width closes a run of literal values at 2131361854. The next three names take
     * 2131361855 to 2131361857 from the static block, and alertTitle resumes the literals at
     * 2131361858.
     */
    public static final int adjust_width = 2131361854;

    /**
     * A blank final with no initializer. Its value, 2131361855, is set in the static block, so it
     * is not a constant expression. Readers fetch it at run time instead of having it copied in,
     * the first read triggers initialization of this class, and it cannot serve as a case label.
     * Java requires exactly one assignment before the static initializer finishes, so dropping or
     * repeating that assignment is a compile error.
     */
    public static final int ads_phone;
    public static final int ads_tablet;
    public static final int advancedWebView;
    public static final int alertTitle = 2131361858;
    public static final int all = 2131361859;
    public static final int always = 2131361860;
    /**
     * appBarLayout (2131361861) sorts after always because 'p' follows 'l'. Ordering is by raw
     * character code, so the capital B in the middle has no effect here.
     */
    public static final int appBarLayout = 2131361861;
    public static final int arrow_right_feedback = 2131361862;
    public static final int arrow_right_invite = 2131361863;
    public static final int arrow_right_policy = 2131361864;
    public static final int arrow_right_review = 2131361865;
    public static final int arrow_right_update = 2131361866;
    public static final int async = 2131361867;
    public static final int auto = 2131361868;
    public static final int background = 2131361869;
    public static final int barrier = 2131361870;
    public static final int beginning = 2131361871;
    public static final int blocking = 2131361872;
    public static final int body = 2131361873;
    /**
     * bottom is filled in the static block with 2131361874, the single value between body
     * (2131361873) and browser_actions_header_text (2131361875).
     */
    public static final int bottom;

    public static final int browser_actions_header_text = 2131361875;
    public static final int browser_actions_menu_item_icon = 2131361876;
    public static final int browser_actions_menu_item_text = 2131361877;
    public static final int browser_actions_menu_items = 2131361878;
    public static final int browser_actions_menu_view = 2131361879;
    /**
     * The btn_ names mix the two kinds of field. btn_close, btn_focus, btn_more, btn_text and
     * btn_zoom have literals, and the other 35 btn_ names get their values in the static block. A
     * switch over button ids can therefore use only those five as case labels. The others need
     * if/else comparisons or another lookup.
     */
    public static final int btn_add_text;
    public static final int btn_align_center;
    public static final int btn_align_left;
    public static final int btn_align_right;
    public static final int btn_back;
    public static final int btn_browser;
    public static final int btn_cancel;
    public static final int btn_check_update;
    /**
     * btn_close's literal 2131361888 sits exactly between btn_check_update (2131361887) and
     * btn_confirm (2131361889), both of which are assigned in the static block.
     */
    public static final int btn_close = 2131361888;
    public static final int btn_confirm;
    public static final int btn_delete;
    public static final int btn_edit;
    public static final int btn_exit;
    public static final int btn_facebook;
    public static final int btn_feedback;
    public static final int btn_focus = 2131361895;
    public static final int btn_home;
    public static final int btn_instagram;
    public static final int btn_invite;
    public static final int btn_library;
    public static final int btn_message;
    public static final int btn_more = 2131361901;
    public static final int btn_next;
    public static final int btn_other;
    public static final int btn_policy;
    public static final int btn_review;
    /**
     * btn_save_to_gallery (2131361906) sorts before btn_saved (2131361907) because, after the
     * shared "btn_save", '_' has a lower code than 'd'.
     */
    public static final int btn_save_to_gallery;
    public static final int btn_saved;
    public static final int btn_share;
    public static final int btn_snapchat;
    public static final int btn_style_bold;
    public static final int btn_style_italic;
    public static final int btn_style_regular;
    public static final int btn_text = 2131361913;
    public static final int btn_twitter;
    /**
     * btn_zoom's literal 2131361915 follows btn_twitter (2131361914, set in the static block).
     * Then buttonPanel (2131361916) follows, because uppercase 'P' sorts after '_' does not apply
     * here: "btn" differs from "but" at 't' versus 'u'.
     */
    public static final int btn_zoom = 2131361915;
    public static final int buttonPanel = 2131361916;
    public static final int cancel_action = 2131361917;
    public static final int center = 2131361918;
    public static final int center_horizontal = 2131361919;
    public static final int center_vertical = 2131361920;
    public static final int chains = 2131361921;
    public static final int checkbox = 2131361922;
    public static final int checked = 2131361923;
    public static final int chronometer = 2131361924;
    public static final int clip_horizontal = 2131361925;
    public static final int clip_vertical = 2131361926;
    public static final int collapseActionView = 2131361927;
    /**
     * container takes 2131361928 from the static block. That is the gap between collapseActionView
     * (2131361927) and content (2131361929).
     */
    public static final int container;
    public static final int content = 2131361929;
    public static final int contentPanel = 2131361930;
    public static final int controls = 2131361931;
    public static final int controls_shadow = 2131361932;
    public static final int controls_wrapper = 2131361933;
    public static final int coordinator = 2131361934;
    public static final int cta = 2131361935;
    public static final int custom = 2131361936;
    public static final int customPanel = 2131361937;
    public static final int dark = 2131361938;
    public static final int decor_content_parent = 2131361939;
    public static final int default_activity_button = 2131361940;
    public static final int design_bottom_sheet = 2131361941;
    public static final int design_menu_item_action_area = 2131361942;
    public static final int design_menu_item_action_area_stub = 2131361943;
    public static final int design_menu_item_text = 2131361944;
    public static final int design_navigation_view = 2131361945;
    public static final int dialog_button = 2131361946;
    public static final int dimensions = 2131361947;
    public static final int direct = 2131361948;
    public static final int disableHome = 2131361949;
    public static final int edit_query = 2131361950;
    /**
     * edt_text gets 2131361951 in the static block, between edit_query (2131361950) and
     * ef_imagepicker_fragment_placeholder (2131361952).
     */
    public static final int edt_text;
    public static final int ef_imagepicker_fragment_placeholder = 2131361952;
    public static final int ef_item_file_type_indicator = 2131361953;
    public static final int ef_snackbar = 2131361954;
    public static final int ef_snackbar_btn_action = 2131361955;
    public static final int ef_snackbar_txt_bottom_caption = 2131361956;
    public static final int end = 2131361957;
    public static final int end_padder = 2131361958;
    public static final int enterAlways = 2131361959;
    public static final int enterAlwaysCollapsed = 2131361960;
    public static final int exitUntilCollapsed = 2131361961;
    public static final int expand_activities_button = 2131361962;
    public static final int expanded_menu = 2131361963;
    public static final int fill = 2131361964;
    public static final int fill_horizontal = 2131361965;
    public static final int fill_vertical = 2131361966;
    public static final int filled = 2131361967;
    public static final int fixed = 2131361968;
    /**
     * fontsize is assigned 2131361969 in the static block, between fixed (2131361968) and forever
     * (2131361970).
     */
    public static final int fontsize;
    public static final int forever = 2131361970;
    public static final int frmBorder = 2131361971;
    public static final int ghost_view = 2131361972;
    public static final int ghost_view_holder = 2131361973;
    public static final int give_us_a_review_landmine_button = 2131361974;
    public static final int give_us_a_review_landmine_main_layout = 2131361975;
    public static final int give_us_a_review_landmine_text_1 = 2131361976;
    public static final int give_us_a_review_landmine_text_2 = 2131361977;
    public static final int glide_custom_view_target_tag = 2131361978;
    public static final int gone = 2131361979;
    public static final int group_divider = 2131361980;
    public static final int group_header = 2131361981;
    public static final int groups = 2131361982;
    public static final int headline = 2131361983;
    public static final int home = 2131361984;
    public static final int homeAsUp = 2131361985;
    /**
     * ic_logo (2131361986) sorts before icon (2131361987) because '_' has a lower code than 'o'.
     */
    public static final int ic_logo = 2131361986;
    public static final int icon = 2131361987;
    /**
     * icon_back takes 2131361988 from the static block, between icon (2131361987) and icon_group
     * (2131361989).
     */
    public static final int icon_back;
    public static final int icon_group = 2131361989;
    public static final int icon_only = 2131361990;
    public static final int ifRoom = 2131361991;
    public static final int image = 2131361992;
    public static final int image_view = 2131361993;
    public static final int image_view_crop = 2131361994;
    public static final int image_view_logo = 2131361995;
    public static final int image_view_state_aspect_ratio = 2131361996;
    public static final int image_view_state_rotate = 2131361997;
    public static final int image_view_state_scale = 2131361998;
    /**
     * imgPhotoEditorImage (2131361999) sorts before img_arrow (2131362000) because uppercase 'P'
     * has a lower code than '_'.
     */
    public static final int imgPhotoEditorImage = 2131361999;
    public static final int img_arrow = 2131362000;
    /**
     * img_menu is set to 2131362001 in the static block, the gap before info (2131362002).
     */
    public static final int img_menu;
    public static final int info = 2131362002;
    public static final int invisible = 2131362003;
    public static final int is_selected = 2131362004;
    public static final int italic = 2131362005;
    public static final int item_touch_helper_previous_elevation = 2131362006;
    public static final int labeled = 2131362007;
    public static final int largeLabel = 2131362008;

    /**
     * layoutAds (2131362009) comes before layout_align (2131362010) because uppercase 'A' has a
     * lower code than '_'. Both are assigned in the static block.
     */
    public static final int layoutAds;
    public static final int layout_align;
    public static final int layout_aspect_ratio = 2131362011;
    public static final int layout_rotate_wheel = 2131362012;
    public static final int layout_scale_wheel = 2131362013;
    /**
     * layout_share_content (2131362014) and layout_style (2131362015) are set in the static block,
     * and left resumes the literals at 2131362016.
     */
    public static final int layout_share_content;
    public static final int layout_style;
    public static final int left = 2131362016;
    public static final int light = 2131362017;
    public static final int line1 = 2131362018;
    public static final int line3 = 2131362019;
    public static final int listMode = 2131362020;
    public static final int list_item = 2131362021;
    public static final int main = 2131362022;
    public static final int mark = 2131362023;
    public static final int masked = 2131362024;
    public static final int media_actions = 2131362025;
    public static final int media_view = 2131362026;
    public static final int menu_camera = 2131362027;
    public static final int menu_crop = 2131362028;
    public static final int menu_done = 2131362029;
    public static final int menu_loader = 2131362030;
    public static final int message = 2131362031;
    public static final int middle = 2131362032;
    public static final int mini = 2131362033;
    public static final int mtrl_child_content_container = 2131362034;
    public static final int mtrl_internal_children_alpha_tag = 2131362035;
    public static final int multiply = 2131362036;
    public static final int native_ad_view = 2131362037;
    public static final int navigation = 2131362038;
    public static final int navigation_header_container = 2131362039;
    public static final int nestedScrollView = 2131362040;
    public static final int never = 2131362041;
    public static final int none = 2131362042;
    public static final int normal = 2131362043;
    public static final int notification_background = 2131362044;
    public static final int notification_main_column = 2131362045;
    public static final int notification_main_column_container = 2131362046;
    public static final int off = 2131362047;
    public static final int on = 2131362048;
    public static final int outline = 2131362049;
    public static final int packed = 2131362050;
    public static final int parallax = 2131362051;
    public static final int parent = 2131362052;
    public static final int parentPanel = 2131362053;
    public static final int parent_matrix = 2131362054;
    public static final int percent = 2131362055;
    /**
     * photoEditorView is assigned 2131362056 in the static block, between percent (2131362055) and
     * pin (2131362057).
     */
    public static final int photoEditorView;
    public static final int pin = 2131362057;
    public static final int primary = 2131362058;
    public static final int progressBar = 2131362059;
    public static final int progress_bar = 2131362060;
    public static final int progress_circular = 2131362061;
    public static final int progress_horizontal = 2131362062;
    public static final int radio = 2131362063;
    public static final int rating_bar = 2131362064;
    /**
     * The six recyclerView names hold the consecutive values 2131362065 to 2131362070, all set in
     * the static block, so none of them is a compile-time constant. The bare name recyclerView
     * comes first because it is a prefix of the others.
     */
    public static final int recyclerView;
    public static final int recyclerViewColor;
    public static final int recyclerViewColorShadow;
    public static final int recyclerViewEffect;
    public static final int recyclerViewFont;
    public static final int recyclerViewParentMenu;
    /**
     * right resumes the literal values at 2131362071, just after recyclerViewParentMenu
     * (2131362070).
     */
    public static final int right = 2131362071;
    public static final int right_icon = 2131362072;
    public static final int right_side = 2131362073;
    public static final int rotate_scroll_wheel = 2131362074;
    public static final int row_two = 2131362075;
    public static final int save_non_transition_alpha = 2131362076;
    public static final int save_overlay_view = 2131362077;
    public static final int scale_scroll_wheel = 2131362078;
    public static final int screen = 2131362079;
    public static final int scroll = 2131362080;
    public static final int scrollCenteringPosition = 2131362081;
    public static final int scrollIndicatorDown = 2131362082;
    public static final int scrollIndicatorUp = 2131362083;
    public static final int scrollOverEdge = 2131362084;
    public static final int scrollStickAtEdge = 2131362085;
    /**
     * scrollView (2131362086) sorts before scrollable (2131362087) because uppercase 'V' has a
     * lower code than 'a'.
     */
    public static final int scrollView = 2131362086;
    public static final int scrollable = 2131362087;
    public static final int search_badge = 2131362088;
    public static final int search_bar = 2131362089;
    public static final int search_button = 2131362090;
    public static final int search_close_btn = 2131362091;
    public static final int search_edit_frame = 2131362092;
    public static final int search_go_btn = 2131362093;
    public static final int search_mag_icon = 2131362094;
    public static final int search_plate = 2131362095;
    public static final int search_src_text = 2131362096;
    public static final int search_voice_btn = 2131362097;
    public static final int secondary = 2131362098;

    /**
     * seekBarTextSize takes 2131362099 from the static block, between secondary (2131362098) and
     * select_dialog_listview (2131362100).
     */
    public static final int seekBarTextSize;
    public static final int select_dialog_listview = 2131362100;
    public static final int selected = 2131362101;
    public static final int shortcut = 2131362102;
    public static final int showCustom = 2131362103;
    public static final int showHome = 2131362104;
    public static final int showTitle = 2131362105;
    public static final int smallLabel = 2131362106;
    public static final int snackbar_action = 2131362107;
    public static final int snackbar_text = 2131362108;
    public static final int snap = 2131362109;
    public static final int snapMargins = 2131362110;
    public static final int spacer = 2131362111;
    public static final int split_action_bar = 2131362112;
    public static final int spread = 2131362113;
    public static final int spread_inside = 2131362114;
    public static final int src_atop = 2131362115;
    public static final int src_in = 2131362116;
    public static final int src_over = 2131362117;
    public static final int standard = 2131362118;
    public static final int start = 2131362119;
    public static final int state_aspect_ratio = 2131362120;
    public static final int state_rotate = 2131362121;
    public static final int state_scale = 2131362122;
    public static final int status_bar_latest_event_content = 2131362123;
    public static final int stretch = 2131362124;
    public static final int submenuarrow = 2131362125;
    public static final int submit_area = 2131362126;

    /**
     * The three names swipeRefreshLayout, switchHighDefinitionExport and switchNotification take
     * 2131362127 to 2131362129 in the static block. tabMode continues with the literal 2131362130.
     */
    public static final int swipeRefreshLayout;
    public static final int switchHighDefinitionExport;
    public static final int switchNotification;
    public static final int tabMode = 2131362130;
    public static final int tag_accessibility_actions = 2131362131;
    public static final int tag_accessibility_clickable_spans = 2131362132;
    public static final int tag_accessibility_heading = 2131362133;
    public static final int tag_accessibility_pane_title = 2131362134;
    public static final int tag_screen_reader_focusable = 2131362135;
    public static final int tag_transition_group = 2131362136;
    public static final int tag_unhandled_key_event_manager = 2131362137;
    public static final int tag_unhandled_key_listeners = 2131362138;
    public static final int text = 2131362139;
    /**
     * text2 (2131362140) comes before textSpacerNoButtons (2131362141), because '2' sorts before
     * uppercase letters. textStart (2131362143) comes before text_input_password_toggle
     * (2131362144), because 'S' sorts before '_'.
     */
    public static final int text2 = 2131362140;
    public static final int textSpacerNoButtons = 2131362141;
    public static final int textSpacerNoTitle = 2131362142;
    public static final int textStart = 2131362143;
    public static final int text_input_password_toggle = 2131362144;
    public static final int text_view_crop = 2131362145;
    public static final int text_view_rotate = 2131362146;
    public static final int text_view_scale = 2131362147;
    /**
     * textinput_counter (2131362148) follows text_view_scale (2131362147) because, after "text",
     * '_' has a lower code than 'i'.
     */
    public static final int textinput_counter = 2131362148;
    public static final int textinput_error = 2131362149;
    public static final int textinput_helper_text = 2131362150;
    /**
     * thumb gets 2131362151 in the static block, between textinput_helper_text (2131362150) and
     * time (2131362152).
     */
    public static final int thumb;

    public static final int time = 2131362152;
    public static final int title = 2131362153;
    public static final int titleDividerNoCustom = 2131362154;
    public static final int title_template = 2131362155;

    /**
     * toolbar (2131362156) and toolbar_title (2131362157) are assigned in the static block,
     * between title_template (2131362155) and top (2131362158).
     */
    public static final int toolbar;
    public static final int toolbar_title;
    public static final int top = 2131362158;
    public static final int topPanel = 2131362159;
    public static final int touch_outside = 2131362160;
    public static final int transition_current_scene = 2131362161;
    public static final int transition_layout_save = 2131362162;
    public static final int transition_position = 2131362163;
    public static final int transition_scene_layoutid_cache = 2131362164;
    public static final int transition_transform = 2131362165;
    public static final int tvPhotoEditorText = 2131362166;
    public static final int tv_empty_images = 2131362167;
    public static final int tv_header = 2131362168;
    public static final int tv_max = 2131362169;
    /**
     * tv_menu takes 2131362170 from the static block, between tv_max (2131362169) and tv_min
     * (2131362171).
     */
    public static final int tv_menu;
    public static final int tv_min = 2131362171;
    public static final int tv_name = 2131362172;
    public static final int tv_number = 2131362173;
    public static final int tv_title = 2131362174;
    /**
     * tv_version_app is set to 2131362175 in the static block, just before ucrop (2131362176).
     */
    public static final int tv_version_app;
    public static final int ucrop = 2131362176;
    public static final int ucrop_frame = 2131362177;
    public static final int ucrop_photobox = 2131362178;
    public static final int unchecked = 2131362179;
    public static final int uniform = 2131362180;
    public static final int unlabeled = 2131362181;
    public static final int up = 2131362182;
    public static final int useLogo = 2131362183;
    public static final int view_alpha = 2131362184;
    public static final int view_offset_helper = 2131362185;
    public static final int view_overlay = 2131362186;
    public static final int visible = 2131362187;
    public static final int wide = 2131362188;
    public static final int withText = 2131362189;
    public static final int wrap = 2131362190;
    public static final int wrap_content = 2131362191;
    public static final int wrapper_controls = 2131362192;
    public static final int wrapper_reset_rotate = 2131362193;
    public static final int wrapper_rotate_by_angle = 2131362194;
    /**
     * wrapper_states has the highest value in the class, 2131362195. That is still below the int
     * maximum of 2147483647, so every value here fits a positive int.
     */
    public static final int wrapper_states = 2131362195;
    /**
     * These six uppercase names are declared last but hold the lowest values, 2131361792 to
     * 2131361797. In character-code order every uppercase letter comes before every lowercase one.
     * Where a field is declared has no effect on its value, so moving these lines changes nothing.
     */
    public static final int ALT = 2131361792;
    public static final int CTRL = 2131361793;
    public static final int FUNCTION = 2131361794;
    public static final int META = 2131361795;
    public static final int SHIFT = 2131361796;
    public static final int SYM = 2131361797;

    static {
        // Runs once, when the class is initialized, and assigns every blank final declared above.
        // Each assignment is a plain literal with no dependence on any other field, so the order
        // of these lines does not matter. Every blank final must be assigned exactly once here. A
        // missing or second assignment fails compilation, and reading a field before this block
        // has run is impossible from outside the class.
        ads_phone = 2131361855;
        ads_tablet = 2131361856;
        advancedWebView = 2131361857;
        bottom = 2131361874;
        btn_add_text = 2131361880;
        btn_align_center = 2131361881;
        btn_align_left = 2131361882;
        btn_align_right = 2131361883;
        btn_back = 2131361884;
        btn_browser = 2131361885;
        btn_cancel = 2131361886;
        btn_check_update = 2131361887;
        btn_confirm = 2131361889;
        btn_delete = 2131361890;
        btn_edit = 2131361891;
        btn_exit = 2131361892;
        btn_facebook = 2131361893;
        btn_feedback = 2131361894;
        btn_home = 2131361896;
        btn_instagram = 2131361897;
        btn_invite = 2131361898;
        btn_library = 2131361899;
        btn_message = 2131361900;
        btn_next = 2131361902;
        btn_other = 2131361903;
        btn_policy = 2131361904;
        btn_review = 2131361905;
        btn_save_to_gallery = 2131361906;
        btn_saved = 2131361907;
        btn_share = 2131361908;
        btn_snapchat = 2131361909;
        btn_style_bold = 2131361910;
        btn_style_italic = 2131361911;
        btn_style_regular = 2131361912;
        btn_twitter = 2131361914;
        container = 2131361928;
        edt_text = 2131361951;
        fontsize = 2131361969;
        icon_back = 2131361988;
        img_menu = 2131362001;
        layoutAds = 2131362009;
        layout_align = 2131362010;
        layout_share_content = 2131362014;
        layout_style = 2131362015;
        photoEditorView = 2131362056;
        recyclerView = 2131362065;
        recyclerViewColor = 2131362066;
        recyclerViewColorShadow = 2131362067;
        recyclerViewEffect = 2131362068;
        recyclerViewFont = 2131362069;
        recyclerViewParentMenu = 2131362070;
        seekBarTextSize = 2131362099;
        swipeRefreshLayout = 2131362127;
        switchHighDefinitionExport = 2131362128;
        switchNotification = 2131362129;
        thumb = 2131362151;
        toolbar = 2131362156;
        toolbar_title = 2131362157;
        tv_menu = 2131362170;
        // The last assignment in the static block. After it, all 404 fields hold their final
        // values, and these fields can never be written again.
        tv_version_app = 2131362175;
    }
}
