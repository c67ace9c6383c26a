package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.basic_activity.Setting_Activity;
import videodownloader.hdvideodownloader.freevideodownloader.game.Game_Model;

/**
 * Fills the settings screen's game banner from the network reply. The body of b is empty, so a
 * failed call leaves the layout as it was.
 */
public class GameAdCallback implements o.f_2<Game_Model> {
    public final Setting_Activity activity;

    @Override
    public void b(o.d_2<Game_Model> apiCall, Throwable th) {
    }

    public GameAdCallback(Setting_Activity setting_Activity) {
        this.activity = setting_Activity;
    }

    @Override
    public void a(o.d_2<Game_Model> apiCall, o.a0<Game_Model> apiResponse) {
        try {
            // The banner is shown only for HTTP 200 with a true status and flag. Any null or
            // thrown error is swallowed by the catch below.
            if (apiResponse.a.o == 200 && apiResponse.b.isStatus() && apiResponse.b.getData().isFlage()) {
                this.activity.gameLayout.setVisibility(View.VISIBLE);
                // pendingText keeps the link that OpenLinkListener opens later.
                this.activity.pendingText = apiResponse.b.getData().getUrl();
                e.f.a.b.h(this.activity).o(apiResponse.b.getData().getImage()).H((ImageView) this.activity.findViewById(R.id.img_game));
                ((TextView) this.activity.findViewById(R.id.txt_game)).setText(apiResponse.b.getData().getTitle());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
