/*
 * Shows an ImagePopup's layout in a new focusable PopupWindow when clicked. It then wires the
 * close button and the optional tap-to-close image, and dims the window behind the popup. The
 * window size is chosen in order: full screen, then an explicit width or height, then a default
 * fraction of the display.
 */
package app.collage;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.ceylonlabs.imagepopup.ImagePopup;

import ui.popup.PopupCloseListener;
import ui.popup.PopupOverlayClickListener;
import videodownloader.hdvideodownloader.freevideodownloader.R;

public final class PopupShowClickListener implements View.OnClickListener {

    public final ImagePopup controller;

    @Override
    public final void onClick(View it) {
        ImagePopup popup = this.controller;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) popup.getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        if (popup.fullScreen) {
            popup.popupWindow = new PopupWindow(popup.layout, width, height, true);
        } else if (popup.windowHeight != 0 || popup.windowWidth != 0) {
            popup.popupWindow = new PopupWindow(popup.layout, popup.windowWidth, popup.windowHeight, true);
        } else {
            // Default size is 80% by 60% of the display; on a 1080x1920 screen this gives
            // 864x1152.
            popup.popupWindow = new PopupWindow(popup.layout, (int) (width * 0.8), (int) (height * 0.6), true);
        }
        // 17 is Gravity.CENTER, so the popup is centred in the window with no offset.
        popup.popupWindow.showAtLocation(popup.layout, 17, 0, 0);
        ImageView closeButton = (ImageView) popup.layout.findViewById(R.id.closeBtn);
        if (popup.hideCloseIcon) {
            closeButton.setVisibility(View.GONE);
        }
        closeButton.setOnClickListener(new PopupCloseListener(popup));
        if (popup.imageOnClickClose) {
            popup.imageView.setOnClickListener(new PopupOverlayClickListener(popup));
        }
        final PopupWindow window = popup.popupWindow;
        // dim everything behind the popup
        try {
            WindowManager wm = (WindowManager) window.getContentView().getContext().getSystemService(Context.WINDOW_SERVICE);
            // Picks the popup's root window view: the content view's parent when no background is
            // set, and its grandparent when one is.
            View container = window.getBackground() == null ? (View) window.getContentView().getParent() : (View) window.getContentView().getParent().getParent();
            WindowManager.LayoutParams p = (WindowManager.LayoutParams) container.getLayoutParams();
            p.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            p.dimAmount = 0.3f;
            wm.updateViewLayout(container, p);
        } catch (Exception e) {
            // A failure in this lookup or update only skips the dimming; the popup stays shown.
            e.printStackTrace();
        }
    }

    public PopupShowClickListener(ImagePopup controller) {
        this.controller = controller;
    }
}
