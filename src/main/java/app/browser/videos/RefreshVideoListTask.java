/*
 * Runnable that redraws every row of a video list by telling its adapter that all data changed.
 */
package app.browser.videos;

public class RefreshVideoListTask implements Runnable {

    public final VideoListBase videoList;

    public RefreshVideoListTask(VideoListBase videoList) {
        this.videoList = videoList;
    }

    @Override
    public void run() {
        videoList.recyclerView.getAdapter().notifyDataSetChanged();
    }
}
