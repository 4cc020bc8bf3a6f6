package CTOS;

import android.binder.aidl.IpModemAPI;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import java.lang.reflect.Method;

/**
 *  @brief This is Java class for PMODEM API service
 */
public class CtpModem
{
	private final static String TAG = "CtpModem SDK";
	private final static String _VERSION = "0.0.1";
    private final static String SERVICE_NAME = "android.binder.pmodem";
    
    private IpModemAPI mService = null;
    
    /** @brief CtpModem constructor */
    public CtpModem(){
    	// Initial service api
        initialize();
        Log.d(TAG, "version : " + _VERSION);
    }
    
    // Retries every 500 ms until the pModem binder service is found
    private void initialize(){
    	// Blocks the constructing thread until the service is registered. An interrupt only cuts
    	// one 500 ms wait short, and the loop keeps going.
    	while(0 != getAPIService()){
            try{
            	Thread.sleep(500);
            }catch  (InterruptedException e){
            	e.printStackTrace();
            }
        }
    }
     
    /**
     * @brief   Update the Host name to accessible URL
     * @param   url - access url
     * @param   hostname - new host name
     * @return  error code 
     */
    public int TCP_SetHostname(String url, String hostname)
    {
    	// A RemoteException returns -1.
    	int ret = 0;
    	try {
	    	ret = mService.TCP_SetHostname(url, hostname);	    	
		} catch (RemoteException e) {
			Log.d(TAG, e.toString());
			ret = -1;
		}
		return ret;
    }

    /**
     * @brief   Get the Host name of accessible URL
     * @param   url - access url
     * @return  Return hostname, 
     * @throws  CtpModemException
     */
    public String TCP_GetHostname(String url) throws CtpModemException
    {    	
    	String hostname = "";
    	int ret = 0;
    	// One-element array that receives the status code from the service call.
    	int[] status = new int[1];
    	try {
	    	hostname = mService.TCP_GetHostname(url, status);
	    	ret = status[0];
		} catch (RemoteException e) {
			Log.d(TAG, e.toString());
			ret = -1;
		}
		// Only a nonzero status throws, -1 after a RemoteException.
		if(ret != 0)throw new CtpModemException(ret);
		return hostname;
    }

    /**
     * @brief   Delete the Host name of accessible URL
     * @param   url - access url
     * @return  Return error code
     */
    public int TCP_DelHostname(String url)
    {
    	int ret = 0;
    	try {
    		ret = mService.TCP_DelHostname(url);
		} catch (RemoteException e) {
			Log.d(TAG, e.toString());
			ret = -1;
		}
		return ret;
    }
    
    
    private int getAPIService()
    {
        IBinder binder = null;
        Log.d(TAG, "getpModemAPIService");
        try {
            // android.os.ServiceManager is not in the public SDK, so getService is found by
            // reflection. Any failure here leaves binder null and yields -1.
            Method method = Class.forName("android.os.ServiceManager").getMethod("getService", String.class);
            binder = (IBinder)method.invoke(null, SERVICE_NAME);
        } catch (Exception e) {
        	Log.d(TAG, e.toString());
        }
        if (binder != null) {
        	mService = IpModemAPI.Stub.asInterface(binder);
        	Log.d(TAG, "Find pModem binder");
        	return 0;
        }
        else {
        	Log.d(TAG, "Service is null.");
            return -1;
        }
    }
}
