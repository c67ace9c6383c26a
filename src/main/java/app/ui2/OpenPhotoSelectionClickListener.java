/*
 * Click handler that opens ActivitySelectionPhoto for a result with request code 2020. The
 * activity's result handling must check for that same code to receive the chosen photo.
 */
package app.ui2;

import android.content.Intent;
import android.view.View;

import videodownloader.hdvideodownloader.freevideodownloader.dpcreater.ActivitySelectionPhoto;
import videodownloader.hdvideodownloader.freevideodownloader.dpcreater.DPCreaterMainActivity;

public final class OpenPhotoSelectionClickListener implements View.OnClickListener
{

    public OpenPhotoSelectionClickListener(DPCreaterMainActivity activity)
    {
        this.activity = activity;
    }
    public final DPCreaterMainActivity activity;

    @Override
    public final void onClick(View view)
    {
        DPCreaterMainActivity dpCreaterMainActivity = activity;
        // The explicit intent is copied by the Intent copy constructor; the copy keeps the same
        // target, so it launches the same screen.
        dpCreaterMainActivity.startActivityForResult(new Intent(new Intent(dpCreaterMainActivity, ActivitySelectionPhoto.class)), 2020);
    }
}
