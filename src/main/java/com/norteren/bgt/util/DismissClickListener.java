/*
 * Click listener that dismisses the dialog passed to its constructor, whichever view is clicked.
 */
package com.norteren.bgt.util;

import android.app.Dialog;
import android.view.View;

final class DismissClickListener implements View.OnClickListener {
    DismissClickListener(Dialog dialog) {
        this.dialog = dialog;

    }

    final Dialog dialog;

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }
}
