package app.caption;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import videodownloader.hdvideodownloader.freevideodownloader.captions.Caption_ImageSet_Activity;

/**
 * Receives a finished Glide load and shows it in the image-set activity's backgroundView; loading
 * anything other than a Drawable fails at the cast.
 */
public class ScreenImageTarget extends SimpleTarget {
    public final Caption_ImageSet_Activity activity;

    public ScreenImageTarget(Caption_ImageSet_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(Object obj, Transition transition) {
        activity.backgroundView.setImageDrawable((Drawable) obj);
    }
}
