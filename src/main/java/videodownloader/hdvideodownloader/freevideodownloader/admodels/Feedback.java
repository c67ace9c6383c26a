package videodownloader.hdvideodownloader.freevideodownloader.admodels;

/**
 * Reply of ServiceVideoStatus.sendfeedback: whether the feedback was stored, and a message to show.
 */
public class Feedback {
    public boolean status;
    public String message;

    public boolean getStatus() {
        return this.status;
    }

    public String getMessage() {
        return this.message;
    }
}
