/*
 * Room database holding SKU details, handed out as one lazily built, process-wide instance through
 * the companion provider.
 */
package mivatec.whistlephonefinder.findphonebywhistle.billing;

import android.content.Context;

import dao.AugmentedSkuDetailsDao;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class LocalDatabase extends RoomDatabase {
   public static volatile LocalDatabase instance;
   public static final LocalDatabase.DatabaseProvider Companion = new LocalDatabase.DatabaseProvider(null);

   public abstract AugmentedSkuDetailsDao getSkuDao();

   public static final class DatabaseProvider {
      public DatabaseProvider(DefaultConstructorMarker marker) {
      }

      /**
       * This uses double-checked locking: the volatile instance is read once without the lock and
       * again under it, so concurrent first calls build only one database.
       */
      public final LocalDatabase getInstance(Context context) {
         LocalDatabase tempInstance = LocalDatabase.instance;
         if (tempInstance == null) {
            synchronized(this) {
               tempInstance = LocalDatabase.instance;
               if (tempInstance == null) {
                  RoomDatabase.Builder<LocalDatabase> builder = Room.databaseBuilder(context, LocalDatabase.class, "TranslatorDB");
                  // A schema version with no migration drops and recreates the tables instead of
                  // failing. Queries on the main thread are allowed instead of throwing.
                  builder.fallbackToDestructiveMigration();
                  builder.allowMainThreadQueries();
                  tempInstance = LocalDatabase.instance = builder.build();
               }
            }
         }

         return tempInstance;
      }
   }
}
