/*
 * Backs a list of tag rows, each built from a StringPair whose first value is the shown text.
 * Cells alternate between right and left alignment and are sized from the screen's pixel
 * dimensions. Each row gets a click listener holding its position, which reaches the sub-category
 * activity through the stored listener.
 */
package app.hashtag;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import videodownloader.hdvideodownloader.freevideodownloader.R;

public class HashTagCategoryAdapter extends BaseAdapter {
    public final Context context;
    /**
     * Marker type with no methods; click handling casts the stored instance to the sub-category
     * activity.
     */
    public interface OnCategoryClickListener{
    }

    public  ArrayList<StringPair> items;
    public LayoutInflater inflater = null;
    public final OnCategoryClickListener listener;

    /**
     * Items are not exposed here; click handling reads them by position instead.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }


    public HashTagCategoryAdapter(Context context, ArrayList<StringPair> arrayList, OnCategoryClickListener onCategoryClickListener) {

        this.context = context;
        this.listener = onCategoryClickListener;
        this.items = arrayList;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // Throws NullPointerException if the adapter was built with a null list.
        return this.items.size();
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // A fresh row is inflated on every call and the recycled view argument is not used.
        View inflate = inflater.inflate(R.layout.layout_game_list1, null);
        RelativeLayout layoutPrefer = inflate.findViewById(R.id.click);
        TextView textPrefer = inflate.findViewById(R.id.txtName);
        textPrefer.setText(this.items.get(i).first);
        // Odd rows align to the right edge, even rows to the left
        if (i % 2 == 1) {
            // Sizes scale from a 1080x1920 reference, so a 720x1280 screen gets 720*577/1080 = 384
            // px wide and 1280*132/1920 = 88 px high.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((this.context.getResources().getDisplayMetrics().widthPixels * 577) / 1080, (this.context.getResources().getDisplayMetrics().heightPixels * 132) / 1920);
            // The margins are raw pixels, not dp.
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.setMargins(8, 8, 8, 8);
            layoutPrefer.setLayoutParams(layoutParams);
        } else {
            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams((this.context.getResources().getDisplayMetrics().widthPixels * 577) / 1080, (this.context.getResources().getDisplayMetrics().heightPixels * 132) / 1920);
            layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams2.setMargins(8, 8, 8, 8);
            layoutPrefer.setLayoutParams(layoutParams2);
        }
        layoutPrefer.setBackgroundResource(R.drawable.hashtag_back);

        // The listener captures i, so the click resolves the item at that index when the delayed
        // task runs.
        inflate.setOnClickListener(new CategoryItemClickListener(this, i));
        return inflate;
    }
}
