package com.norteren.bgt;

/**
 * Color IDs share type byte 0x07. Field order is alphabetical, while the values follow table
 * order: red_common is 0x18 but red is 0x21. Never infer an ID from a neighbouring field.
 */
public final class R$color {
    public static final int about_url_text_color=0x7f07003d;
    public static final int adad=0x7f07002c;
    public static final int bg_group_item=0x7f07003c;
    public static final int bg_text_search_result_focused=0x7f070027;
    public static final int bg_text_search_result_normal=0x7f070028;
    public static final int black=0x7f07001c;
    public static final int blue_company=0x7f07002b;
    public static final int blue_dialog=0x7f070029;
    public static final int blue_focused=0x7f07001b;
    public static final int blue_normal=0x7f07001a;
    public static final int blue_tousu_focused=0x7f07002a;
    public static final int comm_bg=0x7f07001e;
    public static final int company_event_text_color=0x7f07003e;
    public static final int contents_text=0x7f070000;
    public static final int douban=0x7f070036;
    public static final int douban_pressed=0x7f07003a;
    public static final int encode_view=0x7f070001;
    public static final int focused=0x7f07001d;
    /**
     * graph_0 through graph_5 have consecutive IDs 0x2d to 0x32. Code that steps through them by
     * adding an index to graph_0 depends on this run staying unbroken and in order.
     */
    public static final int graph_0=0x7f07002d;
    public static final int graph_1=0x7f07002e;
    public static final int graph_2=0x7f07002f;
    public static final int graph_3=0x7f070030;
    public static final int graph_4=0x7f070031;
    public static final int graph_5=0x7f070032;
    public static final int group_item=0x7f07003f;
    public static final int help_button_view=0x7f070002;
    public static final int help_view=0x7f070003;
    public static final int home_btn_text_color=0x7f070040;
    public static final int item_custom_listview_text_color=0x7f070041;
    public static final int item_hot_listview_textview_content=0x7f070042;
    public static final int item_hot_listview_textview_title=0x7f070043;
    public static final int item_sug_focused=0x7f07003b;
    public static final int item_tousu_listview_text_color=0x7f070044;
    public static final int kaixin=0x7f070034;
    public static final int kaixin_pressed=0x7f070038;
    public static final int possible_result_points=0x7f070004;
    public static final int qzone=0x7f070035;
    public static final int qzone_pressed=0x7f070039;
    public static final int red=0x7f070021;
    public static final int red_common=0x7f070018;
    public static final int red_focused=0x7f070019;
    public static final int result_image_border=0x7f070005;
    public static final int result_minor_text=0x7f070006;
    public static final int result_points=0x7f070007;
    public static final int result_text=0x7f070008;
    public static final int result_view=0x7f070009;
    public static final int sbc_header_text=0x7f07000a;
    public static final int sbc_header_view=0x7f07000b;
    public static final int sbc_layout_view=0x7f07000d;
    public static final int sbc_list_item=0x7f07000c;
    public static final int sbc_page_number_text=0x7f07000e;
    public static final int sbc_snippet_text=0x7f07000f;
    public static final int search_result_text_btn_color=0x7f070045;
    public static final int setting_btn_text_color=0x7f070046;
    public static final int share_text=0x7f070010;
    public static final int share_view=0x7f070011;
    /**
     * Each normal colour (0x33 to 0x36) sits exactly four entries before its pressed colour (0x37
     * to 0x3a). For example, sina 0x33 pairs with sina_pressed 0x37. Inserting an entry between
     * the two runs breaks any offset-based pairing.
     */
    public static final int sina=0x7f070033;
    public static final int sina_pressed=0x7f070037;
    public static final int status_text=0x7f070013;
    public static final int status_view=0x7f070012;
    public static final int text_dark_gray=0x7f070024;
    public static final int text_dark_red=0x7f070025;
    public static final int text_light_black=0x7f070022;
    public static final int text_light_gray=0x7f070023;
    public static final int text_search_result=0x7f070026;
    public static final int title_bg=0x7f070020;
    public static final int title_bg_t=0x7f07001f;
    /**
     * These are resource IDs, not ARGB values. Pass them through getColor before drawing, or the
     * int is read as a colour by mistake.
     */
    public static final int transparent=0x7f070014;
    public static final int viewfinder_frame=0x7f070015;
    public static final int viewfinder_laser=0x7f070016;
    public static final int viewfinder_mask=0x7f070017;
}
