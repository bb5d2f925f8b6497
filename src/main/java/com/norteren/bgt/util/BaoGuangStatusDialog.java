/*
 * Shows a translucent dialog with no title bar. It puts a status into a rate view and lists
 * numbered, colour-coded steps read from a string array below it. show inflates the layout and
 * binds it through a private instance that holds the two child views, then makes a tap on the mask
 * view dismiss the dialog.
 */
package com.norteren.bgt.util;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norteren.bgt.R;
import com.norteren.bgt.pojo.BaoGuangStatus;
import com.norteren.bgt.ui.HandleRateView;

/**
 * Fills a dialog with the status rate and a numbered list of steps from R.array.dongtai_status.
 */
public final class BaoGuangStatusDialog {


    private BaoGuangStatusDialog(View parentView) {
        this.rateView = ((HandleRateView) parentView.findViewById(R.id.baoGuangRate));
        this.container = ((ViewGroup) parentView.findViewById(R.id.statusList));
    }

    /**
     * Appends one TextView per step. The shown number comes from index, not i, so the numbering
     * stays consecutive when entry 2 is skipped.
     */
    private void bindStatus(BaoGuangStatus status) {
        this.rateView.setStatus(status);

        String[] statusList = this.container.getContext().getResources().getStringArray(R.array.dongtai_status);
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        int index = 0;
        for (int i = 0; i < statusList.length; i++) {

            // Entry 2 is shown only for a rejected status, and then ends the list
            if (i == 2 && status != BaoGuangStatus.rejected) {
                i++;
            }

            // Steps up to and including the status's ordinal count as finished and take the first
            // colour; later steps take the second.
            boolean isFinished = i <= status.ordinal();


            TextView itemView = (TextView) inflater.inflate(R.layout.baoguang_status_list_item, null);

            itemView.setText(String.format("%d. %s", index + 1, statusList[i]));
            itemView.setTextColor(isFinished ? 0xff289ba9 : 0xffb50505);
            container.addView(itemView);

            // For a rejected status the list stops after entry 2, so it shows only "1.", "2." and
            // "3.".
            if ((i == 2) && (status == BaoGuangStatus.rejected)) {
                break;
            }
            index++;
        }
    }

    private HandleRateView rateView;
    private ViewGroup container;

    public static void show(BaoGuangStatus status, Context context) {
        Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.baoguang_status_dialog, null);
        BaoGuangStatusDialog model = new BaoGuangStatusDialog(dialogView);

        dialog.setContentView(dialogView);

        model.bindStatus(status);

        dialog.findViewById(R.id.dialogMask).setOnClickListener(new DismissClickListener(dialog));
        dialog.show();
    }
}
