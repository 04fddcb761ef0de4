package com.duapps.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

// Stand-in for the ad network's interstitial: a load is answered later on the main looper, a shown
// ad is presented, then dismissed, and used up until the next load.
public class InterstitialAd
{
	public InterstitialListener listener;
	private boolean m_Ready = false;
	
	public InterstitialAd(Context context, int placementId)
	{
	}
	
	public void setInterstitialListener(InterstitialListener listener)
	{
		this.listener = listener;
	}
	
	public void load()
	{
		// Every load succeeds here; the real network can answer with onAdFail.
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			@Override
			public void run()
			{
				m_Ready = true;
				listener.onAdReceive();
			}
		});
	}
	
	public boolean isReadyToShow()
	{
		return m_Ready;
	}
	
	public void show()
	{
		if(!m_Ready)
			return;
		
		m_Ready = false;
		listener.onAdPresent();
		final InterstitialListener shown = listener;
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			@Override
			public void run()
			{
				shown.onAdDismissed();
			}
		});
	}
}
