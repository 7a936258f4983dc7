/*
 * Implements a Room database over three tables, subscribed boarding points, subscribed companies
 * and notifications, at schema version 1. createOpenHelper wires a delegate that creates, drops,
 * opens and validates those tables and hands it to the configured SQLite helper factory, while
 * createInvalidationTracker observes the same three tables. The three DAO getters share one lazy
 * pattern, creating each DAO once per database under the instance lock, and clearAllTables empties
 * every table in one transaction before compacting the file.
 */
package co.cyteto.cache;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import android.content.Context;

import dao.LocalSubscribedCompanyBoardingPointDao;
import dao.NotificationDao;
import dao.NotificationDaoImpl;
import dao.SubscribedBoardingPointDaoImpl;
import dao.SubscribedCompanyDao;
import dao.SubscribedCompanyDaoImpl;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AgentDatabase_Impl extends AgentDatabase {
  /**
   * Volatile so a DAO stored inside a getter's synchronized block is seen by threads reading it on
   * the unlocked fast path; each field starts null until its getter first runs.
   */
  public volatile SubscribedCompanyDao subscribedCompanyDao;

  public volatile LocalSubscribedCompanyBoardingPointDao boardingPointDao;

  public volatile NotificationDao notificationDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The delegate's argument 1 is the schema version; the first hash passed after the delegate is
    // the same string createAllTables writes into room_master_table, the value the helper checks
    // against that table.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column types and NOT NULL flags here must match the shapes built in onValidateSchema, or
        // validation reports a mismatch; IF NOT EXISTS makes a repeated call harmless.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `subscribed_boarding_point` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `companyId` INTEGER NOT NULL, `boardingPointId` INTEGER NOT NULL, `boardingName` TEXT NOT NULL, `direction` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `subscribed_company` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `companyId` INTEGER NOT NULL, `companyName` TEXT NOT NULL, `direction` TEXT NOT NULL)");
        // Only id and created_at are NOT NULL in notifications; title, description, target and
        // type may hold null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `notifications` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `description` TEXT, `target` TEXT, `type` TEXT, `created_at` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE overwrites the single row keyed by id 42, so the stored hash is the
        // one this schema carries.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '282ed6c4996df28278f1ffbdd21fdeae')");
      }

      // RoomOpenHelper.Delegate also asks for drop (destructive migration), create and open hooks.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the three entity tables, leaving room_master_table; mCallbacks is null when
        // no callbacks were registered, hence the check before notifying each one.
        _db.execSQL("DROP TABLE IF EXISTS `subscribed_boarding_point`");
        _db.execSQL("DROP TABLE IF EXISTS `subscribed_company`");
        _db.execSQL("DROP TABLE IF EXISTS `notifications`");
        if (mCallbacks != null) {
          for (RoomDatabase.Callback _callback : mCallbacks) {
            _callback.onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Forwards the creation event to each registered callback in list order, skipping the loop
        // when none are registered.
        if (mCallbacks != null) {
          for (RoomDatabase.Callback _callback : mCallbacks) {
            _callback.onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open database is what RoomDatabase and its invalidation tracker work on.
        mDatabase = _db;
        // The tracker is set up after mDatabase is assigned and before the callbacks run, so
        // callbacks receive a database whose change tracking is already initialised.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (RoomDatabase.Callback _callback : mCallbacks) {
            _callback.onOpen(_db);
          }
        }
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Rebuilds the expected shape of each table and compares it with what TableInfo.read finds
        // in the file, checking boarding points, then companies, then notifications. In each
        // Column, true marks NOT NULL and the next number is the primary-key position: id has 1,
        // every other column 0, meaning outside the key.
        final HashMap<String, TableInfo.Column> _columnsSubscribedBoardingPoint = new HashMap<String, TableInfo.Column>(5);
        _columnsSubscribedBoardingPoint.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsSubscribedBoardingPoint.put("companyId", new TableInfo.Column("companyId", "INTEGER", true, 0, null, 1));
        _columnsSubscribedBoardingPoint.put("boardingPointId", new TableInfo.Column("boardingPointId", "INTEGER", true, 0, null, 1));
        _columnsSubscribedBoardingPoint.put("boardingName", new TableInfo.Column("boardingName", "TEXT", true, 0, null, 1));
        _columnsSubscribedBoardingPoint.put("direction", new TableInfo.Column("direction", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSubscribedBoardingPoint = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSubscribedBoardingPoint = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSubscribedBoardingPoint = new TableInfo("subscribed_boarding_point", _columnsSubscribedBoardingPoint, _foreignKeysSubscribedBoardingPoint, _indicesSubscribedBoardingPoint);
        final TableInfo _existingSubscribedBoardingPoint = TableInfo.read(_db, "subscribed_boarding_point");
        // On a mismatch the message names the table, its entity class and both shapes; if the
        // stored table lacked direction, Expected would list it and Found would not, and the later
        // tables are not checked.
        if (!_infoSubscribedBoardingPoint.equals(_existingSubscribedBoardingPoint)) {
          return new RoomOpenHelper.ValidationResult(false, "subscribed_boarding_point(co.cyteto.domain.entity.local.SubscribedBoardingPointLocalEntity).\n"
                  + " Expected:\n" + _infoSubscribedBoardingPoint + "\n"
                  + " Found:\n" + _existingSubscribedBoardingPoint);
        }
        final HashMap<String, TableInfo.Column> _columnsSubscribedCompany = new HashMap<String, TableInfo.Column>(4);
        _columnsSubscribedCompany.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsSubscribedCompany.put("companyId", new TableInfo.Column("companyId", "INTEGER", true, 0, null, 1));
        _columnsSubscribedCompany.put("companyName", new TableInfo.Column("companyName", "TEXT", true, 0, null, 1));
        _columnsSubscribedCompany.put("direction", new TableInfo.Column("direction", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSubscribedCompany = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSubscribedCompany = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSubscribedCompany = new TableInfo("subscribed_company", _columnsSubscribedCompany, _foreignKeysSubscribedCompany, _indicesSubscribedCompany);
        final TableInfo _existingSubscribedCompany = TableInfo.read(_db, "subscribed_company");
        if (!_infoSubscribedCompany.equals(_existingSubscribedCompany)) {
          return new RoomOpenHelper.ValidationResult(false, "subscribed_company(co.cyteto.domain.entity.local.SubscribedCompanyLocalEntity).\n"
                  + " Expected:\n" + _infoSubscribedCompany + "\n"
                  + " Found:\n" + _existingSubscribedCompany);
        }
        final HashMap<String, TableInfo.Column> _columnsNotifications = new HashMap<String, TableInfo.Column>(6);
        _columnsNotifications.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        // Nullable columns carry false, matching the TEXT columns created without NOT NULL.
        _columnsNotifications.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsNotifications.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsNotifications.put("target", new TableInfo.Column("target", "TEXT", false, 0, null, 1));
        _columnsNotifications.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsNotifications.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotifications = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotifications = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotifications = new TableInfo("notifications", _columnsNotifications, _foreignKeysNotifications, _indicesNotifications);
        final TableInfo _existingNotifications = TableInfo.read(_db, "notifications");
        if (!_infoNotifications.equals(_existingNotifications)) {
          return new RoomOpenHelper.ValidationResult(false, "notifications(co.cyteto.domain.entity.local.NotificationEntity).\n"
                  + " Expected:\n" + _infoNotifications + "\n"
                  + " Found:\n" + _existingNotifications);
        }
        // Reached only when all three tables match; the null message means no error.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "282ed6c4996df28278f1ffbdd21fdeae", "b5aaed8c892abef205748425e541285c");
    // The context check comes after the callback is built but before the factory is used; a null
    // context throws IllegalArgumentException, while config.name is passed on unchanged.
    final Context _context = config.context;
    final String _name = config.name;
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // The factory then receives a configuration with noBackupDirectory(false), which keeps the
    // file in the normal database directory rather than the no-backup one.
    final SupportSQLiteOpenHelper.Factory _factory = config.sqliteOpenHelperFactory;
    // The helper comes from the configured factory (the framework one by default), with the context and name.
    return _factory.create(SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).noBackupDirectory(false).build());
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views exist, so both maps are empty and the tracker watches only the
    // three named tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "subscribed_boarding_point", "subscribed_company", "notifications");
  }

  @Override
  public void clearAllTables() {
    // Fails on the main thread unless the configuration allows main-thread queries, so callers
    // need a background thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All three deletes share one transaction: if any throws, setTransactionSuccessful is never
      // reached and endTransaction rolls them back together.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `subscribed_boarding_point`");
      _db.execSQL("DELETE FROM `subscribed_company`");
      _db.execSQL("DELETE FROM `notifications`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally, so even after a failed delete: the checkpoint flushes the write-ahead log
      // into the main file, its cursor is closed at once, and VACUUM runs only outside a
      // transaction, since SQLite rejects VACUUM inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Each DAO maps to an empty list, meaning none of them needs a type converter supplied to the
    // builder.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(SubscribedCompanyDao.class, Collections.emptyList());
    _typeConvertersMap.put(LocalSubscribedCompanyBoardingPointDao.class, Collections.emptyList());
    _typeConvertersMap.put(NotificationDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public NotificationDao getNotificationDao() {
    // Double-checked locking: the unlocked read serves the common case, and the second null test
    // inside the lock stops two threads that both saw null from each building a
    // NotificationDaoImpl; the later one returns the first one's instance.
    if (notificationDao != null) {
      return notificationDao;
    } else {
      synchronized(this) {
        if(notificationDao == null) {
          notificationDao = new NotificationDaoImpl(this);
        }
        return notificationDao;
      }
    }
  }

  @Override
  public LocalSubscribedCompanyBoardingPointDao getBoardingPointDao() {
    // Same lazy pattern as getNotificationDao; the field is typed by the interface and holds a
    // SubscribedBoardingPointDaoImpl bound to this database once set.
    if (boardingPointDao != null) {
      return boardingPointDao;
    } else {
      synchronized(this) {
        if(boardingPointDao == null) {
          boardingPointDao = new SubscribedBoardingPointDaoImpl(this);
        }
        return boardingPointDao;
      }
    }
  }

  @Override
  public SubscribedCompanyDao getSubscribedCompanyDao() {
    // Same lazy pattern; one SubscribedCompanyDaoImpl is built per database instance and bound to
    // it.
    if (subscribedCompanyDao != null) {
      return subscribedCompanyDao;
    } else {
      synchronized(this) {
        if(subscribedCompanyDao == null) {
          subscribedCompanyDao = new SubscribedCompanyDaoImpl(this);
        }
        return subscribedCompanyDao;
      }
    }
  }
}
