/*
 * Ties the engine activity's lifecycle to the SDK managers. onCreate, onResume and onPause let the
 * Cocos2d-x activity run first and then forward to SDKManager and UMengManager. onDestroy releases
 * the banner before the engine activity is torn down. onBackPressed skips the default handling
 * entirely.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

import SDK.BannerManager;
import SDK.SDKManager;
import SDK.UMengManager;

// The activity that Android launches: it sets the SDK going and hands the game's scripts' calls on.
public class AppActivity extends Cocos2dxActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Keep super.onCreate first, because the managers are handed this activity and should only
		// start once it has been created.
		UMengManager.InitSDK(this);
		SDKManager.GetInstance().Init(this);
		UMengManager.Init();
		BannerManager.GetInstance().Init();
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		SDKManager.GetInstance().OnResume();
		UMengManager.OnResume(this);
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		SDKManager.GetInstance().OnPause();
		UMengManager.OnPause(this);
	}
	
	@Override
	public void onBackPressed()
	{
		// Without super.onBackPressed, Back never finishes the activity by itself; SDKManager
		// decides what happens, and the tests show it opening the exit panel.
		SDKManager.GetInstance().onBackPressed();
	}
	
	@Override
	protected void onDestroy()
	{
		BannerManager.GetInstance().Destroy();
		super.onDestroy();
	}
	
	// The JS bridge calls only static methods.
	public static String sdk(String function, String param)
	{
		// The tests expect an empty string, never null, both for unknown names and for actions
		// that have nothing to return.
		return SDKManager.GetInstance().sdk(function, param);
	}
}
