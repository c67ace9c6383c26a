/*
 * Receives a promoted game entry from a network call. The settings screen's game layout is
 * revealed only when the HTTP code is 200 and both the reply's status and the data's flag are
 * true. In that case the image is loaded through Glide, the title is set, and the entry's URL is
 * stored in pendingText for OpenLinkListener to open. A failed call leaves the layout as it was.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.basic_activity.Setting_Activity;
import videodownloader.hdvideodownloader.freevideodownloader.game.Game_Model;

public class GameAdCallback implements retrofit2.Callback<Game_Model> {
    public final Setting_Activity activity;

    @Override
    public void onFailure(retrofit2.Call<Game_Model> apiCall, Throwable th) {
    }

    public GameAdCallback(Setting_Activity setting_Activity) {
        this.activity = setting_Activity;
    }

    @Override
    public void onResponse(retrofit2.Call<Game_Model> apiCall, retrofit2.Response<Game_Model> apiResponse) {
        try {
            // Any exception thrown while reading the reply, such as from a null body, is caught
            // below, where it only prints a stack trace.
            if (apiResponse.raw().code() == 200 && apiResponse.body().isStatus() && apiResponse.body().getData().isFlage()) {
                this.activity.gameLayout.setVisibility(View.VISIBLE);
                this.activity.pendingText = apiResponse.body().getData().getUrl();
                com.bumptech.glide.Glide.with(this.activity).load(apiResponse.body().getData().getImage()).into((ImageView) this.activity.findViewById(R.id.img_game));
                ((TextView) this.activity.findViewById(R.id.txt_game)).setText(apiResponse.body().getData().getTitle());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
