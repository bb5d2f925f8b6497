/*
 * Click handler on the home activity that hides the menu panel when it is shown and the activity
 * is not busy. A click on the back button opens the menu.
 */
package com.norteren.bgt.activity;

import android.view.View;

final class HomeOutsideClickListener implements View.OnClickListener {
    final HomeActivity activity;

    HomeOutsideClickListener(final HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View clicked) {
        if (!activity.busy) {
            if (activity.menuPanel.isShown()) {
                activity.menuPanel.startAnimation(activity.menuHideAnim);
            }
        }
        // This check is outside the busy test, so the back button calls showMenu even while an
        // animation runs.
        if (clicked == activity.backButton) {
            activity.showMenu();
        }
    }
}
