/*
 * Fragment that shows stories after login. onCreateView binds the views, a one-row horizontal user
 * list and a three-column story grid. When the IsInstaLogin preference is set, it also hides the
 * login button and requests the story tray. loadStories sends that request through
 * ClassAPIForCommon with a cookie built from the saved user id and session id, and
 * userStoriesObserver fills the user list. Tapping a user goes through UserListClickListener to
 * request that user's feed, which fullDetailObserver puts into the grid. onActivityResult repeats
 * the logged-in setup when the login activity returns with code 100.
 */
package app.home.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;

import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.login.AdapterListUser;
import videodownloader.hdvideodownloader.freevideodownloader.login.AdapterStoriesOfInstagram;
import videodownloader.hdvideodownloader.freevideodownloader.login.ClassAPIForCommon;
import videodownloader.hdvideodownloader.freevideodownloader.login.SharePrefs;
import videodownloader.hdvideodownloader.freevideodownloader.login.model.ModelFullDetailModel;
import videodownloader.hdvideodownloader.freevideodownloader.login.model.ModelStory;
import videodownloader.hdvideodownloader.freevideodownloader.login.model.ModelTray;

public class StoriesFragment extends Fragment {

    public static final int DEFAULT_INT = 0;
    public ImageView loginInstaButton;
    /**
     * Toggle image: the off drawable means logged in and the on drawable means logged out. It is
     * set here, in onActivityResult and in LogoutConfirmListener.
     */
    public ImageView switchLogin;

