package ui.popup;

import android.view.View;

import com.ceylonlabs.imagepopup.ImagePopup;

/**
 * Close button of the image popup: dismisses its window.
 */
public final class PopupCloseListener implements View.OnClickListener {
    public final ImagePopup popup;

    public PopupCloseListener(ImagePopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View view) {
        popup.popupWindow.dismiss();
    }
}
