package videodownloader.hdvideodownloader.freevideodownloader.dp_download.activities;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import app.dp.listeners.LoginCookieCallback;
import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.login.SharePrefs;

/**
 * The Instagram login screen: the sign-in page in a WebView. Once a page finishes with a session
 * cookie, the session (sessionid, ds_user_id, csrftoken and the whole cookie string) goes into
 * SharePrefs and the screen answers RESULT_OK to whichever request started it (100 or 10).
 */
public class ActivityLoginAuth extends AppCompatActivity {
    public static int defaultResultCode = 0;
    public static final String LOGIN_URL = "https://www.instagram.com/accounts/login/";
    public WebView webView;
    public ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_auth);
        webView = findViewById(R.id.webView);
        progressBar = findViewById(R.id.pr_loading_bar);
        // "LogIn" asks for a fresh sign-in, so the old web session is dropped first.
        if (getIntent().getBooleanExtra("LogIn", false)) {
            CookieManager.getInstance().removeAllCookies(LoginCookieCallback.INSTANCE);
        }
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        CookieManager.getInstance().setAcceptCookie(true);
        webView.setWebViewClient(new LoginWebClient());
        webView.loadUrl(LOGIN_URL);
    }

    /**
     * Reads the Instagram cookies; with a sessionid it stores the session and closes with
     * RESULT_OK. Returns whether it did.
     */
    public boolean saveSession() {
        String cookies = CookieManager.getInstance().getCookie(LOGIN_URL);
        String sessionId = getCookie(cookies, "sessionid");
        if (sessionId == null || sessionId.isEmpty()) {
            return false;
        }
        SharePrefs prefs = SharePrefs.getInstance(this);
        prefs.putString("Cookies", cookies);
        prefs.putString("csrf", String.valueOf(getCookie(cookies, "csrftoken")));
        prefs.putString("session_id", sessionId);
        prefs.putString("user_id", String.valueOf(getCookie(cookies, "ds_user_id")));
        prefs.putBoolean("IsInstaLogin", Boolean.TRUE);
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putString("user_agent", webView.getSettings().getUserAgentString()).apply();
        setResult(RESULT_OK);
        finish();
        return true;
    }

    /**
     * The value of one cookie in a "name=value; name2=value2" string, or null.
     */
    public static String getCookie(String cookies, String name) {
        if (cookies == null) {
            return null;
        }
        for (String part : cookies.split(";")) {
            String[] pair = part.trim().split("=", 2);
            if (pair.length == 2 && pair[0].equals(name)) {
                return pair[1];
            }
        }
        return null;
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
            return;
        }
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    public class LoginWebClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);
            saveSession();
        }
    }
}
