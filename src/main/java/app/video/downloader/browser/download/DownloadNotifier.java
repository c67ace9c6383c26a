/*
 * Keeps one notification up to date for the browser's background download. The download thread
 * writes downloaded and total, which are volatile for that reason. start posts UpdateTask on a
 * main-thread handler, and the task redraws from those two values and reposts itself every second.
 * finish, posted to the same handler, removes the pending repost and either marks the notification
 * complete or removes it. Without start, finish only changes or cancels the notification.
 */
package app.video.downloader.browser.download;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import videodownloader.hdvideodownloader.freevideodownloader.R;

/**
 * The progress notification (id 77777) of the browser's background download. The download thread
 * writes downloaded/total; updateTask shows them once a second on the main thread.
 */
public class DownloadNotifier {
    public static final int NOTIFICATION_ID = 77777;
    public static final String CHANNEL_ID = "browser_downloads";

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final NotificationManager notificationManager;
    public final NotificationCompat.Builder builder;
    public UpdateTask updateTask;
    public volatile long downloaded;
    public volatile long total;

    public DownloadNotifier(Context context, String name) {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O, and low importance keeps the per-second redraws
        // silent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.browser_download_channel), NotificationManager.IMPORTANCE_LOW));
        }
        // Ongoing keeps the entry from being swiped away while the download runs, and
        // only-alert-once stops each repeated notify from alerting again.
        builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(context.getString(R.string.browser_downloading, name))
                .setOnlyAlertOnce(true)
                .setOngoing(true);
    }

    /** Shows the notification and keeps it up to date until finish(). */
    public void start() {
        updateTask = new UpdateTask();
        handler.post(updateTask);
    }

    /** Stops the updates; a finished download leaves a "Completed" notification. */
    public void finish(final boolean completed) {
        // Posted rather than run directly, so it runs on the main thread after any update already
        // queued. removeCallbacks then drops the next delayed repost; without it the loop would
        // keep redrawing progress after the end.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (updateTask != null) {
                    handler.removeCallbacks(updateTask);
                }
                if (completed) {
                    // Clearing the progress and the ongoing flag turns the same notification id
                    // into a dismissible "Completed" entry.
                    builder.setProgress(0, 0, false).setOngoing(false).setContentText("Completed")
                            .setSmallIcon(android.R.drawable.stat_sys_download_done);
                    notificationManager.notify(NOTIFICATION_ID, builder.build());
                } else {
                    notificationManager.cancel(NOTIFICATION_ID);
                }
            }
        });
    }

    public class UpdateTask implements Runnable {
        @Override
        public void run() {
            // total is read once so the check and both divisions use the same value. For example,
            // 512 of 2048 bytes gives 512*100/2048 = 25, shown as "25%"; the product is a long, so
            // large sizes do not overflow. A total of 0 or less shows an indeterminate bar.
            long size = total;
            if (size > 0) {
                builder.setProgress(100, (int) (downloaded * 100 / size), false)
                        .setContentText((downloaded * 100 / size) + "%");
            } else {
                builder.setProgress(0, 0, true);
            }
            notificationManager.notify(NOTIFICATION_ID, builder.build());
            // Reposting itself keeps the loop going until finish removes the pending run.
            handler.postDelayed(this, 1000);
        }
    }
}
