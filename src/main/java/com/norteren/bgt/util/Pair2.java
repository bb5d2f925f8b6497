package com.norteren.bgt.util;

import java.io.Serializable;

/**
 * Untyped pair; it is serializable only if both values are.
 */
public final class Pair2 implements Serializable {
    public Object first;
    public Object second;

    public Pair2(final Object first, final Object second) {
        this.first = first;
        this.second = second;
    }
}
