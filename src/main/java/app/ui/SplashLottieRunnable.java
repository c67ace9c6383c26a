package app.ui;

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
        animationView.setImageAssetsFolder("lottie/splash_lottie/images");
        animationView.setAnimation("lottie/splash_lottie/data.json");
        // A repeat count of -1 is ValueAnimator.INFINITE, so the animation loops until the view
        // goes away.
        animationView.setRepeatCount(-1);
        animationView.playAnimation();
        animationView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // -2 is WRAP_CONTENT; rules 12 and 14 are ALIGN_PARENT_BOTTOM and CENTER_HORIZONTAL, which
        // pin the animation bottom-center.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                -2, -2);
        layoutParams.addRule(12);
        layoutParams.addRule(14);
        layout.addView(animationView, layoutParams);
        // Replaces the activity's whole content with this layout.
        splashActivity.setContentView(layout);
    }
}
