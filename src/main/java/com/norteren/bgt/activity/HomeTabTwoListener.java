/*
 * Page action that switches the home activity to page 2.
 */
package com.norteren.bgt.activity;

final class HomeTabTwoListener implements PageAction {
    final HomeActivity activity;

    HomeTabTwoListener(final HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void perform() {
        this.activity.selectPage(2);
    }
}
