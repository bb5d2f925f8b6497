package com.norteren.bgt;

/**
 * Layout ids passed to setContentView or LayoutInflater.inflate. The values run without gaps from
 * 2130903040 (0x7F030000) in the same alphabetical order as the names. about_pageview is entry 0,
 * encode is entry 15 at 2130903055, and widget_tip is entry 114 at 2130903154, giving 115 layouts.
 * A new layout whose name sorts before an existing one moves every later value up by one. A class
 * holding an inlined old value then inflates the neighbouring layout instead, which raises no
 * error until a view lookup inside it fails.
 */
public final class R$layout
{

    public static final int about_pageview = 2130903040;
    public static final int auth_activity = 2130903041;
    public static final int bookmark_picker_list_item = 2130903042;
    public static final int capture = 2130903043;
    public static final int company_header = 2130903044;
    public static final int company_pageview = 2130903045;
    public static final int dongtai_comment_item = 2130903046;
    public static final int dongtai_detail_header = 2130903047;
    public static final int dongtai_detail_pageview = 2130903048;
    public static final int dongtai_detail_view = 2130903049;
    public static final int dongtai_img_item = 2130903050;
    public static final int dongtai_pageview = 2130903051;
    public static final int dongtai_pageview_item = 2130903052;
    public static final int dongtai_pageview_pin = 2130903053;
    public static final int dongtai_pageview_pin_2 = 2130903054;
    public static final int encode = 2130903055;
    public static final int event_detail_comment_header = 2130903056;
    public static final int event_detail_info_header = 2130903057;
    public static final int event_detail_pageview = 2130903058;
    public static final int event_detail_view_comment = 2130903059;
    public static final int event_detail_view_info = 2130903060;
    public static final int event_detail_view_pk = 2130903061;
    public static final int handle_rate_dialog = 2130903062;
    public static final int handle_rate_item = 2130903063;
    public static final int hangye_pageview = 2130903064;
    public static final int hello_pageview = 2130903065;
    public static final int help = 2130903066;
    public static final int home_activity = 2130903067;
    public static final int hot_pageview = 2130903068;
    public static final int hot_pageview_head = 2130903069;
    public static final int hot_pageview_item = 2130903070;
    public static final int item_custom_city_listview = 2130903071;
    public static final int item_custom_city_tv = 2130903072;
    public static final int item_custom_hangye_gridview = 2130903073;
    public static final int item_event_detail_comment_cascadeview = 2130903074;
    public static final int item_event_detail_comment_listview = 2130903075;
    public static final int item_event_detail_info_listview = 2130903076;
    public static final int item_hangye_listview = 2130903077;
    public static final int item_pic_select_gridview = 2130903078;
    public static final int item_search_hot_event_listview = 2130903079;
    public static final int item_search_result_events_listview = 2130903080;
    public static final int item_tousu_indurstry = 2130903081;
    public static final int item_widget_line_graph = 2130903082;
    public static final int load_more = 2130903083;
    public static final int login_dialog = 2130903084;
    public static final int map_evt_pageview = 2130903085;
    public static final int network = 2130903086;
    public static final int news_detail_pageview = 2130903087;
    public static final int news_detail_view = 2130903088;
    public static final int pic_select_pageview = 2130903089;
    /**
     * The seven pull_to_refresh_header layouts are separate inflatable layouts with consecutive
     * values, from 2130903090 for horizontal to 2130903096 for vertical_none. Choosing one is a
     * matter of which constant is passed, so the name must match the orientation the caller
     * expects.
     */
    public static final int pull_to_refresh_header_horizontal = 2130903090;
    public static final int pull_to_refresh_header_vertical = 2130903091;
    public static final int pull_to_refresh_header_vertical_black_bottom = 2130903092;
    public static final int pull_to_refresh_header_vertical_black_top = 2130903093;
    public static final int pull_to_refresh_header_vertical_logo_bottom = 2130903094;
    public static final int pull_to_refresh_header_vertical_logo_top = 2130903095;
    public static final int pull_to_refresh_header_vertical_none = 2130903096;
    public static final int red_dot = 2130903097;
    public static final int remote_progress_layout = 2130903098;
    public static final int scan_manual_view = 2130903099;
    public static final int scan_result_header = 2130903100;
    public static final int scan_result_pageview = 2130903101;
    public static final int search_book_contents = 2130903102;
    public static final int search_book_contents_header = 2130903103;
    public static final int search_book_contents_list_item = 2130903104;
    public static final int search_hot_events_view = 2130903105;
    public static final int search_pageview = 2130903106;
    public static final int search_result_company_item = 2130903107;
    public static final int search_result_event_item = 2130903108;
    public static final int search_result_listview = 2130903109;
    public static final int search_result_pageview = 2130903110;
    public static final int search_sug_company_item = 2130903111;
    public static final int search_sug_divider_item = 2130903112;
    public static final int search_sug_event_item = 2130903113;
    public static final int search_sug_key_item = 2130903114;
    public static final int setting_pageview = 2130903115;
    public static final int share = 2130903116;
    public static final int submit_result = 2130903117;
    public static final int suggestion_pageview = 2130903118;
    public static final int test2_activity = 2130903119;
    public static final int test_dm = 2130903120;
    public static final int test_zzw = 2130903121;
    public static final int tousu_pageview = 2130903122;
    public static final int user_baoguan_item = 2130903123;
    public static final int user_group_item = 2130903124;
    public static final int user_guanzhu_company_item = 2130903125;
    public static final int user_guanzhu_evt_item = 2130903126;
    public static final int user_info_eptr = 2130903127;
    public static final int user_info_pageview = 2130903128;
    public static final int user_info_ptr = 2130903129;
    public static final int user_info_root = 2130903130;
    public static final int user_login_pageview = 2130903131;
    public static final int user_mymsg_resp_item = 2130903132;
    public static final int voice_dialog = 2130903133;
    /**
     * webview here is a layout id, distinct from the view id R$id.webview (2131230746). Both are
     * ints, so a mix-up is only caught at run time.
     */
    public static final int webview = 2130903134;
    public static final int webview_progress = 2130903135;
    public static final int weiquan_dialog = 2130903136;
    public static final int weiquan_item = 2130903137;
    public static final int widget_alert = 2130903138;
    public static final int widget_city = 2130903139;
    public static final int widget_custom_bind_account = 2130903140;
    public static final int widget_custom_city = 2130903141;
    public static final int widget_custom_hangye = 2130903142;
    public static final int widget_foot_loadmore = 2130903143;
    public static final int widget_hangye_header = 2130903144;
    public static final int widget_image_play = 2130903145;
    public static final int widget_item_company = 2130903146;
    public static final int widget_notification_download = 2130903147;
    public static final int widget_notification_push_msg = 2130903148;
    public static final int widget_notification_ticker = 2130903149;
    public static final int widget_operation = 2130903150;
    public static final int widget_operation_backup = 2130903151;
    public static final int widget_operation_backup2 = 2130903152;
    public static final int widget_searchbar = 2130903153;
    public static final int widget_tip = 2130903154;
}
