package com.norteren.bgt;

/**
 * Dimension IDs use type byte 0x0b. Resolve them with getDimension or getDimensionPixelSize so
 * density scaling applies. Using the raw int as a pixel size gives a very large value.
 */
public final class R$dimen {
    public static final int btn_large=0x7f0b0010;
    public static final int btn_middle=0x7f0b000e;
    public static final int btn_small=0x7f0b000f;
    public static final int custom_bg_margintop=0x7f0b0018;
    public static final int custom_listview=0x7f0b0019;
    public static final int header_footer_left_right_padding=0x7f0b000a;
    public static final int header_footer_top_bottom_padding=0x7f0b000b;
    public static final int height_bind_account=0x7f0b001a;
    public static final int height_custom_bg_arrow=0x7f0b0017;
    public static final int height_gridview_imageview=0x7f0b0013;
    public static final int height_gridview_textview=0x7f0b0014;
    public static final int height_setting_item=0x7f0b001b;
    public static final int height_space_gridview_hangye=0x7f0b0015;
    public static final int height_titlebar=0x7f0b0011;
    public static final int home_btn=0x7f0b000d;
    public static final int home_btn_container=0x7f0b000c;
    public static final int indicator_corner_radius=0x7f0b0008;
    public static final int indicator_internal_padding=0x7f0b0009;
    public static final int indicator_right_padding=0x7f0b0007;
    public static final int item_custom_listview=0x7f0b0016;
    public static final int text_size_button=0x7f0b0001;
    public static final int text_size_large=0x7f0b0002;
    public static final int text_size_middle=0x7f0b0003;
    public static final int text_size_mini=0x7f0b0005;
    public static final int text_size_small=0x7f0b0004;
    public static final int text_size_tiny=0x7f0b0006;
    /**
     * text_size_title takes index 0 even though it sorts last, because indices follow table order,
     * not field names.
     */
    public static final int text_size_title=0x7f0b0000;
    public static final int width_gridview_hangye=0x7f0b0012;
}
