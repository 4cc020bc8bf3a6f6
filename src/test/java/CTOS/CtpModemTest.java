/*
 * Tests CtpModem against PModemService through Robolectric's service manager. Connecting waits for
 * a late registration, and set replaces an existing name. Get throws the service's status, and a
 * second delete reports not-exist. A binder whose every call throws RemoteException gives -1, and
 * each 92xx code logs its own text.
 */
package CTOS;

import static org.junit.Assert.*;

import android.binder.PModemService;
import android.binder.aidl.IpModemAPI;
import android.os.RemoteException;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowServiceManager;

@RunWith(RobolectricTestRunner.class)
public class CtpModemTest
{
	private final static String NAME = "android.binder.pmodem";
	/**
	 * This is the code the service writes to status, or returns, when a URL is not held.
	 */
	private final static int NOT_EXIST = CtpModemException.TCP_LOCAL_HOSTS_NOT_EXIST;

	private static void register()
	{
		ShadowServiceManager.addBinderService(NAME, IpModemAPI.class, new PModemService());
	}

	private static CtpModem connect()
	{
		register();
		return new CtpModem();
	}

	private static String lastLog()
	{
		// Reads only the newest log entry, so call it right after the showStatus it checks.
		return ShadowLog.getLogs().get(ShadowLog.getLogs().size() - 1).msg;
	}

	@Test
	public void connectRetriesUntilServiceIsRegistered()
	{
		// Hide an earlier test's service until the thread registers one
		ShadowServiceManager.setServiceAvailability(NAME, false);
		new Thread(() -> {
			// The delay makes the constructor's first lookups fail and log "Service is null."
			// before the service appears.
			try { Thread.sleep(700); } catch (InterruptedException e) {}
			register();
			ShadowServiceManager.setServiceAvailability(NAME, true);
		}).start();
		CtpModem modem = new CtpModem();
		assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.equals("Service is null.")));
		assertEquals(0, modem.TCP_SetHostname("a.com", "h1"));
	}

	@Test
	public void setStoresHostname() throws Exception
	{
		CtpModem modem = connect();
		assertEquals(0, modem.TCP_SetHostname("a.com", "h1"));
		assertEquals(0, modem.TCP_SetHostname("a.com", "h2"));
		assertEquals("h2", modem.TCP_GetHostname("a.com"));
	}

	@Test
	public void getThrowsServiceCode() throws Exception
	{
		CtpModem modem = connect();
		modem.TCP_SetHostname("a.com", "h1");
		assertEquals("h1", modem.TCP_GetHostname("a.com"));
		try {
			modem.TCP_GetHostname("b.com");
			fail();
		} catch (CtpModemException e) {
			assertEquals(NOT_EXIST, e.getError());
			e.showStatus();
			assertEquals("TCP LOCAL HOSTS NOT EXIST", lastLog());
		}
	}

	@Test
	public void deleteRemovesHostname()
	{
		CtpModem modem = connect();
		modem.TCP_SetHostname("a.com", "h1");
		assertEquals(0, modem.TCP_DelHostname("a.com"));
		// The URL is already gone, so the delete returns not-exist rather than 0.
		assertEquals(NOT_EXIST, modem.TCP_DelHostname("a.com"));
	}

	@Test
	public void remoteExceptionIsAnError()
	{
		ShadowServiceManager.addBinderService(NAME, IpModemAPI.class, (IpModemAPI) Proxy.newProxyInstance(
				getClass().getClassLoader(), new Class<?>[] { IpModemAPI.class }, (p, m, a) -> { throw new RemoteException(); }));
		CtpModem modem = new CtpModem();
		assertEquals(-1, modem.TCP_SetHostname("a.com", "h1"));
		assertEquals(-1, modem.TCP_DelHostname("a.com"));
		try {
			modem.TCP_GetHostname("a.com");
			fail();
		} catch (CtpModemException e) {
			e.showStatus();
			assertEquals("ret = -1", lastLog());
		}
	}

	@Test
	public void statusTextsOf92xxCodes()
	{
		String[] texts = { "GET FILE ERROR", "ALREADY EXIST", "NOT EXIST", "NOT ACCESS" };
		for (int i = 0; i < 4; i++) {
			// Codes 9200 to 9203 map in order to the texts. For example, i = 2 gives 9202, "TCP
			// LOCAL HOSTS NOT EXIST".
			new CtpModemException(9200 + i).showStatus();
			assertEquals("TCP LOCAL HOSTS " + texts[i], lastLog());
		}
	}
}
