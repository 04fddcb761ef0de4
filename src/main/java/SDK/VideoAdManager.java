/*
 * Manages one rewarded video ad as a singleton and reports each outcome to script callbacks. Init
 * fetches the ad, installs a listener and requests the first ad. The listener tracks isWatching
 * and, when a view ends, calls the success or fail callback by name through Utils.CallNative. Show
 * records the callback names, then plays the ad or requests one. While no ad is playable, isLoaded
 * asks for a new load at most every 3000 ms.
 */
package SDK;

import com.duapps.ad.AdError;
import com.duapps.ad.video.AdResult;
import com.duapps.ad.video.DuVideoAd;
import com.duapps.ad.video.DuVideoAdListener;
import com.duapps.ad.video.DuVideoAdsManager;

// 视频广告管理器
public class VideoAdManager
{
	private static VideoAdManager m_Instance;
	public static VideoAdManager GetInstance()
	{
		if(m_Instance == null)
			m_Instance = new VideoAdManager();
			
		return m_Instance;
	}
	
	public void Init()
	{
		m_LastLoadTime = System.currentTimeMillis();

		// 获取视频广告对象
		m_RewardedVideoAd = DuVideoAdsManager.getVideoAd(Utils.mainContext, Utils.SID_VIDEO);
		// 设置监听
		m_RewardedVideoAd.setListener(new DuVideoAdListener()
		{
			@Override
			public void onAdPlayable()
			{// 广告可以播放
			}
			
			@Override
			public void onAdStart()
			{
				// 视频广告开始播放
				Utils.isWatching = true;
			}
			
			@Override
			//拉取广告失败，输出日志
			public void onAdError(AdError error)
			{
				Utils.Log("[video ad]", error.getErrorMessage());
			}
			
			@Override
			//视频广告播放完毕，获取观看结果
			public void onAdEnd(AdResult result)
			{
				Utils.isWatching = false;
				Utils.switchBackTime = System.currentTimeMillis();
				if (result.isSuccessfulView())
				{
					//观看完整个视频广告，奖励用户
					Utils.Log("[video ad]", "on succeed");
					ShowAdSuccess();
				}
				else
				{
					Utils.Log("[video ad]", "on failed");
					ShowAdFail();
				}
			}
		});
		
		LoadAd();
	}
	
	public void Show(String param)
	{
		// param holds three '|'-separated callback names: "onWin|onLose|onNoAd" sets the success,
		// fail and no-ad names in that order. An empty success or fail name means that result is
		// not reported.
		String[] callBacks = param.split("\\|");
		m_OnSuccessCallbackName = callBacks[0];
		m_OnFailCallbackName = callBacks[1];	
		m_NoAdCallbackName = callBacks[2];	

		if(m_RewardedVideoAd != null && m_RewardedVideoAd.isAdPlayable())
		{
			m_RewardedVideoAd.playAd(Utils.mainContext);
		}
		else if(m_RewardedVideoAd != null)
		{
			// 广告尚不可播放，重新加载
			LoadAd();
		}
	}
	
	public boolean isLoaded()
	{
		if(m_RewardedVideoAd == null)
			return false;	
		
		boolean canLoad = m_RewardedVideoAd.isAdPlayable();
		if(!canLoad)
		{
			long now = System.currentTimeMillis();
			// Example: checks at 1000 ms and 2500 ms after the last request do nothing; a check at
			// 3200 ms requests again and restarts the interval.
			if(now - m_LastLoadTime >= 3000)
			{
				LoadAd();
				m_LastLoadTime = now;
			}
			Utils.Log("[video ad]", "is not loaded");
		}
		
		return canLoad;
	}
	
	private void LoadAd()
	{
		m_RewardedVideoAd.load();
	}
	
	private DuVideoAd m_RewardedVideoAd;
	private String m_OnSuccessCallbackName;
	private String m_OnFailCallbackName;
	private String m_NoAdCallbackName;
	
	private long m_LastLoadTime;
	
	public void ShowAdSuccess()
	{
		if(m_OnSuccessCallbackName.equals("")) 
			return;

		Utils.CallNative(m_OnSuccessCallbackName, "");
	}
	
	public void ShowAdFail()
	{
		if(m_OnFailCallbackName.equals("")) 
			return;

		Utils.CallNative(m_OnFailCallbackName, "");
	}
	
	public void NoAd()
	{
		if(m_NoAdCallbackName.equals("")) 
			return;

		Utils.CallNative(m_NoAdCallbackName, "");	
	}
}
