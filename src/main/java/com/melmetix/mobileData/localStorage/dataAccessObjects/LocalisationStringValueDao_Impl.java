/*
 * Implements LocalisationStringValueDao on Room. Each write runs as its own transaction through
 * CoroutinesRoom. set wraps the interface's own delete-then-insert body in an outer transaction,
 * so the inner transactions nest inside it and the whole replacement commits or rolls back
 * together.
 */
package com.melmetix.mobileData.localStorage.dataAccessObjects;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.melmetix.mobileData.localStorage.entities.localisationStrings.LocalisationStringValueEntity;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Room DAO for the localisationStringValue table; set replaces a string's values in one
 * transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LocalisationStringValueDao_Impl implements LocalisationStringValueDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LocalisationStringValueEntity> __insertionAdapterOfLocalisationStringValueEntity;

  // One compiled DELETE, acquired on each call and released afterwards.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByStringId;

  public LocalisationStringValueDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocalisationStringValueEntity = new EntityInsertionAdapter<LocalisationStringValueEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT fails the statement on a constraint conflict, and the insert then throws.
        return "INSERT OR ABORT INTO `localisationStringValue` (`stringId`,`locale`,`value`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalisationStringValueEntity value) {
        stmt.bindLong(1, value.getStringId());
        // A null locale or value is bound as SQL NULL rather than as text.
        if (value.getLocale() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLocale());
        }
        if (value.getValue() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getValue());
        }
      }
    };
    this.__preparedStmtOfDeleteByStringId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM localisationStringValue WHERE stringId = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final List<LocalisationStringValueEntity> values,
      final Continuation<? super Unit> continuation) {
    // The whole list goes in one transaction: if any row fails, none of the list is kept.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfLocalisationStringValueEntity.insert(values);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object set(final int stringId, final List<LocalisationStringValueEntity> values,
      final Continuation<? super Unit> continuation) {
    // withTransaction opens the outer transaction, and DefaultImpls.set runs the body written in
    // the interface: deleteByStringId, then insert. Example: values A and B for string 3 replace
    // every earlier row of string 3, and a failed insert leaves the old rows in place.
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        return LocalisationStringValueDao.DefaultImpls.set(LocalisationStringValueDao_Impl.this, stringId, values, __cont);
      }
    }, continuation);
  }

  @Override
  public Object deleteByStringId(final int stringId, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Released in finally after the transaction ends, even when the delete throws. A stringId
        // with no rows deletes nothing.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByStringId.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, stringId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteByStringId.release(_stmt);
        }
      }
    }, continuation);
  }

  // Empty, because an int and two strings need no type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
