/*
 * Lists the quote texts of one category, each with copy, like, share and image buttons.
 * onBindViewHolder sets the text and picks the like icon from each quote's sid. The view holder
 * handles copy, share and image taps itself, while like taps go to a FavoriteClickListener built
 * on each bind. The image button opens Caption_ImageSet_Activity for a result through the
 * activity, passing the category and the quote's position.
 */
package app.caption;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.quotes.model.QuoteModel;
import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.captions.Caption_ImageSet_Activity;

public class QuoteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;

    public ArrayList<QuoteModel> quotes;
    /**
     * Created lazily on the first bind, using the stored context.
     */
    public QuoteDbHelper database;
    public Activity activity;
    public int categoryId;
    public String categoryName;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (database == null) {
            database = new QuoteDbHelper(context);
        }
        QuoteViewHolder quoteViewHolder = (QuoteViewHolder) holder;

        // An empty sid shows the unpressed like icon; any other value shows the pressed one.
        if (quotes.get(position).sid.equals("")){
            quoteViewHolder.likeButton.setImageResource(R.drawable.like_unpress_01);
        }else {
            quoteViewHolder.likeButton.setImageResource(R.drawable.like_press_01);
        }
        quoteViewHolder.quoteText.setText(quotes.get(position).quotes);
        quoteViewHolder.quoteText.setText(quotes.get(position).quotes);
        // This replaces the listener the holder set on the like button, so like taps never reach
        // QuoteViewHolder.onClick.
        quoteViewHolder.likeButton.setOnClickListener(new FavoriteClickListener(this,position,quoteViewHolder));
    }

    public QuoteAdapter(Context context, ArrayList<QuoteModel> modelClassList, int id, String categoryName) {
        this.quotes = modelClassList;
        this.context = context;
        this.categoryId = id;
        this.categoryName = categoryName;
        // The context must be an Activity, because startActivityForResult is called on it;
        // otherwise this cast throws ClassCastException.
        activity = (Activity) context;
    }

    @Override
    public int getItemCount() {
        return quotes.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A single view type serves every row.
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new QuoteViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.itemview_quote_list, parent, false));
    }

    public class QuoteViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView copyButton;
        public final ImageView likeButton;
        public final ImageView shareButton;
        public final ImageView imageButton;
        public final TextView quoteText;

        @Override
        public void onClick(View view) {
            // Copy, image and share are handled by button id; any other id, including the like
            // button's, returns without action.
            int id = view.getId();
            if (id == R.id.ivCopy) {
                int adapterPosition = getAdapterPosition();
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // The clipboard entry is labelled "copy" and holds the quote text; the toast
                // appears even when no clipboard service is returned.
                ClipData clip = ClipData.newPlainText("copy", quotes.get(adapterPosition).quotes);
                if (clipboard != null) {
                    clipboard.setPrimaryClip(clip);
                }
                Toast.makeText(context, "Copied to Clipboard", Toast.LENGTH_SHORT).show();
                return;
            } else if (id == R.id.ivImage) {
                int adapterPosition = getAdapterPosition();
                Intent imageSaver = new Intent(context, Caption_ImageSet_Activity.class);
                imageSaver.putExtra("category_id",categoryId);
                imageSaver.putExtra("category_name",categoryName);
                // The position travels as a String, and request code 100 lets the activity
                // recognise the returning result.
                imageSaver.putExtra("position",adapterPosition+"");
                activity.startActivityForResult(imageSaver,100);
                return;
            } else if (id != R.id.ivShare) {
                return;
            }
            int adapterPosition = getAdapterPosition();
            // Shares the quote as plain text, with the app name as subject, through a system
            // chooser titled "Share via".
            Intent intent = new Intent(android.content.Intent.ACTION_SEND);
            intent.setType("text/plain");
            String shareBody = quotes.get(adapterPosition).quotes;
            intent.putExtra(android.content.Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
            intent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
            context.startActivity(Intent.createChooser(intent, "Share via"));
        }

        public QuoteViewHolder(View view) {
            super(view);
            this.quoteText = view.findViewById(R.id.tvQuote);
            this.copyButton = view.findViewById(R.id.ivCopy);
            this.likeButton = view.findViewById(R.id.ivLike);
            this.shareButton = view.findViewById(R.id.ivShare);
            this.imageButton = view.findViewById(R.id.ivImage);
            this.copyButton.setOnClickListener(this);
            this.likeButton.setOnClickListener(this);
            this.shareButton.setOnClickListener(this);
            this.imageButton.setOnClickListener(this);
        }
    }
}
