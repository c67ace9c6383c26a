/*
 * Click handler that builds and shows a new help dialog on each tap. The dialog is sized to full
 * width, centered, and holds a looping Lottie animation loaded from the app's assets.
 */
package app.ui;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.airbnb.lottie.LottieAnimationView;

import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.basic_activity.ActivityHomeMain;

public class HowToUseListener implements View.OnClickListener {
    public final ActivityHomeMain activity;

    public HowToUseListener(ActivityHomeMain activity) {
        this.activity=activity;
    }
    @Override
    public void onClick(View view) {

        // No dialog is kept; each tap creates and shows another one.
        final Dialog dialog = new Dialog(this.activity);
        // The no-title feature must be requested before setContentView, or the call throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_main_how_to_use);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // Starts from the window's current attributes, so only the width, height and gravity below
        // are overridden.
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        // Color value 0 is fully transparent, so only the dialog layout's own drawing shows around
        // the content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.getWindow().setAttributes(layoutParams);
        LottieAnimationView lottieAnimationView = (LottieAnimationView) dialog.findViewById(R.id.animationView);
        // Both paths are relative to the assets folder; the images folder supplies the bitmaps the
        // JSON animation refers to.
        lottieAnimationView.setImageAssetsFolder("lottie/json/images");
        lottieAnimationView.setAnimation("lottie/json/data.json");
        // The animation loops until the dialog is closed.
        lottieAnimationView.setRepeatCount(ValueAnimator.INFINITE);
        lottieAnimationView.playAnimation();
        dialog.show();
    }
}
