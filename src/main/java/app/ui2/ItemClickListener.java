/*
 * Callback that receives the clicked view and a payload of type T.
 */
package app.ui2;

import android.view.View;

public interface ItemClickListener<T> {
    void onItemClick(View view, T data);
}
