/*
 * Opens Caption_ListActivity for a tapped category, passing the shown title as CategoryName and
 * the category's id as CategoryID.
 */
package app.caption;

import android.content.Intent;
import android.view.View;

import java.util.Objects;

import videodownloader.hdvideodownloader.freevideodownloader.captions.Caption_ListActivity;

public final class CategoryClickListener implements View.OnClickListener {
    public final CaptionCategoryAdapter.CategoryViewHolder holder;

    public CategoryClickListener(CaptionCategoryAdapter.CategoryViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(holder);
        Intent intent = new Intent(holder.getAdapter().context, Caption_ListActivity.class);
        intent.putExtra("CategoryName", holder.title.getText().toString());
        // getAdapterPosition returns a negative value while the holder is detached or its data is
        // pending layout; such taps are ignored instead of indexing the list.
        int position = holder.getAdapterPosition();
        if (position < 0) {
            return;
        }
        String s = holder.getAdapter().categories.get(position).getId();
        intent.putExtra("CategoryID", s);
        holder.getAdapter().context.startActivity(intent);
    }
}
