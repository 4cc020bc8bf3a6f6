package android.binder.aidl;

/** @brief Binder interface of the terminal's pModem service "android.binder.pmodem" */
interface IpModemAPI {
    int TCP_SetHostname(String url, String hostname);
    String TCP_GetHostname(String url, out int[] status);
    int TCP_DelHostname(String url);
}
