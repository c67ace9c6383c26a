/*
 * Supplies the home page's site grid to a RecyclerView. The constructor fills a fixed list of six
 * sites, each with a name, an address and an icon resource, and onBindViewHolder copies a site's
 * icon and name into a holder inflated from browser_site_item. Each holder hands its whole item
 * view to a SiteClickListener built with the holder, so taps are handled outside this adapter.
 * getItemCount follows the list size, and positions index the list in the order the sites were
 * added.
 */
package app.browser.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.browser.BrowserMainActivity;

/**
 * The browser's home page: a grid of video sites. A tap shows the site's address in the search bar
 * and opens it (SiteClickListener).
 */
public class SiteListAdapter extends RecyclerView.Adapter<SiteListAdapter.SiteViewHolder> {

    public final BrowserMainActivity activity;
    /**
     * Filled only in the constructor, so the order of the adds is the order of the items: position
     * 0 is the first site added.
     */
    public final List<Site> sites = new ArrayList<>();

    public SiteListAdapter(BrowserMainActivity activity) {
        this.activity = activity;
        sites.add(new Site("Facebook", "https://m.facebook.com/", R.drawable.site_facebook));
        sites.add(new Site("Instagram", "https://www.instagram.com/", R.drawable.site_instagram));
        sites.add(new Site("Twitter", "https://mobile.twitter.com/", R.drawable.site_twitter));
        sites.add(new Site("V LIVE", "https://m.vlive.tv/", R.drawable.site_vlive));
        sites.add(new Site("Dailymotion", "https://www.dailymotion.com/", R.drawable.site_dailymotion));
        sites.add(new Site("Vimeo", "https://vimeo.com/", R.drawable.site_vimeo));
    }

    public static class Site {
        public final String name;
        public final String url;
        public final int icon;

        public Site(String name, String url, int icon) {
            this.name = name;
            this.url = url;
            this.icon = icon;
        }
    }

    public class SiteViewHolder extends RecyclerView.ViewHolder {
        /**
         * Lets code that receives only the holder, such as its click listener, reach the adapter
         * and its sites list.
         */
        public final SiteListAdapter adapter = SiteListAdapter.this;
        public final ImageView icon;
        public final TextView name;

        public SiteViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.siteIcon);
            name = itemView.findViewById(R.id.siteName);
            // Set once when the holder is made, not on each bind; because holders are reused for
            // other positions, nothing here ties the listener to one site.
            itemView.setOnClickListener(new SiteClickListener(this));
        }
    }

    @Override
    public SiteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself; the parent is
        // passed only so the layout's params are read.
        return new SiteViewHolder(LayoutInflater.from(activity).inflate(R.layout.browser_site_item, parent, false));
    }

    @Override
    public void onBindViewHolder(SiteViewHolder holder, int position) {
        Site site = sites.get(position);
        holder.icon.setImageResource(site.icon);
        holder.name.setText(site.name);
    }

    @Override
    public int getItemCount() {
        return sites.size();
    }
}
