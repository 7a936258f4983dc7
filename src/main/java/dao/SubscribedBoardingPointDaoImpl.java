/*
 * Stores and reads subscribed boarding points in the subscribed_boarding_point table through Room,
 * implementing LocalSubscribedCompanyBoardingPointDao. The constructor prepares two reusable
 * statements on the shared RoomDatabase: an insertion adapter that writes whole lists and a
 * statement that empties the table. The two suspend write methods wrap those statements in a
 * transaction. The three reads return observable streams, one LiveData and two Flows, that re-run
 * their query whenever the table is invalidated. So an insert or delete made through this class
 * pushes fresh lists to anyone observing, and each read maps cursor rows to
 * SubscribedBoardingPointLocalEntity the same way.
 */
package dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import co.cyteto.domain.entity.local.SubscribedBoardingPointLocalEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public final class SubscribedBoardingPointDaoImpl implements LocalSubscribedCompanyBoardingPointDao {
  /**
   * Shared by every statement and query here; it also supplies the transaction calls and the
   * invalidation tracker that drives the observable reads.
   */
  public final RoomDatabase database;

  /**
   * Built once and reused for each insert; because of OR ABORT, a row that breaks a uniqueness
   * constraint makes the insert throw rather than overwrite the stored row.
   */
  public final EntityInsertionAdapter<SubscribedBoardingPointLocalEntity> insertionAdapter;

  /**
   * One compiled DELETE that each call acquires and releases, so it is reused rather than
   * recompiled.
   */
  public final SharedSQLiteStatement deleteStatement;

  public SubscribedBoardingPointDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.insertionAdapter = new EntityInsertionAdapter<SubscribedBoardingPointLocalEntity>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 becomes NULL, so SQLite assigns a new row id.
        return "INSERT OR ABORT INTO `subscribed_boarding_point` (`id`,`companyId`,`boardingPointId`,`boardingName`,`direction`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt,
          SubscribedBoardingPointLocalEntity value) {
        // Placeholder order must match the column list in createQuery: id, companyId,
        // boardingPointId, boardingName, direction.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCompanyId());
        stmt.bindLong(3, value.getBoardingPointId());
        // Nullable text columns are bound explicitly as SQL NULL, so a missing name or direction
        // is stored as NULL.
        if (value.getBoardingName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBoardingName());
        }
        if (value.getDirection() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDirection());
        }
      }
    };
    this.deleteStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so executing it removes every row in the table.
        final String _query = "DELETE FROM subscribed_boarding_point";
        return _query;
      }
    };
  }

  /**
   * Returns a LiveData that runs the query on a background thread while observed, and again each
   * time subscribed_boarding_point is invalidated, so rows written through this DAO reach
   * observers without another call. Rows arrive newest id first: ids 1, 2, 3 come out as 3, 2, 1.
   */
  @Override
  public LiveData<List<SubscribedBoardingPointLocalEntity>> getSubscribedBoardingPoints() {
    final String _sql = "SELECT `subscribed_boarding_point`.`id` AS `id`, `subscribed_boarding_point`.`companyId` AS `companyId`, `subscribed_boarding_point`.`boardingPointId` AS `boardingPointId`, `subscribed_boarding_point`.`boardingName` AS `boardingName`, `subscribed_boarding_point`.`direction` AS `direction` FROM subscribed_boarding_point ORDER by id DESC";
    // Takes no bind arguments; this query object is kept for the LiveData's lifetime and reused by
    // every re-run of call().
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return database.getInvalidationTracker().createLiveData(new String[]{"subscribed_boarding_point"},false,new Callable<List<SubscribedBoardingPointLocalEntity>>() {
      @Override
      public List<SubscribedBoardingPointLocalEntity> call() throws Exception {
        // Runs on each refresh; the finally block closes the cursor even when a column lookup
        // throws.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Indexes are resolved by alias once per run, and a missing column throws instead of
          // reading the wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
          final int _cursorIndexOfBoardingPointId = CursorUtil.getColumnIndexOrThrow(_cursor, "boardingPointId");
          final int _cursorIndexOfBoardingName = CursorUtil.getColumnIndexOrThrow(_cursor, "boardingName");
          final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
          // Presized to the row count; an empty table yields an empty list, never null.
          final List<SubscribedBoardingPointLocalEntity> _result = new ArrayList<SubscribedBoardingPointLocalEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SubscribedBoardingPointLocalEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpCompanyId;
            _tmpCompanyId = _cursor.getInt(_cursorIndexOfCompanyId);
            final int _tmpBoardingPointId;
            _tmpBoardingPointId = _cursor.getInt(_cursorIndexOfBoardingPointId);
            final String _tmpBoardingName;
            // boardingName and direction may be NULL in the table, and such cells become null
            // fields on the entity.
            if (_cursor.isNull(_cursorIndexOfBoardingName)) {
              _tmpBoardingName = null;
            } else {
              _tmpBoardingName = _cursor.getString(_cursorIndexOfBoardingName);
            }
            final String _tmpDirection;
            if (_cursor.isNull(_cursorIndexOfDirection)) {
              _tmpDirection = null;
            } else {
              _tmpDirection = _cursor.getString(_cursorIndexOfDirection);
            }
            _item = new SubscribedBoardingPointLocalEntity(_tmpId,_tmpCompanyId,_tmpBoardingPointId,_tmpBoardingName,_tmpDirection);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query goes back to RoomSQLiteQuery's pool only when this callable is
      // garbage-collected, because every refresh still needs it.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Emits the boarding points of one company for one direction as a Flow and queries again
   * whenever the table changes. Unlike the LiveData read, it has no ORDER BY, so the order of the
   * rows is whatever SQLite returns.
   */
  @Override
  public Flow<List<SubscribedBoardingPointLocalEntity>> getBoardingPointsByCompanyAndDirection(
      final int companyId, final String direction) {
    // SELECT * relies on the table's column names matching the lookups below.
    final String _sql = "SELECT * FROM subscribed_boarding_point Where companyId=? and direction=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Placeholder 1 is companyId and 2 is direction; they are bound once, so every later emission
    // uses the same filter.
    _statement.bindLong(_argIndex, companyId);
    _argIndex = 2;
    if (direction == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, direction);
    }
    // The false flag runs the query outside a transaction, and the table array names which
    // invalidations trigger a new emission.
    return CoroutinesRoom.createFlow(database, false, new String[]{"subscribed_boarding_point"},new Callable<List<SubscribedBoardingPointLocalEntity>>() {
      @Override
      public List<SubscribedBoardingPointLocalEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
          final int _cursorIndexOfBoardingPointId = CursorUtil.getColumnIndexOrThrow(_cursor, "boardingPointId");
          final int _cursorIndexOfBoardingName = CursorUtil.getColumnIndexOrThrow(_cursor, "boardingName");
          final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
          final List<SubscribedBoardingPointLocalEntity> _result = new ArrayList<SubscribedBoardingPointLocalEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SubscribedBoardingPointLocalEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpCompanyId;
            _tmpCompanyId = _cursor.getInt(_cursorIndexOfCompanyId);
            final int _tmpBoardingPointId;
            _tmpBoardingPointId = _cursor.getInt(_cursorIndexOfBoardingPointId);
            final String _tmpBoardingName;
            if (_cursor.isNull(_cursorIndexOfBoardingName)) {
              _tmpBoardingName = null;
            } else {
              _tmpBoardingName = _cursor.getString(_cursorIndexOfBoardingName);
            }
            final String _tmpDirection;
            if (_cursor.isNull(_cursorIndexOfDirection)) {
              _tmpDirection = null;
            } else {
              _tmpDirection = _cursor.getString(_cursorIndexOfDirection);
            }
            _item = new SubscribedBoardingPointLocalEntity(_tmpId,_tmpCompanyId,_tmpBoardingPointId,_tmpBoardingName,_tmpDirection);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Works like the direction-filtered read but matches on companyId alone, so rows of every
   * direction for that company arrive together.
   */
  @Override
  public Flow<List<SubscribedBoardingPointLocalEntity>> getBoardingPointsByCompany(
      final int companyId) {
    final String _sql = "SELECT * FROM subscribed_boarding_point Where companyId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, companyId);
    return CoroutinesRoom.createFlow(database, false, new String[]{"subscribed_boarding_point"},new Callable<List<SubscribedBoardingPointLocalEntity>>() {
      @Override
      public List<SubscribedBoardingPointLocalEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
          final int _cursorIndexOfBoardingPointId = CursorUtil.getColumnIndexOrThrow(_cursor, "boardingPointId");
          final int _cursorIndexOfBoardingName = CursorUtil.getColumnIndexOrThrow(_cursor, "boardingName");
          final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
          final List<SubscribedBoardingPointLocalEntity> _result = new ArrayList<SubscribedBoardingPointLocalEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SubscribedBoardingPointLocalEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpCompanyId;
            _tmpCompanyId = _cursor.getInt(_cursorIndexOfCompanyId);
            final int _tmpBoardingPointId;
            _tmpBoardingPointId = _cursor.getInt(_cursorIndexOfBoardingPointId);
            final String _tmpBoardingName;
            if (_cursor.isNull(_cursorIndexOfBoardingName)) {
              _tmpBoardingName = null;
            } else {
              _tmpBoardingName = _cursor.getString(_cursorIndexOfBoardingName);
            }
            final String _tmpDirection;
            if (_cursor.isNull(_cursorIndexOfDirection)) {
              _tmpDirection = null;
            } else {
              _tmpDirection = _cursor.getString(_cursorIndexOfDirection);
            }
            _item = new SubscribedBoardingPointLocalEntity(_tmpId,_tmpCompanyId,_tmpBoardingPointId,_tmpBoardingName,_tmpDirection);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Suspends while the shared DELETE empties the table inside a transaction; any open LiveData or
   * Flow read then re-queries and sees an empty list. The Object return follows the Kotlin suspend
   * convention: it is either the result or a suspension marker.
   */
  @Override
  public Object deleteSubscribedCompanyBoardingPoint(
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired before the transaction and released after endTransaction in finally, so the
        // compiled statement returns for reuse even if the delete throws.
        final SupportSQLiteStatement _stmt = deleteStatement.acquire();
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          // Skipped when executeUpdateDelete throws, and endTransaction then rolls the delete
          // back.
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          deleteStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Inserts the whole list in one transaction. If any entity fails the OR ABORT conflict check,
   * the exception skips setTransactionSuccessful and every row from this list is rolled back. An
   * empty list commits nothing and still completes normally.
   */
  @Override
  public Object insertSubscribedCompanyBoardingPoint(
      final List<SubscribedBoardingPointLocalEntity> entities,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          insertionAdapter.insert(entities);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }
}
