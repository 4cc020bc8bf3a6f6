/*
 * Runs a console demo that registers an in-memory pModem service under the name CtpModem looks up
 * and sends Robolectric's log to stdout. It then sets two host names, reads both, deletes one and
 * reads it again.
 */
package CTOS;

import android.binder.PModemService;
import android.binder.aidl.IpModemAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowServiceManager;

/** @brief Example: mvn -q test -Dtest=CtpModemExample */
@RunWith(RobolectricTestRunner.class)
public class CtpModemExample
{
	@Test
	public void run()
	{
		// The host: registers the service, shows the log
		ShadowServiceManager.addBinderService("android.binder.pmodem", IpModemAPI.class, new PModemService());
		ShadowLog.stream = System.out;

		// The app
		CtpModem modem = new CtpModem();
		System.out.println("set a.com: " + modem.TCP_SetHostname("a.com", "host-a"));
		System.out.println("set b.com: " + modem.TCP_SetHostname("b.com", "host-b"));
		try {
			System.out.println("get a.com: " + modem.TCP_GetHostname("a.com"));
			System.out.println("get b.com: " + modem.TCP_GetHostname("b.com"));
			System.out.println("del b.com: " + modem.TCP_DelHostname("b.com"));
			// b.com was just deleted, so the service reports not-exist. This call throws, and the
			// catch prints that code and logs its status text.
			System.out.println("get b.com: " + modem.TCP_GetHostname("b.com"));
		} catch (CtpModemException e) {
			System.out.println("error: " + e.getError());
			e.showStatus();
		}
	}
}
