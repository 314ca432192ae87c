/*
 * Checks how the stub dispatches binder transactions. Code 1 reads a wrapper binder and two
 * strings and calls scheduleWork, code 2 reads a wrapper and calls initialize, and any other code
 * returns false without touching the reply.
 */
package app.workutil;

import static org.junit.Assert.*;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import wrapper.ObjectWrapper;

@RunWith(RobolectricTestRunner.class)
public class WorkManagerUtilStubTest {
    @After
    public void stopKoin() { GlobalContext.INSTANCE.stop(); }

    @Test
    public void codesOneAndTwoDispatchedOthersNot() throws Exception {
        List<Object> calls = new ArrayList<>();
        WorkManagerUtilStub stub = new WorkManagerUtilStub() {
            @Override public boolean scheduleWork(ObjectWrapper w, String a, String b) { calls.add(List.of(w, a, b)); return true; }
            @Override public void initialize(ObjectWrapper w) { calls.add(w); }
        };
        Binder binder = new Binder();
        ObjectWrapper w = () -> binder;
        // Attaching the wrapper under its descriptor lets the stub turn the binder back into this
        // same local object, which assertSame relies on.
        binder.attachInterface(w, ObjectWrapper.DESCRIPTOR);
        Parcel data = Parcel.obtain(), reply = Parcel.obtain();
        data.writeStrongBinder(binder);
        data.writeString("uri");
        data.writeString("tag");
        data.setDataPosition(0);
        // The reply holds the no-exception marker followed by scheduleWork's true, written as the
        // int 1.
        assertTrue(stub.handleTransaction(1, data, reply, 0));
        reply.setDataPosition(0);
        reply.readException();
        assertEquals(1, reply.readInt());
        assertEquals(List.of(List.of(w, "uri", "tag")), calls);

        data.setDataPosition(0);
        // Emptying the reply before each call means later checks see only that call's output. data
        // is rewound so the same wrapper is read again.
        reply.setDataSize(0);
        assertTrue(stub.handleTransaction(2, data, reply, 0));
        assertSame(w, calls.get(1));
        reply.setDataPosition(0);
        reply.readException();

        reply.setDataSize(0);
        assertFalse(stub.handleTransaction(3, data, reply, 0));
        assertEquals(2, calls.size());
        assertEquals(0, reply.dataSize());
    }
}
