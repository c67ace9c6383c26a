/*
 * RecyclerView adapter that lists the image folders from the application's imagesByBucket map,
 * sorted by key ignoring case. Each row shows the folder's first image and its name. The selected
 * folder lives in the shared appInstance.bucketId. The constructor sets it to the first key,
 * onBindViewHolder checks the row whose key matches, and FolderClickListener changes it and
 * refreshes the list.
 */
package app.ui2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.dp_download.MyApplication;
import videodownloader.hdvideodownloader.freevideodownloader.dpcreater.ModelImageData;

public class FolderAdapter extends RecyclerView.Adapter
{
    public FolderAdapter(Context context)
    {
        appInstance = MyApplication.instance;
        // The keys are copied once, so folders added to the map later don't appear until a new
        // adapter is created.
        folderKeys = new ArrayList<String>(appInstance.imagesByBucket.keySet());
        requestManager = com.bumptech.glide.Glide.with(context);
        // Sorting comes before choosing the default, so the alphabetically first folder is
        // selected. With no folders, bucketId keeps its previous value.
        Collections.sort(folderKeys, new CaseInsensitiveComparator());
        if (!folderKeys.isEmpty())
        {
            appInstance.bucketId = folderKeys.get(0);
        }
        inflater = LayoutInflater.from(context);
    }

    public final MyApplication appInstance;
    public final ArrayList<String> folderKeys;
    public final com.bumptech.glide.RequestManager requestManager;
    public ItemClickListener<Object> itemClickListener;

    public final LayoutInflater inflater;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
    {
        FolderViewHolder holder = (FolderViewHolder) viewHolder;
        String folderKey = folderKeys.get(position);
        // Each bucket is assumed to hold at least one image; that first image supplies the folder
        // name and the thumbnail.
        ModelImageData imageData = appInstance.getBucketImages(folderKey).get(0);
        holder.textView.setSelected(true);
        holder.textView.setText(imageData.folderName);
        requestManager.load(imageData.image_Path_sd)
                .into(holder.imageView);
        // Recycled rows are reset here, so only the row matching bucketId ends up checked.
        holder.checkBox.setChecked(folderKey.equals(appInstance.bucketId));
        // A new listener is made on each bind and captures this row's key and image.
        holder.clickView.setOnClickListener(new FolderClickListener(this, folderKey, imageData));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return new FolderViewHolder(inflater.inflate(R.layout.items, parent, false));
    }


    @Override
    public int getItemCount()
    {
        return folderKeys.size();
    }

    /**
     * Casts both arguments to String. Keys that differ only in case compare equal, and the stable
     * sort keeps their original order.
     */
    public static class CaseInsensitiveComparator implements Comparator
    {
        @Override
        public int compare(Object obj, Object obj2)
        {
            return ((String) obj).compareToIgnoreCase((String) obj2);
        }
    }

    /**
     * Looks up the row's views once, when the row is inflated.
     */
    public  class FolderViewHolder extends RecyclerView.ViewHolder
    {

        public final View itemView;
        public final CheckBox checkBox;
        public final ImageView imageView;
        public final TextView textView;
        public final View clickView;


        public FolderViewHolder(View itemView)
        {
            super(itemView);
            this.itemView = itemView;
            checkBox = (CheckBox) itemView.findViewById(R.id.folder_checkbox_select);
            imageView = (ImageView) itemView.findViewById(R.id.img_folders_main);
            textView = (TextView) itemView.findViewById(R.id.folders_txt_main);
            clickView = itemView.findViewById(R.id.viewclikers);
        }
    }
}
