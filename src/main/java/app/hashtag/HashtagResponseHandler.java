/*
 * Retrofit callback for the hashtag request, which refills the home activity's shared static
 * category list and binds a new grid adapter to it. Any failed or unusable response ends in
 * onFailure. That stops the refresh indicator and shows a short toast.
 */
package app.hashtag;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.api_classes.Hashtag_Model;
import videodownloader.hdvideodownloader.freevideodownloader.hashtag.HashTag_HomeActivity;

public class HashtagResponseHandler implements Callback<Hashtag_Model> {
    public final HashTag_HomeActivity activity;

    public HashtagResponseHandler(HashTag_HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<Hashtag_Model> call, Response<Hashtag_Model> response) {
        try {
            // Acts only on HTTP 200 with a non-null body whose status is true; any other answer
            // ends as a failure does.
            if (response.raw().code() == 200 && response.body() != null && response.body().isStatus()) {
                // The static list is shared with the activity, so it is emptied first to keep
                // repeated refreshes from stacking duplicate categories.
                if (HashTag_HomeActivity.categories.size() > 0) {
                    HashTag_HomeActivity.categories.clear();
                }

                // Only keep categories that contain at least one hashtag
                for (int i = 0; i < response.body().getData().size(); i++) {
                    if (response.body().getData().get(i).getHashtag().size() > 0) {
                        HashTag_HomeActivity.categories.add(response.body().getData().get(i));
                    }
                }

                // The activity serves as both the context and the click listener, which the
                // category click handler later casts back to the home activity.
                activity.adapter = new HashtagAdapter(activity, HashTag_HomeActivity.categories, activity);
                ((RecyclerView) activity.findViewById(R.id.grid)).setAdapter(activity.adapter);
                ((RecyclerView) activity.findViewById(R.id.grid)).setLayoutManager(new GridLayoutManager(activity, 4));
                activity.swipeRefresh.setRefreshing(false);
            } else {
                // A null throwable is passed because onFailure ignores it.
                onFailure(call, null);
            }
        } catch (Exception e) {
            // Exceptions thrown while binding are only logged here.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<Hashtag_Model> call, Throwable t) {
        activity.swipeRefresh.setRefreshing(false);
        Toast.makeText(activity, "Unable to load hashtags", Toast.LENGTH_SHORT).show();
    }
}
