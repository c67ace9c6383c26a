package app.dp.listeners;

import videodownloader.hdvideodownloader.freevideodownloader.dp_download.activities.ActivitySearchInstaDP;

/**
 * Both overrides are empty, so these events are ignored. The activity is not kept.
 */
public class SearchActivityCallback extends e.k.b.b.a.c_2 {
    public SearchActivityCallback(ActivitySearchInstaDP activity) {
    }

    @Override
    public void c(e.k.b.b.a.m_2 error) {
    }

    @Override
    public void f() {
    }
}
