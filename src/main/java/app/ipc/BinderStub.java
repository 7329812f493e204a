/*
 * Service side of a Binder interface. The constructor registers this object under the descriptor,
 * and onTransact checks each user call's interface token before passing it to handleTransaction.
 * Subclasses override handleTransaction; the base version returns false, marking every code
 * unhandled.
 */
package app.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderStub extends Binder implements IInterface {

    protected BinderStub(String descriptor){
        this.attachInterface(this, descriptor);
    }

    protected boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        return false;
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above the user call range are offered to Binder first
        if (code > IBinder.LAST_CALL_TRANSACTION) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            // enforceInterface throws SecurityException when the caller's token differs from this
            // descriptor, so a mismatched call never reaches handleTransaction.
            data.enforceInterface(this.getInterfaceDescriptor());
        }
        return handleTransaction(code, data, reply, flags);
    }
}
