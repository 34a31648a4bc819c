/*
 * Declares a remote service and a proxy whose getOaid sends three strings in one transaction and
 * reads one string back. asInterface picks the in-process object when there is one and a proxy
 * otherwise.
 */
package com.xiaomi.onetrack.util.oaid.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.android.lib.string.decrypt.HexDecryptUtils;

public interface IOaidService extends IInterface {

    abstract class OaidServiceStub extends Binder implements IOaidService {
        /**
         * A null binder gives null, a local IOaidService is cast and returned, and anything else
         * is wrapped in a proxy.
         */
        public static IOaidService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(HexDecryptUtils.decrypt(new byte[]{}, 96));
            if (queryLocalInterface == null || !(queryLocalInterface instanceof IOaidService)) {
                return new OaidServiceProxy(iBinder);
            }
            return (IOaidService) queryLocalInterface;
        }

        public static class OaidServiceProxy implements IOaidService {
            public IBinder remote;

            public OaidServiceProxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            /**
             * getOaid is not declared on IOaidService, so callers must hold an OaidServiceProxy to
             * use it.
             */
            public String getOaid(String androidId, String OAID_GUID, String openId) {
                Parcel obtain = Parcel.obtain();
                Parcel obtain1 = Parcel.obtain();
                String str = null;
                try {
                    obtain.writeInterfaceToken(HexDecryptUtils.decrypt(new byte[]{}, 228));
                    // The strings go out in the order androidId, OAID_GUID, openId, and the remote
                    // side must read them in that order.
                    obtain.writeString(androidId);
                    obtain.writeString(OAID_GUID);
                    obtain.writeString(openId);
                    this.remote.transact(1, obtain, obtain1, 0);
                    obtain1.readException();
                    str = obtain1.readString();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    obtain.recycle();
                    obtain1.recycle();
                }
                return str;
            }
        }
    }
}
