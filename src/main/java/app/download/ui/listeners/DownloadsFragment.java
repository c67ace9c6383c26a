/*
 * Lists completed downloads from CompletedStore in a RecyclerView, one row per stored file name,
 * with play and remove actions on each row. Two buttons browse files and clear the list. The store
 * is loaded once here, and the parent panel can later put a fresh store and items list in place
 * and notify the adapter, which reads items on every bind. Each row's holder splits its name into
 * base name and extension for its listeners. Removal goes through a popup menu and then a
 * confirmation dialog.
 */
package app.download.ui.listeners;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.browser.ui.BrowserFragment;
import app.download.store.CompletedStore;

import videodownloader.hdvideodownloader.freevideodownloader.R;

/**
 * The completed page of the browser's Downloads panel: the files of CompletedStore (name.extension,
 * under /Download/Instore/Browser), each with play and a remove menu, plus "browse files" and
 * "clear list". host is the panel (ScanRunnable).
 */
public class DownloadsFragment extends BrowserFragment {
    public static final int REQUEST_CODE = 4445;

    public CompletedStore store;
    public List<String> items;
    public RecyclerView recyclerView;
    public TextView emptyView;
    /**
     * The parent fragment, set in onCreateView; getParentFragment gives null when this fragment is
     * not nested.
     */
    public Fragment host;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.browser_downloads_completed, container, false);
        host = getParentFragment();
        store = CompletedStore.load(getActivity());
        // The assignment shares the store's own list rather than copying it, so what store.items
        // holds is what the rows show.
        items = store.items;
        emptyView = view.findViewById(R.id.downloadsEmpty);
        recyclerView = view.findViewById(R.id.downloadsList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new DownloadsAdapter());
        view.findViewById(R.id.downloadsBrowse).setOnClickListener(new BrowseFilesClickListener(this));
        view.findViewById(R.id.downloadsClear).setOnClickListener(new EmptyListClickListener(this));
        // The empty hint is set here at creation; the parent panel sets it again whenever it
        // reloads the list.
        emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        return view;
    }

    public class DownloadsAdapter extends RecyclerView.Adapter<DownloadViewHolder> {
        @Override
        public DownloadViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new DownloadViewHolder(DownloadsFragment.this,
                    LayoutInflater.from(getActivity()).inflate(R.layout.browser_downloads_item, parent, false));
        }

        @Override
        public void onBindViewHolder(DownloadViewHolder holder, int position) {
            // bind runs for each new or recycled row, so fileName and extension are reset to the
            // row's current entry every time.
            holder.bind(items.get(position));
        }

        @Override
        public int getItemCount() {
            // Reads the current items field, so replacing items and calling notifyDataSetChanged
            // is enough to refresh the list.
            return items.size();
        }
    }

    public static class DownloadViewHolder extends RecyclerView.ViewHolder {
        public final DownloadsFragment fragment;
        public final TextView nameView;
        /** The file's name without its extension. */
        public String fileName;
        public String extension;

        /**
         * The listeners get the holder itself, not a position. They read fileName and extension
         * when clicked, so they act on whatever entry was bound last.
         */
        public DownloadViewHolder(DownloadsFragment fragment, View itemView) {
            super(itemView);
            this.fragment = fragment;
            nameView = itemView.findViewById(R.id.downloadName);
            itemView.findViewById(R.id.downloadPlay).setOnClickListener(new PlayVideoClickListener(this));
            itemView.findViewById(R.id.downloadMenu).setOnClickListener(new MenuClickListener(this));
        }

        public void bind(String file) {
            // A dot at index 0 does not count as a separator. For example, "clip.mp4" gives
            // fileName "clip" and extension "mp4", ".nomedia" gives fileName ".nomedia" and
            // extension "", and "a.b.mp4" splits at the last dot into "a.b" and "mp4".
            int dot = file.lastIndexOf('.');
            fileName = dot > 0 ? file.substring(0, dot) : file;
            extension = dot > 0 ? file.substring(dot + 1) : "";
            // The row shows the full name, extension included.
            nameView.setText(file);
        }

        /** The row's menu: remove it from the list (after a confirmation). */
        public static class MenuClickListener implements View.OnClickListener {
            public final DownloadViewHolder viewHolder;

            public MenuClickListener(DownloadViewHolder viewHolder) {
                this.viewHolder = viewHolder;
            }

            @Override
            public void onClick(View v) {
                // The popup is anchored on the clicked menu button and is built anew on each
                // click.
                PopupMenu popupMenu = new PopupMenu(viewHolder.fragment.getActivity(), v);
                popupMenu.getMenuInflater().inflate(R.menu.downloads_menu, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new MenuItemClickListener(this));
                popupMenu.show();
            }

            public static class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
                public final MenuClickListener menuClickListener;

                public MenuItemClickListener(MenuClickListener menuClickListener) {
                    this.menuClickListener = menuClickListener;
                }

                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    // Any item other than remove returns false, which leaves it unhandled.
                    if (item.getItemId() != R.id.download_remove) {
                        return false;
                    }
                    // Nothing is removed yet: Yes hands off to RemoveItemDialogListener, and No
                    // only dismisses.
                    new AlertDialog.Builder(menuClickListener.viewHolder.fragment.getActivity())
                            .setMessage(R.string.browser_remove_confirm)
                            .setPositiveButton("Yes", new RemoveItemDialogListener(this))
                            .setNegativeButton("No", DismissDialogListener.INSTANCE)
                            .create()
                            .show();
                    // Returning true consumes the click, even though the removal waits on the
                    // dialog.
                    return true;
                }
            }
        }
    }
}
