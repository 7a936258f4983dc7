/*
 * Provides Room-style data access to a `notifications` table: insert one entity, delete every row
 * or one by id, and watch all rows as LiveData with the highest id first. The constructor builds
 * one insertion adapter and two shared delete statements over the given database. Each write
 * method wraps its work in a Callable and hands it, with the caller's continuation, to
 * RoomCoroutines.execute. Inside that Callable a transaction commits only when the statement runs
 * without throwing. The read method builds a pooled query and lets the database's invalidation
 * tracker rerun it whenever `notifications` changes.
 */
package dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import co.cyteto.domain.entity.local.NotificationEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import app.runtime.RoomCoroutines;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class NotificationDaoImpl implements NotificationDao {
    /**
     * Every statement, transaction and invalidation listener in this class runs against this
     * database; the constructor binds all three adapters to it.
     */
    public final RoomDatabase database;

    /**
     * Built once in the constructor and reused for every insert, so each call binds a new entity's
     * six fields onto the same statement.
     */
    public final EntityInsertionAdapter<NotificationEntity> insertionAdapter;

    public final SharedSQLiteStatement deleteAllAdapter;

    /**
     * Takes the row id as its single parameter; the statement is shared, so each call must bind
     * the id again before executing it.
     */
    public final SharedSQLiteStatement deleteByIdAdapter;

    public NotificationDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<NotificationEntity>(database) {
            @Override
            public String createQuery() {
                // nullif turns an id of 0 into NULL, so new entities with id 0 get a key chosen by
                // SQLite when `id` is an INTEGER PRIMARY KEY. Because of OR ABORT, a clash on an
                // existing id makes the insert throw instead of replacing the row.
                return "INSERT OR ABORT INTO `notifications` (`id`,`title`,`description`,`target`,`type`,`created_at`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, NotificationEntity entity) {
                // Bind indexes 1 to 6 follow the column order in the INSERT text, so a column
                // reorder must change both places.
                statement.bindLong(1, entity.getId());
                // A null title is bound as SQL NULL rather than passed to bindString; the
                // description, target and type columns below follow the same rule.
                if (entity.getTitle() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getTitle());
                }
                if (entity.getDescription() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getDescription());
                }
                if (entity.getTarget() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getTarget());
                }
                if (entity.getType() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getType());
                }
                statement.bindLong(6, entity.getCreated_at());
            }
        };
        this.deleteAllAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM notifications";
                return _query;
            }
        };
        this.deleteByIdAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM notifications WHERE id =?";
                return _query;
            }
        };
    }

    @Override
    public Object insertNotification(final NotificationEntity notificationEntity,
                                     Continuation<? super Unit> $completion) {
        // The boolean and the continuation are passed through unchanged; the Object returned here
        // is whatever RoomCoroutines.execute returns.
        return RoomCoroutines.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The main-thread check runs before the transaction opens, so a call from the main
                // thread fails without touching the database.
                database.assertNotMainThread();
                database.beginTransaction();
                try {
                    // The adapter binds the entity to its cached statement, inserts and releases it
                    insertionAdapter.insert(notificationEntity);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // If insert threw, setTransactionSuccessful was skipped, so ending the
                    // transaction rolls it back and the exception still reaches the caller.
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteAllNotification(Continuation<? super Unit> $completion) {
        return RoomCoroutines.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The shared statement is acquired before the transaction and must be released on
                // both the failing path and the normal path below, or the adapter stays marked as
                // in use.
                final SupportSQLiteStatement _stmt = deleteAllAdapter.acquire();
                database.assertNotMainThread();
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                } catch (Throwable e) {
                    database.endTransaction();
                    deleteAllAdapter.release(_stmt);
                    throw e;
                }
                database.endTransaction();
                deleteAllAdapter.release(_stmt);
                return Unit.INSTANCE;
            }
        }, $completion);
    }

    @Override
    public Object deleteNotificationById(final int id, Continuation<? super Unit> $completion) {
        return RoomCoroutines.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = deleteByIdAdapter.acquire();
                int _argIndex = 1;
                // For example, deleteNotificationById(7) binds 7 as the single parameter and
                // deletes at most the one row whose id is 7. If no row has that id, nothing is
                // removed and no error is raised.
                _stmt.bindLong(_argIndex, id);
                database.assertNotMainThread();
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    // Releasing in finally returns the shared statement whether the delete
                    // committed or threw.
                    deleteByIdAdapter.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public LiveData<List<NotificationEntity>> getAllNotification() {
        final String _sql = "SELECT `notifications`.`id` AS `id`, `notifications`.`title` AS `title`, `notifications`.`description` AS `description`, `notifications`.`target` AS `target`, `notifications`.`type` AS `type`, `notifications`.`created_at` AS `created_at` FROM notifications ORDER by id DESC";
        // The SQL has no placeholders, so the pooled query is acquired with zero bind arguments.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The LiveData reruns the Callable when the `notifications` table is invalidated, for
        // example after any of the writes above; false means the query is not wrapped in a
        // transaction.
        return database.getInvalidationTracker().createLiveData(new String[]{"notifications"}, false, new Callable<List<NotificationEntity>>() {
            @Override
            public List<NotificationEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Column positions are looked up by name once, before the loop. A missing
                    // column throws here instead of returning wrong data.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "target");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
                    final List<NotificationEntity> _result = new ArrayList<NotificationEntity>(_cursor.getCount());
                    // Rows arrive in the SQL's id-descending order, so rows with ids 3, 7 and 5
                    // come back as entities 7, 5, 3. An empty table yields an empty list, not
                    // null.
                    while (_cursor.moveToNext()) {
                        final NotificationEntity _item;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpTitle;
                        // A NULL title becomes a null String in the entity; description, target
                        // and type are read the same way, while id and created_at are read as
                        // primitives.
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final String _tmpDescription;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }
                        final String _tmpTarget;
                        if (_cursor.isNull(_cursorIndexOfTarget)) {
                            _tmpTarget = null;
                        } else {
                            _tmpTarget = _cursor.getString(_cursorIndexOfTarget);
                        }
                        final String _tmpType;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = _cursor.getString(_cursorIndexOfType);
                        }
                        final long _tmpCreated_at;
                        _tmpCreated_at = _cursor.getLong(_cursorIndexOfCreatedAt);
                        _item = new NotificationEntity(_tmpId, _tmpTitle, _tmpDescription, _tmpTarget, _tmpType, _tmpCreated_at);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // The pooled query is handed back only when this Callable is finalized, since the
                // LiveData may rerun it for as long as it lives.
                _statement.release();
            }
        });
    }
}
