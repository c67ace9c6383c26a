/*
 * Shows a swipeable gallery of the file paths passed in the launching intent under "arraylist",
 * opening at the index given by "pos". onCreate lets the layout draw under a transparent status
 * bar, wires the back and share buttons, and hands the same path list to ImagePagerAdapter. The
 * adapter inflates one page per path and loads it with Glide, using a headphone drawable for .mp3
 * paths and a play icon for .mp4 and .mp3 paths. Page swipes go to SliderPageListener, which
 * receives the activity and so can reach its public pager, path list and text views.
 */
package videodownloader.hdvideodownloader.freevideodownloader.fb_module;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.ArrayList;

import app.download.listeners.BackPressClickListener;
import app.download.listeners.OpenMediaClickListener;
import app.download.listeners.ShareImageClickListener;
import app.download.listeners.SliderPageListener;

import videodownloader.hdvideodownloader.freevideodownloader.R;

public class Activity_ViewSliderImage extends AppCompatActivity  {


    /**
     * Public so that listeners given this activity can reach them; t1 holds the current file name
     * and t2 the position counter.
     */
    public ViewPager pager;
    public ArrayList<String> mediaStatusArrayList = new ArrayList<>();
    public int position = 0;
    public TextView t1, t2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // LAYOUT_STABLE with LAYOUT_FULLSCREEN lets the content extend under the status bar.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        Window window = Activity_ViewSliderImage.this.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The translucent status flag has to be cleared for the transparent colour set just below
        // to take effect.
        attributes.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        window.setAttributes(attributes);
        Activity_ViewSliderImage.this.getWindow().setStatusBarColor(Color.TRANSPARENT);
        setContentView(R.layout.image_slider_layout);
        pager = findViewById(R.id.vp);
        t1 = findViewById(R.id.text_name);
        t2 = findViewById(R.id.total);


        // Each element is a file path: File takes it for the displayed name and Glide takes it as
        // the load source.
        mediaStatusArrayList = getIntent().getStringArrayListExtra("arraylist");

        position = getIntent().getIntExtra("pos", 0);

        findViewById(R.id.back).setOnClickListener(new BackPressClickListener(this));
        findViewById(R.id.share).setOnClickListener(new ShareImageClickListener(this));
        // Only the last path segment is shown, so a path ending in /x/a.jpg shows a.jpg.
        t1.setText(new File(mediaStatusArrayList.get(position)).getName());

        ImagePagerAdapter mAdapter = new ImagePagerAdapter(mediaStatusArrayList, this, getSupportFragmentManager());
        pager.setAdapter(mAdapter);

        // Jumps to the start page right after the adapter is set; the position is 0 when the
        // intent has no "pos" extra.
        pager.setCurrentItem(position);
        // The counter shows the one-based index over the size; opening at pos 2 of 5 paths shows
        // "3/5".
        t2.setText((position + 1) + "/" + mediaStatusArrayList.size());

        pager.addOnPageChangeListener(new SliderPageListener(this));



    }

    public class ImagePagerAdapter extends PagerAdapter {
        /**
         * The activity's own list object is stored, not a copy, so both see the same contents.
         */
        public final ArrayList<String> paths;
        public final Context context;

        public ImagePagerAdapter(ArrayList<String> imagePaths, Context context, FragmentManager childFragmentManager) {
            this.paths = imagePaths;
            this.context = context;
        }

        // Creates and attaches the page for the given position
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LayoutInflater inflater = (LayoutInflater) container.getContext().getSystemService(LAYOUT_INFLATER_SERVICE);
            // Inflated unattached and added to the container by hand; this view is also the key
            // object that destroyItem and isViewFromObject receive.
            final View layout = inflater.inflate(R.layout.item_pager, container, false);
            ImageView imageView = layout.findViewById(R.id.img);
            RelativeLayout relative = layout.findViewById(R.id.rrmain);
            final ImageView ivPlaybtn = layout.findViewById(R.id.playbtn);
            container.addView(layout);
            // Only a path whose extension is mp4 or mp3 gets the play icon.
            if (paths.get(position).endsWith(".mp4") || paths.get(position).endsWith(".mp3")) {
                ivPlaybtn.setVisibility(View.VISIBLE);
            } else {
                ivPlaybtn.setVisibility(View.GONE);
            }
            RequestBuilder<Drawable> mRequestBuilder;
            // Audio gets a headphone drawable instead of the file.
            if (paths.get(position).contains(".mp3")) {
                // A bundled drawable is already in memory, so disk caching is turned off for it.
                Drawable imgRepl = context.getResources().getDrawable(R.drawable.headphone);
                mRequestBuilder = Glide.with(context).asDrawable().load(imgRepl).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE));
            } else {
                mRequestBuilder = Glide.with(context)
                        .load(paths.get(position));
            }
            // centerCrop applies to either builder, so every page fills its ImageView and is
            // cropped at the edges.
            mRequestBuilder.apply(new RequestOptions().centerCrop()).into(imageView);
            // A tap anywhere on the page's root layout passes this adapter and the page's position
            // to OpenMediaClickListener.
            relative.setOnClickListener(new OpenMediaClickListener(this, position));

            return layout;
        }

        // Removes the page view from the container
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object is the layout returned by instantiateItem, so the cast holds.
            container.removeView((View) object);
        }

        // Number of pages
        @Override
        public int getCount() {
            return paths.size();
        }

        // Whether the page view belongs to the given object
        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Page objects are the inflated layouts returned by instantiateItem, so identity comparison is
            // enough.
            return view == object;
        }

        // Position of the given item, -2 when it is no longer present
        @Override
        public int getItemPosition(Object object) {
            // -2 is PagerAdapter.POSITION_NONE, which makes the pager drop and rebuild that page
            // on notifyDataSetChanged; any other result is the object's index in paths.
            int index = paths.indexOf(object);
            if (index == -1)
                return -2;
            else
                return index;
        }
    }

}
