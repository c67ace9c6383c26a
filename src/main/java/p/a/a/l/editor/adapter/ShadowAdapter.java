/*
 * Lists the shadow presets, each row's label drawn with its own preset's shadow, and outlines the
 * selected row. A click applies the preset at that position to the editor's preview and records it
 * in the style, then marks the row selected and rebinds all rows. Unlike the font list, the
 * selection is stored after the listener runs.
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

import java.util.List;

import p.a.a.l.editor.EditorActivity;
import p.a.a.l.editor.TextStyle;

import videodownloader.hdvideodownloader.freevideodownloader.R;

public class ShadowAdapter extends RecyclerView.Adapter<ShadowAdapter.ShadowViewHolder> {

  /**
   * Must be the EditorActivity, as the click handler casts it; with no listener set, a click only
   * moves the outline.
   */
  public ShadowSelectionListener listener;
  public final LayoutInflater inflater;
  public final List<TextStyle.ShadowStyle> shadowStyles;
  /**
   * Starts at 0, the first preset, and gives the matching row border_view.
   */
  public int selectedPosition = 0;
  public final Context context;

  public ShadowAdapter(Context context, List<TextStyle.ShadowStyle> shadowStyles) {
    this.inflater = LayoutInflater.from(context);
    this.context = context;
    this.shadowStyles = shadowStyles;
  }

  @Override
  public ShadowAdapter.ShadowViewHolder onCreateViewHolder(
      ViewGroup parent, int viewType) {
    return new ShadowAdapter.ShadowViewHolder(
        inflater.inflate(R.layout.shadow_adapter, parent, false));
  }

  @Override
  public void onBindViewHolder(ShadowAdapter.ShadowViewHolder holder, int position) {
    TextStyle.ShadowStyle shadowStyle = shadowStyles.get(position);
    // Radius, offsets and colour come straight from the preset, so each row shows what its shadow
    // looks like.
    holder.label.setShadowLayer(
        shadowStyle.radius, shadowStyle.dx, shadowStyle.dy, shadowStyle.color);
    ConstraintLayout shadowLabel = holder.wrapper;
    shadowLabel.setBackground(
        ContextCompat.getDrawable(context,
            selectedPosition != position ? R.drawable.border_black_view : R.drawable.border_view));
  }

  @Override
  public int getItemCount() {
    return shadowStyles.size();
  }

  @Override
  public int getItemViewType(int position) {
    // One view type per position keeps each row's view from being reused at another position.
    return position;
  }

  public interface ShadowSelectionListener {}

  public class ShadowViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final TextView label;
    public final ConstraintLayout wrapper;

    public ShadowViewHolder(View itemView) {
      super(itemView);
      // The shadow_adapter layout needs views with these same ids used by the font rows, or the
      // casts and later binds fail.
      label = (TextView) itemView.findViewById(R.id.font_item);
      wrapper = (ConstraintLayout) itemView.findViewById(R.id.wrapper_font_item);
      itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
      if (listener != null) {
        int position = getAdapterPosition();
        // The listener is the editor; apply the chosen shadow to its preview and style
        EditorActivity editor = (EditorActivity) listener;
        // The preset comes from a fresh getShadowStyles list rather than from shadowStyles, so the
        // adapter's list must keep that order, and the stored shadowStyle is a new object on each
        // click.
        TextStyle.ShadowStyle shadowStyle = TextStyle.getShadowStyles().get(position);
        editor.previewText.setShadowLayer(
            shadowStyle.radius, shadowStyle.dx, shadowStyle.dy, shadowStyle.color);
        // Makes the preview redraw with the new shadow.
        editor.previewText.invalidate();
        TextStyle style = editor.style;
        style.shadowStyle = shadowStyle;
        style.shadowIndex = position;
      }
      selectedPosition = getAdapterPosition();
      // Rebinds all rows so the outline follows selectedPosition.
      notifyDataSetChanged();
    }
  }
}
