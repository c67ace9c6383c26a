/*
 * Dialog button handler that opens a store or web link and then finishes the activity. It picks
 * the link from url, resolves the store code into a package name, and chooses how to launch from
 * openMode. If launching fails for the first store code, it retries with an https store web
 * address.
 */
package app.ui.prompts;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import app.util.AppUtils;

public final class StoreLinkOpener implements DialogInterface.OnClickListener {

    public final Activity activity;
    public final String url;
    public final String store;
    public final String openMode;

    public StoreLinkOpener(Activity activity, String url, String store, String openMode) {
        this.activity = activity;
        this.url = url;
        this.store = store;
        this.openMode = openMode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // By default the link points to this app's own package in the market scheme.
        String link = "market://details?id=" + activity.getPackageName();
        if (url.startsWith("p_")) {
            link = url.substring("p_".length());
        }
        String local_package = store;
        String local_mode = openMode;
        try {
            // The codes g, c and m are each mapped to a fixed store package name. Any other value
            // is used as given, and trim applies only to the comparison.
            if (local_package.trim().equals("g")) {
                local_package = "com.android.vending";
            }
            if (local_package.trim().equals("c")) {
                local_package = "com.farsitel.bazaar";
            }
            if (local_package.trim().equals("m")) {
                local_package = "ir.mservices.market";
            }
            // A blank mode means "0".
            if (local_mode.trim().equals("")) {
                local_mode = "0";
            }
            Intent apl = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            // An empty package means the link goes to whatever app handles it, and the mode is not
            // checked.
            if (local_package.equals("")) {
                apl.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                apl.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(apl);
            } else if (local_mode.equals("1")) {
                if (AppUtils.isPackageInstalled(activity, local_package)) {
                    apl.setPackage(local_package);
                    apl.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    apl.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(apl);
                }
            } else if (local_mode.equals("0")) {
                if (AppUtils.isPackageInstalled(activity, local_package)) {
                    apl.setPackage(local_package);
                }
                apl.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                apl.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(apl);
            } else if (local_mode.equals("2")) {
                apl.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                apl.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(apl);
            }
        } catch (Exception e) {
            String web_link = link;
            String web_store = "com.android.vending";
            if (local_package.equals(web_store)) {
                web_link = link.replace("market://details?id=", "https://play.google.com/store/apps/details?id=");
                Intent apl = new Intent(Intent.ACTION_VIEW, Uri.parse(web_link));
                apl.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(apl);
            }
        }
        // The activity finishes whether or not anything was launched. It does not finish if the
        // fallback's own startActivity throws, because that exception propagates.
        activity.finish();
    }
}
