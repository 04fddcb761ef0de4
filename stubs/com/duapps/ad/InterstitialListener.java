package com.duapps.ad;

// Stand-in for the ad network's interstitial listener.
public interface InterstitialListener
{
	void onAdClicked();
	
	void onAdDismissed();
	
	void onAdFail(int errorCode);
	
	void onAdPresent();
	
	void onAdReceive();
}
