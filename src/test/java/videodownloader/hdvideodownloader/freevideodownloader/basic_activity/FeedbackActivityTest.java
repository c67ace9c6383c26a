/*
 * Drives the feedback and contact forms under Robolectric and checks three things after a submit:
 * the entry recorded in StartHomeServer.feedbacks, the toast text, and the state of the form. Each
 * test builds a fresh activity. It notes the list size before submitting, so the new entry is read
 * by index rather than assumed to be first. It then waits through SettingActivityTest.await until
 * the activity's isSending flag drops.
 */
package videodownloader.hdvideodownloader.freevideodownloader.basic_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import videodownloader.hdvideodownloader.freevideodownloader.TestServers;
import server.StartHomeServer;
import videodownloader.hdvideodownloader.freevideodownloader.R;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {
    /**
     * Runs before each test, ahead of building the activity, so any submit made in the test has
     * TestServers started.
     */
    @Before
    public void servers() throws Exception {
        TestServers.start();
    }

    @Test
    public void feedbackIsPostedAndTheFormCleared() throws Exception {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // Earlier tests may already have posted, so the new entry is expected at index before, not
        // at 0.
        int before = StartHomeServer.feedbacks.size();
        activity.titleEdit.setText("Slow download");
        activity.descriptionEdit.setText("Reels take a minute");
        activity.findViewById(R.id.btn_submit).performClick();
        // await gives up after 200 polls, 25 ms apart, with the main looper idled each time, which
        // is about 5 seconds at most.
        SettingActivityTest.await(() -> !activity.isSending);
        // await returns quietly on timeout, so this assert is what fails a send that never
        // finishes.
        assertFalse(activity.isSending);
        Map<String, String> sent = StartHomeServer.feedbacks.get(before);
        assertEquals("Slow download", sent.get("title"));
        assertEquals("Reels take a minute", sent.get("description"));
        assertEquals(activity.getPackageName(), sent.get("package_name"));
        assertEquals("Thank you! We received \"Slow download\"", ShadowToast.getTextOfLatestToast());
        // An empty title shows the form was cleared after the post succeeded.
        assertEquals("", activity.titleEdit.getText().toString());
    }

    @Test
    public void anEmptyDescriptionIsRefused() {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        activity.titleEdit.setText("Title only");
        activity.findViewById(R.id.btn_submit).performClick();
        // No await here: the refusal comes before sending starts, so one idle of the main looper
        // is enough to post the toast.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Please fill the description", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isSending);
    }

    @Test
    public void contactFormPostsToTheSameServer() throws Exception {
        ContactUsActivity activity = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
        int before = StartHomeServer.feedbacks.size();
        activity.titleEdit.setText("Question");
        activity.descriptionEdit.setText("Can I save stories?");
        // The contact screen submits with btn_send, yet its entry lands in the same feedbacks
        // list.
        activity.findViewById(R.id.btn_send).performClick();
        SettingActivityTest.await(() -> !activity.isSending);
        assertEquals("Question", StartHomeServer.feedbacks.get(before).get("title"));
        assertEquals("Thank you! We received \"Question\"", ShadowToast.getTextOfLatestToast());
    }
}
