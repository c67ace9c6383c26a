/*
 * Adds a callback to the error callback that receives the list of saved slice URIs.
 */
package app.crop.callback;

import android.net.Uri;

import java.util.ArrayList;

public interface ResultListener extends ErrorListener {

  void onResult(ArrayList<Uri> uris);

}
