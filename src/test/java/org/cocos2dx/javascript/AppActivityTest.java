/*
 * Tests each feature the way the game reaches it, and provides the helpers that ManagerRulesTest
 * imports. The stub ad network answers every load and dismissal by posting to the main looper.
 * Because of this, the tests idle the looper after each step whose outcome they read. Dialogs are
 * found through ShadowAlertDialog, the store launch through the activity's shadow, and the process
 * kill through ShadowProcess, so nothing leaves the test JVM.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.util.Log;

import com.dianxinos.outerads.ad.notification.INotificationCallback;
import com.duapps.ad.InterstitialAd;
import com.duapps.ad.base.DuAdNetwork;
import com.duapps.ad.video.AdResult;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import SDK.BannerManager;
import SDK.InterstitialAdManager;
import SDK.UMengManager;
import SDK.Utils;

// Each feature as the game reaches it: the host launches AppActivity, the scripts call AppActivity.sdk.
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest
{
	public static ActivityController<AppActivity> launch()
	{
		// setup takes the activity through onCreate and onResume, so manager initialisation and
		// resume forwarding both happen. The idle then answers the posted loads, leaving the
		// video, the interstitial and the exit panel ready.
		ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
		idle();
		return controller;
	}
	
	public static void idle()
	{
		// Runs the tasks posted to the main looper, including the stub network's answers; without
		// it, no stub listener ever fires.
		shadowOf(Looper.getMainLooper()).idle();
	}
	
	public static List<String> logs(String tag)
	{
		// Returns only the message text for the one tag, in the order it was logged.
		List<String> messages = new ArrayList<String>();
		for(ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			messages.add(item.msg);
		return messages;
	}
	
	public static InterstitialAd interstitial() throws Exception
	{
		// The test relies on InterstitialAdManager keeping its ad in the static field
		// m_InterstitialAd; renaming that field makes these tests fail with NoSuchFieldException.
		// get(null) works only because the field is static.
		Field field = InterstitialAdManager.class.getDeclaredField("m_InterstitialAd");
		field.setAccessible(true);
		return (InterstitialAd) field.get(null);
	}
	
	private static void click(int button)
	{
		// Clicks the dialog shown most recently, then idles so that any work posted by the click
		// runs.
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		idle();
	}
	
	@Test
	public void launchStartsEveryManager() throws Exception
	{
		launch();
		// The bridge returns readiness as the strings "true" and "false", not as a boolean.
		assertEquals("true", AppActivity.sdk("videoAdIsReady", ""));
		assertTrue(interstitial().isReadyToShow());
		// The exit panel's load is confirmed only through its log line.
		assertTrue(logs("SWEEI").contains("[exit panel],on ad receive succeed"));
	}
	
	@Test
	public void videoFullViewCallsTheGameAndIsUsedUp()
	{
		launch();
		// The parameter lists callback names separated by '|'. The stub plays the ad to a full
		// view, so after idle the first name is called with '1'.
		AppActivity.sdk("showVideoAd", "onOk|onFail|onNone");
		idle();
		assertEquals("[sdkManager.javaCallJs('onOk', '1');]", logs("Cocos2dxJavascriptJavaBridge").toString());
		// A played video is used up until it is loaded again.
		assertEquals("false", AppActivity.sdk("videoAdIsReady", ""));
		
		// Not playable: only a reload, no callback.
		AppActivity.sdk("showVideoAd", "onOk|onFail|onNone");
		idle();
		assertEquals(1, logs("Cocos2dxJavascriptJavaBridge").size());
		// The reload requested by the unplayable show has already been answered during the idle
		// above.
		assertEquals("true", AppActivity.sdk("videoAdIsReady", ""));
	}
	
	@Test
	public void interstitialIsShownAndTheNextPrepared() throws Exception
	{
		launch();
		AppActivity.sdk("showInterstitialAd", "");
		// The stub calls onAdPresent inside show, so isWatching is already true before any idle.
		assertTrue(Utils.isWatching);
		
		idle();
		// Idling delivers the posted dismissal; the test expects isWatching cleared and a fresh
		// interstitial loaded.
		assertFalse(Utils.isWatching);
		assertTrue(interstitial().isReadyToShow());
	}
	
	@Test
	public void exitPanelConfirmEndsTheAppAndCancelReloadsIt() throws Exception
	{
		AppActivity activity = launch().get();
		// The panel can show only because launch let its load be answered.
		AppActivity.sdk("showExit", "");
		AlertDialog panel = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(panel.isShowing());
		// Cancel closes the panel and asks for a new one.
		click(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(panel.isShowing());
		
		// Within 3 s of the last load the reload waits 3 s.
		Thread.sleep(3500);
		// Sleeping past the 3 s wait and then idling lets the delayed reload run before Back is
		// pressed.
		idle();
		activity.onBackPressed();
		// Back goes to SDKManager, which shows the reloaded panel as a new dialog.
		assertNotSame(panel, ShadowAlertDialog.getLatestAlertDialog());
		click(AlertDialog.BUTTON_POSITIVE);
		// Confirming must both finish the activity and kill the process; ShadowProcess only
		// records the kill.
		assertTrue(activity.isFinishing());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
	
	@Test
	public void notificationRewardIsReportedOnce()
	{
		launch();
		// The callback that launch registered with DuAdNetwork lets the test act as the network.
		INotificationCallback network = DuAdNetwork.getInstance().notificationCallback;
		assertEquals("false", AppActivity.sdk("hasNotificationReward", ""));
		network.result(new AdResult(false));
		// An incomplete view gives no reward.
		assertEquals("false", AppActivity.sdk("hasNotificationReward", ""));
		
		network.result(new AdResult(true));
		assertEquals("true", AppActivity.sdk("hasNotificationReward", ""));
		// A reward is reported once and then reset, so a second query gives false.
		assertEquals("false", AppActivity.sdk("hasNotificationReward", ""));
	}
	
	@Test
	public void rateUsShowsTheDialogUntilTheUserRates()
	{
		AppActivity activity = launch().get();
		AppActivity.sdk("rateUs", "");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Later saves nothing, so the next rateUs shows a new dialog.
		click(AlertDialog.BUTTON_NEGATIVE);
		AppActivity.sdk("rateUs", "");
		assertNotSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
		
		click(AlertDialog.BUTTON_POSITIVE);
		// The store Intent is captured by the shadow instead of being started.
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		AppActivity.sdk("rateUs", "");
		// After the user agrees, rateUs shows nothing new, so the latest dialog is still the old
		// one.
		assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
	}
	
	@Test
	public void switchingBackAfterTenSecondsShowsAnInterstitial() throws Exception
	{
		ActivityController<AppActivity> controller = launch();
		// A quick switch, well under ten seconds, leaves the loaded interstitial unshown.
		controller.pause().resume();
		assertTrue(interstitial().isReadyToShow());
		
		Utils.isWatching = true;
		controller.pause();
		// Moving switchBackTime back by 10000 ms between pause and resume makes the absence look
		// ten seconds long without waiting. No interstitial appears, because one is already being
		// watched.
		Utils.switchBackTime -= 10000;
		controller.resume();
		assertTrue(interstitial().isReadyToShow());
		
		Utils.isWatching = false;
		controller.pause();
		Utils.switchBackTime -= 10000;
		controller.resume();
		// Here the interstitial is shown, which uses it up and sets isWatching.
		assertFalse(interstitial().isReadyToShow());
		assertTrue(Utils.isWatching);
	}
	
	@Test
	public void bannerLoadsOnInitAndRefreshesUntilDestroyed()
	{
		// Fresh instances that never ran Init must still load and destroy without throwing.
		new BannerManager().Load();
		new BannerManager().Destroy();
		
		ActivityController<AppActivity> controller = launch();
		assertEquals(1, Collections.frequency(logs("SWEEI"), "[banner ad],on successful loaded"));
		BannerManager.GetInstance().Load();
		idle();
		// A further Load, once idled, logs a second successful banner load.
		assertEquals(2, Collections.frequency(logs("SWEEI"), "[banner ad],on successful loaded"));
		controller.destroy();
	}
	
	@Test
	public void analyticsRunThroughTheUMengClient()
	{
		ActivityController<AppActivity> controller = launch();
		// Pausing and resuming runs the UMengManager session forwarding.
		controller.pause().resume();
		UMengManager.Use("sword", 1, 10);
		UMengManager.Buy("sword", 1, 10);
		UMengManager.Pay(6, 60, 1);
		UMengManager.Pay(6, "sword", 1, 10, 1);
		UMengManager.StartLevel("1");
		UMengManager.FinishLevel("1");
		UMengManager.FailLevel("2");
		UMengManager.EventLabel("share", "wechat");
		UMengManager.EventMap("share", "to", "wechat");
		UMengManager.EventMapValue("share", "to", "wechat", 3);
		// These calls are expected to complete without throwing; the only value checked is the
		// length of the device info array.
		assertEquals(2, UMengManager.getTestDeviceInfo(controller.get()).length);
	}
	
	@Test
	public void unknownFunctionReturnsEmpty()
	{
		launch();
		assertEquals("", AppActivity.sdk("noSuchFunction", "x"));
		// An action with nothing to return also gives an empty string.
		assertEquals("", AppActivity.sdk("showInterstitialAd", ""));
	}
}
