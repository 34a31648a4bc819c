/*
 * Declares a remote service with one string getter. The stub registers itself under a descriptor.
 * asInterface returns the object itself when the binder belongs to this process, and otherwise
 * wraps it in a proxy that sends transaction code 1 and reads one string back.
 */
package com.xiaomi.onetrack.util.oaid.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public interface IIdentifierService extends IInterface {
    String getIdentifier();

    abstract class IdentifierServiceStub extends Binder implements IIdentifierService {
        public IdentifierServiceStub() {
            // attachInterface lets queryLocalInterface on this binder hand back this same
            // instance.
            attachInterface(this, HexDecryptUtils.decrypt(new byte[]{}, 192));
        }

        /**
         * A null binder gives null; a local object that is not an IIdentifierService is also
         * wrapped in a proxy.
         */
        public IIdentifierService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(HexDecryptUtils.decrypt(new byte[]{}, 172));
            if (queryLocalInterface == null || !(queryLocalInterface instanceof IIdentifierService)) {
                return new IdentifierServiceProxy(iBinder);
            }
            return (IIdentifierService) queryLocalInterface;
        }
    }


    class IdentifierServiceProxy implements IIdentifierService {
        private IBinder remote;

        public IdentifierServiceProxy(IBinder iBinder) {
            this.remote = iBinder;
        }

        @Override
        public IBinder asBinder() {
            return this.remote;
        }

        @Override
        public String getIdentifier() {
            // Returns null when the transaction fails or the remote side reports an exception; the
            // error is only printed.
            Parcel obtain = Parcel.obtain();
            Parcel obtain2 = Parcel.obtain();
            String str = null;
            try {
                obtain.writeInterfaceToken(Base64DecryptUtils.decrypt(new byte[]{}, 113));
                this.remote.transact(1, obtain, obtain2, 0);
                obtain2.readException();
                str = obtain2.readString();
            } catch (Throwable th) {
                th.printStackTrace();
            }
            obtain2.recycle();
            obtain.recycle();
            return str;
        }
    }
}
