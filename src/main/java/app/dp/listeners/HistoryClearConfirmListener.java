package app.dp.listeners;

import android.content.DialogInterface;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.user.UserDaoImpl;
import videodownloader.hdvideodownloader.freevideodownloader.dp_download.activities.ActivityDpHistory;

public final class HistoryClearConfirmListener implements DialogInterface.OnClickListener {

    public final ActivityDpHistory activity;

    public HistoryClearConfirmListener(final ActivityDpHistory activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
        // The cast needs the generated UserDaoImpl, which exposes clearStatement and roomDatabase.
        UserDaoImpl userDao = (UserDaoImpl) activity.database.userDao();
        // runs the shared clear statement inside a transaction, then releases it
        SupportSQLiteStatement statement = userDao.clearStatement.acquire();
        RoomDatabase roomDatabase = userDao.roomDatabase;
        // Order matters: the checks and begin run before the statement, and success is marked only
        // on success. The end always runs afterwards, and a failure rethrows after releasing the statement.
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            statement.executeUpdateDelete();
            userDao.roomDatabase.setTransactionSuccessful();
        } catch (Throwable e) {
            userDao.roomDatabase.endTransaction();
            userDao.clearStatement.release(statement);
            throw e;
        }
        userDao.roomDatabase.endTransaction();
        SharedSQLiteStatement clearStatement = userDao.clearStatement;
        clearStatement.release(statement);
        // Reloads only after the clear completed. A failure rethrows before reaching this.
        activity.loadHistory();
    }
}
