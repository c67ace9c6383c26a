package app.caption;

import android.content.Context;

import videodownloader.hdvideodownloader.freevideodownloader.captions.Caption_Home_Screen_Activity;

/**
 * Builds its objects from the application context when one exists, and otherwise from the activity
 * itself.
 */
public final class ReviewRequestTask implements Runnable {
    public final Caption_Home_Screen_Activity activity;

    public ReviewRequestTask(Caption_Home_Screen_Activity this_) {
        activity = this_;
    }

    @Override
    public final void run() {
        Caption_Home_Screen_Activity this_ = this.activity;

        Context applicationContext = this_.getApplicationContext();
        Context context = applicationContext == null ? this_ : applicationContext;

        e.k.b.d.a.e.j_2 reviewClient = new e.k.b.d.a.e.j_2(context);
        e.k.b.d.a.e.f_2 reviewManager = new e.k.b.d.a.e.f_2(reviewClient);

        // The listener is given the same reviewManager instance for its follow-up call.
        reviewManager.b().a(new ReviewCompleteListener(this_, reviewManager));
    }
}
