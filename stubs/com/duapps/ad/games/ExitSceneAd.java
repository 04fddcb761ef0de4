package com.duapps.ad.games;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

// Stand-in for the ad network's exit panel: a load is answered later on the main looper, and a
// loaded panel shows as a plain dialog on the activity, used up until the next load.
public class ExitSceneAd
{
	public interface ExitSceneAdListener
	{
		void onAdLoaded();
		
		void onAdFail(int errorCode);
		
		void onAdPresent();
		
		void onAdDismissed();
		
		void onAdClicked();
		
		void onExit();
		
		void onCancel();
	}
	
	private final Activity m_Activity;
	private ExitSceneAdListener m_Listener;
	private boolean m_Loaded = false;
	
	public ExitSceneAd(Activity activity, int placementId)
	{
		m_Activity = activity;
	}
	
	public void setAdListener(ExitSceneAdListener listener)
	{
		m_Listener = listener;
	}
	
	// The panel's content comes with the load here, so there is nothing to fill in advance.
	public void fill()
	{
	}
	
	public void load()
	{
		// Every load succeeds here; the real network can answer with onAdFail.
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			@Override
			public void run()
			{
				m_Loaded = true;
				m_Listener.onAdLoaded();
			}
		});
	}
	
	public void show()
	{
		if(!m_Loaded)
			return;
		
		m_Loaded = false;
		new AlertDialog.Builder(m_Activity).setMessage("Exit the game?")
			.setPositiveButton("Exit", new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					m_Listener.onExit();
				}
			})
			.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					m_Listener.onCancel();
				}
			})
			.setOnCancelListener(new DialogInterface.OnCancelListener()
			{
				@Override
				public void onCancel(DialogInterface dialog)
				{
					m_Listener.onAdDismissed();
				}
			})
			.show();
		m_Listener.onAdPresent();
	}
}
