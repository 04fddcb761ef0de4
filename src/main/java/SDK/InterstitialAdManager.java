/*
 * Manages one interstitial ad as a singleton, with time-based limits and bounded retries. Init,
 * Show and the resume path move to the UI thread and lead into Prepare, which decides whether to
 * request an ad, installs a new listener and calls Load. The listener tracks readiness, counts
 * failures and, after a failure or dismissal, posts Prepare(true). Utils.switchBackTime is shared
 * with OnPause and the other managers and gates how soon another request or show may happen.
 */
package SDK;

import android.app.Activity;

import com.duapps.ad.InterstitialAd;
import com.duapps.ad.InterstitialListener;

// 插屏广告管理器
public class InterstitialAdManager
{
	private static InterstitialAdManager m_Instance;
	public static InterstitialAdManager GetInstance()
	{
		if(m_Instance == null)
			m_Instance = new InterstitialAdManager();
			
		return m_Instance;
	}
	
	public void Init()
	{
		m_IsReady = false;
		((Activity)Utils.mainContext).runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				m_InterstitialAd = new InterstitialAd(Utils.mainContext.getApplicationContext(), Utils.SID_INTERSTITIAL); // 创建插屏广告对象
				Prepare(true);
			}
		});
	}
	
	public void Show()
	{
		// 尚未创建
		if(m_InterstitialAd == null)
			return;
		
		((Activity)Utils.mainContext).runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				// When no ad is ready nothing is shown, but Prepare(false) still runs to start a
				// request if the interval allows.
				if(m_InterstitialAd.isReadyToShow()) // 仅当isReadyToShow()返回true时，才可以展示插屏广告
					m_InterstitialAd.show();
				Prepare(false);
			}
		});
	}
	
	private void Prepare(boolean isRetry)
	{		
		// 尚未创建
		if(m_InterstitialAd == null)
			return;
		
		long now = System.currentTimeMillis();
		// Non-retry calls reset the failure count and are throttled by time: with
		// showInterstitialAdTimesMax at 10000, a call 4000 ms after switchBackTime returns without
		// loading. Retry calls skip the time check.
		if(!isRetry)
		{
			loadFailTimes = 0;
			if(now - Utils.switchBackTime < Utils.showInterstitialAdTimesMax) 
			{
				return;
			}
		}
		else
		{
			// The test is strictly greater than LOAD_FAIL_MAX_TIMES (3), so failures one to three
			// each lead to another request; the fourth stops retries until a non-retry call resets
			// the count.
			if(loadFailTimes > LOAD_FAIL_MAX_TIMES) 
			{
				return;
			}
		}
		
		// Stamping the time here also makes OnResume wait a full interval before showing.
		Utils.switchBackTime = now;
		m_InterstitialAd.setInterstitialListener(new InterstitialListener()
		{
			@Override
			public void onAdClicked()
			{
				Utils.Log("[interstitialAd]", "on ad clicked");
			}
			
			@Override
			public void onAdDismissed()
			{ // 插屏广告关闭
				Utils.Log("[interstitialAd]", "on ad dismissed");
				Utils.isWatching = false;
				Utils.switchBackTime = System.currentTimeMillis();
				
				m_IsReady = false;
				((Activity)Utils.mainContext).runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						System.out.println("-----插屏----- onAdDismissed");
						Prepare(true);
					}
				});
			}
			
			@Override
			public void onAdFail(int errorCode)
			{// 插屏广告加载失败
				ErrorCode(errorCode);
				m_IsReady = false;
				loadFailTimes ++;
				((Activity)Utils.mainContext).runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						System.out.println("-----插屏----- onAdFail---- 失败重试");
						Prepare(true);
					}
				});
			}
			
			@Override
			public void onAdPresent()
			{// 插屏广告被展示时的回调
				Utils.Log("[interstitialAd]", "on ad shown");
				Utils.isWatching = true;
			}
			
			@Override
			public void onAdReceive()
			{// 广告请求成功，可以直接调用
				Utils.Log("[interstitialAd]", "on ad received");
				m_IsReady = true;
				loadFailTimes = 0;
			}
		});
		
		Load();
	}
	
	private void Load()
	{
		// 尚未创建
		if(m_InterstitialAd == null)
			return;
		
		((Activity)Utils.mainContext).runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				m_InterstitialAd.load();
			}
		});
	}
	
	public static int FAIL_DELAY_LOAD_AD = 3000;
	private static int LOAD_FAIL_MAX_TIMES = 3; // 失败最大请求次数
	/**
	 * Unlisted codes log an empty message. The retry is left to Prepare(true), which keeps to
	 * LOAD_FAIL_MAX_TIMES.
	 */
	private void ErrorCode(int errorCode)
	{
		String errorMessage = "";
		switch(errorCode)
		{
		case 1000:
			errorMessage = "client error";
			break;
		case 1001:
			errorMessage = "no ad data";
			break;
		case 1002:
			errorMessage = "request interface too much";
			break;
		case 1003:
			errorMessage = "display beyond limits";
			break;
		case 2000:
			errorMessage = "server error";
			break;
		case 2001:
			errorMessage = "net error";
			break;
		case 3000:
			errorMessage = "wait for time out";
			break;
		case 3001:
			errorMessage = "unknown";
			break;
		}
		Utils.Log("[interstitialAd]", "on error", errorMessage);
	}
	
	/**
	 * Shows an ad on return to the app only when none is being watched, switch mode is on and at
	 * least showInterstitialAdTimesMax ms have passed since switchBackTime. In both branches
	 * Prepare(false) then runs to refill.
	 */
	public void OnResume()
	{
		if(Utils.isWatching || !Utils.isShowSwitchInterstitialAd)
			return;
		
		final long now = System.currentTimeMillis();
		if(now - Utils.switchBackTime < Utils.showInterstitialAdTimesMax) 
			return;
		
		if(m_InterstitialAd.isReadyToShow())
		{
			Utils.switchBackTime = now;
			((Activity)Utils.mainContext).runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					m_InterstitialAd.show();
					m_IsReady = false;
					Prepare(false);
				}
			});
		}
		else
		{
			((Activity)Utils.mainContext).runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					Prepare(false);
				}
			});
		}
	}
	
	public void OnPause()
	{
		// While isWatching is set, the timestamp is left for the ads' own dismiss or end callbacks
		// to set.
		if(Utils.isWatching)
			return;
		
		Utils.switchBackTime = System.currentTimeMillis();
	}
	
	private static InterstitialAd m_InterstitialAd; // 插屏
	private boolean m_IsReady = false;
	private int loadFailTimes = 0; // 失败加载次数,超过上限后不再重试
}