    public RecyclerView userListView;
    /**
     * Fetched on each view creation. loadStories and UserListClickListener skip their requests
     * while it is null.
     */
    public ClassAPIForCommon apiClient;
    public ProgressBar loadingBar;
    public RecyclerView storiesView;
    public TextView noDataText;
    public TextView storiesLabel;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.login_fragment, container, false);
        apiClient = ClassAPIForCommon.getInstance(this.getActivity());
        switchLogin = rootView.findViewById(R.id.SwitchLogin);
        storiesLabel = rootView.findViewById(R.id.tvViewStories);
        userListView = rootView.findViewById(R.id.RVUserList);
        // Span count 1 with orientation 0 (horizontal) makes the user list a single scrolling row.
        // Setting the orientation after attaching the manager still takes effect.
        GridLayoutManager userLayoutManager = new GridLayoutManager(this.getActivity(), 1);
        userListView.setLayoutManager(userLayoutManager);
        userListView.setNestedScrollingEnabled(false);
        userLayoutManager.setOrientation(0);
        storiesView = rootView.findViewById(R.id.RVStories);
        // Span count 3 with orientation 1 (vertical) lays the stories out as a three-column grid.
        GridLayoutManager storiesLayoutManager = new GridLayoutManager(this.getActivity(), 3);
        storiesView.setLayoutManager(storiesLayoutManager);
        storiesView.setNestedScrollingEnabled(false);
        storiesLayoutManager.setOrientation(1);
        noDataText = rootView.findViewById(R.id.txt_nodata);
        loadingBar = rootView.findViewById(R.id.pr_loading_bar);
        loginInstaButton = rootView.findViewById(R.id.logininsta);

        // updateLoginUi and loadStories use the fields bound above, so this check must stay after
        // the findViewById calls.
        if (SharePrefs.getInstance(this.getActivity()).getBoolean("IsInstaLogin")) {
            updateLoginUi();
            loadStories();
            switchLogin.setImageDrawable(getResources().getDrawable(R.drawable.ic_off_btn_01_new));
        } else {
            switchLogin.setImageDrawable(getResources().getDrawable(R.drawable.ic_on_btn_01_new));
        }
        // Both this button and the RLLoginInstagram row start the login screen with request code
        // 100, which onActivityResult below handles.
        loginInstaButton.setOnClickListener(new OpenLoginListener(this));
        rootView.findViewById(R.id.RLLoginInstagram)
                .setOnClickListener(new LoginClickListener(this, rootView));
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            // Only a successful return from request 100 refreshes the screen, and the saved flag
            // is read again instead of relying on the result code alone. Any exception is printed.
            if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
                if (SharePrefs.getInstance(this.getActivity()).getBoolean("IsInstaLogin")) {
                    switchLogin.setImageDrawable(getResources().getDrawable(R.drawable.ic_off_btn_01_new));
                    updateLoginUi();
                    loadStories();
                } else {
                    switchLogin.setImageDrawable(getResources().getDrawable(R.drawable.ic_on_btn_01_new));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the story tray. Entries without a user are dropped; for example, a tray of 5 with 2
     * null users gives an adapter of 3. If none are left, the list is made visible but its adapter
     * is not replaced.
     */
    public final DisposableObserver<ModelStory> userStoriesObserver = new DisposableObserver<ModelStory>() {
        @Override
        public void onNext(ModelStory modelStory) {
            try {
                int size = modelStory.getTray().size();
                ArrayList<ModelTray> models = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    if (modelStory.getTray().get(i).getUser() != null) {
                        models.add(modelStory.getTray().get(i));
                    }
                }
                userListView.setVisibility(View.VISIBLE);
                loadingBar.setVisibility(View.GONE);
                if (models.size() != 0) {
                    AdapterListUser adapter = new AdapterListUser(
                            StoriesFragment.this.getActivity(), models, new UserListClickListener(StoriesFragment.this));
                    userListView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Errors and completion only hide the loading bar; the list keeps whatever it showed
        // before.
        @Override
        public void onError(Throwable e) {
            loadingBar.setVisibility(View.GONE);
            e.printStackTrace();
        }

        @Override
        public void onComplete() {
            loadingBar.setVisibility(View.GONE);
        }
    };

    /**
     * Handles one user's feed, requested by UserListClickListener. The grid is shown, and the
     * no-data text appears for an empty item list. The adapter is replaced either way, so an empty
     * feed clears the old stories.
     */
    public final DisposableObserver<ModelFullDetailModel> fullDetailObserver = new DisposableObserver<ModelFullDetailModel>() {
        @Override
        public void onNext(ModelFullDetailModel modelFullDetailModel) {
            storiesView.setVisibility(View.VISIBLE);
            loadingBar.setVisibility(View.GONE);
            try {
                if (modelFullDetailModel.getReel_feed().getItems().size() != 0) {
                    noDataText.setVisibility(View.GONE);
                } else {
                    noDataText.setVisibility(View.VISIBLE);
                }
                AdapterStoriesOfInstagram adapter = new AdapterStoriesOfInstagram(StoriesFragment.this.getActivity(), modelFullDetailModel.getReel_feed().getItems());
                storiesView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(Throwable e) {
            loadingBar.setVisibility(View.GONE);
            e.printStackTrace();
        }

        @Override
        public void onComplete() {
            loadingBar.setVisibility(View.GONE);
        }
    };

    /**
     * Needs onCreateView to have run, since it uses loadingBar and getActivity. Without a
     * connection it only shows a toast. For example, saved user_id 42 and session_id abc give the
     * cookie "ds_user_id=42; sessionid=abc".
     */
    public final void loadStories() {
        try {
            if (isInternetConnected()) {
                if (apiClient != null) {
                    loadingBar.setVisibility(View.VISIBLE);
                    apiClient.getStories(this.userStoriesObserver,
                            ("ds_user_id=" + SharePrefs.getInstance(this.getActivity()).getString("user_id")) + "; " +
                                    ("sessionid=" + SharePrefs.getInstance(this.getActivity()).getString("session_id")));
                }
            } else {
                Toast.makeText(this.getActivity(), "Check Internet Connection", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Returns true only when there is an active network and it reports being connected; with no
     * active network, it returns false.
     */
    public boolean isInternetConnected() {
        NetworkInfo info = ((ConnectivityManager) this.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Switches to the logged-in layout: the label shows the stories text and the login button is
     * hidden. LogoutConfirmListener undoes both.
     */
    public void updateLoginUi() {
        storiesLabel.setText(this.getActivity().getResources().getString(R.string.stories));
        loginInstaButton.setVisibility(View.GONE);
    }
}
