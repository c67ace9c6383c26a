/*
 * Shares the slider activity's current file through the system chooser. The MIME type comes from
 * the path's extension, the file travels as a FileProvider content URI, and a promotional text
 * with a store link for this package goes along with it.
 */
package app.download.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;

import videodownloader.hdvideodownloader.freevideodownloader.fb_module.Activity_ViewSliderImage;

public final class ShareImageClickListener implements View.OnClickListener {
    public final Activity_ViewSliderImage activity;

    public ShareImageClickListener(Activity_ViewSliderImage activity){ this.activity=activity; }

    @Override
    public final void onClick(View view) {
        Intent intent=new Intent("android.intent.action.SEND");
        // getFileExtensionFromUrl works on the raw path string; for "/x/clip.mp4" it yields "mp4",
        // which maps to "video/mp4".
        String extension=MimeTypeMap.getFileExtensionFromUrl(activity.mediaStatusArrayList.get(activity.position));
        intent.setType(extension!=null ?
                MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension):null);

        // activity.position is kept current by SliderPageListener as the pages scroll.
        File file=new File(activity.mediaStatusArrayList.get(activity.position));
        Uri uri=FileProvider.getUriForFile(activity, activity.getPackageName()+".provider",file);
        intent.putExtra("android.intent.extra.TEXT","Get more status with this app \n" +
                "Download Now \n"+"https://play.google.com/store/apps/details?id="+activity.getPackageName());
        intent.putExtra("android.intent.extra.STREAM", uri);

        activity.startActivity(Intent.createChooser(intent,"Share via"));
    }
}
