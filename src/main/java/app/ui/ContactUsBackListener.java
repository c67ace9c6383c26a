/*
 * Click handler that makes a view on the contact screen act like the system back button by calling
 * the activity's onBackPressed.
 */
package app.ui;

import android.view.View;

import videodownloader.hdvideodownloader.freevideodownloader.basic_activity.ContactUsActivity;

public final class ContactUsBackListener implements View.OnClickListener {
    public final ContactUsActivity activity;

    public ContactUsBackListener(ContactUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.onBackPressed();
    }
}
