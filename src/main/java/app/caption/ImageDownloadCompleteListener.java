/*
 * Handles the caption catalogue response from Retrofit. On success it refills the shared static
 * captionList, attaches a three-column grid adapter to the home activity's rcvCategory view and
 * hides the progress view. Half a second later it posts QuoteRotationTask, which reads the same
 * static list. A network failure goes to onFailure, which swaps the progress view for the nodata
 * view.
 */
package app.caption;

import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.api_classes.Caption_Model;
import videodownloader.hdvideodownloader.freevideodownloader.captions.Caption_Home_Screen_Activity;

public class ImageDownloadCompleteListener implements Callback<Caption_Model> {
    public final Caption_Home_Screen_Activity activity;

    public ImageDownloadCompleteListener(Caption_Home_Screen_Activity caption_home_screen_activity) {
        activity = caption_home_screen_activity;
    }

    @Override
    public void onResponse(Call<Caption_Model> call, Response<Caption_Model> response) {
        try {
            // Any other code, a null body, or a false isStatus() leaves the list unchanged and
            // shows the nodata view, as a failure does.
            if (response.raw().code() == 200) {
                if (response.body() != null && response.body().isStatus()) {
                    if (Caption_Home_Screen_Activity.captionList.size() > 0) {
                        Caption_Home_Screen_Activity.captionList.clear();
                    }
                    // Categories with no quotes are dropped, so the adapter and QuoteRotationTask
                    // see only categories with at least one quote; for quote counts 3, 0 and 5,
                    // only the first and third are kept.
                    for (int i = 0; i < response.body().getData().size(); i++) {
                        if (response.body().getData().get(i).getQuote().size() > 0) {
                            Caption_Home_Screen_Activity.captionList.add(response.body().getData().get(i));
                        }
                    }
                    activity.recyclerView = (RecyclerView) activity.findViewById(R.id.rcvCategory);
                    activity.captionAdapter = new CaptionCategoryAdapter(activity, Caption_Home_Screen_Activity.captionList);

                    activity.recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
                    activity.recyclerView.setAdapter(activity.captionAdapter);
                    activity.captionAdapter.notifyDataSetChanged();
                    activity.findViewById(R.id.progress).setVisibility(View.GONE);

                    // The Handler is created on the thread running onResponse, which must have a
                    // Looper.
                    new Handler().postDelayed(new QuoteRotationTask(this), 500);

                } else {
                    onFailure(call, null);
                }
            } else {
                onFailure(call, null);
            }
        } catch (Exception e2) {
            // Exceptions from the body or from view lookups are printed and swallowed, so the
            // progress view may then stay visible.
            e2.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<Caption_Model> call, Throwable th) {
        activity.findViewById(R.id.nodata).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.progress).setVisibility(View.GONE);
    }
}
