/*
 * On each global layout pass, sets the text of the filter spinner's selected view to white. It
 * runs again after every later layout for as long as it stays registered, and it needs the
 * selected view to be a TextView.
 */
package app.whatsapp.status;

import videodownloader.hdvideodownloader.freevideodownloader.whatsapp_module.Activity_Whatsapp_Status;

/** Sets the selected item's text color to white once layout is done. */
public final class TabTextColorListener implements android.view.ViewTreeObserver.OnGlobalLayoutListener {
    public final Activity_Whatsapp_Status activity;

    public TabTextColorListener(Activity_Whatsapp_Status activity) {
        this.activity = activity;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onGlobalLayout() {
        ((android.widget.TextView) activity.filterSpinner.getSelectedView()).setTextColor(android.graphics.Color.WHITE);
    }
}
