/*
 * Keeps subscribed companies in the subscribed_company table through Room, implementing
 * SubscribedCompanyDao. The constructor builds a reusable insert adapter and a delete-all
 * statement on the shared RoomDatabase. The two suspend writes wrap these statements in
 * transactions, and getSubscribedCompany returns a Flow that reads the table again after every
 * change, so writes made here reach its collectors. Unlike the boarding point insert, this insert
 * uses OR REPLACE.
 */
package dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import co.cyteto.domain.entity.local.SubscribedCompanyLocalEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public final class SubscribedCompanyDaoImpl implements SubscribedCompanyDao {
  public final RoomDatabase database;

  /**
   * With OR REPLACE, a row that clashes with an existing unique value deletes the old row and
   * takes its place, so inserting the same list twice does not throw on uniqueness.
   */
  public final EntityInsertionAdapter<SubscribedCompanyLocalEntity> insertionAdapter;

  public final SharedSQLiteStatement deleteStatement;

  public SubscribedCompanyDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.insertionAdapter = new EntityInsertionAdapter<SubscribedCompanyLocalEntity>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 becomes NULL, so SQLite assigns a new row id.
        return "INSERT OR REPLACE INTO `subscribed_company` (`id`,`companyId`,`companyName`,`direction`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt,
          SubscribedCompanyLocalEntity value) {
        // Placeholders follow createQuery's column order: id, companyId, companyName, direction; a
        // null name or direction is stored as NULL.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCompanyId());
        if (value.getCompanyName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCompanyName());
        }
        if (value.getDirection() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDirection());
        }
      }
    };
    this.deleteStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Unfiltered, so it removes every subscribed company.
        final String _query = "DELETE FROM subscribed_company";
        return _query;
      }
    };
  }

  /**
   * Writes the whole list in one transaction, so an exception partway through rolls back every row
   * from this call.
   */
  @Override
  public Object insertSubscribedCompany(final List<SubscribedCompanyLocalEntity> subscribedCompanyLocalEntity,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          insertionAdapter.insert(subscribedCompanyLocalEntity);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteSubscribedCompany(Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired before the transaction and released after it in finally, which returns the
        // compiled DELETE for reuse even when it throws.
        final SupportSQLiteStatement _stmt = deleteStatement.acquire();
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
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
   * Emits all subscribed companies, highest id first, and emits again whenever subscribed_company
   * is invalidated. For example, after deleteSubscribedCompany the next emission is an empty list.
   */
  @Override
  public Flow<List<SubscribedCompanyLocalEntity>> getSubscribedCompany() {
    final String _sql = "SELECT `subscribed_company`.`id` AS `id`, `subscribed_company`.`companyId` AS `companyId`, `subscribed_company`.`companyName` AS `companyName`, `subscribed_company`.`direction` AS `direction` FROM subscribed_company ORDER by id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(database, false, new String[]{"subscribed_company"},new Callable<List<SubscribedCompanyLocalEntity>>() {
      @Override
      public List<SubscribedCompanyLocalEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Columns are found by their aliases once per run, and a missing one throws before any
          // row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
          final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "companyName");
          final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
          final List<SubscribedCompanyLocalEntity> _result = new ArrayList<SubscribedCompanyLocalEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SubscribedCompanyLocalEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpCompanyId;
            _tmpCompanyId = _cursor.getInt(_cursorIndexOfCompanyId);
            final String _tmpCompanyName;
            // A NULL name or direction cell becomes a null field on the entity.
            if (_cursor.isNull(_cursorIndexOfCompanyName)) {
              _tmpCompanyName = null;
            } else {
              _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
            }
            final String _tmpDirection;
            if (_cursor.isNull(_cursorIndexOfDirection)) {
              _tmpDirection = null;
            } else {
              _tmpDirection = _cursor.getString(_cursorIndexOfDirection);
            }
            _item = new SubscribedCompanyLocalEntity(_tmpId,_tmpCompanyId,_tmpCompanyName,_tmpDirection);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is released only when this callable is garbage-collected, since every
      // re-emission reuses it.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }
}
