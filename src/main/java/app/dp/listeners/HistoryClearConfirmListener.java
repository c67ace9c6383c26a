package app.dp.listeners;

import android.content.DialogInterface;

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
        d.x.a.f_2 statement = userDao.clearStatement.a();
        d.v.i_2 roomDatabase = userDao.roomDatabase;
        // Order matters: a and f run before the statement, and k runs only on success. g always
        // runs afterwards, and a failure rethrows after releasing the statement.
        roomDatabase.a();
        roomDatabase.f();
        try {
            statement.s();
            userDao.roomDatabase.k();
        } catch (Throwable e) {
            userDao.roomDatabase.g();
            userDao.clearStatement.d(statement);
            throw e;
        }
        userDao.roomDatabase.g();
        d.v.m_2 clearStatement = userDao.clearStatement;
        // a_4 is reset only when the statement is the cached instance c.
        if (statement == clearStatement.c) {
            clearStatement.a_4.set(false);
        }
        // Reloads only after the clear completed. A failure rethrows before reaching this.
        activity.loadHistory();
    }
}
