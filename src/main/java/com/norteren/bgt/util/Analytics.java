/*
 * Forwards analytics events, with an optional label or parameter map, to MobclickAgent using the
 * application instance as context, but only when AppUtils.isTablet() returns true; otherwise each
 * call does nothing.
 */
package com.norteren.bgt.util;

import com.norteren.bgt.JKApp;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public final class Analytics {

    public static void onEvent(final String id) {
        if (AppUtils.isTablet()) {
            MobclickAgent.onEvent(JKApp.instance, id);
        }
    }

    public static void onEventLabel(final String id, final String label) {
        if (AppUtils.isTablet()) {
            MobclickAgent.onEvent(JKApp.instance, id, label);
        }
    }

    @SuppressWarnings("unchecked")
    public static void onEventMap(final String id, final HashMap params) {
        if (AppUtils.isTablet()) {
            MobclickAgent.onEvent(JKApp.instance, id, params);
        }
    }

}
