/*
 * Connects the game scripts to the ad managers, as a singleton. Init stores the context in Utils
 * and resets the shared timing state. It then initialises the video, interstitial, exit and
 * notification managers. Those managers read Utils.mainContext, so Init must run first. sdk
 * dispatches a function name to a manager and returns a string result. That result is empty for
 * calls that return nothing and for unknown names.
 */
package SDK;

import android.app.Activity;
import android.content.Context;

import com.apprater.AppRater;

public class SDKManager
{
	private static SDKManager m_Instance;
	public static SDKManager GetInstance()
	{
		if(m_Instance == null)
			m_Instance = new SDKManager();
			
		return m_Instance;
	}
	
	public void Init(Context tContext)
	{
		mContext = tContext;
		// Starting switchBackTime at now makes the interstitial resume path wait a full interval
		// after launch.
		Utils.switchBackTime = System.currentTimeMillis();
		Utils.isWatching = false;
		Utils.mainContext = tContext;
		VideoAdManager.GetInstance().Init();
		InterstitialAdManager.GetInstance().Init();
		ExitAdManager.GetInstance().Init();
		NotificationManager.GetInstance().Init();
		
		((Activity)Utils.mainContext).runOnUiThread(new Runnable()
		{	
			@Override
			public void run()
			{
				AppRater.setFirstShowTime(0);
			}
		});
	}
	
	static Context mContext;
	
	public String sdk(String function, String param) // 同步调用
	{
		Utils.Log(function, param);
		String ret = "";
		
		switch(function)
		{
		case "showVideoAd":
			VideoAdManager.GetInstance().Show(param);
			break;
		case "videoAdIsReady":
			ret = VideoAdManager.GetInstance().isLoaded() ? "true" : "false";
			break;
		case "showInterstitialAd":
			InterstitialAdManager.GetInstance().Show();
			break;
		case "showExit":
			ExitAdManager.GetInstance().Show();
			break;
		case "hasNotificationReward":
			ret = NotificationManager.GetInstance().CheckHasReward();
			break;
		case "rateUs":
			((Activity)Utils.mainContext).runOnUiThread(new Runnable()
			{
				@Override
				public void run() 
				{
					AppRater.showRatingDialogUntilPermit(mContext);
				}
			});	
			break;
		}
		return ret;
	}
	
	public void OnResume()
	{
		InterstitialAdManager.GetInstance().OnResume();
	}
	
	public void OnPause()
	{
		InterstitialAdManager.GetInstance().OnPause();
	}
	
	public void onBackPressed()
	{
		ExitAdManager.GetInstance().Show();
	}
}
