package app.ui.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;

public final class ShareClickListener implements View.OnClickListener {
    public final FileAdapter adapter;
    public final File file;

    public ShareClickListener(FileAdapter fileAdapter, File file) {
        this.adapter = fileAdapter;
        this.file = file;
    }

    @Override
    public final void onClick(View v) {
        // The authority is the application package name plus ".provider"; for example, package a.b
        // gives a.b.provider. It must match a declared FileProvider that covers this file, or
        // getUriForFile throws IllegalArgumentException. This happens before the name is checked,
        // so it applies to every file.
        Uri uri = FileProvider.getUriForFile(this.adapter.context, new StringBuilder().append(this.adapter.context.getApplicationContext().getPackageName()).append(".provider").toString(), this.file);
        Intent shareIntent;
        Context context;
        String str;
        ActivityNotFoundException e;
        // The match is case-sensitive, so a name ending in .JPG goes to the last branch and
        // nothing is shared.
        if (this.file.toString().endsWith(".jpg")) {
            shareIntent = new Intent("android.intent.action.SEND");
            shareIntent.setType("image/*");
            shareIntent.putExtra("android.intent.extra.STREAM", uri);
            // Lets the receiving app read the content URI.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                context = this.adapter.context;
                str = "Share Image using";
            } catch (ActivityNotFoundException e2) {
                e = e2;
                Toast.makeText(this.adapter.context, "No application found to open this file.", Toast.LENGTH_LONG).show();
                return;
            }
        } else if (this.file.toString().endsWith(".mp4")) {
            shareIntent = new Intent("android.intent.action.SEND");
            shareIntent.setType("video/*");
            shareIntent.putExtra("android.intent.extra.STREAM", uri);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                context = this.adapter.context;
                str = "Share Video using";
            } catch (ActivityNotFoundException e3) {
                e = e3;
                Toast.makeText(this.adapter.context, "No application found to open this file.", Toast.LENGTH_LONG).show();
                return;
            }
        } else {
            // Files that end in neither .jpg nor .mp4 are ignored with no message.
            return;
        }
        try {
            // If no activity can take the chooser intent, the ActivityNotFoundException is shown
            // as a long toast and the app does not crash.
            context.startActivity(Intent.createChooser(shareIntent, str));
        } catch (ActivityNotFoundException e4) {
            e = e4;
            Toast.makeText(this.adapter.context, "No application found to open this file.", Toast.LENGTH_LONG).show();
        }
    }
}
