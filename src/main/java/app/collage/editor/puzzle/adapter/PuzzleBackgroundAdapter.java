/*
 * Shows background choices as a list of drawables and applies a tapped one to the collage's
 * PuzzleView. The same adapter class serves more than one list. A tap first checks whether this
 * instance is the adapter set on the activity's blurList; if so, it sends the drawable to
 * BlurAsyncTask in blur mode. Otherwise a ColorDrawable becomes a plain colour and any other
 * drawable becomes an image background. selectedIndex records the tap, and a full refresh moves
 * the highlight.
 */
package app.collage.editor.puzzle.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.collage.BlurAsyncTask;
import app.collage.editor.background.BackgroundOptions;
import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.collage.ActivityCollageView;
import videodownloader.hdvideodownloader.freevideodownloader.collage.features.puzzle.PuzzleView;

/**
 * Background choices of the collage editor: colours, images, or (in the blur list) the collage's
 * own photos, which are blurred before they become the background.
 */
public class PuzzleBackgroundAdapter extends RecyclerView.Adapter<PuzzleBackgroundAdapter.BackgroundHolder> {
    public final Context context;
    public final ActivityCollageView activity;
    /**
     * The caller's list is kept as is; positions index it directly, and getItemCount follows its
     * size.
     */
    public final List<Drawable> drawables;
    /**
     * -1 when no choice is highlighted.
     */
    public int selectedIndex = -1;

    public PuzzleBackgroundAdapter(Context context, ActivityCollageView activity, List<Drawable> drawables) {
        this.context = context;
        this.activity = activity;
        this.drawables = drawables;
    }

    public class BackgroundHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView image;
        public final View selected;

        public BackgroundHolder(View view) {
            super(view);
            image = view.findViewById(R.id.imgBackground);
            selected = view.findViewById(R.id.viewSelected);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // NO_POSITION (-1) while the item is being removed or the data is being refreshed, so
            // a late tap is ignored.
            int position = getAdapterPosition();
            if (position < 0) {
                return;
            }
            selectedIndex = position;
            Drawable drawable = drawables.get(position);
            PuzzleView puzzleView = activity.puzzleView;
            // The list this adapter is set on, not the drawable's type, picks blur, so a colour in
            // the blur list is blurred too.
            if (activity.blurList.getAdapter() == PuzzleBackgroundAdapter.this) {
                puzzleView.backgroundResourceMode = PuzzleView.BACKGROUND_BLUR;
                new BlurAsyncTask(activity, new BackgroundOptions.Option(drawable)).execute();
            } else if (drawable instanceof ColorDrawable) {
                // A new ColorDrawable of the same colour, so PuzzleView and the list item do not
                // share one drawable object.
                puzzleView.setBackground(new ColorDrawable(((ColorDrawable) drawable).getColor()));
            } else {
                puzzleView.backgroundResourceMode = PuzzleView.BACKGROUND_IMAGE;
                // newDrawable gives a separate drawable over the same constant state, so the
                // background and the item's ImageView keep their own bounds; a drawable without a
                // constant state is used as it is.
                puzzleView.setBackground(drawable.getConstantState() != null ? drawable.getConstantState().newDrawable() : drawable);
            }
            // A full refresh, so the old highlight is cleared and the new one is shown.
            notifyDataSetChanged();
        }
    }

    @Override
    public BackgroundHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BackgroundHolder(LayoutInflater.from(context).inflate(R.layout.item_puzzle_background, parent, false));
    }

    @Override
    public void onBindViewHolder(BackgroundHolder holder, int position) {
        holder.image.setImageDrawable(drawables.get(position));
        holder.selected.setVisibility(selectedIndex == position ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return drawables.size();
    }
}
