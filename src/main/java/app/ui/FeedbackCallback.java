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
        // Any other status leaves isSending set and the progress view shown.
        if (response.raw().code() == 200) {
            activity.isSending = false;

            // The form is cleared and progress hidden only when the body reports success.
            if (response.body().getStatus()) {
                // String concatenation shows a null message as "null".
                Toast.makeText(activity, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                activity.descriptionEdit.setText("");
                activity.titleEdit.setText("");
                activity.progressView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onFailure(Call<FeedbackModel> call, Throwable t) {
        // Hides progress on transport failure but leaves isSending as it was.
        activity.progressView.setVisibility(View.GONE);
        Toast.makeText(activity, "Please send feedback in playstore", Toast.LENGTH_SHORT).show();
    }
}
