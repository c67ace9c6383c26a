/*
 * Binds a list of hashtag categories to grid rows, with an icon and a label for each.
 * onBindViewHolder compares each item's name, ignoring case, against a fixed set of category
 * names. A match picks a drawable and a display label, and some labels are split over two lines.
 * Each row's click goes to a CategoryClickListener built with this adapter and the row position.
 * The row layout must contain views with the ids icon_latter and hashtagtext, which
 * HashtagViewHolder looks up once per inflated view.
 */
package app.hashtag;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.api_classes.Hashtag_Model;

public class HashtagAdapter extends RecyclerView.Adapter {
    /**
     * Kept from the constructor. HashtagSelectListener declares no methods, so nothing can be
     * called on it through this type.
     */
    public final HashtagSelectListener listener;
    public final Context context;
    /**
     * The list is held by reference and not copied. Any change to it needs a notify call on the
     * adapter before rows reflect it.
     */
    public ArrayList<Hashtag_Model.Data> items;

    public HashtagAdapter(Context context, ArrayList<Hashtag_Model.Data> items, HashtagSelectListener listener) {
        this.context = context;
        this.listener = listener;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // The count comes straight from items, so a null list fails here when the RecyclerView
        // first asks for the size.
        return this.items.size();
    }

    /**
     * Every row uses the single layout layout_game_list, whatever the viewType, and attachToRoot
     * is false so the RecyclerView adds the view itself.
     */
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.layout_game_list, parent, false);
        return new HashtagViewHolder(view);
    }

    /**
     * The holder is cast without a check. This is sound only because onCreateViewHolder creates
     * nothing but HashtagViewHolder.
     */
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HashtagViewHolder viewHolder = (HashtagViewHolder) holder;
        // The first matching branch wins. For example, "POPULAR" equals "Popular" with case
        // ignored, so the row gets ic_popular_01_new and the label "Popular". If no name matches,
        // neither the icon nor the text is set, and the row shows whatever the inflated or
        // recycled view already holds.
        if (items.get(position).getName().equalsIgnoreCase("Popular")) {
            viewHolder.iconView.setImageDrawable(context.getDrawable(R.drawable.ic_popular_01_new));
            viewHolder.textView.setText("Popular");
        } else if (items.get(position).getName().equalsIgnoreCase("Family")) {
            viewHolder.iconView.setImageDrawable(context.getDrawable(R.drawable.ic_family_01_new));
            viewHolder.textView.setText("Family");
        } else if (items.get(position).getName().equalsIgnoreCase("Social/People")) {
            viewHolder.iconView.setImageDrawable(context.getDrawable(R.drawable.ic_social_people_01_new));
            // The label differs from the category name: the "/" becomes a line break, so the name
            // "Social/People" shows on two lines.
            viewHolder.textView.setText("Social \nPeople");
        } else if (items.get(position).getName().equalsIgnoreCase("Holidays / Celebrations")) {
            viewHolder.iconView.setImageDrawable(context.getDrawable(R.drawable.ic_holiday_celebration_01_new));
            viewHolder.textView.setText("Holidays\nCelebration");
        } else if (items.get(position).getName().equalsIgnoreCase("Food")) {
            viewHolder.iconView.setImageDrawable(context.getDrawable(R.drawable.ic_food_01_new));
            viewHolder.textView.setText("Food");
        } else if (items.get(position).getName().equalsIgnoreCase("Art/Photography")) {
            viewHolder.iconView.setImageDrawable(context.getDrawable(R.drawable.ic_art_photogrphy_01_new));
            viewHolder.textView.setText("Art\nPhotography");
        } else if (items.get(position).getName().equalsIgnoreCase("Nature")) {
            viewHolder.textView.setText("Nature");
            viewHolder.iconView.setImageDrawable(context.getDrawable(R.drawable.ic_nature_01_new));
        } else if (items.get(position).getName().equalsIgnoreCase("Weather/Seasons")) {
            viewHolder.textView.setText("Weather\nSeasons");
            viewHolder.iconView.setImageDrawable(context.getDrawable(R.drawable.ic_weather_season_01_new));
        } else if (items.get(position).getName().equalsIgnoreCase("Animals")) {
            viewHolder.textView.setText("Animals");
            viewHolder.iconView.setImageDrawable(context.getDrawable(R.drawable.ic_animal_01_new));
        } else if (items.get(position).getName().equalsIgnoreCase("Celebrities")) {
            viewHolder.textView.setText("Celebrities");
            viewHolder.iconView.setImageDrawable(context.getDrawable(R.drawable.ic_celebrities_01_new));
        } else if (items.get(position).getName().equalsIgnoreCase("Halloween")) {
            // Halloween, Christmas and Funny all use the shared "other" drawable, because this set
            // has no icon of its own for them.
            viewHolder.textView.setText("Halloween");
            viewHolder.iconView.setImageDrawable(context.getDrawable(R.drawable.other));
        } else if (items.get(position).getName().equalsIgnoreCase("Christmas")) {
            viewHolder.textView.setText("Christmas");
            viewHolder.iconView.setImageDrawable(context.getDrawable(R.drawable.other));
        } else if (items.get(position).getName().equalsIgnoreCase("Celebrities")) {
            viewHolder.textView.setText("Celebrities");
            viewHolder.iconView.setImageDrawable(context.getDrawable(R.drawable.ic_celebrities_01_new));
        } else if (items.get(position).getName().equalsIgnoreCase("Follow/Shoutout/Like/Comment")) {
            viewHolder.textView.setText("Follow Shoutout\nLike Comment");
            viewHolder.iconView.setImageDrawable(context.getDrawable(R.drawable.ic_follow_shortcut_01));
        } else if (items.get(position).getName().equalsIgnoreCase("Electronics ")) {
            viewHolder.textView.setText("Electronics");
            viewHolder.iconView.setImageDrawable(context.getDrawable(R.drawable.ic_electronics_01_new));
        } else if (items.get(position).getName().equalsIgnoreCase("Entertainment")) {
            viewHolder.textView.setText("Entertainment");
            viewHolder.iconView.setImageDrawable(context.getDrawable(R.drawable.ic_entertainment_01_new));
        } else if (items.get(position).getName().equalsIgnoreCase("Travel/Active/Sports")) {
            viewHolder.textView.setText("Travel Active\nSports");
            viewHolder.iconView.setImageDrawable(context.getDrawable(R.drawable.ic_travel_active_01));
        } else if (items.get(position).getName().equalsIgnoreCase("Funny")) {
            viewHolder.textView.setText("Funny");
            viewHolder.iconView.setImageDrawable(context.getDrawable(R.drawable.other));
        } else if (items.get(position).getName().equalsIgnoreCase("Text Art")) {
            // Text Art reuses the art and photography icon, but keeps its own single-line label.
            viewHolder.textView.setText("Text Art");
            viewHolder.iconView.setImageDrawable(context.getDrawable(R.drawable.ic_art_photogrphy_01_new));
        } else if (items.get(position).getName().equalsIgnoreCase("Celebrities")) {
            viewHolder.textView.setText("Celebrities");
            viewHolder.iconView.setImageDrawable(context.getDrawable(R.drawable.ic_celebrities_01_new));
        } else if (items.get(position).getName().equalsIgnoreCase("Fashion")) {
            viewHolder.textView.setText("Fashion");
            viewHolder.iconView.setImageDrawable(context.getDrawable(R.drawable.ic_fashion_01_new));
        } else if (items.get(position).getName().equalsIgnoreCase("Tiktok")) {
            viewHolder.textView.setText("Tiktok");
            viewHolder.iconView.setImageDrawable(context.getDrawable(R.drawable.ic_tiktok_01_new));
        } else if (items.get(position).getName().equalsIgnoreCase("Instagram")) {
            viewHolder.textView.setText("Instagram");
            viewHolder.iconView.setImageDrawable(context.getDrawable(R.drawable.ic_instagram_01_new));
        } else if (items.get(position).getName().equalsIgnoreCase("Sports")) {
            viewHolder.textView.setText("Sports");
            viewHolder.iconView.setImageDrawable(context.getDrawable(R.drawable.ic_sports_01_new));
        } else if (items.get(position).getName().equalsIgnoreCase("Architecture")) {
            viewHolder.textView.setText("Architecture");
            viewHolder.iconView.setImageDrawable(context.getDrawable(R.drawable.ic_architecture_01_new));
        } else if (items.get(position).getName().equalsIgnoreCase("Eid")) {
            viewHolder.textView.setText("Eid");
            viewHolder.iconView.setImageDrawable(context.getDrawable(R.drawable.ic_eid_01_new));
        }
        // A new listener is set on every bind, so a recycled view never keeps the click target of
        // the row it showed before. The position is captured at bind time.
        viewHolder.itemView.setOnClickListener(new CategoryClickListener(this, position));
    }
    public class HashtagViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView textView;
        public HashtagViewHolder(View itemView) {
            super(itemView);
            // Both lookups run once when the holder is created and are reused on every later bind.
            this.iconView = itemView.findViewById(R.id.icon_latter);
            this.textView = itemView.findViewById(R.id.hashtagtext);
        }
    }
    public static interface HashtagSelectListener{

    }
}
