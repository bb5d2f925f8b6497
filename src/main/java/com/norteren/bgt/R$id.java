package com.norteren.bgt;

/**
 * View ids looked up with findViewById, one static final int per name. Each value packs the
 * package into the top byte, the resource type into the next byte and the entry into the low 16
 * bits. For example, auto_focus is 2131230720 = 0x7F080000: package 0x7F, type 0x08, entry 0. Java
 * copies static final int constants into every class that reads them. A changed value here only
 * reaches classes rebuilt against it, and a class built against an old value looks up a view that
 * no longer has that id.
 */
public final class R$id {
    /**
     * Names with a leading underscore are used exactly as written. Code refers to them as
     * R$id._container and similar, so renaming one breaks every such reference.
     */
    public static final int _container = 2131230828;
    public static final int _container_title = 2131230936;
    public static final int _dot = 2131231020;
    public static final int _official = 2131230754;
    public static final int _title = 2131230848;
    public static final int _weibo = 2131230756;
    public static final int advice_edittext = 2131230969;
    public static final int advice_edittext_email = 2131230970;
    public static final int app_button = 2131230961;
    public static final int area_container = 2131230811;
    public static final int auth_progressbar = 2131230761;
    /**
     * These twelve names hold the lowest entries in alphabetical order among themselves. They run
     * from auto_focus at 2131230720 (0x7F080000) to search_book_contents_succeeded at 2131230731
     * (0x7F08000B), ahead of every other id in this class.
     */
    public static final int auto_focus = 2131230720;
    public static final int back_button = 2131230858;
    public static final int baoguang_img_container = 2131230814;
    public static final int barcode_image_view = 2131230767;
    public static final int bookmark_button = 2131230962;
    public static final int bookmark_title = 2131230762;
    public static final int bookmark_url = 2131230763;
    /**
     * The group disabled, pullFromStart, pullFromEnd, both, manualOnly, pullDownFromTop,
     * pullUpFromBottom, rotate, flip, mine, logo and none runs without gaps from 2131230732 to
     * 2131230743. For example, both is 2131230735, entry 15 (0x7F08000F).
     */
    public static final int both = 2131230735;
    public static final int btn_area = 2131231008;
    public static final int btn_back = 2131230751;
    public static final int btn_cancel = 2131231043;
    public static final int btn_close = 2131230851;
    public static final int btn_commit_cmt = 2131231077;
    public static final int btn_container = 2131231042;
    public static final int btn_douban = 2131231049;
    public static final int btn_event_detail_comment_item_reply = 2131230879;
    public static final int btn_event_detail_comment_item_support = 2131230878;
    public static final int btn_favo = 2131231067;
    public static final int btn_focused = 2131230800;
    public static final int btn_home = 2131230901;
    public static final int btn_industry = 2131230993;
    public static final int btn_input = 2131231066;
    public static final int btn_kaixin = 2131231047;
    public static final int btn_local = 2131230865;
    public static final int btn_local_pic = 2131230989;
    public static final int btn_login = 2131231032;
    public static final int btn_logout = 2131231029;
    public static final int btn_next = 2131230991;
    public static final int btn_ok = 2131231044;
    public static final int btn_option = 2131230820;
    public static final int btn_qzone = 2131231050;
    public static final int btn_refresh = 2131230825;
    public static final int btn_renren = 2131231048;
    public static final int btn_share = 2131231075;
    public static final int btn_share_douban = 2131231073;
    public static final int btn_share_kaixin = 2131231072;
    public static final int btn_share_qzone = 2131231074;
    public static final int btn_share_sina = 2131231071;
    public static final int btn_sina = 2131231051;
    public static final int btn_submit = 2131230912;
    public static final int btn_sync_douban = 2131231081;
    public static final int btn_sync_kaixin = 2131231080;
    public static final int btn_sync_qzone = 2131231082;
    public static final int btn_sync_sina = 2131231079;
    public static final int btn_take_pic = 2131230990;
    public static final int btn_tel = 2131231039;
    public static final int btn_test = 2131230975;
    public static final int btn_type = 2131230997;
    public static final int btn_user = 2131230823;
    public static final int btn_voice_company = 2131231002;
    public static final int btn_voice_contact = 2131231014;
    public static final int btn_voice_content = 2131230988;
    public static final int btn_voice_product = 2131231006;
    public static final int btn_voice_title = 2131230984;
    public static final int cancel_scanner = 2131230781;
    public static final int cascadeview = 2131230748;
    public static final int city_1 = 2131230973;
    public static final int city_2 = 2131230974;
    public static final int city_container = 2131231045;
    public static final int clipboard_button = 2131230964;
    public static final int company_container = 2131231000;
    public static final int company_container_events = 2131230793;
    public static final int company_events_parent = 2131230795;
    public static final int company_iv_logo = 2131230782;
    public static final int company_listview = 2131230797;
    public static final int company_temperature = 2131230785;
    public static final int company_tv_comment = 2131230796;
    public static final int company_tv_count = 2131230939;
    public static final int company_tv_event_count = 2131230794;
    public static final int company_tv_level = 2131230783;
    public static final int company_tv_phone = 2131230792;
    public static final int company_tv_summary = 2131230787;
    public static final int company_tv_summary_open = 2131230788;
    public static final int company_tv_temperature = 2131230784;
    public static final int company_tv_title = 2131230786;
    public static final int company_tv_web = 2131230790;
    public static final int contact_button = 2131230963;
    /**
     * Short names such as container, listview, iv, root and progress can appear in more than one
     * layout. findViewById returns the first matching view it finds below the view it is called
     * on. A lookup therefore has to start from the view or activity that holds the intended one,
     * or it may return a view from another included layout.
     */
    public static final int container = 2131230921;
    public static final int container_baoguang_comment = 2131230817;
    public static final int container_baoguang_response = 2131230815;
    public static final int container_content = 2131230832;
    public static final int container_error = 2131231088;
    public static final int container_event_detail_info_header_company_content = 2131230844;
    public static final int container_indicator = 2131230819;
    public static final int container_iv = 2131230868;

