/*
 * Tests the proxies of three id-service interfaces against in-process Binder fakes. Each fake
 * switches on the transaction code, checks with enforceInterface that the proxy wrote the expected
 * descriptor, and writes a reply, so a passing call proves the proxy used the right code,
 * descriptor and argument order. bind() registers a fake with Robolectric so that bindService
 * delivers it to a connection once the main looper runs. The second test uses a binder that throws
 * on every call and requires each proxy to answer null without throwing and without any log entry
 * under the tag "Parcel".
 */
package com.xiaomi.onetrack.util.oaid.aidl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class IdServiceProxiesTest {
    /**
     * Counts code-6 transactions; each test gets a new instance, so it starts at 0.
     */
    private int resets;

    /** A vendor's id service; it checks the descriptor each proxy call writes (the proxies' own calls). */
    private final Binder vendorIds = new Binder() {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            // The three readString calls run left to right, so getOaid("aid", "guid", "open")
            // yields "oaid:aid/guid/open" only if the proxy writes its arguments in that order.
            if (code == 1) {
                // enforceInterface fails the call when the descriptor the proxy wrote is not the
                // expected one.
                data.enforceInterface(HexDecryptUtils.decrypt(new byte[]{}, 228));
                reply.writeNoException();
                reply.writeString("oaid:" + data.readString() + "/" + data.readString() + "/" + data.readString());
            } else if (code == 2) {
                data.enforceInterface(Base64DecryptUtils.decrypt(new byte[]{}, 41));
                reply.writeNoException();
                // isSupported reads this 1 as true, as the assertion shows.
                reply.writeInt(1);
            } else if (code == 3) {
                data.enforceInterface(Base64DecryptUtils.decrypt(new byte[]{}, 236));
                reply.writeNoException();
                reply.writeString("unique-7");
            } else if (code == 6) {
                data.enforceInterface(Base64DecryptUtils.decrypt(new byte[]{}, 9));
                reply.writeNoException();
                resets++;
            } else {
                // Returning false marks any other code as not handled.
                return false;
            }
            return true;
        }
    };

    private final Binder vendorIdentifier = new Binder() {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            // The reply is written for any code, but only code 1 is reported as handled.
            data.enforceInterface(Base64DecryptUtils.decrypt(new byte[]{}, 113));
            reply.writeNoException();
            reply.writeString("identifier-3");
            return code == 1;
        }
    };

    @Test
    public void boundServicesAnswersAreReadThroughTheProxies() {
        List<IBinder> bound = new ArrayList<>();
        bind(new ComponentName("com.vendor.ids", "com.vendor.ids.IdService"), vendorIds, bound);
        bind(new ComponentName("com.vendor.ids", "com.vendor.ids.IdentifierService"), vendorIdentifier, bound);
        // Connections are delivered on the main looper, so it is idled before the bound list is
        // read; the test relies on them arriving in bind order, so index 0 is the id service and
        // index 1 the identifier service.
        shadowOf(Looper.getMainLooper()).idle();

        // The fake has no local interface attached, so asInterface returns a proxy, which the cast
        // below requires.
        IOaidService oaid = IOaidService.OaidServiceStub.asInterface(bound.get(0));
        assertEquals("oaid:aid/guid/open", ((IOaidService.OaidServiceStub.OaidServiceProxy) oaid).getOaid("aid", "guid", "open"));
        IIdStatusService status = new IIdStatusService.IdStatusServiceStub.IdStatusServiceProxy(bound.get(0));
        assertTrue(status.isSupported());
        assertEquals("unique-7", status.getUniqueId());
        status.reset();
        assertEquals(1, resets);
        IIdentifierService.IdentifierServiceStub local = new IIdentifierService.IdentifierServiceStub() {
            @Override
            public String getIdentifier() {
                return null;
            }

            @Override
            public IBinder asBinder() {
                return this;
            }
        };
        // The local stub's own null answer is unused: asInterface on another binder gives a proxy
        // to that binder, so the answer comes from vendorIdentifier.
        assertEquals("identifier-3", local.asInterface(bound.get(1)).getIdentifier());
    }

    @Test
    public void aServiceThatDiesInTheCallAnswersNothingAndEachParcelIsGivenBackOnce() {
        Binder dead = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                throw new IllegalStateException("service died");
            }
        };
        IIdStatusService status = new IIdStatusService.IdStatusServiceStub.IdStatusServiceProxy(dead);
        assertNull(status.getUniqueId());
        status.reset();
        assertNull(new IIdentifierService.IdentifierServiceProxy(dead).getIdentifier());
        // The log list is passed as the failure message so that any unexpected Parcel entries are
        // shown.
        assertTrue(ShadowLog.getLogsForTag("Parcel").toString(), ShadowLog.getLogsForTag("Parcel").isEmpty());
    }

    /**
     * Registers the service with Robolectric so that a bindService for this component name
     * connects to it and the connection adds the binder to the list.
     */
    private static void bind(ComponentName name, IBinder service, List<IBinder> bound) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(name, service);
        app.bindService(new Intent().setComponent(name), new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder binder) {
                bound.add(binder);
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
            }
        }, Context.BIND_AUTO_CREATE);
    }
}
