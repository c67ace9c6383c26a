/*
 * Backs DatabaseApp at schema version 8 with one User table. createOpenHelper wires a delegate
 * that creates, drops and validates that table and records a schema hash. userDao hands out one
 * lazily created DAO per database object. clearAllTables wipes User and compacts the file, and the
 * invalidation tracker watches only User.
 */
package videodownloader.hdvideodownloader.freevideodownloader.dp_download.database;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.db.user.UserDao;
import app.db.user.UserDaoImpl;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class DatabaseApp_Impl extends DatabaseApp {
  /**
   * volatile makes the unlocked read in userDao see a fully published DAO once it is set.
   */
  public volatile UserDao _userDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    SupportSQLiteOpenHelper.Factory _factory = config.sqliteOpenHelperFactory;
    Context _context = config.context;
    String _name = config.name;
    // Version 8 and the hash string here must match what createAllTables writes into
    // room_master_table. The delegate uses them to decide whether an existing file needs migration
    // or validation.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(8) {
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (DatabaseApp_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = DatabaseApp_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(DatabaseApp_Impl.this.mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database and invalidation tracker are set up before the registered callbacks run, so
        // callbacks can use both.
        DatabaseApp_Impl.this.mDatabase = _db;
        DatabaseApp_Impl.this.internalInitInvalidationTracker(_db);
        if (DatabaseApp_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = DatabaseApp_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            DatabaseApp_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Columns, types and NOT NULL flags here must stay identical to the map in
        // validateMigration, or opening after a migration throws.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `User` (`description` TEXT, `dp` TEXT, `hd_dp` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `is_private` INTEGER NOT NULL, `is_verified` INTEGER NOT NULL, `name` TEXT, `user_id` TEXT, `username` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the schema hash that is checked against the expected one on later opens.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"f312b79bf3260ccf9f1354659b94ab88\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `User`");
      }

      @Override
      public void validateMigration(SupportSQLiteDatabase _db) {
        // Each Column takes name, type, not-null and primary-key position: id is 1, every other
        // column is 0. The TableInfo has no foreign keys or indices. Any difference from the live
        // table, read back with TableInfo.read, throws with both descriptions.
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(9);
        _columnsUser.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsUser.put("dp", new TableInfo.Column("dp", "TEXT", false, 0));
        _columnsUser.put("hd_dp", new TableInfo.Column("hd_dp", "TEXT", false, 0));
        _columnsUser.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsUser.put("is_private", new TableInfo.Column("is_private", "INTEGER", true, 0));
        _columnsUser.put("is_verified", new TableInfo.Column("is_verified", "INTEGER", true, 0));
        _columnsUser.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsUser.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0));
        _columnsUser.put("username", new TableInfo.Column("username", "TEXT", false, 0));
        final TableInfo _infoUser = new TableInfo("User", _columnsUser, new HashSet<>(0), new HashSet<>(0));
        final TableInfo _existingUser = TableInfo.read(_db, "User");
        if (! _infoUser.equals(_existingUser)) {
          throw new IllegalStateException("Migration didn't properly handle User(com.candy.instaprofile.models.User).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
      }
    }, "f312b79bf3260ccf9f1354659b94ab88");
    // Checked before the helper is built, so a configuration without a context fails here rather
    // than on first query.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final SupportSQLiteOpenHelper _helper = _factory.create(new SupportSQLiteOpenHelper.Configuration(_context, _name, _openCallback, false, false));
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // No shadow tables or view relationships exist, so only writes to User trigger invalidation.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    Map<String, Set<String>> _relationshipsMap = Collections.emptyMap();
    return new InvalidationTracker(this, _shadowTablesMap, _relationshipsMap, "User");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, even though DatabaseApp allows main-thread queries elsewhere.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `User`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The WAL is checkpointed after the transaction ends. VACUUM runs only outside any enclosing
      // transaction, because SQLite rejects it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public UserDao userDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
    // check under the lock stops two threads from each creating one.
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDaoImpl(this);
        }
        return _userDao;
      }
    }
  }
}
