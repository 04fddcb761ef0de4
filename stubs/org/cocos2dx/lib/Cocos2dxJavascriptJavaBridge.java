package org.cocos2dx.lib;

import android.util.Log;

// Stand-in for the Cocos2d-x JS bridge: no JS engine runs here, so the script is written to the log.
public class Cocos2dxJavascriptJavaBridge
{
	public static void evalString(String script)
	{
		Log.i("Cocos2dxJavascriptJavaBridge", script);
	}
}
