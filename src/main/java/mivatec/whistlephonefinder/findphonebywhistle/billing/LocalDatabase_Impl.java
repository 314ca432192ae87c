package mivatec.whistlephonefinder.findphonebywhistle.billing;

import android.content.Context;

import dao.AugmentedSkuDetailsDao;
import dao.AugmentedSkuDetailsDao_Impl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import m1.i_2;
import m1.n_2;
import m1.s_2;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LocalDatabase_Impl extends LocalDatabase {
  public volatile AugmentedSkuDetailsDao _skuDao;

  @Override
  public p1.b_2 d(i_2 configuration) {
    final s_2 _openCallback = new s_2(configuration, new s_2.a_2(1) {
      @Override
      public void a(p1.a_2 _db) {
        // These columns must match the expected columns built in g(). Changing one side alone
        // makes validation fail.
        _db.l("CREATE TABLE IF NOT EXISTS `AugmentedSkuDetails` (`canPurchase` INTEGER NOT NULL, `sku` TEXT NOT NULL, `type` TEXT, `price` TEXT, `title` TEXT, `description` TEXT, `originalJson` TEXT, `introductoryPrice` TEXT, `freeTrialPeriod` TEXT, `priceCurrencyCode` TEXT, PRIMARY KEY(`sku`))");
        _db.l("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The stored identity hash must equal the first hash passed to this callback below.
        _db.l("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0905e2a9147d5e83d26c924d725511f9')");
      }

      @Override
      public void b(p1.a_2 _db) {
        // This removes the only table, so every cached row is lost.
        _db.l("DROP TABLE IF EXISTS `AugmentedSkuDetails`");
        if (LocalDatabase_Impl.this.g != null) {
          for (int _i = 0, _size = LocalDatabase_Impl.this.g.size(); _i < _size; _i++) {
            Objects.requireNonNull(LocalDatabase_Impl.this.g.get(_i));
          }
        }
      }

      @Override
      public void c(p1.a_2 _db) {
        if (LocalDatabase_Impl.this.g != null) {
          for (int _i = 0, _size = LocalDatabase_Impl.this.g.size(); _i < _size; _i++) {
            Objects.requireNonNull(LocalDatabase_Impl.this.g.get(_i));
          }
        }
      }

      @Override
      public void d(p1.a_2 _db) {
        // Field a is set before k and the callbacks run, so they all see the open database.
        LocalDatabase_Impl.this.a = _db;
        LocalDatabase_Impl.this.k(_db);
        if (LocalDatabase_Impl.this.g != null) {
          for (int _i = 0, _size = LocalDatabase_Impl.this.g.size(); _i < _size; _i++) {
            LocalDatabase_Impl.this.g.get(_i).a(_db);
          }
        }
      }

      @Override
      public void e(p1.a_2 _db) {
      }

      @Override
      public void f(p1.a_2 _db) {
        o1.c_2.a(_db);
      }

      @Override
      public s_2.b_2 g(p1.a_2 _db) {
        final HashMap<String, o1.d_2.a_2> _columnsAugmentedSkuDetails = new HashMap<String, o1.d_2.a_2>(10);
        // The boolean matches NOT NULL in the create statement. Key position 1 makes sku the sole
        // primary-key column, and 0 means the column is outside the key.
        _columnsAugmentedSkuDetails.put("canPurchase", new o1.d_2.a_2("canPurchase", "INTEGER", true, 0, null, 1));
        _columnsAugmentedSkuDetails.put("sku", new o1.d_2.a_2("sku", "TEXT", true, 1, null, 1));
        _columnsAugmentedSkuDetails.put("type", new o1.d_2.a_2("type", "TEXT", false, 0, null, 1));
        _columnsAugmentedSkuDetails.put("price", new o1.d_2.a_2("price", "TEXT", false, 0, null, 1));
        _columnsAugmentedSkuDetails.put("title", new o1.d_2.a_2("title", "TEXT", false, 0, null, 1));
        _columnsAugmentedSkuDetails.put("description", new o1.d_2.a_2("description", "TEXT", false, 0, null, 1));
        _columnsAugmentedSkuDetails.put("originalJson", new o1.d_2.a_2("originalJson", "TEXT", false, 0, null, 1));
        _columnsAugmentedSkuDetails.put("introductoryPrice", new o1.d_2.a_2("introductoryPrice", "TEXT", false, 0, null, 1));
        _columnsAugmentedSkuDetails.put("freeTrialPeriod", new o1.d_2.a_2("freeTrialPeriod", "TEXT", false, 0, null, 1));
        _columnsAugmentedSkuDetails.put("priceCurrencyCode", new o1.d_2.a_2("priceCurrencyCode", "TEXT", false, 0, null, 1));
        final HashSet<o1.d_2.b_2> _foreignKeysAugmentedSkuDetails = new HashSet<o1.d_2.b_2>(0);
        final HashSet<o1.d_2.d_3> _indicesAugmentedSkuDetails = new HashSet<o1.d_2.d_3>(0);
        final o1.d_2 _infoAugmentedSkuDetails = new o1.d_2("AugmentedSkuDetails", _columnsAugmentedSkuDetails, _foreignKeysAugmentedSkuDetails, _indicesAugmentedSkuDetails);
        final o1.d_2 _existingAugmentedSkuDetails = o1.d_2.a(_db, "AugmentedSkuDetails");
        // A mismatch is reported as a failed result carrying both layouts, rather than thrown
        // here.
        if (!_infoAugmentedSkuDetails.equals(_existingAugmentedSkuDetails)) {
          return new s_2.b_2(false, "AugmentedSkuDetails(mivatec.whistlephonefinder.findphonebywhistle.billing.AugmentedSkuDetails).\n"
                  + " Expected:\n" + _infoAugmentedSkuDetails + "\n"
                  + " Found:\n" + _existingAugmentedSkuDetails);
        }
        return new s_2.b_2(true, null);
      }
    }, "0905e2a9147d5e83d26c924d725511f9", "8966a53604d5168dab4cfc29e449536f");
    final Context _context = configuration.b;
    final String _name = configuration.c;
    // A null context is rejected here, before any SQLite configuration is built.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final p1.b_2.b_3 _sqliteConfig = new p1.b_2.b_3(_context, _name, _openCallback, false);
    final p1.b_2 _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public n_2 c() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // AugmentedSkuDetails is the only tracked table. There are no views or shadow tables to map.
    return new n_2(this, _shadowTablesMap, _viewTables, "AugmentedSkuDetails");
  }

  @Override
  public Map<Class<?>, List<Class<?>>> g() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(AugmentedSkuDetailsDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends n1.a_2>> f() {
    final HashSet<Class<? extends n1.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends n1.a_2>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<n1.b_2> e(
      Map<Class<? extends n1.a_2>, n1.a_2> autoMigrationSpecs) {
    // No automatic migrations are supplied.
    return Arrays.asList();
  }

  @Override
  public AugmentedSkuDetailsDao getSkuDao() {
    // This uses the same double-checked pattern as the database instance. The volatile field
    // ensures at most one DAO is created per database object.
    if (_skuDao != null) {
      return _skuDao;
    } else {
      synchronized(this) {
        if(_skuDao == null) {
          _skuDao = new AugmentedSkuDetailsDao_Impl(this);
        }
        return _skuDao;
      }
    }
  }
}
