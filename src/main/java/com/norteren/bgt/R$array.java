package com.norteren.bgt;

public final class R$array {
    /**
     * IDs follow table order, not alphabetical field order.
     */
    public static final int dongtai_status=0x7f0c0001;
    public static final int hangye=0x7f0c0000;
    public static final int weiquan_tel=0x7f0c0002;
}
