/*
 * Decodes incoming binder transactions under a fixed descriptor, forwards them to the abstract
 * WorkManagerUtil methods and writes their results to the reply parcel.
 */
package app.workutil;

import android.os.Parcel;

import binder.BaseStub;
import binder.ParcelSupport;
import wrapper.ObjectWrapper;

public abstract class WorkManagerUtilStub extends BaseStub implements WorkManagerUtil {

  public WorkManagerUtilStub() {
    super("com.google.android.gms.ads.internal.util.IWorkManagerUtil");
  }


  // Code 1 schedules work, code 2 initializes; other codes are not handled.
  @Override
  public final boolean handleTransaction(int i, Parcel parcel, Parcel parcel2, int i2) {
    if (i == 1) {
      // Reads the binder first and then two strings, so the caller must write them in that order.
      boolean z = scheduleWork(ObjectWrapper.Stub.fromBinder(parcel.readStrongBinder()), parcel.readString(), parcel.readString());
      parcel2.writeNoException();
      ClassLoader classLoader = ParcelSupport.classLoader;
      // The boolean result travels as an int, 1 for true and 0 for false.
      parcel2.writeInt(z ? 1 : 0);
    } else if (i != 2) {
      return false;
    } else {
      initialize(ObjectWrapper.Stub.fromBinder(parcel.readStrongBinder()));
      parcel2.writeNoException();
    }
    return true;
  }
}
