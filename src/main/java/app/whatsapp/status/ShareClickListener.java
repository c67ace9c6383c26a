/*
 * Sends the status on the viewer's current page straight to WhatsApp with an ACTION_SEND intent,
 * pausing any playing video first. It checks that the com.whatsapp package is installed, then
 * chooses the file by platform. Above Android 10 (API 29) it shares the copy in the
 * Download/Instore/All Video Downloader folder, saving it through saveToGallery first when the
 * copy is absent. On 10 and below it shares the uri from getCurrentUri once the original path
 * exists. Failures inside those branches return after a short failure toast; any path that does
 * not return reaches the final toast saying WhatsApp can't be found.
 */
package app.whatsapp.status;

import android.os.Environment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;

import videodownloader.hdvideodownloader.freevideodownloader.whatsapp_module.Activity_ViewWhatsappImage;

public final class ShareClickListener implements View.OnClickListener {
    public final Activity_ViewWhatsappImage activity;

    public ShareClickListener(Activity_ViewWhatsappImage view_ViewWhatsappImage) {
        this.activity = view_ViewWhatsappImage;
    }

    @Override
    public final void onClick(View v) {

        Activity_ViewWhatsappImage self = this.activity;

        boolean whatsappInstalled;
        // Playback is paused so the video does not keep running behind the share screen.
        if (self.videoView.isPlaying()) {
            self.videoView.pause();
        }
        try {

                // A finishing activity skips the share and drops to the final toast.
                if (!self.isFinishing()) {
                    Context context = self;
                    try {

                        // getPackageInfo throws NameNotFoundException when the package is absent,
                        // and that exception is how a missing WhatsApp is detected.
                        self.getPackageManager().getPackageInfo("com.whatsapp", 128);
                        whatsappInstalled = true;
                    } catch (PackageManager.NameNotFoundException e) {
                        whatsappInstalled = false;
                    }

                    if (whatsappInstalled) {

                        // A null or empty list shares nothing and also falls through to the final
                        // toast.
                        if (self.mediaList == null || self.mediaList.size() == 0) {

                        } else {

                            // Above API 29 the share always uses the copy in the app's download
                            // folder, never the original path.
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {

                                // The copy's name is the text after the last % in the path:
                                // a%b%c.jpg gives c.jpg, and a path without % is used whole.
                                if ((new File(Environment.getExternalStorageDirectory() + "/Download/Instore/All Video Downloader/", self.mediaList.get(self.viewPager.getCurrentItem()).path.split("%")[self.mediaList.get(self.viewPager.getCurrentItem()).path.split("%").length - 1])).exists()) {
                                    try {
                                        File mediaFile = new File(Environment.getExternalStorageDirectory() + "/Download/Instore/All Video Downloader/", self.mediaList.get(self.viewPager.getCurrentItem()).path.split("%")[self.mediaList.get(self.viewPager.getCurrentItem()).path.split("%").length - 1]);
                                        // FileProvider maps the file to a content uri under the
                                        // package's .provider authority. It throws when the file
                                        // lies outside its configured paths, and the catch turns
                                        // that into the failure toast.
                                        Uri mediaUri = FileProvider.getUriForFile(context, self.getPackageName() + ".provider", mediaFile);
                                        if (mediaUri == null) {

                                            Toast.makeText(context, "Fail to sharing", Toast.LENGTH_SHORT).show();

                                            return;
                                        }

                                        Intent intent = new Intent();
                                        intent.setAction("android.intent.action.SEND");
                                        // The read grant lets WhatsApp open the content uri, which
                                        // it has no permission to read otherwise.
                                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        // For a FileProvider uri, the resolver reports the type
                                        // from the file extension.
                                        intent.setDataAndType(mediaUri, self.getContentResolver().getType(mediaUri));
                                        intent.putExtra("android.intent.extra.STREAM", mediaUri);
                                        // Targeting com.whatsapp skips the app chooser. If no
                                        // activity there takes the intent, startActivity throws
                                        // and the catch shows the failure toast.
                                        intent.setPackage("com.whatsapp");
                                        self.startActivity(intent);
                                        return;
                                    } catch (Exception e) {
                                        e.printStackTrace();

                                        Toast.makeText(context, "Fail to sharing", Toast.LENGTH_SHORT).show();

                                        return;
                                    }


                                } else {

                                    // A missing copy is saved first; a false result from
                                    // saveToGallery stops with the failure toast before any
                                    // sharing.
                                    if (!self.saveToGallery(self, self.mediaList.get(self.viewPager.getCurrentItem()).path)) {
                                        Toast.makeText(context, "Fail to sharing", Toast.LENGTH_SHORT).show();
                                        return;
                                    }

                                    // After a successful save, the viewer offers delete instead of
                                    // download, as it does after a download tap.
                                    self.deleteLayout.setVisibility(View.VISIBLE);
                                    self.downloadLayout.setVisibility(View.GONE);


                                    try {
                                        // The same name rule as above rebuilds the path where the
                                        // saved copy is looked for.
                                        File mediaFile = new File(Environment.getExternalStorageDirectory() + "/Download/Instore/All Video Downloader/", self.mediaList.get(self.viewPager.getCurrentItem()).path.split("%")[self.mediaList.get(self.viewPager.getCurrentItem()).path.split("%").length - 1]);
                                        Uri mediaUri = FileProvider.getUriForFile(context, self.getPackageName() + ".provider", mediaFile);
                                        if (mediaUri == null) {

                                            Toast.makeText(context, "Fail to sharing", Toast.LENGTH_SHORT).show();

                                            return;
                                        }

                                        Intent intent = new Intent();
                                        intent.setAction("android.intent.action.SEND");
                                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        intent.setDataAndType(mediaUri, self.getContentResolver().getType(mediaUri));
                                        intent.putExtra("android.intent.extra.STREAM", mediaUri);
                                        intent.setPackage("com.whatsapp");
                                        self.startActivity(intent);
                                        return;
                                    } catch (Exception e) {
                                        e.printStackTrace();

                                        Toast.makeText(context, "Fail to sharing", Toast.LENGTH_SHORT).show();

                                        return;
                                    }

                                }

                            } else {

                                // On API 29 and below, the path is checked as a plain file before
                                // sharing.
                                if (!(new File(self.mediaList.get(self.viewPager.getCurrentItem()).path)).exists()) {
                                    Toast.makeText(context, "Fail to sharing", Toast.LENGTH_SHORT).show();
                                    return;
                                } else {
                                    // The uri comes from the activity's getCurrentUri rather than
                                    // from the path checked above.
                                    Uri mediaUri = self.getCurrentUri();

                                    if (mediaUri == null) {

                                        Toast.makeText(context, "Fail to sharing", Toast.LENGTH_SHORT).show();

                                        return;
                                    }

                                    Intent intent = new Intent();
                                    intent.setAction("android.intent.action.SEND");
                                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    intent.setDataAndType(mediaUri, self.getContentResolver().getType(mediaUri));
                                    intent.putExtra("android.intent.extra.STREAM", mediaUri);
                                    intent.setPackage("com.whatsapp");
                                    self.startActivity(intent);
                                    return;

                                }



                            }

                        }

                    }

                }


        } catch (Exception e) {
            // Errors outside the inner handlers, such as an out-of-range page index, are logged
            // and then reach the final toast.
            e.printStackTrace();

        }

        Toast.makeText(self, "Can't find Whatsapp, please download and try it again", Toast.LENGTH_SHORT).show();

    }
}
