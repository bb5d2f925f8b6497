package com.norteren.bgt;

/**
 * Drawable resource ids for package com.norteren.bgt, one int per drawable, named after the resource.
 * Each id packs three fields: the top byte 0x7f is the application package, the next byte 0x02 is
 * the drawable type, and the low 16 bits are the entry index. For example, arrow_down = 0x7f020002
 * is package 0x7f, type 0x02, entry 2. Entries are numbered from 0 in name order with no gaps.
 * Adding, removing or renaming one drawable therefore shifts the id of every entry that sorts
 * after it. The ids only match the packaged resource table they were built with, and an id copied
 * by hand from another table can point at a different image or at nothing.
 */
public final class R$drawable {
    /**
     * Every field is a compile-time constant, so Java copies the value into each class that reads
     * it. A class compiled against a different table keeps its own copy of the old number.
     * Changing a value here without recompiling those readers leaves them pointing at whatever now
     * sits at that index. Because every id carries the 0x7f package byte, none of them is zero,
     * the value the platform uses to mean no resource.
     */
    public static final int alert = 0x7f020000;
    public static final int arrow = 0x7f020001;
    public static final int arrow_down = 0x7f020002;
    public static final int arrow_tip = 0x7f020003;
    public static final int arrow_up = 0x7f020004;
    public static final int baoguan = 0x7f020005;
    public static final int baoguan_on = 0x7f020006;
    public static final int bg_about = 0x7f020007;
    public static final int bg_button = 0x7f020008;
    public static final int bg_edittext = 0x7f020009;
    public static final int bg_edittext_search = 0x7f02000a;
    public static final int bg_image_search = 0x7f02000b;
    public static final int bg_line_graph_item = 0x7f02000c;
    public static final int bg_search_focused = 0x7f02000d;
    public static final int bg_search_normal = 0x7f02000e;
    public static final int bg_setting = 0x7f02000f;
    public static final int bg_setting_city_selected = 0x7f020010;
    public static final int bg_setting_custom = 0x7f020011;
    public static final int bg_text_btn_search = 0x7f020012;
    public static final int bg_text_btn_search_result = 0x7f020013;
    public static final int bg_text_time = 0x7f020014;
    public static final int bmp_21 = 0x7f020015;
    public static final int bmp_32 = 0x7f020016;
    public static final int btn_back = 0x7f020017;
    public static final int btn_back_focused = 0x7f020018;
    public static final int btn_back_normal = 0x7f020019;
    public static final int btn_clear_focused = 0x7f02001a;
    public static final int btn_clear_normal = 0x7f02001b;
    public static final int btn_clear_text = 0x7f02001c;
    public static final int btn_del = 0x7f02001d;
    public static final int btn_del_focused = 0x7f02001e;
    /**
     * The field name is the resource key spelled exactly as it stands. Code that names
     * R.drawable.btn_del_noraml, or looks the drawable up by its string name, must use this
     * spelling, since no btn_del_normal entry exists in this table.
     */
    public static final int btn_del_noraml = 0x7f02001f;
    public static final int btn_dialog = 0x7f020020;
    public static final int btn_exit_focused = 0x7f020021;
    public static final int btn_exit_normal = 0x7f020022;
    public static final int btn_fill = 0x7f020023;
    public static final int btn_focus = 0x7f020024;
    public static final int btn_focus_focused = 0x7f020025;
    public static final int btn_focus_normal = 0x7f020026;
    public static final int btn_handle_down_focused = 0x7f020027;
    public static final int btn_handle_down_normal = 0x7f020028;
    public static final int btn_handle_up_focused = 0x7f020029;
    public static final int btn_handle_up_normal = 0x7f02002a;
    public static final int btn_hangye_car = 0x7f02002b;
    public static final int btn_hangye_car_focused = 0x7f02002c;
    public static final int btn_hangye_car_normal = 0x7f02002d;
    public static final int btn_hangye_food = 0x7f02002e;
    public static final int btn_hangye_food_focused = 0x7f02002f;
    public static final int btn_hangye_food_normal = 0x7f020030;
    /**
     * The btn_hangye_ entries mostly come in threes (base, focused, normal), but
     * btn_hangye_handle_down and btn_hangye_handle_up sort into the middle. So
     * btn_hangye_huazhuang is 0x7f020033, not btn_hangye_food (0x7f02002e) + 3.
     */
    public static final int btn_hangye_handle_down = 0x7f020031;
    public static final int btn_hangye_handle_up = 0x7f020032;
    public static final int btn_hangye_huazhuang = 0x7f020033;
    public static final int btn_hangye_huazhuang_focused = 0x7f020034;
    public static final int btn_hangye_huazhuang_normal = 0x7f020035;
    public static final int btn_hangye_jiadian = 0x7f020036;
    public static final int btn_hangye_jiadian_focused = 0x7f020037;
    public static final int btn_hangye_jiadian_normal = 0x7f020038;
    public static final int btn_hangye_lvyou = 0x7f020039;
    public static final int btn_hangye_lvyou_focused = 0x7f02003a;
    public static final int btn_hangye_lvyou_normal = 0x7f02003b;
    public static final int btn_hangye_other = 0x7f02003c;
    public static final int btn_hangye_other_focused = 0x7f02003d;
    public static final int btn_hangye_other_normal = 0x7f02003e;
    public static final int btn_hangye_shopping = 0x7f02003f;
    public static final int btn_hangye_shopping_focused = 0x7f020040;
    public static final int btn_hangye_shopping_normal = 0x7f020041;
    public static final int btn_hangye_tongxin = 0x7f020042;
    public static final int btn_hangye_tongxin_focused = 0x7f020043;
    public static final int btn_hangye_tongxin_normal = 0x7f020044;
    public static final int btn_hangye_yiyao = 0x7f020045;
    public static final int btn_hangye_yiyao_focused = 0x7f020046;
    public static final int btn_hangye_yiyao_normal = 0x7f020047;
    public static final int btn_home = 0x7f020048;
    public static final int btn_home_focused = 0x7f020049;
    public static final int btn_home_normal = 0x7f02004a;
    public static final int btn_hot = 0x7f02004b;
    public static final int btn_hot_focused = 0x7f02004c;
    public static final int btn_hot_normal = 0x7f02004d;
    public static final int btn_icon_kaixin = 0x7f02004e;
    public static final int btn_industry_car = 0x7f02004f;
    public static final int btn_industry_food = 0x7f020050;
    public static final int btn_industry_huazhuang = 0x7f020051;
    public static final int btn_industry_jiadian = 0x7f020052;
    public static final int btn_industry_lvyou = 0x7f020053;
    public static final int btn_industry_other = 0x7f020054;
    public static final int btn_industry_shopping = 0x7f020055;
    public static final int btn_industry_tongxin = 0x7f020056;
    public static final int btn_industry_yiyao = 0x7f020057;
    public static final int btn_login_close = 0x7f020058;
    public static final int btn_logout = 0x7f020059;
    public static final int btn_map = 0x7f02005a;
    public static final int btn_map_focused = 0x7f02005b;
    public static final int btn_map_normal = 0x7f02005c;
    public static final int btn_menu = 0x7f02005d;
    public static final int btn_menu_focused = 0x7f02005e;
    public static final int btn_menu_normal = 0x7f02005f;
    public static final int btn_menu_selected_focused = 0x7f020060;
    public static final int btn_menu_selected_normal = 0x7f020061;
    public static final int btn_next = 0x7f020062;
    public static final int btn_option = 0x7f020063;
    public static final int btn_option_pressed = 0x7f020064;
    public static final int btn_refresh = 0x7f020065;
    public static final int btn_refresh_focused = 0x7f020066;
    public static final int btn_refresh_normal = 0x7f020067;
    public static final int btn_reply = 0x7f020068;
    public static final int btn_scan = 0x7f020069;
    public static final int btn_scan_focused = 0x7f02006a;
    public static final int btn_scan_normal = 0x7f02006b;
    public static final int btn_setting_account = 0x7f02006c;
    public static final int btn_setting_account_focused = 0x7f02006d;
    public static final int btn_setting_account_normal = 0x7f02006e;
    public static final int btn_setting_city = 0x7f02006f;
    public static final int btn_setting_city_focused = 0x7f020070;
    public static final int btn_setting_city_normal = 0x7f020071;
    public static final int btn_setting_clear_cache = 0x7f020072;
    public static final int btn_setting_clear_focused = 0x7f020073;
    public static final int btn_setting_clear_normal = 0x7f020074;
    public static final int btn_setting_hangye = 0x7f020075;
    public static final int btn_setting_hangye_focused = 0x7f020076;
    public static final int btn_setting_hangye_normal = 0x7f020077;
    public static final int btn_setting_image_normal = 0x7f020078;
    public static final int btn_setting_push_focused = 0x7f020079;
    public static final int btn_setting_push_normal = 0x7f02007a;
    public static final int btn_setting_sug_normal = 0x7f02007b;
    public static final int btn_setting_suggestion = 0x7f02007c;
    public static final int btn_setting_suggestion_normal = 0x7f02007d;
    public static final int btn_share_douban = 0x7f02007e;
    public static final int btn_share_kaixin = 0x7f02007f;
    public static final int btn_share_qzone = 0x7f020080;
    public static final int btn_share_renren = 0x7f020081;
    public static final int btn_share_sina = 0x7f020082;
    public static final int btn_submit = 0x7f020083;
    public static final int btn_tel = 0x7f020084;
    public static final int btn_up = 0x7f020085;
    public static final int btn_user = 0x7f020086;
    public static final int btn_user_focused = 0x7f020087;
    public static final int btn_user_normal = 0x7f020088;
    public static final int btn_voice = 0x7f020089;
    public static final int btn_voice_focused = 0x7f02008a;
    public static final int btn_voice_normal = 0x7f02008b;
    public static final int btn_weiquan = 0x7f02008c;
    public static final int button = 0x7f02008d;
    public static final int button_clicked = 0x7f02008e;
    public static final int close = 0x7f02008f;
    public static final int close_pressed = 0x7f020090;
    public static final int def_company = 0x7f020091;
    public static final int def_event = 0x7f020092;
    public static final int def_pic = 0x7f020093;
    public static final int def_user = 0x7f020094;
    public static final int default_ptr_drawable = 0x7f020095;
    public static final int default_ptr_rotate = 0x7f020096;
    public static final int divider_setting = 0x7f020097;
    public static final int dongtai_bg_blue = 0x7f020098;
    public static final int dongtai_bg_green = 0x7f020099;
    public static final int dongtai_bg_item = 0x7f02009a;
    public static final int dongtai_bg_item_pressed = 0x7f02009b;
    public static final int dongtai_bg_oriange = 0x7f02009c;
    public static final int dongtai_edit = 0x7f02009d;
    public static final int dongtai_edit_pressed = 0x7f02009e;
    public static final int dongtai_favo = 0x7f02009f;
    public static final int dongtai_favo_pressed = 0x7f0200a0;
    public static final int dongtai_finished = 0x7f0200a1;
    public static final int dongtai_handled = 0x7f0200a2;
    public static final int dongtai_responsed = 0x7f0200a3;
    public static final int dongtai_share = 0x7f0200a4;
    public static final int dongtai_share_pressed = 0x7f0200a5;
    public static final int douban = 0x7f0200a6;
    public static final int download = 0x7f0200a7;
    public static final int edit = 0x7f0200a8;
    public static final int edit_pressed = 0x7f0200a9;
    public static final int em_smile = 0x7f0200aa;
    public static final int error_iv_net_error = 0x7f0200ab;
    public static final int error_iv_no_comment = 0x7f0200ac;
    public static final int error_iv_no_data = 0x7f0200ad;
    public static final int error_iv_no_net = 0x7f0200ae;
    public static final int error_iv_no_scan_result = 0x7f0200af;
    public static final int error_iv_no_search_result = 0x7f0200b0;
    public static final int fill_content = 0x7f0200b1;
    public static final int fill_content2 = 0x7f0200b2;
    public static final int fill_info = 0x7f0200b3;
    public static final int fill_info2 = 0x7f0200b4;
    public static final int fill_ok = 0x7f0200b5;
    /**
     * graph_0 to graph_3 hold consecutive ids 0x7f0200b6 to 0x7f0200b9 only because no other name
     * sorts between them. Computing graph_0 + n for n in 0..3 relies on that. A new drawable named
     * graph_1a would take 0x7f0200b8 and push graph_2 and graph_3 up by one.
     */
    public static final int graph_0 = 0x7f0200b6;
    public static final int graph_1 = 0x7f0200b7;
    public static final int graph_2 = 0x7f0200b8;
    public static final int graph_3 = 0x7f0200b9;
    public static final int guanzhu = 0x7f0200ba;
    public static final int guanzhu_on = 0x7f0200bb;
    public static final int handle_rate = 0x7f0200bc;
    public static final int handle_rate_pressed = 0x7f0200bd;
    /**
     * hello_1 to hello_5 are likewise consecutive, 0x7f0200be to 0x7f0200c2, and carry the same
     * caveat as the graph_ entries about names added between them.
     */
    public static final int hello_1 = 0x7f0200be;
    public static final int hello_2 = 0x7f0200bf;
    public static final int hello_3 = 0x7f0200c0;
    public static final int hello_4 = 0x7f0200c1;
    public static final int hello_5 = 0x7f0200c2;
    public static final int home_btn_dongtai = 0x7f0200c3;
    public static final int home_btn_hangye = 0x7f0200c4;
    public static final int home_btn_hot = 0x7f0200c5;
    public static final int home_btn_search = 0x7f0200c6;
    public static final int home_btn_setting = 0x7f0200c7;
    public static final int home_btn_tousu = 0x7f0200c8;
    public static final int ic_launcher = 0x7f0200c9;
    /**
     * The icon_ entries come in groups of four in the order focused, normal, ns_focused,
     * ns_normal, because 'f' sorts before 'n'. For example, icon_car_ holds 0x7f0200ca to
     * 0x7f0200cd. The groups are not evenly spaced, however: icon_notification sits between the
     * lvyou and other groups. So icon_lvyou_focused (0x7f0200e2) + 4 lands on icon_notification
     * (0x7f0200e6), and icon_other_focused is 0x7f0200e7.
     */
    public static final int icon_car_focused = 0x7f0200ca;
    public static final int icon_car_normal = 0x7f0200cb;
    public static final int icon_car_ns_focused = 0x7f0200cc;
    public static final int icon_car_ns_normal = 0x7f0200cd;
    public static final int icon_douban_focused = 0x7f0200ce;
    public static final int icon_douban_normal = 0x7f0200cf;
    public static final int icon_douban_ns_focused = 0x7f0200d0;
    public static final int icon_douban_ns_normal = 0x7f0200d1;
    public static final int icon_food_focused = 0x7f0200d2;
    public static final int icon_food_normal = 0x7f0200d3;
    public static final int icon_food_ns_focused = 0x7f0200d4;
    public static final int icon_food_ns_normal = 0x7f0200d5;
    public static final int icon_huazhuang_focused = 0x7f0200d6;
    public static final int icon_huazhuang_normal = 0x7f0200d7;
    public static final int icon_huazhuang_ns_focused = 0x7f0200d8;
    public static final int icon_huazhuang_ns_normal = 0x7f0200d9;
    public static final int icon_jiadian_focused = 0x7f0200da;
    public static final int icon_jiadian_normal = 0x7f0200db;
    public static final int icon_jiadian_ns_focused = 0x7f0200dc;
    public static final int icon_jiadian_ns_normal = 0x7f0200dd;
    public static final int icon_kaixin_focused = 0x7f0200de;
    public static final int icon_kaixin_normal = 0x7f0200df;
    public static final int icon_kaixin_ns_focused = 0x7f0200e0;
    public static final int icon_kaixin_ns_normal = 0x7f0200e1;
    public static final int icon_lvyou_focused = 0x7f0200e2;
    public static final int icon_lvyou_normal = 0x7f0200e3;
    public static final int icon_lvyou_ns_focused = 0x7f0200e4;
    public static final int icon_lvyou_ns_normal = 0x7f0200e5;
    public static final int icon_notification = 0x7f0200e6;
    public static final int icon_other_focused = 0x7f0200e7;
    public static final int icon_other_normal = 0x7f0200e8;
    public static final int icon_other_ns_focused = 0x7f0200e9;
    public static final int icon_other_ns_normal = 0x7f0200ea;
    public static final int icon_qzone_focused = 0x7f0200eb;
    public static final int icon_qzone_normal = 0x7f0200ec;
    public static final int icon_qzone_ns_focused = 0x7f0200ed;
    public static final int icon_qzone_ns_normal = 0x7f0200ee;
    public static final int icon_renren_focused = 0x7f0200ef;
    public static final int icon_renren_normal = 0x7f0200f0;
    public static final int icon_renren_ns_focused = 0x7f0200f1;
    public static final int icon_renren_ns_normal = 0x7f0200f2;
    public static final int icon_shopping_focused = 0x7f0200f3;
    public static final int icon_shopping_normal = 0x7f0200f4;
    public static final int icon_shopping_ns_focused = 0x7f0200f5;
    public static final int icon_shopping_ns_normal = 0x7f0200f6;
    public static final int icon_sina_focused = 0x7f0200f7;
    public static final int icon_sina_normal = 0x7f0200f8;
    public static final int icon_sina_ns_focused = 0x7f0200f9;
    public static final int icon_sina_ns_normal = 0x7f0200fa;
    public static final int icon_tongxin_focused = 0x7f0200fb;
    public static final int icon_tongxin_normal = 0x7f0200fc;
    public static final int icon_tongxin_ns_focused = 0x7f0200fd;
    public static final int icon_tongxin_ns_normal = 0x7f0200fe;
    public static final int icon_yiyao_focused = 0x7f0200ff;
    public static final int icon_yiyao_normal = 0x7f020100;
    public static final int icon_yiyao_ns_focused = 0x7f020101;
    public static final int icon_yiyao_ns_normal = 0x7f020102;
    public static final int iv_comment = 0x7f020103;
    public static final int iv_heat = 0x7f020104;
    public static final int iv_scan_info = 0x7f020105;
    public static final int iv_search = 0x7f020106;
    public static final int iv_time = 0x7f020107;
    public static final int iv_time_line = 0x7f020108;
    public static final int iv_time_point = 0x7f020109;
    public static final int iv_time_point_end = 0x7f02010a;
    public static final int iv_time_point_start = 0x7f02010b;
    public static final int kaixin = 0x7f02010c;
    public static final int launcher_icon = 0x7f02010d;
    /**
     * Order is by character, not by number. loading2 (0x7f02010f) is followed by loading21 to
     * loading25 before loading3 (0x7f020115). Stepping up by one from loading1 therefore visits
     * loading2 and then loading21, not loading3.
     */
    public static final int loading1 = 0x7f02010e;
    public static final int loading2 = 0x7f02010f;
    public static final int loading21 = 0x7f020110;
    public static final int loading22 = 0x7f020111;
    public static final int loading23 = 0x7f020112;
    public static final int loading24 = 0x7f020113;
    public static final int loading25 = 0x7f020114;
    public static final int loading3 = 0x7f020115;
    public static final int loading4 = 0x7f020116;
    public static final int loading5 = 0x7f020117;
    public static final int local_pic = 0x7f020118;
    public static final int login_close = 0x7f020119;
    public static final int login_close_pressed = 0x7f02011a;
    public static final int logo = 0x7f02011b;
    public static final int logout = 0x7f02011c;
    public static final int logout_pressed = 0x7f02011d;
    /**
     * map_ entries sort the same way. '0' (0x30) comes before '_' (0x5f), so map_5000 (0x7f020123)
     * lies between map_500 (0x7f020122) and map_500_pressed (0x7f020125). A pressed variant is not
     * always at base id + 1: map_1000_pressed is 0x7f02011f, one past map_1000, while
     * map_500_pressed is three past map_500.
     */
    public static final int map_1000 = 0x7f02011e;
    public static final int map_1000_pressed = 0x7f02011f;
    public static final int map_1500 = 0x7f020120;
    public static final int map_1500_pressed = 0x7f020121;
    public static final int map_500 = 0x7f020122;
    public static final int map_5000 = 0x7f020123;
    public static final int map_5000_pressed = 0x7f020124;
    public static final int map_500_pressed = 0x7f020125;
    public static final int mymsg = 0x7f020126;
    public static final int mymsg_on = 0x7f020127;
    public static final int next_normal = 0x7f020128;
    public static final int next_pressed = 0x7f020129;
    public static final int progressbar_horizontal = 0x7f02012a;
    public static final int prompt_dongtai_detail = 0x7f02012b;
    public static final int prompt_event_detail = 0x7f02012c;
    public static final int prompt_hangye = 0x7f02012d;
    public static final int prompt_hot = 0x7f02012e;
    public static final int prompt_news_detail = 0x7f02012f;
    public static final int ptr_loading = 0x7f020130;
    public static final int ptr_loading2 = 0x7f020131;
    public static final int pull_arrow_down = 0x7f020132;
    public static final int pull_arrow_up = 0x7f020133;
    public static final int pull_down_logo = 0x7f020134;
    public static final int pull_down_logo2 = 0x7f020135;
    public static final int question = 0x7f020136;
    public static final int qzone = 0x7f020137;
    public static final int setting_logo_normal = 0x7f020138;
    public static final int share_via_barcode = 0x7f020139;
    public static final int shopper_icon = 0x7f02013a;
    public static final int sina = 0x7f02013b;
    public static final int splash = 0x7f02013c;
    public static final int submit_failed = 0x7f02013d;
    public static final int submit_normal = 0x7f02013e;
    public static final int submit_ok = 0x7f02013f;
    public static final int submit_pressed = 0x7f020140;
    public static final int switch_bg_left = 0x7f020141;
    public static final int switch_bg_right = 0x7f020142;
    public static final int switch_button = 0x7f020143;
    public static final int take_pic = 0x7f020144;
    public static final int tel = 0x7f020145;
    public static final int tel_pressed = 0x7f020146;
    public static final int toushu_bg1 = 0x7f020147;
    public static final int toushu_bg2 = 0x7f020148;
    public static final int up_btn = 0x7f020149;
    public static final int weiquan = 0x7f02014a;
    public static final int weiquan_pressed = 0x7f02014b;
    public static final int wheel_val = 0x7f02014c;
    public static final int xml_bg_alert_click = 0x7f02014d;
    public static final int xml_bg_btn_submit = 0x7f02014e;
    public static final int xml_bg_click = 0x7f02014f;
    public static final int xml_bg_click_blue = 0x7f020150;
    public static final int xml_bg_click_blue_tousu = 0x7f020151;
    public static final int xml_bg_click_douban = 0x7f020152;
    public static final int xml_bg_click_edit = 0x7f020153;
    public static final int xml_bg_click_kaixin = 0x7f020154;
    public static final int xml_bg_click_qzone = 0x7f020155;
    public static final int xml_bg_click_red = 0x7f020156;
    public static final int xml_bg_click_red2 = 0x7f020157;
    public static final int xml_bg_click_sina = 0x7f020158;
    public static final int xml_bg_click_yes = 0x7f020159;
    public static final int xml_bg_gradient1 = 0x7f02015a;
    public static final int xml_bg_gradient2 = 0x7f02015b;
    public static final int xml_bg_gradient3 = 0x7f02015c;
    public static final int xml_bg_gradient4 = 0x7f02015d;
    public static final int xml_bg_input = 0x7f02015e;
    public static final int xml_bg_input_white = 0x7f02015f;
    public static final int xml_bg_item_custom_listview = 0x7f020160;
    public static final int xml_bg_item_sug_listview_1 = 0x7f020161;
    public static final int xml_bg_item_sug_listview_2 = 0x7f020162;
    public static final int xml_bg_red_click = 0x7f020163;
    public static final int xml_bg_search_result_text_top = 0x7f020164;
    public static final int xml_bg_setting = 0x7f020165;
    public static final int xml_bg_stroke_bottom_gray = 0x7f020166;
    public static final int xml_bg_stroke_rect_gray = 0x7f020167;
    public static final int xml_bg_stroke_round_gray = 0x7f020168;
    public static final int xml_bg_stroke_small_round_gray = 0x7f020169;
    public static final int xml_bg_stroke_top_gray = 0x7f02016a;
    public static final int xml_bg_submit_result = 0x7f02016b;
    public static final int xml_black = 0x7f02016c;
    public static final int xml_bottom_click_focused = 0x7f02016d;
    public static final int xml_btn_error = 0x7f02016e;
    public static final int xml_btn_error2 = 0x7f02016f;
    public static final int xml_btn_error_cancel = 0x7f020170;
    public static final int xml_btn_setting = 0x7f020171;
    public static final int xml_circle_black = 0x7f020172;
    public static final int xml_close_click = 0x7f020173;
    public static final int xml_divider_setting = 0x7f020174;
    public static final int xml_dongtai_edit_click = 0x7f020175;
    public static final int xml_dongtai_favo_click = 0x7f020176;
    public static final int xml_dongtai_item_click = 0x7f020177;
    public static final int xml_dongtai_option_click = 0x7f020178;
    public static final int xml_dongtai_share_click = 0x7f020179;
    public static final int xml_dotline = 0x7f02017a;
    public static final int xml_dotline_gray = 0x7f02017b;
    public static final int xml_gradient1 = 0x7f02017c;
    public static final int xml_gradient2 = 0x7f02017d;
    public static final int xml_gradient3 = 0x7f02017e;
    public static final int xml_gradient4 = 0x7f02017f;
    public static final int xml_handle_rate_click = 0x7f020180;
    public static final int xml_item_sug_focused = 0x7f020181;
    public static final int xml_null = 0x7f020182;
    public static final int xml_progress_inverse = 0x7f020183;
    public static final int xml_progress_right = 0x7f020184;
    public static final int xml_rect_click_n = 0x7f020185;
    public static final int xml_rect_click_s = 0x7f020186;
    public static final int xml_rect_red = 0x7f020187;
    public static final int xml_red_point = 0x7f020188;
    public static final int xml_round_click_focused = 0x7f020189;
    public static final int xml_round_gray = 0x7f02018a;
    public static final int xml_stroke_bottom_gray = 0x7f02018b;
    public static final int xml_stroke_rect_focused = 0x7f02018c;
    public static final int xml_stroke_rect_gray = 0x7f02018d;
    public static final int xml_stroke_rect_gray_null = 0x7f02018e;
    public static final int xml_stroke_rect_white = 0x7f02018f;
    public static final int xml_stroke_round_gray = 0x7f020190;
    public static final int xml_stroke_round_white = 0x7f020191;
    public static final int xml_stroke_small_round_focused = 0x7f020192;
    public static final int xml_stroke_small_round_gray = 0x7f020193;
    public static final int xml_stroke_top_gray = 0x7f020194;
    public static final int xml_top_click_focused = 0x7f020195;
    public static final int xml_white = 0x7f020196;
    public static final int yes = 0x7f020197;
    /**
     * Last entry. Its index 0x198 is 408, so the table holds 409 drawables at indices 0 to 408.
     * The entry field is 16 bits wide, which caps one type at 65536 entries.
     */
    public static final int yes_pressed = 0x7f020198;
}
