package remote;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * A proxy object that implements a remote interface, conforming to the AIDL calling convention.
 *
 * Subclasses of this proxy implement the functions of an AIDL-generated interface.
 * 
 */
public class InterfaceProxy implements IInterface {
    private final IBinder remote;
    private final String descriptor;

    /**
     * Create a new remote interface proxy by wrapping the given binder object.
     * 
     * @param remote
     *            Remote binder object to wrap
     * @param descriptor
     *            The interface descriptor to prepend to all AIDL method calls
     */
    protected InterfaceProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    /**
     * Create a new parcel object, which can be filled with paremeters, and sent to
     * {@link #transactAndReadException} or {@link #transactOneway}.
     * 
     * <p>
     * This method is meant to be called by subclasses only.
     * </p>
     * 
     * @return An empty parcel object.
     */
    protected final Parcel newParcel() {
        // Obtained from the shared pool; the transact helpers recycle it, so callers must not
        // reuse or recycle it after sending.
        Parcel data = Parcel.obtain();
        // The interface token must lead the parcel because the stub's enforceInterface reads it
        // first and rejects a mismatch.
        data.writeInterfaceToken(descriptor);

        return data;
    }

    /**
     * Perform a remote interface method call and wait for the result synchronously.
     * 
     * This method recycles the Parcel given in the data parameter.
     * 
     * <p>
     * This method is meant to be called by subclasses only.
     * </p>
     * 
     * @param code
     *            AIDL method ordinal
     * @param data
     *            Method parameters, suitable for a remote RPC.
     * @throws RemoteException
     *             An exception occurred on the remote side.
     */
    protected final void transactAndReadException(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            // Rethrows an exception the remote side wrote into the reply, so remote failures
            // surface as local exceptions.
            reply.readException();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }

    /**
     * Perform an asynchronous method call.
     * 
     * This method recycles the Parcel given in the data parameter.
     * 
     * @param data
     *            Method parameters, suitable for a remote RPC.
     */
    protected final void transactOneway(int code, Parcel data) {
        try {
            try {
                // No reply parcel is passed because a oneway call returns at once without waiting
                // for the remote side.
                remote.transact(code, data, null, IBinder.FLAG_ONEWAY);
            } finally {
                data.recycle();
            }
        } catch (RemoteException e) {
            // RemoteException is thrown unchecked, so this method needs no throws clause.
            throw rethrow(e);
        }
    }

    /**
     * @see android.os.IInterface#asBinder()
     */
    @Override
    public final IBinder asBinder() {
        return remote;
    }

    // Propagates a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked exception escape; the RuntimeException return type
        // only lets callers write "throw".
        throw (T) thrown;
    }
}
