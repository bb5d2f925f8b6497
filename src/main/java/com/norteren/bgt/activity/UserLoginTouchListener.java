/*
 * Hides the soft keyboard on any touch of the login page while the content view is shorter than
 * two thirds of the screen height. On a 1920-pixel screen that is any height under 1280. Returning
 * false lets the touched view still handle the event.
 */
package com.norteren.bgt.activity;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import com.norteren.bgt.ScreenInfo;
import com.norteren.bgt.util.AppUtils;

final class UserLoginTouchListener implements View.OnTouchListener {
    final UserLoginPageView pageView;

    UserLoginTouchListener(UserLoginPageView view) {
        pageView = view;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // a shrunken content view means the soft keyboard is open
        if (pageView.contentView.getHeight() < 2 * ScreenInfo.screenHeight / 3) {
            AppUtils.hideSoftKeyboard((Activity) pageView.contentView.getContext());
        }
        return false;
    }
}