	/**
	 * Values are listed in name order, not in number order, so the next value cannot be read off a
	 * neighbouring line. container_loading is 2131231094 while container_operation below it is
	 * 2131231065.
	 */
	public static final int container_loading = 2131231094;

	public static final int container_operation = 2131231065;

	public static final int container_operation_parent = 2131231064;

	public static final int container_phone = 2131230791;
    public static final int container_relative_company = 2131230841;

	public static final int container_searchbar = 2131230937;

	public static final int container_time = 2131230883;
    public static final int container_time_line = 2131230882;

	public static final int container_tip = 2131230929;
    public static final int container_title = 2131230798;
    public static final int container_top = 2131230941;
    public static final int container_web = 2131230789;
    public static final int container_write_comment = 2131231068;
    public static final int container_write_content = 2131231076;

	public static final int content_container = 2131230986;
    public static final int contents_text_view = 2131230776;
    public static final int decode = 2131230721;
    public static final int decode_failed = 2131230722;
    public static final int decode_succeeded = 2131230723;
    public static final int disabled = 2131230732;
    public static final int done_button = 2131230859;
    public static final int dongtai_cmt_input = 2131231078;
    public static final int dongtai_detail_viewpager_container = 2131230818;
    public static final int douban_container = 2131231036;
    public static final int edit_input = 2131231069;
    public static final int encode_failed = 2131230724;
    public static final int encode_succeeded = 2131230725;
    public static final int encode_view = 2131230835;
    public static final int error_btn_left = 2131231092;
    public static final int error_btn_one = 2131231091;
    public static final int error_btn_right = 2131231093;
    public static final int error_image = 2131231089;
    public static final int error_tv_msg = 2131231090;
    public static final int event_detail_info_listview = 2131230849;
    public static final int event_detail_iv_indicator = 2131230847;
    public static final int event_detail_pk_cascadeview = 2131230850;
    public static final int event_detail_viewpager_container = 2131230846;
    public static final int fl_inner = 2131230915;
    public static final int flip = 2131230740;
    public static final int float_text = 2131230935;
    public static final int format_text_view = 2131230769;
    public static final int format_text_view_label = 2131230768;
    public static final int gallery = 2131230914;
    public static final int gallery_container = 2131230911;
    public static final int gridview = 2131230745;
    public static final int guanzhu_title_container = 2131231019;
    public static final int handle_rate_container = 2131230853;
    public static final int handle_rate_view = 2131230852;
    public static final int hangye_btn_handle = 2131231057;
    public static final int hangye_btn_which = 2131230855;
    public static final int hangye_linegraph = 2131231056;
    public static final int hangye_listview = 2131230854;
    public static final int help_contents = 2131230857;
    public static final int home_btn = 2131230863;
    public static final int home_btn_container = 2131230861;
    public static final int home_container = 2131230972;
    public static final int home_listview = 2131230976;
    public static final int hot_txt_view = 2131230837;
    public static final int hsv_event_detail_info_header = 2131230843;
    /**
     * image_view and imageview_loading are separate ids, 2131230836 and 2131231095, differing only
     * by an underscore. A lookup with the wrong one returns null when that view is absent from the
     * layout.
     */
    public static final int image_view = 2131230836;
    /**
     * imageview_loading, at 2131231095 (0x7F080177), is the highest value in this class. The
     * lowest is auto_focus at 2131230720, so all ids here lie in that range of 376 entries.
     */
    public static final int imageview_loading = 2131231095;
    public static final int industry_container = 2131230808;
    public static final int industry_list = 2131231016;
    /**
     * item_custom_city_tv also names a layout with a different value: 2131230872 here, 2130903072
     * in R$layout. Both are plain ints, so passing one where the other is expected compiles and
     * only fails at run time.
     */
    public static final int item_custom_city_tv = 2131230872;
    public static final int item_custom_hangye_iv = 2131230873;
    public static final int item_custom_hangye_tv = 2131230874;
    public static final int item_fill = 2131230947;
    public static final int item_iv_hangye = 2131230890;
    public static final int item_iv_line_graph = 2131230898;
    public static final int item_iv_logo = 2131230892;
    public static final int item_title = 2131230946;
    public static final int item_tv_content = 2131230894;
    public static final int item_tv_line_graph_count = 2131230899;
    public static final int item_tv_line_graph_date = 2131230897;
    public static final int item_tv_search_hot_event = 2131230891;
    public static final int item_tv_title = 2131230893;
    /**
     * iv names an id of its own, 2131230752. It is unrelated to the many iv_ prefixed ids below,
     * and each one needs its own lookup.
     */
    public static final int iv = 2131230752;
    public static final int iv_area = 2131231009;
    public static final int iv_btn = 2131231018;
    public static final int iv_circle = 2131230884;
    public static final int iv_city_selected = 2131231046;
    public static final int iv_event_detail_comment_item_face = 2131230875;
    public static final int iv_event_detail_info_header_company_image = 2131231059;
    public static final int iv_handle_rate = 2131230806;
    public static final int iv_icon = 2131230922;
    public static final int iv_indicator = 2131231058;
    public static final int iv_industry = 2131230995;
    public static final int iv_item = 2131230801;
    public static final int iv_status = 2131230831;
    public static final int iv_submit = 2131230966;
    public static final int iv_tab1 = 2131230979;
    public static final int iv_tab2 = 2131230981;
    public static final int iv_title_btn = 2131231021;
    public static final int iv_type = 2131230999;
    public static final int iv_user = 2131231023;
    public static final int iv_vertical_line = 2131230885;
    public static final int kaixin_container = 2131231034;
    public static final int launch_product_query = 2131230726;
    public static final int line = 2131230896;
    public static final int listview = 2131230821;
    public static final int logo = 2131230742;
    public static final int manualOnly = 2131230736;
    public static final int manual_scanner = 2131230780;
    public static final int mapview = 2131230866;
    public static final int meta_text_view = 2131230775;
    public static final int meta_text_view_label = 2131230774;
    public static final int mine = 2131230741;
    public static final int networkStatus = 2131230903;
    public static final int news_container = 2131230904;
    public static final int news_scrollview = 2131230905;
    public static final int news_tv_content = 2131230909;
    public static final int news_tv_source = 2131230907;
    public static final int news_tv_time = 2131230906;
    public static final int news_tv_title = 2131230908;
    public static final int none = 2131230743;
    public static final int notify_imageview = 2131231061;
    public static final int notify_progressbar = 2131231063;
    public static final int notify_textview = 2131231062;
    public static final int page_number_view = 2131230933;
    public static final int pageview_container = 2131230860;
    public static final int pic_container = 2131230829;
    public static final int preview_view = 2131230764;
    public static final int product_container = 2131231004;
    public static final int progress = 2131230822;
    public static final int pullDownFromTop = 2131230737;
    public static final int pullFromEnd = 2131230734;
    public static final int pullFromStart = 2131230733;
    public static final int pullUpFromBottom = 2131230738;
    public static final int pull_to_refresh_image = 2131230916;
    public static final int pull_to_refresh_progress = 2131230917;
    public static final int pull_to_refresh_sub_text = 2131230920;
    public static final int pull_to_refresh_text = 2131230919;
    public static final int query_button = 2131230931;
    public static final int query_text_view = 2131230930;
    public static final int quit = 2131230727;
    public static final int qzone_container = 2131231035;
    public static final int restart_preview = 2131230728;
    public static final int result_button_view = 2131230777;
    public static final int result_list_view = 2131230932;
    public static final int result_view = 2131230766;
    public static final int return_scan_result = 2131230729;
    public static final int root = 2131230965;
    public static final int root_pin = 2131230826;
    public static final int rotate = 2131230739;
    public static final int scanner_btn_ok = 2131230925;
    public static final int scanner_edit_input = 2131230924;
    public static final int scrollview = 2131230747;
    /**
     * scrollview, scrollview1 and scrollview2 are three distinct ids (2131230747, 2131230982,
     * 2131230992). The numeric suffix carries no ordering or relation between them.
     */
    public static final int scrollview1 = 2131230982;
    public static final int scrollview2 = 2131230992;
    public static final int search_book_contents_failed = 2131230730;
    public static final int search_book_contents_succeeded = 2131230731;
    public static final int search_btn_clear_text = 2131231085;
    public static final int search_btn_company = 2131230943;
    public static final int search_btn_event = 2131230942;
    public static final int search_btn_go = 2131231084;
    public static final int search_btn_scan = 2131231087;
    public static final int search_btn_voice = 2131231086;
    public static final int search_edit_input = 2131231083;
    public static final int search_listview_result_event = 2131230940;
    public static final int search_listview_sug = 2131230938;
    public static final int search_result_iv_tip = 2131230944;

