package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

// Stand-in for the Cocos2d-x engine's activity: no engine or GL view runs here; it hands the
// activity to Cocos2dxHelper.
public class Cocos2dxActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Cocos2dxHelper.init(this);
	}
}
