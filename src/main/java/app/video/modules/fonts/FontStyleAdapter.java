/*
 * Shows the text typed on the font screen in each style, one row per string in items, each row
 * with copy and share buttons. items is filled from outside, and the adapter calls no notify
 * method itself, so whoever changes the list must notify. Each holder listens to both of its
 * buttons and reads its row's string at click time.
 */
package app.video.modules.fonts;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import videodownloader.hdvideodownloader.freevideodownloader.R;

/** The typed text in each style, one row each, with copy and share. */
public class FontStyleAdapter extends RecyclerView.Adapter<FontStyleAdapter.FontViewHolder> {
    public final Context context;
    /**
     * Row strings in display order. getItemCount and onBindViewHolder read this list directly.
     */
    public final ArrayList<String> items = new ArrayList<>();

    public FontStyleAdapter(Context context) {
        this.context = context;
    }

    @Override
    public FontViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FontViewHolder(LayoutInflater.from(context).inflate(R.layout.item_font_style, parent, false));
    }

    @Override
    public void onBindViewHolder(FontViewHolder holder, int position) {
        holder.text.setText(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class FontViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView text;

        public FontViewHolder(View view) {
            super(view);
            text = view.findViewById(R.id.txt_font_style);
            // One listener, the holder itself, serves both buttons, and onClick tells them apart
            // by view id.
            view.findViewById(R.id.btn_font_copy).setOnClickListener(this);
            view.findViewById(R.id.btn_font_share).setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position is read at click time rather than kept from binding, so a recycled
            // holder acts on the row it shows now.
            String styled = items.get(getAdapterPosition());
            if (view.getId() == R.id.btn_font_copy) {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("copy", styled));
                Toast.makeText(context, "Copied to Clipboard", Toast.LENGTH_SHORT).show();
            } else {
                // Any id other than the copy button is treated as share, and the chooser lets the
                // user pick the target app.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, styled);
                context.startActivity(Intent.createChooser(intent, "Share via"));
            }
        }
    }
}