	public static final int setting_btn_about = 2131230960;

	public static final int setting_btn_account = 2131230951;

	public static final int setting_btn_clear_cache = 2131230956;

	public static final int setting_btn_hangye = 2131230949;

	public static final int setting_btn_suggestion = 2131230959;

	public static final int setting_container_custom_account = 2131230952;

	public static final int setting_container_custom_city = 2131231010;

	public static final int setting_container_custom_hangye = 2131230950;

	public static final int setting_pb_clearcache = 2131230958;

	public static final int setting_scrollview = 2131230948;

	public static final int setting_switch_image = 2131230954;

	public static final int setting_switch_push = 2131230953;

	public static final int setting_switch_sug = 2131230955;

	public static final int setting_tv_cache_size = 2131230957;

	public static final int share_container = 2131231070;

	public static final int shopper_button = 2131230778;

	public static final int sina_container = 2131231033;

	public static final int snippet_view = 2131230934;

	public static final int status_view = 2131230779;

	public static final int suggestion_btn_home = 2131230968;

	public static final int suggestion_btn_submit = 2131230971;

	public static final int tab1 = 2131230978;

	public static final int tab2 = 2131230980;

	public static final int tab_baoguang = 2131231026;

	public static final int tab_container = 2131230977;

	public static final int tab_guanzhu = 2131231025;

