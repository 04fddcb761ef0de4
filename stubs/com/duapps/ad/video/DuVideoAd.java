package com.duapps.ad.video;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

// Stand-in for the ad network's rewarded video: a load is answered later on the main looper, a
// played ad starts, then ends with a full view, and is used up until the next load.
public class DuVideoAd
{
	public DuVideoAdListener listener;
	private boolean m_Playable = false;
	
	public void setListener(DuVideoAdListener listener)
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
				m_Playable = true;
				listener.onAdPlayable();
			}
		});
	}
	
	public boolean isAdPlayable()
	{
		return m_Playable;
	}
	
	public void playAd(Context context)
	{
		if(!m_Playable)
			return;
		
		m_Playable = false;
		listener.onAdStart();
		final DuVideoAdListener watching = listener;
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			@Override
			public void run()
			{
				// Every play ends here as a full view; a real viewer can stop early.
				watching.onAdEnd(new AdResult(true));
			}
		});
	}
}
