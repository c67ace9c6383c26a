/*
 * Text watcher that shows the search bar's clear icon only while the input holds non-blank text.
 */
package app.browser.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import videodownloader.hdvideodownloader.freevideodownloader.browser.BrowserMainActivity;

public class SearchTextWatcher implements TextWatcher {

    public final BrowserMainActivity activity;

    public SearchTextWatcher(BrowserMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Trimming makes whitespace-only input count as empty: two spaces hide the icon, while a
        // space followed by a shows it.
        activity.searchIcon.setVisibility(s.toString().trim().length() == 0 ? View.GONE: View.VISIBLE);
    }

    @Override
    public void afterTextChanged(Editable s) { }
}