	public static final int tab_message = 2131231027;

	public static final int tag_holder = 2131230750;

	public static final int tag_url = 2131230749;

	public static final int tel_container = 2131231038;

	public static final int time_line = 2131230824;

	public static final int time_text_view = 2131230773;

	public static final int time_text_view_label = 2131230772;

	public static final int title_container = 2131230910;

	public static final int top_container = 2131230744;

	public static final int tv_app = 2131230923;

	public static final int tv_area = 2131230812;

	public static final int tv_baoguang_content = 2131230813;

	public static final int tv_baoguang_product = 2131230810;

	public static final int tv_baoguang_ren = 2131230805;

	public static final int tv_baoguang_response = 2131230816;

	public static final int tv_baoguang_time = 2131230807;

	public static final int tv_btn_industry = 2131230895;

	public static final int tv_btn_open = 2131230840;

	public static final int tv_code = 2131230928;

	public static final int tv_company = 2131231001;

	public static final int tv_contact = 2131231013;

	public static final int tv_content = 2131230803;

	public static final int tv_copy = 2131230760;

	public static final int tv_count = 2131230871;

	public static final int tv_event_detail_comment_item_content = 2131230877;

	public static final int tv_event_detail_comment_item_name = 2131230876;

	public static final int tv_event_detail_comment_item_source = 2131230880;

