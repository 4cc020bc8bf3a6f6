package android.binder;

import CTOS.CtpModemException;
import android.binder.aidl.IpModemAPI;

import java.util.HashMap;
import java.util.Map;

/**
 *  @brief Stand-in for the device's pModem service: keeps each URL's host name in memory.
 */
public class PModemService extends IpModemAPI.Stub
{
	private final Map<String, String> hosts = new HashMap<>();

	/** @brief Stores or replaces the URL's host name */
	@Override
	public synchronized int TCP_SetHostname(String url, String hostname)
	{
		hosts.put(url, hostname);
		return 0;
	}

	/** @brief Returns the URL's host name; status[0] is 9202 when the URL is not held */
	@Override
	public synchronized String TCP_GetHostname(String url, int[] status)
	{
		status[0] = hosts.containsKey(url) ? 0 : CtpModemException.TCP_LOCAL_HOSTS_NOT_EXIST;
		return hosts.get(url);
	}

	/** @brief Removes the URL's host name; 9202 when the URL is not held */
	@Override
	public synchronized int TCP_DelHostname(String url)
	{
		return hosts.remove(url) != null ? 0 : CtpModemException.TCP_LOCAL_HOSTS_NOT_EXIST;
	}
}
