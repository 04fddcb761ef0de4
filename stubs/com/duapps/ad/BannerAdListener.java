package com.duapps.ad;

// Stand-in for the ad network's banner listener (no ad network runs here).
public interface BannerAdListener
{
	void onAdLoaded();
	
	void onError(String error);
	
	void onClick();
}
