package com.duapps.ad;

// Stand-in for the ad network's error report.
public class AdError
{
	private final String m_Message;
	
	public AdError(String message)
	{
		m_Message = message;
	}
	
	public String getErrorMessage()
	{
		return m_Message;
	}
}
