package app.caption;

import android.content.Intent;
import android.view.View;

import java.util.Objects;

import videodownloader.hdvideodownloader.freevideodownloader.captions.Caption_ListActivity;

/**
 * Opens the quote list for the tapped category. The name comes from the shown title and the id
 * comes from the list.
 */
public final class CategoryClickListener implements View.OnClickListener {
    public final CaptionCategoryAdapter.CategoryViewHolder holder;

    public CategoryClickListener(CaptionCategoryAdapter.CategoryViewHolder this_) {
        holder = this_;
    }

    @Override
    public final void onClick(View view) {
        CaptionCategoryAdapter.CategoryViewHolder this_ = this.holder;
        Objects.requireNonNull(this_);
        Intent intent = new Intent(this_.getAdapter().context, Caption_ListActivity.class);
        intent.putExtra("CategoryName", this_.title.getText().toString());
        // The position is read at click time, not at bind time.
        int position = this_.getAdapterPosition();
        if (position < 0) {
            return;
        }
        String s = this_.getAdapter().categories.get(position).getId();
        intent.putExtra("CategoryID", s);
        this_.getAdapter().context.startActivity(intent);
    }
}
