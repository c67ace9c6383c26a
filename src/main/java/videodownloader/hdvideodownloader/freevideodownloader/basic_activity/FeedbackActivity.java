package videodownloader.hdvideodownloader.freevideodownloader.basic_activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.FeedbackBackListener;
import app.ui.FeedbackSubmitListener;

import videodownloader.hdvideodownloader.freevideodownloader.R;

/**
 * Feedback form: title and description, sent with app and device details.
 */
public class FeedbackActivity extends AppCompatActivity {
    public EditText titleEdit;
    public EditText descriptionEdit;
    public View progressView;
    /** Set while a request is on its way, so further taps send nothing. */
    public boolean isSending;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        titleEdit = findViewById(R.id.edt_title);
        descriptionEdit = findViewById(R.id.edt_description);
        progressView = findViewById(R.id.progress);
        findViewById(R.id.btn_submit).setOnClickListener(new FeedbackSubmitListener(this));
        findViewById(R.id.back).setOnClickListener(new FeedbackBackListener(this));
    }
}
