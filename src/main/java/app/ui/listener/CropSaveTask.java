/*
 * Saves the crop view's current crop as a PNG in app-private storage on a background thread,
 * showing progress before the save and hiding it after. The activity finishes in both outcomes. On
 * success, the saved file's absolute path goes back to the caller under the "cropp_path" extra
 * with RESULT_OK. If the file can't be opened or any step throws, no result is set here.
 */
package app.ui.listener;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

import app.io.MediaSaver;
import videodownloader.hdvideodownloader.freevideodownloader.grid.square.activity.SquareActivityCrop;

public class CropSaveTask extends AsyncTask<Void, Void, Void> {
    public final SquareActivityCrop activity;

    public CropSaveTask(SquareActivityCrop activity) {
        this.activity = activity;
    }

    @Override
    public Void doInBackground(Void[] params) {
        try {
            // The file name is built from the current time in whole seconds, so two saves within
            // the same second write to the same file.
            this.activity.imageFile = new File(this.activity.getFilesDir(), "cropped_" + System.currentTimeMillis() / 1000L + ".png");
            Intent intent = new Intent();
            try {
                FileOutputStream out = new FileOutputStream(activity.imageFile);
                try {
                    // The quality value of 100 has no effect for PNG, which is lossless.
                    activity.cropView.getCroppedBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
                } finally {
                    out.close();
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return null;
            }
            // The media scan is requested before the result is set, so the caller receives the
            // path only after this step.
            MediaSaver.scanMediaFile(activity, activity.imageFile);
            intent.putExtra("cropp_path", activity.imageFile.getAbsolutePath());
            this.activity.setResult(Activity.RESULT_OK, intent);
        } catch (Exception e) {
        }

        return null;
    }

    @Override
    public void onPostExecute(Void result) {
        super.onPostExecute(result);
        this.activity.showProgress(false);
        // Runs on the UI thread after doInBackground, whatever path it took.
        this.activity.finish();
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        this.activity.showProgress(true);
    }
}
