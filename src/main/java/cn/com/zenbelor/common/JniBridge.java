/*
 * Caches an application Context and the package version name in static fields during the instance
 * init, then offers static helpers that read device and system state through that Context. The
 * helpers open a URL in a viewer activity, return the cached version, read the device ID and Wi-Fi
 * MAC address, and query ActivityManager memory info. init must run before any helper except
 * getVersionName, because the others dereference m_Context.
 */
package cn.com.zenbelor.common;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.util.Log;

public class JniBridge
{
	/**
	 * Set only by init and shared by every static helper, so it is null until init has run.
	 */
	protected static Context m_Context;
	protected static String m_MacAddress = null;
	protected static String m_Imei = null;
	/**
	 * Stays null if init never runs or the package lookup fails.
	 */
	protected static String m_VersionName = null;
		
	public void init(Context _activity) {
		m_Context = _activity;
		
        PackageManager pkgMgr = m_Context.getPackageManager();
        try {
			// Flag 0 asks for no extra package data, since only versionName is read.
			PackageInfo info = pkgMgr.getPackageInfo(m_Context.getPackageName(), 0);
			m_VersionName = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}
	
	public static void openWeb(String url)
	{	
	    Intent intent = new Intent();
	    intent.setAction( "android.intent.action.VIEW" );
	    Uri uri = Uri.parse( url );
	    // Giving both the URI and the "text/html" type limits the VIEW intent to activities that
	    // accept that type.
	    intent.setDataAndType(uri, "text/html");
	    m_Context.startActivity(intent);
	}
	/**
	 * 
	 * @return  版本号
	 */
	public static String getVersionName()
	{
		return m_VersionName;
	}
	/**
	 * 获取IMEI码
	 */
	public static String getImei() {
	      TelephonyManager telephonyMgr = (TelephonyManager) m_Context.getSystemService(Context.TELEPHONY_SERVICE);  
	      // Each call overwrites the cached m_Imei, so the field holds the last value read.
	      m_Imei = telephonyMgr.getDeviceId();
	      
	      return m_Imei;
	}
	
	public static String getLocalMacAddress() {
	        WifiManager wifi = (WifiManager) m_Context.getSystemService(Context.WIFI_SERVICE);
	        // A null WifiManager or null connection info leaves m_MacAddress unchanged, so the
	        // method returns the previous value, or null if none was ever read.
	        WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
	        if(info != null) {
	        	m_MacAddress = info.getMacAddress();
	        }
	        
	        return m_MacAddress;
	  }
	
	/***判断android系统内存是否够用**/
	public static boolean isLowMemory()
	{
	    ActivityManager activityManager = (ActivityManager)(m_Context.getSystemService(Context.ACTIVITY_SERVICE));
	    ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
	    // getMemoryInfo fills outInfo in place, so the object must exist before the call.
	    activityManager.getMemoryInfo(outInfo);
	    Log.e("MagicatBattle", "\ufffd\ufffd\u01f0\ufffd\u06b4\ufffd\u05f4\u032c\ufffd\ufffd\u02a3\ufffd\ufffd=" + outInfo.availMem + ", \ufffd\ufffd\ufffd\ufffd=" + outInfo.threshold + ", \ufffd\u01f7\ufffd\ufffd\u06b4\ufffd\ufffd =" + outInfo.lowMemory);
	    
	    return outInfo.lowMemory;
	}
	
	/***获取android系统可用内存**/
	public static long getAvailableMemory()
	{
	    ActivityManager activityManager = (ActivityManager)(m_Context.getSystemService(Context.ACTIVITY_SERVICE));
	    ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
	    activityManager.getMemoryInfo(outInfo);
	    Log.e("MagicatBattle", "\ufffd\ufffd\u01f0\ufffd\u06b4\ufffd\u05f4\u032c\ufffd\ufffd\u02a3\ufffd\ufffd =" + outInfo.availMem + ", \ufffd\ufffd\ufffd\ufffd=" + outInfo.threshold + ", \ufffd\u01f7\ufffd\ufffd\u06b4\ufffd\ufffd=" + outInfo.lowMemory);
	    
	    // availMem is reported in bytes.
	    return outInfo.availMem;
	}
}
