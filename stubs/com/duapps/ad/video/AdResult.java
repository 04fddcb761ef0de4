package com.duapps.ad.video;

// Stand-in for the ad network's view result: whether the ad was watched to the end.
public class AdResult
{
	private final boolean m_SuccessfulView;
	
	public AdResult(boolean successfulView)
	{
		m_SuccessfulView = successfulView;
	}
	
	public boolean isSuccessfulView()
	{
		return m_SuccessfulView;
	}
}
