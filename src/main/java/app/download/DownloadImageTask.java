/*
 * AsyncTask that downloads one image URL to folderPath/fileName while a non-cancelable progress
 * dialog shows the percentage. onPreExecute shows the dialog, doInBackground streams the response
 * to disk and returns "ok" on success or "" otherwise, and onProgressUpdate rewrites the dialog
 * text. onPostExecute either has the media scanner index the file or hands the same URL to the
 * system DownloadManager, then shows a toast, dismisses the dialog and finishes the activity.
 * currentUrl is set only once doInBackground starts.
 */
package app.download;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.webkit.CookieManager;
import android.widget.Toast;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.dp_download.activities.ActivityDPImageShow;

public class DownloadImageTask extends AsyncTask
{

   /**
    * Set in doInBackground and read again in onPostExecute when the fallback download needs the
    * URL.
    */
   public String currentUrl;
   public final String fileName;
   public final String filePath;
   public final String folderPath;

   public final SharedPreferences prefs;
   public final ActivityDPImageShow activity;
   /**
    * Created in onPreExecute; onProgressUpdate and onPostExecute assume it already exists.
    */
   public ProgressDialog progressDialog;


   @Override
   public Object doInBackground(Object[] objArr)
   {
      // Only the first argument is used, as the URL.
      String[] strArr = (String[]) objArr;
      String str = "";
      this.currentUrl = strArr[0];
      try
      {
         URL url = new URL(this.currentUrl);
         // This first connection is opened only to read Content-Length. It reads -1 when the
         // server sends none, and that turns off progress reporting below.
         HttpURLConnection httpURLConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());

        int iFileSize = httpURLConnection.getContentLength();
        httpURLConnection.disconnect();

        // A second connection does the real download; the User-Agent comes from the "user_agent"
        // preference, with a fixed fallback.
        HttpURLConnection URLConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());

        URLConnection.setConnectTimeout(5000);
        URLConnection.setRequestMethod("GET");
        URLConnection.setRequestProperty("Accept", "image/gif, image/jpeg, image/pjpeg, image/pjpeg, application/x-shockwave-flash, application/xaml+xml, application/vnd.ms-xpsdocument, application/x-ms-xbap, application/x-ms-application, application/vnd.ms-excel, application/vnd.ms-powerpoint, application/msword, */*");
        URLConnection.setRequestProperty("Accept-Language", "en-US,en");
        URLConnection.setRequestProperty("Charset", "UTF-8");
        URLConnection.setRequestProperty("User-Agent", this.prefs.getString("user_agent", "Mozilla/5.0 (Windows; U; Windows NT 5.1; en-US; rv:1.9) Gecko"));
        URLConnection.setRequestProperty("Connection", "Keep-Alive");


         // Any status other than 200 leaves str empty, which sends onPostExecute down the
         // DownloadManager fallback.
         if (URLConnection.getResponseCode() == HttpURLConnection.HTTP_OK)
         {
            try (InputStream inputStream = URLConnection.getInputStream();
                 FileOutputStream FOS = new FileOutputStream(this.filePath))
            {
            byte[] bData = new byte[1024];
            int iFileContentLength = 0;
            while (true)
            {
               int iContentLength = inputStream.read(bData);
               if (iContentLength == -1)
               {
                  break;
               }
               FOS.write(bData, 0, iContentLength);
               iFileContentLength = iFileContentLength + iContentLength;
               // Progress is bytes read times 100 divided by the reported size. For example,
               // 51,200 of 204,800 bytes gives 25.
               if (iFileSize > 0)
               {
                  publishProgress(new Integer[]{Integer.valueOf((iFileContentLength * 100) / iFileSize)});
               }
            }
            FOS.close();
            }
            finally
            {
               URLConnection.disconnect();
            }
            // Reached only when the copy loop ends without throwing. An exception anywhere in
            // either connection leaves the result as "".
            str = "ok";
         }
      }
      catch (Exception unused)
      {

      }
      return str;
   }

   @Override
   @SuppressLint("WrongConstant")
   public void onPostExecute(Object obj)
   {
      String str = (String) obj;
      super.onPostExecute(str);
      Activity activity;
      int i2;
      // A non-empty result means the file was written, so it is handed to the media scanner to
      // appear in media apps; scan errors are ignored.
      if (!str.equals(""))
      {
         String str2 = this.filePath;
         try
         {
            File file = new File(str2);
            MediaScannerConnection.scanFile(this.activity, new String[]{file.toString()}, (String[]) null, (MediaScannerConnection.OnScanCompletedListener) null);
         }
         catch (Exception unused2)
         {
         }
         activity = this.activity;
         i2 = R.string.strImageDownloaded;
      }
      else
      {
         // Fall back to the system download manager
         try
         {
            Context activity2 = this.activity;
            String str3 = this.currentUrl;
            String str4 = this.folderPath;
            String str5 = this.fileName;
            // Spaces are encoded as %20 before parsing. The WebView cookie for the URL is
            // forwarded so the request carries the same session.
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(str3.replaceAll(" ", "%20")));
            request.addRequestHeader("cookie", CookieManager.getInstance().getCookie(str3));
            request.setDescription("Downloading file...");
            request.setTitle(str5);
            request.allowScanningByMediaScanner();
            // 1 is VISIBILITY_VISIBLE_NOTIFY_COMPLETED. The destination is the same folder and
            // file name the direct download used.
            request.setNotificationVisibility(1);
            request.setDestinationUri(Uri.fromFile(new File(str4 + File.separator + str5)));
            DownloadManager downloadManager = (DownloadManager) activity2.getSystemService(Context.DOWNLOAD_SERVICE);
            // If the service is unavailable, nothing is enqueued, yet the toast below still shows.
            if (downloadManager != null)
            {
               downloadManager.enqueue(request);
            }
         }
         catch (Exception unused3)
         {
            // If building or enqueuing the request fails, an error toast is shown, and the toast
            // below still follows it.
            Activity activity3 = this.activity;
            Toast.makeText(activity3, activity3.getString(R.string.error_occurred), Toast.LENGTH_SHORT).show();
         }
         activity = this.activity;
         i2 = R.string.strImageDownloadedBar;
      }


      // Both branches end here with a long toast, closing the dialog and finishing the activity,
      // so the screen closes whatever the outcome.
      Toast.makeText(activity, activity.getString(i2), Toast.LENGTH_LONG).show();
      this.progressDialog.dismiss();
      this.activity.finish();

   }

   @Override
   public void onProgressUpdate(Object[] objArr)
   {
      super.onProgressUpdate((Integer[]) objArr);
      // The first published value is the percentage, appended after the wait text, for example
      // "<wait text> 25%".
      this.progressDialog.setMessage(this.activity.getString(R.string.strPleaseWait) + " " + ((Integer[]) objArr)[0] + "%");

   }

   public DownloadImageTask(ActivityDPImageShow activity, String str, String str2)
   {
      this.activity = activity;
      // folderPath and fileName are joined with the platform separator; the fallback download
      // rebuilds the same path from the two parts.
      this.filePath = str + File.separator + str2;
      this.prefs = PreferenceManager.getDefaultSharedPreferences(activity);
      this.folderPath = str;
      this.fileName = str2;

   }

   @Override
   public void onPreExecute()
   {
      super.onPreExecute();
      this.progressDialog = new ProgressDialog(this.activity);
      this.progressDialog.setMessage(this.activity.getString(R.string.strPleaseWait));
      // Made non-cancelable so the user can't dismiss it while the task is still writing.
      this.progressDialog.setCancelable(false);
      this.progressDialog.show();

   }
}