	public static final int tv_event_detail_comment_item_time = 2131230881;

	public static final int tv_event_detail_info_header_company = 2131230842;

	public static final int tv_event_detail_info_header_company_name = 2131231060;

	public static final int tv_event_detail_info_header_list = 2131230845;

	public static final int tv_event_detail_info_header_summary = 2131230838;

	public static final int tv_event_detail_info_header_summary_content = 2131230839;

	public static final int tv_event_detail_info_item_content = 2131230889;

	public static final int tv_event_detail_info_item_date = 2131230886;

	public static final int tv_event_detail_info_item_time = 2131230887;

	public static final int tv_event_detail_info_item_title = 2131230888;

	public static final int tv_evt_cnt = 2131231022;

	public static final int tv_firm = 2131230927;

	public static final int tv_head = 2131230834;

	public static final int tv_heat = 2131230870;

	public static final int tv_help = 2131230758;

	public static final int tv_industry = 2131230809;

	public static final int tv_load_more = 2131230900;

	public static final int tv_msg = 2131231041;

	public static final int tv_name = 2131230926;

	public static final int tv_new_version = 2131230759;

	public static final int tv_official = 2131230755;

	public static final int tv_product = 2131231005;

	public static final int tv_status = 2131230830;

	public static final int tv_submit = 2131230967;

	public static final int tv_tel = 2131231040;

	public static final int tv_time = 2131230804;

	public static final int tv_tip = 2131230913;

	public static final int tv_title = 2131230802;

	public static final int tv_title1 = 2131230983;

	public static final int tv_top = 2131230869;

	public static final int tv_ts_company = 2131231003;

	public static final int tv_ts_contact = 2131231015;

	public static final int tv_ts_content = 2131230987;

	public static final int tv_ts_industry = 2131230994;

	public static final int tv_ts_product = 2131231007;

	public static final int tv_ts_title = 2131230985;

	public static final int tv_type = 2131230998;

	public static final int tv_user = 2131231024;

	public static final int tv_version = 2131230753;

	public static final int tv_weibo = 2131230757;

	public static final int txt_container = 2131230918;

	public static final int type_container = 2131230996;

	public static final int type_list = 2131231017;

	public static final int type_text_view = 2131230771;

	public static final int type_text_view_label = 2131230770;

	public static final int user_login_et_password = 2131231031;

	public static final int user_login_et_username = 2131231030;

	public static final int view_empty_bottom = 2131230833;

	public static final int view_empty_top = 2131230827;

	public static final int view_error = 2131230902;

	public static final int view_pager = 2131230856;

	public static final int view_prompt = 2131230864;

	public static final int view_tip = 2131230799;

	public static final int viewfinder_view = 2131230765;

	public static final int viewpager = 2131231028;

	public static final int viewpager_container = 2131230945;

	/**
	 * webview is also the name of a layout. The view id is 2131230746, while R$layout.webview is
	 * 2130903134. Passing the view id to an inflate call, or the layout id to findViewById,
	 * compiles but fails to find the resource.
	 */
	public static final int webview = 2131230746;

	public static final int webview_progressbar = 2131231037;

	public static final int widget_btn_container = 2131230862;

	public static final int widget_custom_city_listview_0 = 2131231052;

	public static final int widget_custom_city_listview_1 = 2131231053;

	public static final int widget_custom_hangye_container = 2131231054;

	public static final int widget_custom_hangye_gridview = 2131231055;

	/**
	 * widget_image_play is both a view id (2131230867) and a layout (2130903145 in R$layout).
	 * Which class a reference goes through decides which one is meant.
	 */
	public static final int widget_image_play = 2131230867;

	public static final int widget_selected_city = 2131231011;
}
