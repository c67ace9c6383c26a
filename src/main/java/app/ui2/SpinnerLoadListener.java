package app.ui2;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import videodownloader.hdvideodownloader.freevideodownloader.dpcreater.DPCreaterMainActivity;

/**
 * Uses only DPCreaterMainActivity's static loadingBar and ringImage, so both must be set before
 * any callback arrives. The activity argument is not kept.
 */
public class SpinnerLoadListener implements e.f.a.q.e_2<Drawable> {

    public SpinnerLoadListener(DPCreaterMainActivity activity) {
    }

    @Override
    public boolean a(Drawable drawable, Object obj, e.f.a.q.j.j_2<Drawable> jVar, e.f.a.m.a aVar, boolean z) {
        DPCreaterMainActivity.loadingBar.setVisibility(View.GONE);
        // Pivots at the view's centre (relative to self, 0.5) and makes one full turn in 1000 ms
        // at constant speed, played once.
        RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 360.0f, 1, 0.5f, 1, 0.5f);
        rotateAnimation.setDuration(1000);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        DPCreaterMainActivity.ringImage.startAnimation(rotateAnimation);
        return false;
    }

    @Override
    public boolean b(e.f.a.m.v.r rVar, Object obj, e.f.a.q.j.j_2<Drawable> jVar, boolean z) {
        DPCreaterMainActivity.loadingBar.setVisibility(View.VISIBLE);
        return false;
    }
}
