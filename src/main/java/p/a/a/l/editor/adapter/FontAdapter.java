/*
 * Shows each font name as a list row and outlines the selected row differently from the rest. A
 * click stores the row in selectedPosition, applies the font to the editor's preview and style
 * when a listener is set, then rebinds every row so the outline moves. The selection lives in the
 * adapter, and the editor learns it only through the style fields.
 */
package p.a.a.l.editor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;

import app.util.AppUtils;
import java.util.List;
import java.util.Objects;

import p.a.a.l.editor.EditorActivity;

import videodownloader.hdvideodownloader.freevideodownloader.R;

public class FontAdapter extends RecyclerView.Adapter<FontAdapter.FontViewHolder> {

  public final LayoutInflater inflater;
  public final List<String> fonts;
  /**
   * Row 0 starts out selected; each bind compares its position against this to choose the border.
   */
  public int selectedPosition = 0;
  /**
   * Must be the EditorActivity itself, since the click handler casts it; the interface declares no
   * methods.
   */
  public FontSelectionListener listener;
  public final Context context;

  public FontAdapter(Context context, List<String> fonts) {
    this.inflater = LayoutInflater.from(context);
    this.context = context;
    this.fonts = fonts;
  }

  @Override
  public FontViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new FontViewHolder(inflater.inflate(R.layout.font_adapter, parent, false));
  }

  @Override
  public void onBindViewHolder(FontViewHolder holder, int position) {
    AppUtils.setFont(context, holder.label, fonts.get(position));
    ConstraintLayout fontLabel = holder.wrapper;
    // The selected row gets border_view and every other row border_black_view.
    fontLabel.setBackground(
        ContextCompat.getDrawable(context,
            selectedPosition != position ? R.drawable.border_black_view : R.drawable.border_view));
  }

  @Override
  public int getItemViewType(int position) {
    // Returning the position gives every row its own view type, so RecyclerView never reuses one
    // row's view for another position.
    return position;
  }

  @Override
  public int getItemCount() {
    return fonts.size();
  }

  public interface FontSelectionListener {}

  public class FontViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final TextView label;
    public final ConstraintLayout wrapper;

    public FontViewHolder(View itemView) {
      super(itemView);
      label = (TextView) itemView.findViewById(R.id.font_item);
      wrapper = (ConstraintLayout) itemView.findViewById(R.id.wrapper_font_item);
      itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
      // Saved before the listener check so the outline still moves when no listener is set.
      selectedPosition = getAdapterPosition();
      if (listener != null) {
        int position = selectedPosition;
        // The listener is the editor; apply the chosen font to its preview and style
        EditorActivity editor = (EditorActivity) listener;
        Context editorContext = editor.getContext();
        // Throws NullPointerException here if the editor has no context, before setFont is
        // reached.
        Objects.requireNonNull(editorContext);
        // The font comes from AppUtils.fontNames() by position, not from fonts, so both lists must keep the
        // same order.
        AppUtils.setFont(editorContext, editor.previewText, AppUtils.fontNames().get(position));
        editor.style.fontName = AppUtils.fontNames().get(position);
        editor.style.fontIndex = position;
      }
      // Rebinds all rows, clearing the old outline and drawing the new one.
      notifyDataSetChanged();
    }
  }
}
