/*
 * Registers a notification-ad callback that saves a reward flag under Key_Save after a successful
 * view, and reports that flag as the string "true" or "false".
 */
package SDK;

import com.dianxinos.outerads.ad.notification.INotificationCallback;
import com.duapps.ad.base.DuAdNetwork;
import com.duapps.ad.video.AdResult;

// 通知管理器
public class NotificationManager
{
	private static NotificationManager m_Instance;
	private final String Key_Save = "NGT";	
	public static NotificationManager GetInstance()
	{
		if(m_Instance == null)
			m_Instance = new NotificationManager();
			
		return m_Instance;
	}
	
	public void Init()
	{		
		DuAdNetwork.getInstance().setNotificationParams(Utils.SID_NOTIFY, new INotificationCallback()
		{
			@Override
			public void result(AdResult result)
			{
				boolean isSuccess = result.isSuccessfulView();
				Utils.Log("[notification ad]", "on shown", "get reward", isSuccess + "");
				
				// 成功时记录奖励
				if(isSuccess)
					Utils.Save(Key_Save, "1");
			}
		});	
	}
	
	public String CheckHasReward()
	{	
		// Utils.Load with isDelete true clears the stored value once it has been read, so each
		// reward is reported as "true" only once.
		return Utils.Load(Key_Save, true).equals("") ? "false" : "true";
	}
}
