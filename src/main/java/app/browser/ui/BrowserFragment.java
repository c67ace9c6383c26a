package app.browser.ui;

import d.o.b.m_2;

import videodownloader.hdvideodownloader.freevideodownloader.browser.BrowserMainActivity;

public class BrowserFragment extends m_2 {

    /**
     * Casts the result of k(). Any other host type throws ClassCastException.
     */
    public BrowserMainActivity getBrowserActivity() {
        return (BrowserMainActivity) k();
    }
}
