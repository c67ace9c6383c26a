/*
 * Data access for the User table. The constructor builds an insert-or-replace adapter and a
 * delete-all statement, both tied to the given database. getAll runs a SELECT ordered by id
 * descending, copies each cursor row into a new Model_User and returns the list. The adapter and
 * the delete statement are kept in fields, but no method shown here runs them, so only getAll
 * reaches the database. getAll frees its cursor and pooled query on every path, including when
 * mapping throws.
 */
package app.db.user;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import java.util.concurrent.atomic.AtomicBoolean;

import videodownloader.hdvideodownloader.freevideodownloader.dp_download.models.Model_User;

public class UserDaoImpl implements UserDao
{
   /**
    * The database that all three statements are compiled against; getAll queries it directly.
    */
   public final RoomDatabase roomDatabase;

   public final EntityInsertionAdapter<Model_User> insertionAdapter;

   public final SharedSQLiteStatement clearStatement;

   public UserDaoImpl(RoomDatabase database)
   {
      roomDatabase = database;
      // bind fills the nine placeholders in the column order listed in createQuery, so changing
      // one without the other puts values into the wrong columns.
      insertionAdapter = new EntityInsertionAdapter<Model_User>(database)
      {
         @Override
         public String createQuery()
         {
            // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a fresh row id, while a
            // nonzero id replaces the existing row through OR REPLACE. For example, getId() 0
            // inserts a new row, and getId() 7 overwrites row 7.
            return "INSERT OR REPLACE INTO `User`(`description`,`dp`,`hd_dp`,`id`,`is_private`,`is_verified`,`name`,`user_id`,`username`) VALUES (?,?,?,nullif(?, 0),?,?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, Model_User value)
         {
            // Each string getter is null-checked because bindString rejects null; a null field is
            // stored as SQL NULL instead.
            if (value.getDescription() == null)
            {
               statement.bindNull(1);
            }
            else
            {
               statement.bindString(1, value.getDescription());
            }

            if (value.getDp() == null)
            {
               statement.bindNull(2);
            }
            else
            {
               statement.bindString(2, value.getDp());
            }

            if (value.getHd_dp() == null)
            {
               statement.bindNull(3);
            }
            else
            {
               statement.bindString(3, value.getHd_dp());
            }

            // The id is bound without a null check because placeholder 4 feeds nullif, which maps
            // 0 to NULL.
            statement.bindLong(4, value.getId());

            // Booleans are stored as 1 or 0. getAll reads them back with != 0, so any nonzero
            // stored value also reads as true.
            int _tmp;

            if (value.isIs_private())
            {
               _tmp = 1;
            }
            else
            {
               _tmp = 0;
            }

            statement.bindLong(5, _tmp);

            if (value.isIs_verified())
            {
               _tmp = 1;
            }
            else
            {
               _tmp = 0;
            }

            statement.bindLong(6, _tmp);

            if (value.getName() == null)
            {
               statement.bindNull(7);
            }
            else
            {
               statement.bindString(7, value.getName());
            }

            if (value.getUser_id() == null)
            {
               statement.bindNull(8);
            }
            else
            {
               statement.bindString(8, value.getUser_id());
            }

            if (value.getUsername() == null)
            {
               statement.bindNull(9);
            }
            else
            {
               statement.bindString(9, value.getUsername());
            }
         }
      };
      new AtomicBoolean(false);
      new AtomicBoolean(false);
      // Deletes every row in the table. As a shared statement, Room compiles it once and reuses it
      // across calls.
      clearStatement = new SharedSQLiteStatement(database)
      {
         @Override
         public String createQuery()
         {
            return "DELETE FROM user";
         }
      };
   }

   @Override
   public List<Model_User> getAll()
   {
      // The query has no placeholders, so it takes zero arguments. The acquired query is handed
      // back to Room's pool in the finally block.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM User ORDER BY id DESC", 0);
      // Room's guard against running this blocking read inside a suspending transaction.
      roomDatabase.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(roomDatabase, _statement, false, null);
      try
      {
         // Column indices are looked up by name once, before the loop. getColumnIndexOrThrow fails
         // fast if any of the nine columns is missing from the schema.
         final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
         final int _cursorIndexOfDp = CursorUtil.getColumnIndexOrThrow(_cursor, "dp");
         final int _cursorIndexOfHdDp = CursorUtil.getColumnIndexOrThrow(_cursor, "hd_dp");
         final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
         final int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "is_private");
         final int _cursorIndexOfIsVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "is_verified");
         final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
         final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
         final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
         // The list is presized to the row count. An empty table returns an empty list, not null.
         final List<Model_User> _result = new ArrayList<Model_User>(_cursor.getCount());
         while (_cursor.moveToNext())
         {
            final Model_User _item = new Model_User();
            _item.setDescription(_cursor.getString(_cursorIndexOfDescription));
            _item.setDp(_cursor.getString(_cursorIndexOfDp));
            _item.setHd_dp(_cursor.getString(_cursorIndexOfHdDp));
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            // Integer columns become booleans by comparing with zero, matching how bind stores
            // them.
            _item.setIs_private(_cursor.getInt(_cursorIndexOfIsPrivate) != 0);
            _item.setIs_verified(_cursor.getInt(_cursorIndexOfIsVerified) != 0);
            _item.setName(_cursor.getString(_cursorIndexOfName));
            _item.setUser_id(_cursor.getString(_cursorIndexOfUserId));
            _item.setUsername(_cursor.getString(_cursorIndexOfUsername));
            _result.add(_item);
         }
         return _result;
      }
      finally
      {
         // Runs whether mapping finished or threw, so the cursor is always closed before the query
         // is released.
         _cursor.close();
         _statement.release();
      }
   }
}
