/*
 * Game calls are sent here only as MobclickAgent custom events, and are silently dropped until
 * init supplies a context; the real UMGameAgent records purchases, payments and levels as its own
 * game statistics.
 */
package com.umeng.analytics.game;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

// Stand-in for UMeng's game analytics (no registry serves it): each game call becomes a
// MobclickAgent event named after the call, with its arguments; sessions hand on to MobclickAgent.
public class UMGameAgent
{
	private static Context sContext;
	
	public static void init(Context context)
	{
		sContext = context;
	}
	
	public static void onResume(Context context)
	{
		MobclickAgent.onResume(context);
	}
	
	public static void onPause(Context context)
	{
		MobclickAgent.onPause(context);
	}
	
	public static void use(String item, int number, double price)
	{
		event("use", "item", item, "number", number, "price", price);
	}
	
	public static void buy(String item, int number, double price)
	{
		event("buy", "item", item, "number", number, "price", price);
	}
	
	public static void pay(double money, double coin, int source)
	{
		event("pay", "money", money, "coin", coin, "source", source);
	}
	
	public static void pay(double money, String item, int number, double price, int source)
	{
		event("pay", "money", money, "item", item, "number", number, "price", price, "source", source);
	}
	
	public static void startLevel(String level)
	{
		event("startLevel", "level", level);
	}
	
	public static void finishLevel(String level)
	{
		event("finishLevel", "level", level);
	}
	
	public static void failLevel(String level)
	{
		event("failLevel", "level", level);
	}
	
	// Arguments come as name, value pairs.
	private static void event(String name, Object... arguments)
	{
		if(sContext == null)
			return;
		
		HashMap<String, String> map = new HashMap<String, String>();
		for(int i = 0; i + 1 < arguments.length; i += 2)
			map.put(arguments[i].toString(), String.valueOf(arguments[i + 1]));
		MobclickAgent.onEvent(sContext, name, map);
	}
}
