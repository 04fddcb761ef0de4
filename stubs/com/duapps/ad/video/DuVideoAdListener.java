package com.duapps.ad.video;

import com.duapps.ad.AdError;

// Stand-in for the ad network's video listener.
public interface DuVideoAdListener
{
	void onAdPlayable();
	
	void onAdStart();
	
	void onAdError(AdError error);
	
	void onAdEnd(AdResult result);
}
