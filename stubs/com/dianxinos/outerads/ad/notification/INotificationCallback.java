package com.dianxinos.outerads.ad.notification;

import com.duapps.ad.video.AdResult;

// Stand-in for the ad network's notification ad callback.
public interface INotificationCallback
{
	void result(AdResult result);
}
