/*
 * Click handler for one page of the slider's ImagePagerAdapter: it picks a target from the path at
 * the stored position and starts it with the adapter's context. Audio is passed as a FileProvider
 * content URI under the package name plus ".provider", and read permission is granted to the app
 * that receives it.
 */
package app.download.listeners;

import android.content.Intent;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;

import videodownloader.hdvideodownloader.freevideodownloader.fb_module.Activity_VideoPlay;
import videodownloader.hdvideodownloader.freevideodownloader.fb_module.Activity_ViewSliderImage;

/**
 * Paths ending in ".mp4" open in the in-app player, paths ending in ".mp3" open in an external
 * audio viewer, and anything else does nothing.
 */
public final class OpenMediaClickListener implements View.OnClickListener {
    public final Activity_ViewSliderImage.ImagePagerAdapter sliderData;
    public final int position;

    public OpenMediaClickListener(Activity_ViewSliderImage.ImagePagerAdapter sliderData, int position){
        this.sliderData=sliderData; this.position=position;
    }

    @Override
    public final void onClick(View view) {
        Intent intent;
        // The match is on the extension only.
        if(sliderData.paths.get(position).endsWith(".mp4")){
            if (sliderData.paths.size() == 0) { return; }
            intent=new Intent(sliderData.context, Activity_VideoPlay.class);
            (intent).putExtra("path",sliderData.paths.get(position));
            // Reorder-to-front reuses a player activity already in the task instead of stacking a
            // new one, and no-animation skips the transition.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            sliderData.context.startActivity(intent);
        } else if (sliderData.paths.get(position).endsWith(".mp3")){
            if (sliderData.paths.size() == 0) { return; }
            intent=(new Intent());
            intent.setAction("android.intent.action.VIEW");
            File file =new File(sliderData.paths.get(position));
            // getUriForFile throws IllegalArgumentException unless the file lies in a directory
            // that the ".provider" FileProvider is configured to share.
            intent.setDataAndType(FileProvider.getUriForFile(sliderData.context,sliderData.context.getPackageName() + ".provider",file), "audio/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            sliderData.context.startActivity(intent);
        }
    }
}
