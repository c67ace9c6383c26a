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
        // Any other status leaves isSending set and the progress view shown.
        if (response.raw().code() == 200) {
            activity.isSending = false;

            // Fields are cleared and progress hidden only when the body reports success.
            if (response.body().getStatus()) {
                // String concatenation shows a null message as "null".
                Toast.makeText(activity, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                activity.titleEdit.setText("");
                activity.descriptionEdit.setText("");
                activity.progressView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onFailure(Call<Feedback> call, Throwable t) {
        // Hides progress on transport failure but leaves isSending as it was.
        activity.progressView.setVisibility(View.GONE);
        Toast.makeText(activity, "Please send feedback in playstore", Toast.LENGTH_SHORT).show();
    }
}
