package com.norteren.bgt;

/**
 * Each ID must match the entry in the packaged resource table. The upper byte 0x7f marks app
 * resources and the next byte marks the type, so a hand-edited value makes animation lookups
 * resolve wrongly.
 */
public final class R$anim {
    public static final int alpha_in=0x7f040000;
    public static final int alpha_out=0x7f040001;
    public static final int home_translate_scale=0x7f040002;
    public static final int push_in_down=0x7f040003;
    public static final int push_in_left=0x7f040004;
    public static final int push_in_right=0x7f040005;
    public static final int push_in_up=0x7f040006;
    public static final int push_out_down=0x7f040007;
    public static final int push_out_left=0x7f040008;
    public static final int push_out_right=0x7f040009;
    public static final int push_out_up=0x7f04000a;
    public static final int rotate_scale=0x7f04000b;
    public static final int slide_in_from_bottom=0x7f04000c;
    public static final int slide_in_from_top=0x7f04000d;
    public static final int slide_out_to_bottom=0x7f04000e;
    public static final int slide_out_to_top=0x7f04000f;
}
