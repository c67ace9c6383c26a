package ui.popup;

import android.view.View;

import com.ceylonlabs.imagepopup.ImagePopup;

/**
 * A tap on the popup image: dismisses its window.
 */
public final class PopupOverlayClickListener implements View.OnClickListener {
    public final ImagePopup popup;

    public PopupOverlayClickListener(ImagePopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View view) {
        popup.popupWindow.dismiss();
    }
}
