/*
 * Full-screen pager over media file paths passed in the launching intent, opened at a given index.
 * onCreate reads the paths and start index, builds ImagePagerAdapter over that same list, jumps to
 * the index and fills the name and counter texts. Back, share, item-click and page-change handling
 * live in separate listener classes that receive this activity or the adapter.
 */
package videodownloader.hdvideodownloader.freevideodownloader;

import android.content.Context;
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
import com.bumptech.glide.request.RequestOptions;

import app.viewer.BackClickListener;
import app.viewer.MediaItemClickListener;
import app.viewer.PageChangeListener;
import app.viewer.ShareClickListener;

import java.io.File;
import java.util.ArrayList;

public class Activity_ImagePagerView extends AppCompatActivity {
    public ViewPager viewPager;
    public TextView nameText;
    public TextView totalText;
    public ArrayList<String> imagePaths = new ArrayList<>();
    public int position = 0;

    /**
     * Builds one inflated page per path: Glide loads the path into the image, and the page's
     * container gets a click listener bound to the adapter and that page's index.
     */
    public static class ImagePagerAdapter extends PagerAdapter {
        public final Context context;
        public final ArrayList<String> paths;

        public ImagePagerAdapter(ArrayList<String> arrayList, Context context, FragmentManager fragmentManager) {
            this.paths = arrayList;
            this.context = context;
        }

        public int getCount() {
            return paths.size();
        }

        public Object instantiateItem(ViewGroup viewGroup, int i) {
            // Inflated with attachToRoot false and added by hand, then returned as the page key so
            // isViewFromObject can match it by identity.
            View inflate = ((LayoutInflater) viewGroup.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_pager, viewGroup, false);
            ImageView imageView = (ImageView) inflate.findViewById(R.id.img);
            RelativeLayout relativeLayout = (RelativeLayout) inflate.findViewById(R.id.rrmain);
            ImageView imageView2 = (ImageView) inflate.findViewById(R.id.playbtn);
            viewGroup.addView(inflate);
            // Only a path whose extension is mp4 or mp3 gets the play overlay.
            if (paths.get(i).endsWith(".mp4") || paths.get(i).endsWith(".mp3")) {
                imageView2.setVisibility(View.VISIBLE);
            } else {
                imageView2.setVisibility(View.GONE);
            }
            Glide.with(context).load(paths.get(i)).apply(new RequestOptions().fitCenter()).into(imageView);
            relativeLayout.setOnClickListener(new MediaItemClickListener(this, i));
            return inflate;
        }

        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }

        public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
            viewGroup.removeView((View) obj);
        }

        /**
         * Returns the object's index in paths, or -2 (PagerAdapter.POSITION_NONE) when it isn't
         * there, which tells ViewPager to remove that page on notifyDataSetChanged.
         */
        public int getItemPosition(Object obj) {
            int indexOf = paths.indexOf(obj);
            return indexOf == -1 ? -2 : indexOf;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets content draw behind the status bar, clears the translucent-status flag and sets a
        // transparent status bar color.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        Window window2 = getWindow();
        WindowManager.LayoutParams attributes = window2.getAttributes();
        attributes.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        window2.setAttributes(attributes);
        getWindow().setStatusBarColor(0);
        setContentView(R.layout.image_slider_layout);
        viewPager = (ViewPager) findViewById(R.id.vp);
        nameText = (TextView) findViewById(R.id.text_name);
        totalText = (TextView) findViewById(R.id.total);
        // Both extras are needed: a missing list leaves imagePaths null and the name lookup below
        // throws, as does a pos outside the list.
        imagePaths = getIntent().getStringArrayListExtra("arraylist");
        position = getIntent().getIntExtra("pos", 0);
        findViewById(R.id.back).setOnClickListener(new BackClickListener(this));
        findViewById(R.id.share).setOnClickListener(new ShareClickListener(this));
        nameText.setText(new File(imagePaths.get(position)).getName());
        ImagePagerAdapter imagePagerAdapter = new ImagePagerAdapter(imagePaths, this, getSupportFragmentManager());
        viewPager.setAdapter(imagePagerAdapter);
        // Must follow setAdapter, since the pager has no pages to select before that.
        viewPager.setCurrentItem(position);
        TextView textView = totalText;
        // Shows a 1-based counter, so pos 2 with five paths gives 3/5.
        textView.setText((position + 1) + "/" + imagePaths.size());
        // Added after setCurrentItem, so the initial jump is not reported to this listener.
        viewPager.addOnPageChangeListener(new PageChangeListener(this));
    }
}
