/*
 * Lazily builds a single Room database named "instadp" on the application context, drops and
 * recreates tables when no migration path exists, and allows queries on the main thread.
 */
package videodownloader.hdvideodownloader.freevideodownloader.dp_download.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.db.user.UserDao;

public abstract class DatabaseApp extends RoomDatabase {

    public abstract UserDao userDao();

    public static DatabaseApp instance;

    /**
     * Synchronized, so concurrent first calls cannot create two instances.
     */
    public static synchronized DatabaseApp getDatabase(Context context) {
        if (instance == null) {
            RoomDatabase.Builder builder = Room.databaseBuilder(context.getApplicationContext(), DatabaseApp.class, "instadp");
            builder.fallbackToDestructiveMigration();
            builder.allowMainThreadQueries();
            instance = (DatabaseApp) builder.build();
        }
        return instance;
    }
}
