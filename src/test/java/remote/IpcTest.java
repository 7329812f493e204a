/*
 * One handle() function serves as the remote side for both stub classes: Stub and Proxy build on
 * InterfaceStub and InterfaceProxy, while AppStub and AppProxy build on the app's BinderStub and
 * BinderProxy. Each proxy is given its stub object itself as the IBinder, so every transact runs
 * in-process and returns before the next line. Each test checks a call that succeeds, a remote
 * exception raised again in the caller, a foreign interface token refused through the reply, and
 * an unknown code answered with false. The remote-pair test also checks that the one-way note
 * reaches its stub.
 */
package remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ipc.BinderProxy;
import app.ipc.BinderStub;

/**
 * Proxy and stub pairs over both base class pairs, as an AIDL-style caller writes them: code 1
 * reverses a string, code 2 fails on the remote side, code 5 is a one-way note.
 */
@RunWith(RobolectricTestRunner.class)
public class IpcTest {
    /**
     * Proxies and stubs share this descriptor; a call under any other token is refused, as
     * assertRefused shows.
     */
    private static final String DESCRIPTOR = "test.Echo";

    /** Handles the calls for both stubs. */
    static boolean handle(int code, Parcel data, Parcel reply, int[] lastOneway) {
        // Writes the no-exception header before the result, e.g. "abc" comes back as "cba".
        if (code == 1) {
            String text = data.readString();
            reply.writeNoException();
            reply.writeString(new StringBuilder(text).reverse().toString());
            return true;
        }
        if (code == 2) {
            // The exception goes into the reply, and the proxy side throws it again with the
            // message "bad x".
            reply.writeException(new IllegalArgumentException("bad " + data.readString()));
            return true;
        }
        if (code == 5) {
            // A one-way note writes no reply and only records its code in the array the caller
            // passes in.
            lastOneway[0] = code;
            return true;
        }
        // Unknown codes give false, which stub.transact returns unchanged, as both tests check
        // with code 9.
        return false;
    }

    static class Stub extends InterfaceStub {
        /**
         * A one-element array, so handle() can write into state that the test reads afterward.
         */
        final int[] lastOneway = {0};

        Stub() {
            super(DESCRIPTOR);
        }

        @Override
        protected boolean dispatchTransact(int code, Parcel data, Parcel reply, int flags) {
            return handle(code, data, reply, lastOneway);
        }
    }

    static class Proxy extends InterfaceProxy {
        Proxy(IBinder remote) {
            super(remote, DESCRIPTOR);
        }

        void call(int code, String text) throws RemoteException {
            Parcel data = newParcel();
            data.writeString(text);
            // No result is read; the call only shows whether the remote side sent back an
            // exception.
            transactAndReadException(code, data);
        }

        void note() {
            transactOneway(5, newParcel());
        }
    }

    static class AppStub extends BinderStub {
        AppStub() {
            super(DESCRIPTOR);
        }

        @Override
        protected boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) {
            return handle(code, data, reply, new int[1]);
        }
    }

    static class AppProxy extends BinderProxy {
        AppProxy(IBinder binder) {
            super(binder, DESCRIPTOR);
        }

        String reverse(int code, String text) throws RemoteException {
            Parcel data = obtainRequestParcel();
            data.writeString(text);
            Parcel reply = transactParcel(code, data);
            // The string is read straight after transactParcel, and this method recycles the reply
            // itself.
            String result = reply.readString();
            reply.recycle();
            return result;
        }
    }

    private static Parcel tokenParcel(String descriptor) {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /** A call under another interface token comes back as a SecurityException in the reply. */
    private static void assertRefused(IBinder stub) throws RemoteException {
        Parcel reply = Parcel.obtain();
        // The token "other" does not match DESCRIPTOR.
        stub.transact(1, tokenParcel("other"), reply, 0);
        // The refusal arrives inside the reply and is thrown only when readException reads it, not
        // by transact.
        assertThrows(SecurityException.class, reply::readException);
    }

    @Test
    public void appProxyCallsItsStub() throws Exception {
        AppStub stub = new AppStub();
        // The stub is passed directly as the binder, so calls run synchronously in this thread.
        AppProxy proxy = new AppProxy(stub);
        assertEquals("cba", proxy.reverse(1, "abc"));
        assertThrows(IllegalArgumentException.class, () -> proxy.reverse(2, "x"));
        assertRefused(stub);
        assertFalse(stub.transact(9, tokenParcel(DESCRIPTOR), Parcel.obtain(), 0));
    }

    @Test
    public void remoteProxyCallsItsStub() throws Exception {
        Stub stub = new Stub();
        Proxy proxy = new Proxy(stub);
        proxy.call(1, "abc");
        IllegalArgumentException thrown = assertThrows(IllegalArgumentException.class, () -> proxy.call(2, "x"));
        assertEquals("bad x", thrown.getMessage());
        assertRefused(stub);
        assertFalse(stub.transact(9, tokenParcel(DESCRIPTOR), Parcel.obtain(), 0));

        proxy.note();
        // Because the call is in-process, the one-way note has already been handled when note()
        // returns.
        assertEquals(5, stub.lastOneway[0]);
    }
}
