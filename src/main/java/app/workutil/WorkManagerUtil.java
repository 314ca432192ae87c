/*
 * Binder interface with two calls: schedule work from a wrapped object and two strings, and
 * initialize.
 */
package app.workutil;

import android.os.IInterface;

import wrapper.ObjectWrapper;

public interface WorkManagerUtil extends IInterface {

  public boolean scheduleWork(ObjectWrapper wrapper, String str, String str2);

  public void initialize(ObjectWrapper wrapper);
}
