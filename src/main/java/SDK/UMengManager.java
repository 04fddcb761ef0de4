/*
 * Static wrapper over the UMeng analytics and game agents. InitSDK must run first: it stores the
 * context used by Init, the resume and pause hooks and the event methods. It also configures the
 * common SDK with manual page collection and a 40-second session continuation. The other methods
 * pass game economy, level and custom event data straight through.
 */
package SDK;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.statistics.common.DeviceConfig;

import java.util.HashMap;

public class UMengManager
{
	private static final boolean debug = false;	
	private static final String Appkey = "YOUR_UMENG_APPKEY";
	private static final String Channel = "baidu";
	private static Context mContext;
	
	// 触发sdk初始化
	public static void InitSDK(Context tContext)
	{
		mContext = tContext;
		
        // The fourth argument selects the device type; the last, a push secret, is left null.
        UMConfigure.init(mContext, Appkey, Channel, 1, null);
        
		MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL);
		// 40*1000 ms: returning after more than 40 seconds in the background counts as a new
		// session.
		MobclickAgent.setSessionContinueMillis(40*1000);
	}
	
	// 在进入游戏的时候调用
	public static void Init()
	{
		UMConfigure.setLogEnabled(debug);
		UMGameAgent.init(mContext);
	}
	
	public static void OnResume(Context context)
	{
		// The page-analytics call uses the context stored by InitSDK, while the game agent uses
		// the caller's context.
		MobclickAgent.onResume(mContext);
		
		UMGameAgent.onResume(context);
	}
	
	public static void OnPause(Context context)
	{
		MobclickAgent.onPause(mContext);
		
		UMGameAgent.onPause(context);
	}

	// 获取测试设备信息
	public static String[] getTestDeviceInfo(Context context)
	{
	    // Both slots stay null when the context is null or a lookup throws, since the exception is
	    // swallowed.
	    String[] devInfo = new String[2];
	    if (context != null)
		{
	    	try
			{
	            devInfo[0] = DeviceConfig.getDeviceIdForGeneral(context);
	            devInfo[1] = DeviceConfig.getMac(context);
	    	
	            System.out.println("Umeng 设备信息 --->>> 0=" + devInfo[0] + 
					                                   "|1="+ devInfo[1]);
			}
	        catch (Exception e)
			{

			}
		}
		return devInfo;
	}
	
	// 消耗
	public static void Use(String item, int number, double price) 
	{
		UMGameAgent.use(item, number, price);
	}

	// 购买
	public static void Buy(String item, int number, double price)
	{
		UMGameAgent.buy(item, number, price);
	}
	
	// 货币
	public static void Pay(double money,  double coin, int source) 
	{
		UMGameAgent.pay(money, coin, source);
	}
	//物品
	public static void Pay(double money, String item, int number, double price, int source) 
	{
		UMGameAgent.pay(money, item, number, price, source);
	}
	
	// 记录关卡信息
	public static void StartLevel(String level)
	{
		UMGameAgent.startLevel(level);
	}
	
	public static void FinishLevel(String level)
	{
		UMGameAgent.finishLevel(level);
	}
	
	public static void FailLevel(String level)
	{
		UMGameAgent.failLevel(level);
	}
	
	// 事件 - 标签
	public static void EventLabel(String id, String label) 
	{
		// Events are dropped silently until InitSDK has stored a context.
		if(mContext == null)
			return;
		
		MobclickAgent.onEvent(mContext, id, label);
	}
	
	// 事件 - key/value
	public static void EventMap(String id, String key, String value) 
	{
		if(mContext == null)
			return;
		
		HashMap<String, String> maps = new HashMap<String, String>();
		maps.put(key, value);
		MobclickAgent.onEvent(mContext, id, maps);
	}
	
	// 包括key-value和数值
	public static void EventMapValue(String id, String key, String value, int duration) 
	{
		if(mContext == null)
			return;
		
		// duration is sent as the event's numeric value together with the single key-value pair.
		HashMap<String, String> maps = new HashMap<String, String>();
		maps.put(key, value);
		MobclickAgent.onEventValue(mContext, id, maps, duration);
	}
}
