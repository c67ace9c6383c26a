package videodownloader.hdvideodownloader.freevideodownloader.feedback;

/**
 * Reply of FeedbackService.sendfeedback: whether the feedback was stored, and a message to show.
 */
public class FeedbackModel {
    public boolean status;
    public String message;

    public boolean getStatus() {
        return this.status;
    }

    public String getMessage() {
        return this.message;
    }
}
