package com.norteren.bgt.util;

import java.io.Serializable;

/**
 * Pair of values; it is serializable only if both values are.
 */
public final class Pair2<F, S> implements Serializable {
    public F first;
    public S second;

    public Pair2(final F first, final S second) {
        this.first = first;
        this.second = second;
    }
}
