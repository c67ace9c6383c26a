/*
 * Settings screen for the browser activity. It inflates its layout once and keeps it across view
 * recreations, binds an ad blocker switch to the private settings preferences, and routes the
 * rate, more apps, share and privacy rows to outside activities. It stores itself in
 * MyApplication.instance.callback. Its onBack, from the activity's back-press listener interface,
 * shows the browser fragment again and removes this fragment.
 */
package app.browser.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.Objects;

import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.browser.BrowserMainActivity;
import videodownloader.hdvideodownloader.freevideodownloader.dp_download.MyApplication;

public class SettingsFragment extends BrowserFragment implements BrowserMainActivity.BackPressListener, View.OnClickListener {

    public View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        // rootView is kept on the fragment, so later onCreateView calls return the same tree and
        // skip the binding below; listeners and the preference read happen once per fragment
        // instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.settings, container, false);
            // Fails fast with NullPointerException when the fragment is not attached, before any
            // listener is installed.
            Objects.requireNonNull(getBrowserActivity());
            MyApplication.instance.callback = this;
            SharedPreferences sp = getActivity().getSharedPreferences("settings", Context.MODE_PRIVATE);
            ((ImageView) rootView.findViewById(R.id.btn_settings_back)).setOnClickListener(this);
            Switch adBlocker = rootView.findViewById(R.id.adBlockerSwitch);
            // The switch defaults to on when the preference key has never been written.
            adBlocker.setChecked(sp.getBoolean(getString(R.string.adBlockON), true));
            adBlocker.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // commit writes synchronously before returning; the key comes from a string
                    // resource, so values stored under an older resource text are no longer read.
                    sp.edit().putBoolean(getString(R.string.adBlockON), isChecked).commit();
                }
            });
            rootView.findViewById(R.id.rateApp).setOnClickListener(this);
            rootView.findViewById(R.id.shareApp).setOnClickListener(this);
            rootView.findViewById(R.id.moreApp).setOnClickListener(this);
            rootView.findViewById(R.id.privacyPolicy).setOnClickListener(this);
        }
        return rootView;
    }

    @Override
    public void onBack() {
        // The browser is shown first. Then a transaction on the fragment manager removes this fragment
        // and commits.
        getBrowserActivity().browserFragment.showBrowser();
        // getFragmentManager gives the manager this fragment was added to, and is null once the
        // fragment is detached.
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.remove(SettingsFragment.this);
        transaction.commit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_settings_back:{
                // Delegates to the activity, so the on-screen back button follows the same path as
                // the system back key.
                getActivity().onBackPressed();
            }
            break;
            // Rate and more apps both open this app's own store page, built by buildMarketIntent
            // from the package name.
            case R.id.rateApp:
            case R.id.moreApp:{
                try {
                    // The market scheme needs a store app; without one, startActivity throws
                    // ActivityNotFoundException and the web store page is opened instead.
                    this.startActivity(this.buildMarketIntent("market://details"));
                }catch (ActivityNotFoundException anf){
                    this.startActivity(this.buildMarketIntent("https://play.google.com/store/apps/details"));
                }
            }
            break;
            case R.id.privacyPolicy:{
                this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.privacy_policy_link))));
            }
            break;
            case R.id.shareApp:{
                // The share text ends with a store link whose package id is written out literally,
                // not read from getPackageName as buildMarketIntent does.
                String shareText = getString(R.string.share_msg);
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, shareText +
                        "\nhttps://play.google.com/store/apps/details?id=videodownloader.hdvideodownloader.freevideodownloader.browser");
                intent.setType("text/plain");
                this.startActivity(intent);
            }
            break;
        }
    }

    /**
     * Appends ?id= and the running package name to the given link, so getActivity must be non-null
     * here. NO_HISTORY keeps the store out of the back stack once it is left, and MULTIPLE_TASK
     * with NEW_DOCUMENT opens it as a task of its own.
     */
    public final Intent buildMarketIntent(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("%s?id=%s", link, getActivity().getPackageName())));
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        return intent;
    }
}
