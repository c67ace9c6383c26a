/*
 * Task that replaces the splash screen's content with a layout built in code, holding a looping
 * Lottie animation from the app's assets. Because it creates views and calls setContentView, it
 * has to run on the main thread.
 */
package app.ui;

import android.animation.ValueAnimator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;

import videodownloader.hdvideodownloader.freevideodownloader.basic_activity.Splash_Activity;

public final class SplashLottieRunnable implements Runnable {
    public final Splash_Activity activity;

    public SplashLottieRunnable(Splash_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Splash_Activity splashActivity = this.activity;
        int noValue = Splash_Activity.DEFAULT_STATE;

        RelativeLayout layout = new RelativeLayout(splashActivity);

        LottieAnimationView animationView = new LottieAnimationView(splashActivity);
        // Asset paths are relative to the assets folder; the images folder holds the bitmaps the
        // JSON refers to.
        animationView.setImageAssetsFolder("lottie/splash_lottie/images");
        animationView.setAnimation("lottie/splash_lottie/data.json");
        // The animation loops until the view goes away.
        animationView.setRepeatCount(ValueAnimator.INFINITE);
        animationView.playAnimation();
        // CENTER_CROP scales the animation to cover the view, cropping edges if the aspect ratio
        // differs.
        animationView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // The rules pin the animation bottom-center.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layout.addView(animationView, layoutParams);
        // Any earlier content of the splash activity is discarded.
        splashActivity.setContentView(layout);
    }
}
