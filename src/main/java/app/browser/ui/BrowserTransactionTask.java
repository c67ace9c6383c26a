/*
 * Runnable that attaches the activity's browser fragment, under the tag BM, through one fragment
 * transaction.
 */
package app.browser.ui;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import videodownloader.hdvideodownloader.freevideodownloader.browser.BrowserMainActivity;

public final class BrowserTransactionTask implements Runnable {

    public final BrowserMainActivity activity;

    public BrowserTransactionTask(BrowserMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        BrowserMainActivity a = activity;
        FragmentManager fragmentManager = a.fragmentManager;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(a.browserFragment, "BM");
        // add with only a tag gives the fragment no container view; commit schedules the
        // transaction rather than running it at once, and throws IllegalStateException if the
        // activity state was already saved.
        transaction.commit();
    }
}
