package app.caption;

import com.google.android.play.core.review.ReviewInfo;

import java.util.Objects;

import videodownloader.hdvideodownloader.freevideodownloader.captions.Caption_Home_Screen_Activity;

public class ReviewCompleteListener implements e.k.b.d.a.g.a {
    public final Caption_Home_Screen_Activity activity;
    public final e.k.b.d.a.e.f_2 manager;
    public final e.k.b.d.a.e.f_2 reviewManager;

    public ReviewCompleteListener(Caption_Home_Screen_Activity caption_home_screen_activity, e.k.b.d.a.e.f_2 reviewManager2) {
        activity = caption_home_screen_activity;
        reviewManager = reviewManager2;
        // manager and reviewManager refer to the same instance.
        manager = reviewManager;
    }

    @Override
    public final void a(e.k.b.d.a.g.r task) {
        Caption_Home_Screen_Activity activity = this.activity;
        e.k.b.d.a.e.f_2 localManager = manager;
        Objects.requireNonNull(activity);
        // Only when task.c() is true is task.b() cast to ReviewInfo and passed with the activity.
        // CaptionListener.instance receives that call's outcome.
        if (task.c()) {
            localManager.a(activity, (ReviewInfo) task.b()).a(CaptionListener.instance);
        }
    }
}
