package remote;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * A stub object that implements a remote interface, conforming to the AIDL calling convention.
 *
 * Subclasses of this stub need to implement dispatchTransact(). Others are implemented by this class.
 * 
 */
public class InterfaceStub extends Binder implements IInterface {
    /**
     * Create a new remote interface stub.
     * 
     * @param descriptor
     *            The interface descriptor this stub is to be attached to
     */
    protected InterfaceStub(final String descriptor) {
        // Registers this object under the descriptor, so queryLocalInterface with that descriptor
        // returns this stub.
        attachInterface(this, descriptor);
    }

    /**
     * Callback method for all method calls. Implemented by subclasses.
     * 
     * @param code
     *            The method ordinal as in the unrolled stub interface.
     * @param data
     *            A parcel containing the method parameters.
     * @param reply
     *            A parcel to be filled with the method return value.
     * @param flags
     *            See {@link #onTransact(int, Parcel, Parcel, int)}.
     * @return true on success
     */
    protected boolean dispatchTransact(int code, Parcel data, Parcel reply, int flags /* 0 or FLAG_ONEWAY */) {
        // Throws a NullPointerException, so a subclass that does not override this fails on every
        // call.
        throw null;
    }

    /**
     * @see android.os.IInterface#asBinder()
     */
    @Override
    public final IBinder asBinder() {
        return this;
    }

    /**
     * Implementation of the onTransact method that checks for a matching interface.
     * 
     * @see android.os.Binder#onTransact(int, android.os.Parcel, android.os.Parcel, int)
     */
    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above LAST_CALL_TRANSACTION are system transactions handled by Binder; only
        // unhandled ones reach dispatchTransact.
        if (code > IBinder.LAST_CALL_TRANSACTION) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            // User calls must carry this stub's descriptor token, written by the proxy's
            // newParcel, or enforceInterface throws.
            data.enforceInterface(getInterfaceDescriptor());
        }

        return dispatchTransact(code, data, reply, flags);
    }
}
