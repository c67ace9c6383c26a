package com.ceylonlabs.imagepopup;

import android.content.Context;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.view.View;

/**
 * Stand-in for the imageviewpopup library (com.ceylonlabs.imagepopup), which no registry serves.
 * It keeps the popup's settings and views; the app builds the popup layout into {@link #layout}
 * and shows it full screen in a PopupWindow.
 */
public class ImagePopup extends ImageView {
    public final Context context;
    public PopupWindow popupWindow;
    public View layout;
    public ImageView imageView;
    public int windowHeight = 0;
    public int windowWidth = 0;
    public boolean imageOnClickClose;
    public boolean hideCloseIcon;
    public boolean fullScreen;
    public int backgroundColor = 0xFF000000;

    public ImagePopup(Context context) {
        super(context);
        this.context = context;
    }

    public void setWindowHeight(int windowHeight) {
        this.windowHeight = windowHeight;
    }

    public void setWindowWidth(int windowWidth) {
        this.windowWidth = windowWidth;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public void setHideCloseIcon(boolean hideCloseIcon) {
        this.hideCloseIcon = hideCloseIcon;
    }

    public void setImageOnClickClose(boolean imageOnClickClose) {
        this.imageOnClickClose = imageOnClickClose;
    }
}
