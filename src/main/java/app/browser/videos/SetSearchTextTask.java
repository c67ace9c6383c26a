/*
 * Runnable that writes a url into the browser's search bar, moves the cursor to its end, and
 * records the url as the fragment's pending url.
 */
package app.browser.videos;

import android.widget.EditText;

import videodownloader.hdvideodownloader.freevideodownloader.R;

public final class SetSearchTextTask implements Runnable {

    public final VideoFragment.WebClient owner;
    public final String query;

    public SetSearchTextTask(VideoFragment.WebClient owner, String query) {
        this.owner = owner;
        this.query = query;
    }

    @Override
    public final void run() {
        VideoFragment.WebClient w = owner;
        String q = query;
        EditText input = w.fragment.getBrowserActivity().findViewById(R.id.et_search_bar);
        input.setText(q);
        // A selection at the text length puts the caret after the last character, at offset 5 for
        // abcde.
        input.setSelection(input.getText().length()); //Set cursor position
        w.fragment.pendingUrl = q;
    }
}
