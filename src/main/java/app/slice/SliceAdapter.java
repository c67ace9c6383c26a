/*
 * Adapter that lists slice image URIs. Each row shows the image and a number that counts down from
 * the list size. When postedSlices is set, each row also shows a number badge, and the badge's
 * background shows whether that position is in the posted list. When postedSlices is null the
 * badge is hidden. Row views are inflated only when no view is passed in for reuse.
 */
package app.slice;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import videodownloader.hdvideodownloader.freevideodownloader.R;

public class SliceAdapter extends BaseAdapter {
    public final ArrayList<Uri> imageUris;
    public final Context context;
    /**
     * Holds row positions, not slice numbers. This class never assigns it, so it stays null unless
     * a caller sets it.
     */
    public List<Integer> postedSlices;

    public SliceAdapter(Context context, ArrayList<Uri> imageUris) {
        this.context = context;
        this.imageUris = imageUris;
    }


    @Override
    public int getCount() {
        try {
            // A null list makes size() throw, and the catch then reports zero rows.
            return imageUris.size();
        } catch(Exception e)
        {
            return 0;
        }
    }

    @Override
    public Object getItem(int i) {
        return imageUris.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if(view == null)
        {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.item_slice_layout,null);
        }

        RelativeLayout numberLayout = view.findViewById(R.id.slice_num_layout);
        ImageView imageView = view.findViewById(R.id.slice_image);
        TextView textView = view.findViewById(R.id.slice_number);

        if(postedSlices == null) {
            numberLayout.setVisibility(View.GONE);
        } else {
                    numberLayout.setVisibility(View.VISIBLE);
                    // contains compares boxed values, so position 3 matches an Integer 3 in the
                    // list.
                    numberLayout.setBackground(postedSlices.contains(i) ?
                            context.getResources().getDrawable(R.drawable.image_posted_shape) :
                            context.getResources().getDrawable(R.drawable.image_num_shape)
                    );
        }

        imageView.setImageURI(imageUris.get(i));
        // Numbers count down: with 9 URIs, position 0 shows 9 and position 8 shows 1.
        textView.setText(String.valueOf(imageUris.size() - i));

        return view;
    }
}
