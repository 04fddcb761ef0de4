package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

// Stand-in for the Cocos2d-x engine's helper: no GL thread runs here, so GL tasks run on the main
// looper; ending the application finishes the activity that Cocos2dxActivity handed in.
public class Cocos2dxHelper
{
	private static Activity sActivity;
	
	public static void init(Activity activity)
	{
		sActivity = activity;
	}
	
	public static void runOnGLThread(Runnable runnable)
	{
		new Handler(Looper.getMainLooper()).post(runnable);
	}
	
	public static void endApplication()
	{
		if(sActivity != null)
			sActivity.finish();
	}
	
	public static void terminateProcess()
	{
		Process.killProcess(Process.myPid());
	}
}
