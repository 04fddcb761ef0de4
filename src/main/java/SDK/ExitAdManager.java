/*
 * Keeps an exit-scene ad loaded, as a singleton, so it can be shown when the player leaves. Init
 * creates the ad, attaches the shared listener and starts a load. The listener sets the loaded
 * flag on success, and after a failure, dismissal or cancel it clears the flag and calls Load
 * again. Load spaces direct requests at least three seconds apart by pushing early ones onto a
 * timer. Confirming exit in the ad ends the Cocos2d-x application and its process.
 */
package SDK;

import android.app.Activity;

import com.duapps.ad.games.ExitSceneAd;

import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.lib.Cocos2dxHelper;

// 退出面板管理器
public class ExitAdManager
{
	private static ExitAdManager m_Instance;
	public static ExitAdManager GetInstance()
	{
		if(m_Instance == null)
			m_Instance = new ExitAdManager();
			
		return m_Instance;
	}
	
	private ExitSceneAd m_ExitSceneAd;
	/**
	 * Set only by onAdLoaded; while it is true Load returns at once, so no request is made for an
	 * ad already held.
	 */
	private boolean m_IsLoaded = false; // 是否已经加载
	private long m_LastLoadTime;
	
	public void Show()
	{
		// 尚未初始化
		if(m_ExitSceneAd == null)
			return;
		
		m_ExitSceneAd.show();
	}
	
	public void Init()
	{
		m_IsLoaded = false; // 是否已经加载
		m_LastLoadTime = 0; // 上一次加载时间
		m_ExitSceneAd = new ExitSceneAd((Activity)Utils.mainContext, Utils.SID_EXIT);
		
		// 设置监听器
		m_ExitSceneAd.setAdListener(m_Listener);
		
		Load();
	}
	
	private void Load()
	{
		if(m_IsLoaded || m_ExitSceneAd == null)
			return;
		
		long now = System.currentTimeMillis();
		// 距上次加载不足3秒时延迟加载
		if(now - m_LastLoadTime < 3000)
		{
			// Each deferred load gets its own Timer, which the task cancels after its one run so
			// that its thread ends.
			final Timer iTimer = new Timer();
			iTimer.schedule(new TimerTask()
			{
				@Override
				public void run()
				{
					// Checked again because an earlier request may have succeeded during the
					// delay.
					if(!m_IsLoaded)
					{
						m_ExitSceneAd.fill();
						m_ExitSceneAd.load();
					}
					iTimer.cancel();
				}
			}, 3000);
			
			return;
		}
		m_LastLoadTime = now;
		m_ExitSceneAd.fill();
		m_ExitSceneAd.load();
	}
	
	// 设置监听器
	private ExitSceneAd.ExitSceneAdListener m_Listener = new ExitSceneAd.ExitSceneAdListener()
	{
		@Override
		public void onAdLoaded()
		{// 广告数据请求成功    
			m_IsLoaded = true;
			Utils.Log("[exit panel]", "on ad receive succeed");
		}
		
		@Override
		public void onAdFail(int errorCode)
		{// 广告加载失败    
			Utils.Log("[exit panel]", "on ad receive failed");
			
			m_IsLoaded = false;
			Load();
		}
		
		@Override
		public void onAdPresent()
		{// 在退出页面显示    
			Utils.isWatching = true;
			Utils.Log("[exit panel]", "on as shown");
		}
		
		@Override
		public void onAdDismissed()
		{// 退出页面的关闭按钮被点击/触摸时的回调    
			Utils.Log("[exit panel]", "on close button clicked");
			Utils.isWatching = false;
			Utils.switchBackTime = System.currentTimeMillis();
			
			m_IsLoaded = false;
			Load();
		}
		
		@Override
		public void onAdClicked()
		{// 广告被点击的回调    
			Utils.Log("[exit panel]", "on ad clicked");
		}
		
		@Override
		public void onExit()
		{/*确认退出广告页面后，需要完成APP的退出功能*/
			Utils.Log("[exit panel]", "on confirm button clicked");
			
			Cocos2dxHelper.endApplication();
			Cocos2dxHelper.terminateProcess();
		}
		
		@Override
		public void onCancel()
		{// 取消退出广告    
			Utils.Log("[exit panel]", "on cancel button clicked");
			
			m_IsLoaded = false;
			Load();
		}
	};
}
