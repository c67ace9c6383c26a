/*
 * Glide request listener that drives two static views of DPCreaterMainActivity. When the image is
 * ready it hides loadingBar and turns ringImage one full circle about its centre over one second
 * with a linear interpolator. When the load fails it shows loadingBar again.
 */
package app.ui2;

import android.graphics.drawable.Drawable;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import videodownloader.hdvideodownloader.freevideodownloader.dpcreater.DPCreaterMainActivity;

public class SpinnerLoadListener implements RequestListener<Drawable> {

    public SpinnerLoadListener(DPCreaterMainActivity activity) {
    }

    @Override
    public boolean onResourceReady(Drawable drawable, Object obj, Target<Drawable> jVar, DataSource aVar, boolean z) {
        DPCreaterMainActivity.loadingBar.setVisibility(View.GONE);
        // A pivot type of 1 is Animation.RELATIVE_TO_SELF, so 0.5f and 0.5f put the pivot at the
        // view's centre.
        RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 360.0f, 1, 0.5f, 1, 0.5f);
        rotateAnimation.setDuration(1000);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        DPCreaterMainActivity.ringImage.startAnimation(rotateAnimation);
        // Returning false lets Glide go on and set the drawable into the target.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException rVar, Object obj, Target<Drawable> jVar, boolean z) {
        DPCreaterMainActivity.loadingBar.setVisibility(View.VISIBLE);
        // Returning false leaves Glide's own failure handling for the target in place.
        return false;
    }
}
