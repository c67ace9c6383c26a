/*
 * Blurs the bitmap of a background option off the main thread and installs the result as the
 * collage view's background. The loading indicator is shown before the work starts and hidden when
 * the result arrives on the main thread. The blur runs through a CGE image handler inside a
 * freshly created shared GL context that exists only for this one task.
 */
package app.collage;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;

import java.text.MessageFormat;

import org.wysaid.common.SharedContext;
import org.wysaid.nativePort.CGEImageHandler;

import app.collage.editor.background.BackgroundOptions;
import videodownloader.hdvideodownloader.freevideodownloader.collage.ActivityCollageView;

public class BlurAsyncTask extends AsyncTask<Void, Void, Bitmap> {
    public final BackgroundOptions.Option params;
    public final ActivityCollageView view;

    public BlurAsyncTask(ActivityCollageView view, BackgroundOptions.Option params) {
        super();
        this.view = view;
        this.params = params;
    }

    @Override
    public void onPreExecute() {
        view.showLoading(true);
    }

    @Override
    public Bitmap doInBackground(Void... voids) {
        // The option's drawable must be a BitmapDrawable; any other type fails this cast before
        // any GL work begins.
        Bitmap bitmap = ((BitmapDrawable) params.drawable).getBitmap();

        SharedContext glContext = SharedContext.create();
        // The filter work runs between makeCurrent() and release() on glContext.
        glContext.makeCurrent();
        CGEImageHandler imageHandler = new CGEImageHandler();
        try {

        imageHandler.initWithBitmap(bitmap);
        // MessageFormat substitutes the blend amount into the pattern, giving the configuration
        // string "@blur lerp 0.5".
        imageHandler.setFilterWithConfig(MessageFormat.format("@blur lerp {0}", "0.5"));

        imageHandler.processFilters();
        Bitmap filteredImage = imageHandler.getResultBitmap();

        return filteredImage;
        } finally {
            // Runs after the result bitmap has been taken, so the handler and the GL context are
            // released both when filtering succeeds and when it throws.
            imageHandler.release();
            glContext.release();
        }
    }

    @Override
    public void onPostExecute(Bitmap bitmap) {
        Bitmap windowBitmap = bitmap;
        view.showLoading(false);
        view.puzzleView.setBackground(new BitmapDrawable(view.getResources(), windowBitmap));
    }
}
