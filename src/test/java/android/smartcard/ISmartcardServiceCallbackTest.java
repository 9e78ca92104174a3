package android.smartcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ISmartcardServiceCallbackTest {

	private final ISmartcardServiceCallback.Stub stub = new ISmartcardServiceCallback.Stub() {
	};

	@Test
	public void asInterfaceGivesTheLocalObjectAProxyOrNull() {
		assertNull(ISmartcardServiceCallback.Stub.asInterface(null));
		assertSame(stub, ISmartcardServiceCallback.Stub.asInterface(stub));
		Binder remote = new Binder();
		ISmartcardServiceCallback proxy = ISmartcardServiceCallback.Stub.asInterface(remote);
		assertNotSame(remote, proxy);
		assertSame(remote, proxy.asBinder());
	}

	@Test
	public void onTransactAnswersTheDescriptor() throws Exception {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		assertTrue(stub.onTransact(IBinder.INTERFACE_TRANSACTION, data, reply, 0));
		reply.setDataPosition(0);
		assertEquals("android.smartcard.ISmartcardServiceCallback", reply.readString());
	}
}
