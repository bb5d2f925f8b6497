/*
 * Builds an ACTION_DIAL intent whose data is "tel:" plus the company's mPhone and starts it from
 * the content view's context; ACTION_DIAL opens the dialer with the number filled in but does not
 * place the call.
 */
package com.norteren.bgt.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the dialer with the company's phone number.
 */
final class CompanyPhoneClickListener implements View.OnClickListener {
    final CompanyPageView pageView;

    CompanyPhoneClickListener(CompanyPageView view) {
        pageView = view;
    }

    @Override
    public final void onClick(View v) {
        Intent dialIntent = new Intent(Intent.ACTION_DIAL);
        dialIntent.setData(Uri.parse("tel:" + pageView.company.mPhone));
        pageView.contentView.getContext().startActivity(dialIntent);
    }
}
