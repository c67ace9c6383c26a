/*
 * Switches the viewer activity from the image pager to inline video playback when a fragment's
 * media is a video. It looks up the MIME type from the URL's extension and returns at once for
 * anything not mapped to a video type. Otherwise it shows the video, seek and layout views, hides
 * the pager and the download bar, loads the URL into the VideoView and starts playback.
 */
package app.whatsapp.status;

import android.net.Uri;
import android.webkit.MimeTypeMap;

import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.whatsapp_module.Activity_ViewWhatsappImage;

/** Plays the fragment's media in the host activity when it is a video. */
public final class VideoPlayClickListener implements android.view.View.OnClickListener {
    public final ShowImageFragment fragment;

    public VideoPlayClickListener(ShowImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(android.view.View v) {
        String mimeType = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(fragment.url);
        if (extension != null) {
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        // For example, "a.mp4" maps to "video/mp4" and plays, while "a.jpg" maps to "image/jpeg"
        // and returns.
        boolean isVideo = mimeType != null && mimeType.contains("video");
        if (!isVideo) {
            return;
        }

        ViewerHost activity = fragment.host;
        String path = fragment.url;
        // The cast requires the fragment's host to be the viewer activity.
        Activity_ViewWhatsappImage host = (Activity_ViewWhatsappImage) activity;

        host.videoLayout.setVisibility(android.view.View.VISIBLE);
        host.videoView.setVisibility(android.view.View.VISIBLE);
        host.seekLayout.setVisibility(android.view.View.VISIBLE);
        host.viewPager.setVisibility(android.view.View.GONE);
        host.viewDownloadLayout.setVisibility(android.view.View.GONE);
        // The path is set here, then set again as a parsed URI before start, with the prepared
        // listener registered between the two.
        host.videoView.setVideoPath(path);
        host.videoView.setOnPreparedListener(new VideoPreparedListener(host));
        try {
            Uri uri = Uri.parse(path);
            host.videoView.setVideoURI(uri);
            host.videoView.start();
            // While the video plays, the control shows the pause icon.
            host.pauseImage.setImageResource(R.drawable.ic_pause_circle_filled_black_24dp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
