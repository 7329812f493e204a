/*
 * Client side of a Binder interface. Subclasses get a request from obtainRequestParcel, which
 * writes the interface token, then add arguments and send it with transactParcel. transactParcel
 * returns the reply after rethrowing any exception the remote side wrote.
 */
package app.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderProxy implements IInterface {
    private final IBinder binder;
    private final String descriptor;

    protected BinderProxy(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    protected final Parcel transactParcel(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();

        try {
            this.binder.transact(code, data, reply, 0);
            reply.readException();
        } catch (RemoteException | RuntimeException e) {
            // The reply is recycled only on failure; on success the caller owns it and must
            // recycle it, while data is recycled here in every case.
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }

        return reply;
    }

    protected final Parcel obtainRequestParcel() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(this.descriptor);
        return data;
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }
}
