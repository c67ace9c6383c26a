package app.browser.ui;

import d.o.b.a0;

import videodownloader.hdvideodownloader.freevideodownloader.browser.BrowserMainActivity;

/**
 * Runnable, so it can be posted and run later. It passes the activity's browserFragment with the
 * tag "BM" to d.o.b.a, then calls c().
 */
public final class BrowserTransactionTask implements Runnable {

    public final BrowserMainActivity activity;

    public BrowserTransactionTask(BrowserMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        BrowserMainActivity a = activity;
        a0 fragmentManager = a.fragmentManager;
        d.o.b.a transaction = new d.o.b.a(fragmentManager);
        transaction.f(0, a.browserFragment, "BM", 1);
        transaction.c();
    }
}
