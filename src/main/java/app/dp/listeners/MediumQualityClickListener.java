/*
 * Click handler on the medium-quality screen that saves the shown user to the history table and
 * then opens the full image screen. The user is read from the static
 * ActivityMediumQuality.instance, not from the stored activity. It is serialized to JSON for the
 * intent's user extra, converted to Model_User and inserted through the DAO's insertion adapter
 * inside a Room transaction. Only after that does the image screen start and this screen finish.
 */
package app.dp.listeners;

import android.content.Intent;
import android.view.View;

import androidx.room.RoomDatabase;

import com.google.gson.Gson;

import app.db.user.UserDao;
import app.db.user.UserDaoImpl;
import videodownloader.hdvideodownloader.freevideodownloader.dp_download.activities.ActivityDPImageShow;
import videodownloader.hdvideodownloader.freevideodownloader.dp_download.activities.ActivityMediumQuality;
import videodownloader.hdvideodownloader.freevideodownloader.dp_download.models.Model_User;

public final class MediumQualityClickListener implements View.OnClickListener {
    public final ActivityMediumQuality activity;

    public MediumQualityClickListener(ActivityMediumQuality activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(ActivityMediumQuality.instance, ActivityDPImageShow.class);
        intent.putExtra("user", new Gson().toJson(ActivityMediumQuality.instance.user));
        UserDao userDao = ActivityMediumQuality.instance.database.userDao();
        Model_User user = Model_User.convert(ActivityMediumQuality.instance.user);
        UserDaoImpl userDaoImpl = (UserDaoImpl) userDao;
        // Store the user in the history table inside a transaction
        RoomDatabase roomDatabase = userDaoImpl.roomDatabase;
        // Room makes this check before a blocking transaction is opened on the calling thread, so
        // this transaction does not run inside a suspending one.
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            userDaoImpl.insertionAdapter.insert(user);
            userDaoImpl.roomDatabase.setTransactionSuccessful();
        } finally {
            // endTransaction commits only if setTransactionSuccessful ran. If insert throws, the
            // insert is rolled back and the exception leaves the method before the image screen
            // starts.
            userDaoImpl.roomDatabase.endTransaction();
        }
        ActivityMediumQuality.instance.startActivity(intent);
        activity.finish();
    }
}
