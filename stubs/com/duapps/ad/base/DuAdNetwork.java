package com.duapps.ad.base;

import com.dianxinos.outerads.ad.notification.INotificationCallback;

// Stand-in for the ad network's entry point: it keeps the notification callback, which the network
// calls when a notification ad has been viewed.
public class DuAdNetwork
{
	private static DuAdNetwork m_Instance;
	public static DuAdNetwork getInstance()
	{
		if(m_Instance == null)
			m_Instance = new DuAdNetwork();
		
		return m_Instance;
	}
	
	public INotificationCallback notificationCallback;
	
	public void setNotificationParams(int placementId, INotificationCallback callback)
	{
		notificationCallback = callback;
	}
}
