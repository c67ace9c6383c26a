/*
 * Lists files given by path strings, showing each file's name with a Picasso thumbnail and share
 * and delete buttons. onCreateViewHolder inflates row_file into a FileViewHolder, and
 * onBindViewHolder attaches new listeners for the bound row. ImageClickListener passes image taps
 * to clickListener, and ShareClickListener sends the file through a share chooser.
 * DeleteClickListener asks for confirmation, and then OnItemClickListener deletes the file and
 * removes its entry from paths. The listeners edit the paths list in place and use context for
 * dialogs, toasts and the FileProvider lookup.
 */
package app.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.util.ArrayList;

import app.ui.prompts.ItemClickListener;
import videodownloader.hdvideodownloader.freevideodownloader.R;

public class FileAdapter extends RecyclerView.Adapter {
    public ItemClickListener clickListener;
    /**
     * OnItemClickListener removes entries from this list in place, so it has to be a modifiable
     * list.
     */
    public final ArrayList<String> paths;
    /**
     * When the last row is deleted, this context is cast to Activity and finished, so it has to be
     * an Activity.
     */
    public final Context context;

    public static class FileViewHolder extends RecyclerView.ViewHolder {
        public final TextView contentView;
        public final ImageView imageView;
        public final ImageView shareButton;
        public final ImageView deleteButton;

        public FileViewHolder(View itemView) {
            super(itemView);
            this.contentView = (TextView) itemView.findViewById(R.id.content);
            this.imageView = (ImageView) itemView.findViewById(R.id.image);
            this.shareButton = (ImageView) itemView.findViewById(R.id.shareID);
            this.deleteButton = (ImageView) itemView.findViewById(R.id.deleteID);
        }


    }

    public FileAdapter(Context context2, ArrayList<String> paths2) {
        this.paths = paths2;
        this.context = context2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FileViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_file, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FileViewHolder viewHolder = (FileViewHolder) holder;
        // Only the path string is used here; a path to a missing file still binds, and its
        // thumbnail falls back to the error drawable.
        File file = new File(this.paths.get(position));
        viewHolder.contentView.setText(file.getName());
        Picasso picasso = Picasso.get();
        File absoluteFile = file.getAbsoluteFile();
        RequestCreator loader;
        if (absoluteFile == null) {
            loader = picasso.load((Uri) null);
        } else {
            // A file Uri lets Picasso decode the local file directly as the thumbnail.
            Uri uri = Uri.fromFile(absoluteFile);
            loader = picasso.load(uri);
        }
        loader.placeholder(R.drawable.man_user);
        loader.error(R.drawable.man_user);
        loader.into(viewHolder.imageView, null);
        // Listeners are created again on every bind so they capture this row's file; the image and
        // delete listeners keep the position as it was at bind time.
        viewHolder.imageView.setOnClickListener(new ImageClickListener(this, position));
        viewHolder.shareButton.setOnClickListener(new ShareClickListener(this, file));
        viewHolder.deleteButton.setOnClickListener(new DeleteClickListener(this, file, position));
    }

    @Override
    public int getItemCount() {
        return this.paths.size();
    }
}
