/*
 * Shared static state and helpers for the SDK managers: the main context, ad placement ids, and
 * timing values for interstitial limits. It also provides tagged logging, calls back into the
 * Cocos2d-x script side, and string storage in the app's private SharedPreferences.
 */
package SDK;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class Utils
{
	public static Context mainContext = null;
	
	/**
	 * Set while a video, interstitial or exit ad is on screen; the interstitial resume and pause
	 * handlers skip their work while it is true.
	 */
	public static boolean isWatching = false;
	
	public final static int SID_BANNER 		= 163957;
	public final static int SID_EXIT 		= 163958;
	public final static int SID_INTERSTITIAL= 163959;
	public final static int SID_VIDEO 		= 163960;
	public final static int SID_NOTIFY 		= 163961;
	
	//开关切到后台时间，用于频控
	public static long switchBackTime = 0;
	
	// 切换模式下，是否显示插屏广告
	public static boolean isShowSwitchInterstitialAd = true;
	
	// 切换模式下，插屏广告连续两次显示的最小时间间隔
	public static long showInterstitialAdTimesMax = 10000;
	
	public static long continuityLoadInterstitialAdTimesMax = 2500;
	
	private static String m_Tag = "SWEEI";
	
	public static void Log(String ...messages)
	{
		// A single message is logged as is; several are joined with commas, e.g. ("[video ad]",
		// "on failed") gives "[video ad],on failed".
		if(messages.length <= 1)
			Log.v(m_Tag, messages[0]);
		else
		{
			String msg = "";
			for(int i = 0; i < messages.length; i ++)
			{
				msg += messages[i];
				if(i < messages.length - 1)
					msg += ",";
			}
			
			Log.v(m_Tag, msg);
		}
	}
	
	public static void CallNative(String functionName, String param)
	{	
		// An empty param is sent as "1"; the call is built as a script string and evaluated on the
		// GL thread.
		final String callBack = "sdkManager.javaCallJs('" + functionName + "', '" + ("".equals(param) ? "1" : param)  + "');";
		Cocos2dxHelper.runOnGLThread(new Runnable()  
		{
			@Override
			public void run() 
			{
				Cocos2dxJavascriptJavaBridge.evalString(callBack);
			}
		});
	}
	
	private static void InitSettings()
	{
		// The preferences and editor are created once, on the first Save or Load, so mainContext
		// must already be set.
		if(m_Settings == null)
		{
			m_Settings = mainContext.getSharedPreferences(((Activity) mainContext).getApplication().getPackageName(), Context.MODE_PRIVATE);
			m_Editor = m_Settings.edit();
		}
	}
	
	public static void Save(String key, String value)
	{
		InitSettings();
		
		m_Editor.putString(key, value);
		m_Editor.commit();
	}
	
	public static String Load(String key, boolean isDelete)
	{
		InitSettings();

		String ret;
		try
		{
			ret = m_Settings.getString(key, "");
		}
		catch (Exception e)
		{
			e.printStackTrace();
			ret = m_Settings.getAll().get(key).toString();
		}
		
		if(ret == null) ret = "";
		// With isDelete, a non-empty value is cleared by saving an empty string, so the next read
		// returns empty.
		if(!ret.equals("") && isDelete) Save(key, "");
		
		return ret;
	}
	
	private static SharedPreferences m_Settings;
	private static SharedPreferences.Editor m_Editor;
}
