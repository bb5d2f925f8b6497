package com.norteren.bgt;

public final class R$bool {
    /**
     * Read through getBoolean; the raw int is only an ID.
     */
    public static final int release=0x7f0a0000;
}
