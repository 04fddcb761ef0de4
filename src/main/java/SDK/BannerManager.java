/*
 * Wraps one banner ad view as a lazily created singleton: Init builds the view from the shared
 * main context, requests an ad and attaches a listener that only logs. Load and Destroy act on
 * that view and do nothing until Init has run.
 */
package SDK;

import com.duapps.ad.BannerAdListener;
import com.duapps.ad.BannerAdView;

// 横幅广告管理器
public class BannerManager
{
	private static BannerManager m_Instance;
	public static BannerManager GetInstance()
	{
		if(m_Instance == null)
			m_Instance = new BannerManager();
			
		return m_Instance;
	}
	
	public void Init()
	{
		m_BannerAdView = new BannerAdView(Utils.mainContext);
		m_BannerAdView.setPlacementIdAndLoad(Utils.SID_BANNER); // 设置广告位ID并且请求广告数据
		
		// 设置监听
		m_BannerAdView.setBannerListener(new BannerAdListener()
		{
			@Override
			public void onAdLoaded()
			{
				Utils.Log("[banner ad]", "on successful loaded");
			}
			
			@Override
			public void onError(String error)
			{
				Utils.Log("[banner as]", "on error", error);
			}
			
			@Override
			public void onClick()
			{
				Utils.Log("[banner ad]", "on clicked");
			}
		});
	}
	
	public void Load()
	{	
		if(m_BannerAdView != null)
			m_BannerAdView.load(); // 加载广告
	}
	
	public void Destroy()
	{	
		if(m_BannerAdView != null)
			m_BannerAdView.destroy(); // 回收广告
	}
	
	private BannerAdView m_BannerAdView;
}
