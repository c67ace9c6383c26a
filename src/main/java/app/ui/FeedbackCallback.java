package app.ui;

import android.view.View;
import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import videodownloader.hdvideodownloader.freevideodownloader.basic_activity.ContactUsActivity;
import videodownloader.hdvideodownloader.freevideodownloader.feedback.FeedbackModel;

public class FeedbackCallback implements Callback<FeedbackModel> {
    public final ContactUsActivity activity;


    public FeedbackCallback(ContactUsActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onResponse(Call<FeedbackModel> call, Response<FeedbackModel> response) {
        // Any status ends the send and hides the progress view.
        activity.isSending = false;
        activity.progressView.setVisibility(View.GONE);
        if (response.raw().code() == 200) {

            // The form is cleared only when the body reports success.
            if (response.body().getStatus()) {
                // String concatenation shows a null message as "null".
                Toast.makeText(activity, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                activity.descriptionEdit.setText("");
                activity.titleEdit.setText("");
            }
        }
    }

    @Override
    public void onFailure(Call<FeedbackModel> call, Throwable t) {
        // Hides progress on transport failure and ends the send.
        activity.isSending = false;
        activity.progressView.setVisibility(View.GONE);
        Toast.makeText(activity, "Please send feedback in playstore", Toast.LENGTH_SHORT).show();
    }
}
