/*
 * Handles taps on the home menu buttons. When the activity is not busy, it plays the menu hide
 * animation and switches to the page for the tapped position.
 */
package com.norteren.bgt.activity;

import com.norteren.bgt.ui.WidgetHomeButtons.OnItemClickListener;

final class HomeButtonClickListener implements OnItemClickListener {
    final HomeActivity activity;

    HomeButtonClickListener(final HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(final int position) {
        // While busy, taps are ignored completely: the menu stays and no page is selected.
        if (!activity.busy) {
            activity.menuPanel.startAnimation(activity.menuHideAnim);

            // Positions 0 to 5 map to the page with the same index. Any other position only hides
            // the menu.
            switch (position) {
            case 0:
                activity.selectPage(0);
                break;
            case 1:
                activity.selectPage(1);
                break;
            case 2:
                activity.selectPage(2);
                break;
            case 3:
                activity.selectPage(3);
                break;
            case 4:
                activity.selectPage(4);
                break;
            case 5:
                activity.selectPage(5);
                break;
            }
        }
    }
}
