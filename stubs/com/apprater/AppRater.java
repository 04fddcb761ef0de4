package com.apprater;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

// Small replacement for the rating dialog library: a rate/later dialog, shown until the user agrees
// to rate; agreeing is remembered and opens the app's store page.
public class AppRater
{
	private static final String PREFS_NAME = "apprater";
	private static final String KEY_AGREED = "agreed";
	private static long sFirstShowTime = 0;
	
	public static void setFirstShowTime(int hours)
	{
		sFirstShowTime = System.currentTimeMillis() + hours * 3600000L;
	}
	
	public static void showRatingDialogUntilPermit(final Context context)
	{
		final SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		if(prefs.getBoolean(KEY_AGREED, false) || System.currentTimeMillis() < sFirstShowTime)
			return;
		
		new AlertDialog.Builder(context).setMessage("Enjoying the game? Please rate it.")
			.setPositiveButton("Rate", new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					prefs.edit().putBoolean(KEY_AGREED, true).commit();
					context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
				}
			})
			.setNegativeButton("Later", null)
			.show();
	}
}
