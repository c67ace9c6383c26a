package app.ui;

import android.view.View;

import videodownloader.hdvideodownloader.freevideodownloader.basic_activity.ExitAppActivity;

public class ExitAdListener extends e.k.b.b.a.c_2 {
    public final ExitAppActivity activity;

    public ExitAdListener(ExitAppActivity activity) {
        this.activity = activity;
    }

    /**
     * c hides the ad area when loading fails; f shows it.
     */
    @Override
    public void c(e.k.b.b.a.m_2 errorCode) {
        activity.adLayout.setVisibility(View.GONE);
    }

    @Override
    public void f() {
        activity.adLayout.setVisibility(View.VISIBLE);

    }
}
