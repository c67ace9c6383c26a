/*
 * Completion listener for a Play Core task, shared through one static instance; when the task
 * completes, it reads the static caption list of Caption_Home_Screen_Activity into a local and
 * does nothing else.
 */
package app.caption;

import java.util.ArrayList;

import videodownloader.hdvideodownloader.freevideodownloader.api_classes.Caption_Model;
import videodownloader.hdvideodownloader.freevideodownloader.captions.Caption_Home_Screen_Activity;

public final class CaptionListener implements com.google.android.play.core.tasks.OnCompleteListener {
    public static final CaptionListener instance = new CaptionListener();

    @Override
    public final void onComplete(com.google.android.play.core.tasks.Task task) {
        ArrayList<Caption_Model.Data> arrayList = Caption_Home_Screen_Activity.captionList;
    }
}
