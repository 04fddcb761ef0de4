package com.duapps.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

// Stand-in for the ad network's banner view: a load is answered later on the main looper.
public class BannerAdView
{
	public BannerAdListener listener;
	private boolean m_Destroyed = false;
	
	public BannerAdView(Context context)
	{
	}
	
	public void setPlacementIdAndLoad(int placementId)
	{
		// Every load succeeds here, whatever the placement; the real network can fail.
		load();
	}
	
	public void setBannerListener(BannerAdListener listener)
	{
		this.listener = listener;
	}
	
	public void load()
	{
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			@Override
			public void run()
			{
				if(!m_Destroyed && listener != null)
					listener.onAdLoaded();
			}
		});
	}
	
	public void destroy()
	{
		m_Destroyed = true;
	}
}
