package com.duapps.ad.video;

import android.content.Context;

import java.util.HashMap;

// Stand-in for the ad network's video ad registry: one video ad for each placement.
public class DuVideoAdsManager
{
	private static final HashMap<Integer, DuVideoAd> m_Ads = new HashMap<Integer, DuVideoAd>();
	
	public static DuVideoAd getVideoAd(Context context, int placementId)
	{
		if(!m_Ads.containsKey(placementId))
			m_Ads.put(placementId, new DuVideoAd());
		
		return m_Ads.get(placementId);
	}
}
