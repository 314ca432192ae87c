/*
 * Keeps one broadcast receiver registered on the application context while the listening flag is
 * set or the listener set is non-empty, and passes each event on to the listeners. Subclasses
 * implement onReceive. Callers change receivers or listening and then call updateRegistration,
 * which registers or unregisters the receiver to match.
 */
package app.broadcast;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import b4.r7_2;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public abstract class ReceiverRegistry {
   public final Context context;
   public final IntentFilter filter;
   public ForwardingReceiver receiver;
   public final Set receivers;
   public final r7_2 dispatcher;
   public volatile boolean listening;

   public ReceiverRegistry(r7_2 dispatcher, IntentFilter filter, Context context) {
      this.receivers = new HashSet();
      this.receiver = null;
      this.listening = false;
      this.dispatcher = dispatcher;
      this.filter = filter;
      // The application context is used when there is one, so the registration is not tied to the
      // lifetime of the component that was passed in.
      Context appContext = context.getApplicationContext();
      if (appContext != null) {
         context = appContext;
      }

      this.context = context;
   }

   public abstract void onReceive(Context context, Intent intent);

   // Registers the forwarding receiver while anything listens and unregisters it once nothing does.
   public final void updateRegistration() {
      boolean active = this.listening || !this.receivers.isEmpty();
      // The null check stops a repeat call from registering a second receiver, and the second
      // block unregisters only a receiver that exists.
      if (active && this.receiver == null) {
         this.receiver = new ForwardingReceiver(this);
         this.context.registerReceiver(this.receiver, this.filter);
      }

      if (!this.listening && this.receivers.isEmpty() && this.receiver != null) {
         this.context.unregisterReceiver(this.receiver);
         this.receiver = null;
      }

   }

   // Hands the event to each registered listener, iterating over a copy of the set.
   public final synchronized void notifyListeners(Object event) {
      // Because of the copy, a listener can add or remove listeners inside onChanged without a
      // ConcurrentModificationException.
      Iterator iterator = new HashSet(this.receivers).iterator();

      while(iterator.hasNext()) {
         ReceiverListener listener = (ReceiverListener)iterator.next();
         listener.onChanged(event);
      }

   }
}
