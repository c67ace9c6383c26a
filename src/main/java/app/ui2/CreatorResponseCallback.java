package app.ui2;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.ui2.model.ImageFolder;
import app.ui2.model.ImageItem;
import videodownloader.hdvideodownloader.freevideodownloader.api_classes.Creater_Model;
import videodownloader.hdvideodownloader.freevideodownloader.dp_download.MyApplication;
import videodownloader.hdvideodownloader.freevideodownloader.dpcreater.ScrollableTabsActivity;

/**
 * Copies the creator response into static MyApplication collections, then builds one ImageFolder
 * per known category and shows them. Only a code of 200 with a non-null body whose isStatus() is
 * true fills them; any answer hides the progress view.
 */
public class CreatorResponseCallback implements Callback<Creater_Model> {

    public final ScrollableTabsActivity activity;

    public CreatorResponseCallback(ScrollableTabsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<Creater_Model> call, Response<Creater_Model> response) {
        // Any answer ends the loading, as a failure does. An exception while reading the response
        // is printed.
        activity.progressView.setVisibility(View.GONE);
        try {
            // Check HTTP response code
            if (response.raw().code() == 200) {
                Creater_Model data = response.body();
                if (data != null) {
                    Creater_Model creatorModel = data;
                    if (creatorModel.isStatus()) {
                        ArrayList<ImageItem> imageItems = null;

                        // Process all categories
                        for (int catIndex = 0; catIndex < response.body().getData().size(); catIndex++) {
                            // Add category ID if not present
                            if (!MyApplication.folderNames
                                    .contains(String.valueOf(response.body().getData().get(catIndex).getId()))) {
                                // Category ids are stored once each, as strings: ids 5 and 7 add
                                // "5" and "7". These static lists are not cleared here, so
                                // categories from earlier responses stay.
                                MyApplication.folderNames.add(
                                        String.valueOf(response.body().getData().get(catIndex).getId()));
                            }

                            if (!MyApplication.folderIds.contains(catIndex)) {
                                MyApplication.folderIds.add(catIndex);
                            }

                            // Add category name for each newly added category id
                            if (MyApplication.bucketNames.size() < MyApplication.folderNames.size()) {
                                // The folder step pairs folderNames and bucketNames by index, so
                                // both must gain entries in the same order.
                                MyApplication.bucketNames.add(
                                        response.body().getData().get(catIndex).getCat_name());
                            }

                            // Add selection ID 1 if not present
                            if (!MyApplication.selectedImageIds.contains(1)) {
                                MyApplication.selectedImageIds.add(1);
                            }

                            // Process images in this category
                            imageItems = new ArrayList<>();
                            // Each category gets one fresh list, and all of its images go into it.
                            for (int imgIndex = 0;
                                 imgIndex < response.body().getData().get(catIndex).getImage().size();
                                 imgIndex++) {

                                ImageItem imageItem = new ImageItem();

                                // Get category ID for this image
                                String catId = String.valueOf(
                                        response.body().getData().get(catIndex).getImage().get(imgIndex).getCat_id());

                                // Set image properties
                                imageItem.folderName = response.body().getData().get(catIndex).getCat_name();
                                imageItem.selected = false;
                                imageItem.preview = response.body().getData()
                                        .get(catIndex)
                                        .getImage()
                                        .get(imgIndex)
                                        .getPreview();
                                imageItem.link = response.body().getData().get(catIndex).getImage().get(imgIndex).getImage();
                                imageItem.isPro = response.body().getData().get(catIndex).getImage().get(imgIndex).isIs_pro();

                                // The map key is the image's own cat_id, and the value is the
                                // category's shared list, so the entry ends up with all of that
                                // category's images. A category with no images gets no entry.
                                imageItems.add(imageItem);

                                // Store in downloads map
                                MyApplication.downloadsByFolder.put(
                                        String.valueOf(response.body().getData()
                                                .get(catIndex)
                                                .getImage()
                                                .get(imgIndex)
                                                .getCat_id()),
                                        imageItems);
                            }
                        }

                        // Process collected items
                        try {
                            // Initialize pending collections
                            MyApplication.pendingItems = new ArrayList<>();
                            // Both lists are replaced on each successful response, so they hold
                            // only the folders built from this one.
                            MyApplication.pendingResults = new ArrayList<>();

                            // Hide loading indicator
                            activity.progressView.setVisibility(View.GONE);

                            // Process each category
                            for (int catIndex = 0; catIndex < MyApplication.folderNames.size(); catIndex++) {
                                // Initialize new download items list
                                MyApplication.downloadItems = new ArrayList<>();

                                // Create image folder
                                ImageFolder folder = new ImageFolder(
                                        MyApplication.bucketNames.get(catIndex),
                                        MyApplication.downloadItems);

                                // Add to pending collections
                                MyApplication.pendingItems.add(folder);
                                // A category without a map entry still gets a folder, with an
                                // empty list.
                                MyApplication.pendingResults.add(folder);

                                // Get category key
                                String catKey = "" + MyApplication.folderNames.get(catIndex);

                                // Add items to download list
                                for (int itemIndex = 0;
                                     itemIndex < (MyApplication.downloadsByFolder.get(catKey) != null
                                             ? MyApplication.downloadsByFolder.get(catKey).size()
                                             : 0);
                                     itemIndex++) {

                                    List<ImageItem> downloadList = MyApplication.downloadItems;
                                    ArrayList<ImageItem> items = MyApplication.downloadsByFolder.get(catKey);
                                    if (items == null) {
                                        items = new ArrayList<>();
                                    }
                                    // Fills the list the current folder was built with. The folder
                                    // is created before this list is filled.
                                    downloadList.add(items.get(itemIndex));
                                }
                            }

                            // Show the loaded categories in the activity
                            ScrollableTabsActivity.showCategories(activity);

                        } catch (Exception e) {
                            // Handle collection processing errors
                            activity.progressView.setVisibility(View.GONE);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Handle response processing errors
            e.printStackTrace();
            activity.progressView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailure(Call<Creater_Model> call, Throwable t) {
        activity.progressView.setVisibility(View.GONE);
    }
}
