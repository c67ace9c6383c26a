/*
 * Previews the image whose file path arrives in the "path" extra. Glide loads it into an on-screen
 * view, and an ImagePopup is prepared that shows the same image full screen when the preview is
 * tapped. The back, home and share buttons are handed to separate listener objects; the share
 * button also receives the image File. Pressing system back or choosing the handled menu item just
 * finishes the activity.
 */
package videodownloader.hdvideodownloader.freevideodownloader.collage;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ceylonlabs.imagepopup.ImagePopup;

import java.io.File;

import app.collage.FinishToHomeListener;
import app.collage.PopupShowClickListener;
import app.collage.SaveShareBackListener;
import app.collage.ShareClickListener;
import p.a.a.l.permission.PermissionActivity;

import videodownloader.hdvideodownloader.freevideodownloader.R;

public class Activity_SaveAndShare extends PermissionActivity {

    public static final int defaultCode = 0;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout runs under the now transparent status bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        window.setAttributes(attributes);
        getWindow().setStatusBarColor(0);
        setContentView(R.layout.layout_saveandshare);
        // The caller must supply extras with a "path" string. A null path makes the File
        // constructor throw a NullPointerException.
        String str = getIntent().getExtras().getString("path");
        File file = new File(str);
        findViewById(R.id.backsave).setOnClickListener(new SaveShareBackListener(this));
        findViewById(R.id.homebtn).setOnClickListener(new FinishToHomeListener(this));
        // The application context ties this load to the app rather than to this activity's
        // lifecycle.
        Glide.with(getApplicationContext()).asBitmap().load(file).into((ImageView) findViewById(R.id.preview));
        ImagePopup imagePopup = new ImagePopup(this);
        // The popup is an 800 by 800 window set to full screen, with a transparent background. It
        // has no close icon and closes when its image is tapped.
        imagePopup.setWindowHeight(800);
        imagePopup.setWindowWidth(800);
        imagePopup.setBackgroundColor(0);
        imagePopup.setFullScreen(true);
        imagePopup.setHideCloseIcon(true);
        imagePopup.setImageOnClickClose(true);
        try {
            // The popup's layout and imageView fields are filled directly, and the image is loaded
            // from the path string. If this fails, the error is logged, and the popup is still
            // attached to the preview below.
            imagePopup.layout = ((LayoutInflater) imagePopup.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup, (ViewGroup) imagePopup.findViewById(R.id.popup));
            imagePopup.layout.setBackgroundColor(imagePopup.getBackgroundColor());
            imagePopup.imageView = (ImageView) imagePopup.layout.findViewById(R.id.imageView);
            Glide.with(imagePopup.context).asBitmap().load(str).into(imagePopup.imageView);
        }catch (Exception e){
            e.printStackTrace();
            Log.e("ImagePopup ", e.getMessage());
        }

        findViewById(R.id.preview).setOnClickListener(new PopupShowClickListener(imagePopup));
        findViewById(R.id.shareLayout).setOnClickListener(new ShareClickListener(this, file));
    }

    @Override
    public void onBackPressed() {
        // Finishes directly instead of calling super.
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only this one item id finishes the activity and consumes the event by returning true.
        // Every other item goes to the default handling.
        if (menuItem.getItemId() != 16908332) {
            return super.onOptionsItemSelected(menuItem);
        }
        finish();
        return true;
    }
}
