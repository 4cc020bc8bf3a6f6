/*
 * Carries a pModem status code as a checked exception, keeping the raw code for getError and a
 * readable text for showStatus; CtpModem.TCP_GetHostname throws it for any nonzero status,
 * including -1 after a RemoteException.
 */
package CTOS;

import android.util.Log;

public class CtpModemException extends Exception{
	private final static String TAG = "CtpModemException";
	
	public final static int OK = 0;

	public final static int TCP_LOCAL_HOSTS_GET_FILE_ERROR       = 9200;
	public final static int TCP_LOCAL_HOSTS_ALREADY_EXIST        = 9201;
	public final static int TCP_LOCAL_HOSTS_NOT_EXIST            = 9202;
	public final static int TCP_LOCAL_HOSTS_NOT_ACCESS           = 9203;
	
	/**
	 * Raw code, returned unchanged by getError.
	 */
	private int istatus;
	private String status;
	
	/**
	 * Only the four 92xx codes get a status text. Any other code gets "ret = code".
	 */
	public CtpModemException(int status){
		istatus = status;
		switch (status) {
			case TCP_LOCAL_HOSTS_GET_FILE_ERROR: 
				this.status = "TCP LOCAL HOSTS GET FILE ERROR";
				break;
			case TCP_LOCAL_HOSTS_ALREADY_EXIST: 
				this.status = "TCP LOCAL HOSTS ALREADY EXIST";
				break;
			case TCP_LOCAL_HOSTS_NOT_EXIST: 
				this.status = "TCP LOCAL HOSTS NOT EXIST";
				break;
			case TCP_LOCAL_HOSTS_NOT_ACCESS: 
				this.status = "TCP LOCAL HOSTS NOT ACCESS";
				break;
			default:
				// For example, -1 from a RemoteException becomes "ret = -1"; only this branch logs
				// when the exception is built.
				this.status = String.format("ret = %d", status);
				Log.d(TAG, this.status);
				break;
		}
	}

	public void showStatus(){
		// Logs at error level, unlike the debug log in the constructor.
		Log.e("CtpModemException : ", status);
	}
	
	public int getError(){
		return istatus;
	}
}
