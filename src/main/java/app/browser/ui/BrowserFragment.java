package app.browser.ui;

import androidx.fragment.app.Fragment;

import videodownloader.hdvideodownloader.freevideodownloader.browser.BrowserMainActivity;

public class BrowserFragment extends Fragment {

    /**
     * Casts the result of getActivity(). Any other host type throws ClassCastException.
     */
    public BrowserMainActivity getBrowserActivity() {
        return (BrowserMainActivity) getActivity();
    }
}
