/*
 * Coarse connection classes returned by HttpDownloader.getNetworkType.
 */
package com.norteren.bgt.util;

public enum NetworkType {
    UNKNOWN, WIFI, _3G, _2G
}
