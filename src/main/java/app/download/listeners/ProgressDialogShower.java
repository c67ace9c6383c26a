/*
 * When a download starts or resumes, builds a new progress dialog that cannot be cancelled for the
 * owning fragment. It stores the dialog, its progress bar and its status text view in that
 * fragment's fields. Nothing happens if the fragment has no context.
 */
package app.download.listeners;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.downloader.OnStartOrResumeListener;

import videodownloader.hdvideodownloader.freevideodownloader.R;

public final class ProgressDialogShower implements OnStartOrResumeListener {
    public final FacebookDownloadFragment fragment;

    public ProgressDialogShower(FacebookDownloadFragment fragment){ this.fragment=fragment; }

    @Override public final void onStartOrResume() {
        if(fragment.context!=null){
            fragment.downloadDialog=new Dialog(fragment.context);
            fragment.downloadDialog.setContentView(R.layout.dialog_fb_download_progress);
            // Color 0 is fully transparent, so only the layout's own background shows around the
            // content.
            fragment.downloadDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            fragment.downloadDialog.setCancelable(false);
            fragment.downloadDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            fragment.downloadProgressBar=(RoundCornerProgressBar) fragment.downloadDialog.findViewById(R.id.seekbar);
            fragment.statusText=(TextView) fragment.downloadDialog.findViewById(R.id.tv_prog);
            // Showing a dialog over a finishing activity fails with a window error, which is why
            // isFinishing is checked first; requireActivity also throws if the fragment is
            // detached.
            if(!fragment.requireActivity().isFinishing() && fragment.downloadDialog!=null && !fragment.downloadDialog.isShowing()){
                fragment.downloadDialog.show();
            }
        }
    }
}
