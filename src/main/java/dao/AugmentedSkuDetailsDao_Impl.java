/*
 * Carries out the DAO's queries on the Room database passed in. Writes run inside transactions,
 * and readRow maps cursor columns to AugmentedSkuDetails by name. The insert adapter and the
 * update statement are built once here and reused on every call. The insert's column list matches
 * bind indexes 1 to 10, and readRow reads the same ten columns.
 */
package dao;

import mivatec.whistlephonefinder.findphonebywhistle.billing.AugmentedSkuDetails;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.android.billingclient.api.SkuDetails;

import java.lang.Class;
import java.lang.Exception;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AugmentedSkuDetailsDao_Impl extends AugmentedSkuDetailsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AugmentedSkuDetails> __insertionAdapterOfAugmentedSkuDetails;

  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  public AugmentedSkuDetailsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Built once and reused by insert; its query uses INSERT OR REPLACE, which matches the DAO's
    // REPLACE strategy.
    this.__insertionAdapterOfAugmentedSkuDetails = new EntityInsertionAdapter<AugmentedSkuDetails>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `AugmentedSkuDetails` (`canPurchase`,`sku`,`type`,`price`,`title`,`description`,`originalJson`,`introductoryPrice`,`freeTrialPeriod`,`priceCurrencyCode`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AugmentedSkuDetails value) {
        // SQLite has no boolean column, so canPurchase is stored as 1 for true and 0 for false;
        // readRow turns any non-zero value back into true.
        final int _tmp = value.getCanPurchase() ? 1 : 0;
        stmt.bindLong(1, _tmp);
        // Each nullable string is bound as NULL instead of being passed to bindString, which
        // rejects null.
        if (value.getSku() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSku());
        }
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getType());
        }
        if (value.getPrice() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPrice());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTitle());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDescription());
        }
        if (value.getOriginalJson() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getOriginalJson());
        }
        if (value.getIntroductoryPrice() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getIntroductoryPrice());
        }
        if (value.getFreeTrialPeriod() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getFreeTrialPeriod());
        }
        if (value.getPriceCurrencyCode() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPriceCurrencyCode());
        }
      }
    };
    // The shared statement is compiled once and handed out by acquire; it must be released after
    // each use so the next call can take it.
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE AugmentedSkuDetails SET canPurchase = ? WHERE sku = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final AugmentedSkuDetails augmentedSkuDetails) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAugmentedSkuDetails.insert(augmentedSkuDetails);
      // Without setTransactionSuccessful, the endTransaction in finally rolls the insert back, so
      // an exception from insert leaves no partial row.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrUpdate(final SkuDetails skuDetails) {
    // Wrapping the inherited method in one transaction means its read of canPurchase and the new
    // row are committed together or not at all.
    __db.beginTransaction();
    try {
      super.insertOrUpdate(skuDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final String sku, final boolean canPurchase) {
    __db.assertNotSuspendingTransaction();
    // Values are bound into the acquired statement before the transaction starts. The finally
    // block ends the transaction and then releases the statement, even when the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    int _argIndex = 1;
    final int _tmp = canPurchase ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    if (sku == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, sku);
    }
    __db.beginTransaction();
    try {
      // Affects at most one row, since sku is the primary key.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  @Override
  public LiveData<List<AugmentedSkuDetails>> getSkuDetails() {
    final String _sql = "SELECT * FROM AugmentedSkuDetails";
    // The statement takes no arguments. It is kept for every refresh of the LiveData and released
    // only in the callable's finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false means the query does not run inside a transaction; Room runs call again each time
    // the AugmentedSkuDetails table is invalidated while the LiveData has observers.
    return __db.getInvalidationTracker().createLiveData(new String[]{"AugmentedSkuDetails"}, false, new Callable<List<AugmentedSkuDetails>>() {
      @Override
      public List<AugmentedSkuDetails> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<AugmentedSkuDetails> _result = new ArrayList<AugmentedSkuDetails>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            _result.add(readRow(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public AugmentedSkuDetails getById(final String sku) {
    final String _sql = "SELECT * FROM AugmentedSkuDetails WHERE sku = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (sku == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sku);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final AugmentedSkuDetails _result;
      // Only the first row is read, and since sku is the primary key there is at most one; no
      // match returns null, which insertOrUpdate treats as a new SKU.
      if(_cursor.moveToFirst()) {
        _result = readRow(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike the statement in getSkuDetails, this one is released right after its single use.
      _statement.release();
    }
  }

  private static AugmentedSkuDetails readRow(Cursor _cursor) {
    // Columns are found by name, so the table's column order does not matter here; a missing
    // column throws IllegalArgumentException.
    return new AugmentedSkuDetails(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "canPurchase")) != 0,
        readString(_cursor, "sku"), readString(_cursor, "type"), readString(_cursor, "price"),
        readString(_cursor, "title"), readString(_cursor, "description"), readString(_cursor, "originalJson"),
        readString(_cursor, "introductoryPrice"), readString(_cursor, "freeTrialPeriod"),
        readString(_cursor, "priceCurrencyCode"));
  }

  private static String readString(Cursor _cursor, String column) {
    final int _index = CursorUtil.getColumnIndexOrThrow(_cursor, column);
    // A NULL column becomes null instead of whatever getString would return for it.
    return _cursor.isNull(_index) ? null : _cursor.getString(_index);
  }

  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed, since every column is a string or the boolean stored as an
    // integer.
    return Collections.emptyList();
  }
}
