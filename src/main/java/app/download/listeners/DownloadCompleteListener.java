/*
 * Ends a download started from the downloaded-image activity: on success or on error it closes
 * that activity's progress dialog if one is showing, then shows a short toast naming the outcome.
 */
package app.download.listeners;

import android.widget.Toast;

import com.downloader.Error;
import com.downloader.OnDownloadListener;

import videodownloader.hdvideodownloader.freevideodownloader.fb_module.Activity_ViewDownloadedImage;

public class DownloadCompleteListener implements OnDownloadListener {
    public final Activity_ViewDownloadedImage activity;

    public DownloadCompleteListener(Activity_ViewDownloadedImage activity){ this.activity=activity; }

    @Override
    public void onDownloadComplete() {
        // Any exception from dismissing is printed and swallowed, so the toast below still
        // appears.
        try {
            if (activity.progressDialog != null && activity.progressDialog.isShowing())
                activity.progressDialog.dismiss();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        Toast.makeText(activity,"Download Completed",Toast.LENGTH_SHORT).show();
    }
    @Override
    public void onError(Error error) {
        // Uses the same guarded dismissal as the success path before the failure toast.
        try {
            if (activity.progressDialog != null && activity.progressDialog.isShowing())
                activity.progressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Toast.makeText(activity,"Download Failed",Toast.LENGTH_SHORT).show();
    }
}
