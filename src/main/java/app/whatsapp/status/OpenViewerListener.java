/*
 * Launches the viewer for the status at a fixed adapter position and counts the opens in the
 * shared ViewerState.viewCount. Because the position is captured when the listener is built, the
 * click reads WhatsappPicturesAdapter's static items list at that index. On every third open the
 * counter resets and the interstitial held by ActivityHomeMain is shown.
 */
package app.whatsapp.status;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import android.app.Activity;
import android.content.Intent;

import videodownloader.hdvideodownloader.freevideodownloader.basic_activity.ActivityHomeMain;
import videodownloader.hdvideodownloader.freevideodownloader.dp_download.MyApplication;
import videodownloader.hdvideodownloader.freevideodownloader.whatsapp_module.Activity_ViewWhatsappImage;

/** Opens the viewer for a status and shows an interstitial on every third open. */
public final class OpenViewerListener implements android.view.View.OnClickListener {
    public final WhatsappPicturesAdapter adapter;
    /**
     * This is fixed at construction, so if the list changes without a rebind, the click reads
     * whatever item now sits at this index.
     */
    public final int position;

    public OpenViewerListener(WhatsappPicturesAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(android.view.View view) {
        WhatsappPicturesAdapter host = this.adapter;
        int adapterPosition = this.position;

        // The count rises before the launch, so the third click both opens the viewer and shows
        // the ad.
        ViewerState.viewCount++;
        MediaItem item = WhatsappPicturesAdapter.items.get(adapterPosition);

        Intent intent = new Intent(host.context, Activity_ViewWhatsappImage.class);
        intent.putExtra("video", item.path);
        intent.putExtra("type", item.type);
        intent.putExtra("atype", "1");
        intent.putExtra("pos", adapterPosition);
        intent.putExtra("del", "abc");
        intent.putExtra("SAVED", false);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        host.context.startActivity(intent);

        int openCount = ViewerState.viewCount;
        // For example, the counts go 1, 2, 3; at 3 the counter returns to 0, so the next ad comes
        // three opens later. A null ad skips the show, but the counter still resets.
        if (openCount == 3) {
            ViewerState.viewCount = 0;
            try {
                InterstitialAd interstitialAd = ActivityHomeMain.interstitialAd;
                if (interstitialAd != null) {
                    // The context must be an Activity; a failed cast is caught and logged.
                    interstitialAd.show((Activity) host.context);
                    Boolean shown = Boolean.TRUE;
                    MyApplication.appOpenManager.isShowingAd = shown;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
