package com.norteren.bgt;

public final class R {
}
