package mivatec.whistlephonefinder.findphonebywhistle.billing;

import android.content.Context;

import dao.AugmentedSkuDetailsDao;

import m1.q_2;
import m1.r_2;

public abstract class LocalDatabase extends r_2 {
   public static volatile LocalDatabase instance;
   public static final LocalDatabase.DatabaseProvider Companion = new LocalDatabase.DatabaseProvider(null);

   public abstract AugmentedSkuDetailsDao getSkuDao();

   public static final class DatabaseProvider {
      public DatabaseProvider(b.a_2 marker) {
      }

      /**
       * The second check inside the lock stops two threads from each building a database. The
       * volatile field makes the finished instance visible to threads that skip the lock.
       */
      public final LocalDatabase getInstance(Context context) {
         LocalDatabase tempInstance = LocalDatabase.instance;
         if (tempInstance == null) {
            synchronized(this) {
               tempInstance = LocalDatabase.instance;
               if (tempInstance == null) {
                  // Changing this name opens a different database file and leaves the old data
                  // behind.
                  r_2.a_2 builder = q_2.a(context, LocalDatabase.class, "TranslatorDB");
                  builder.i = false;
                  builder.j = true;
                  builder.h = true;
                  tempInstance = LocalDatabase.instance = (LocalDatabase)builder.b();
               }
            }
         }

         return tempInstance;
      }
   }
}
