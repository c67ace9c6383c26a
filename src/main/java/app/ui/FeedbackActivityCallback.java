package app.ui;

import android.view.View;
import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import videodownloader.hdvideodownloader.freevideodownloader.admodels.Feedback;
import videodownloader.hdvideodownloader.freevideodownloader.basic_activity.FeedbackActivity;

public class FeedbackActivityCallback implements Callback<Feedback> {

    public final FeedbackActivity activity;

    public FeedbackActivityCallback(FeedbackActivity activity) {
       this.activity=activity;
    }

    @Override
    public void onResponse(Call<Feedback> call, Response<Feedback> response) {
        // Any status ends the send and hides the progress view.
        activity.isSending = false;
        activity.progressView.setVisibility(View.GONE);
        if (response.raw().code() == 200) {

            // Fields are cleared only when the body reports success.
            if (response.body().getStatus()) {
                // String concatenation shows a null message as "null".
                Toast.makeText(activity, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                activity.titleEdit.setText("");
                activity.descriptionEdit.setText("");
            }
        }
    }

    @Override
    public void onFailure(Call<Feedback> call, Throwable t) {
        // Hides progress on transport failure and ends the send.
        activity.isSending = false;
        activity.progressView.setVisibility(View.GONE);
        Toast.makeText(activity, "Please send feedback in playstore", Toast.LENGTH_SHORT).show();
    }
}
