/*
 * Drives the SDK managers directly rather than through AppActivity.sdk, reusing AppActivityTest's
 * launch, idle, logs and interstitial helpers. Each test first launches the activity so that the
 * managers are initialised. It then calls listener methods by hand, as the network would. Finally
 * it idles the main looper so that any posted loads and callbacks run before the assertions.
 */
package SDK;

import static org.cocos2dx.javascript.AppActivityTest.idle;
import static org.cocos2dx.javascript.AppActivityTest.interstitial;
import static org.cocos2dx.javascript.AppActivityTest.launch;
import static org.cocos2dx.javascript.AppActivityTest.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import com.duapps.ad.InterstitialAd;
import com.duapps.ad.InterstitialListener;
import com.duapps.ad.video.AdResult;
import com.duapps.ad.video.DuVideoAdsManager;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// The rules that the managers rest on, with the test acting as the ad network through the listeners
// that the managers hand to it.
@RunWith(RobolectricTestRunner.class)
public class ManagerRulesTest
{
	@Test
	public void interstitialStopsRetryingAfterTheFourthCountedFailure() throws Exception
	{
		launch();
		InterstitialAd ad = interstitial();
		// Reading the listener before each failure lets assertNotSame show that every failure
		// below the cap installs a new listener on the same ad.
		for(int i = 0; i < 3; i ++)
		{
			InterstitialListener failed = ad.listener;
			failed.onAdFail(1001);
			assertNotSame(failed, ad.listener);
		}
		
		InterstitialListener failed = ad.listener;
		// Zeroed first, so the assertion below can show that the capped failure leaves
		// switchBackTime untouched.
		Utils.switchBackTime = 0;
		failed.onAdFail(1001);
		// The fourth failure keeps the old listener, so no further retry is set up.
		assertSame(failed, ad.listener);
		assertEquals(0, Utils.switchBackTime);
		// Running the posted loads fixes the count of receive logs before it is checked.
		idle();
		// The first load and one retry for each of the three failures below the cap.
		assertEquals(4, Collections.frequency(logs("SWEEI"), "[interstitialAd],on ad received"));
	}
	
	@Test
	public void videoCallbackNamesFollowTheViewResult()
	{
		launch();
		// The success name is empty, so the full view that the video stub reports during idle must
		// reach the bridge with no call at all.
		VideoAdManager.GetInstance().Show("|onFail|onNone");
		idle();
		assertEquals(0, logs("Cocos2dxJavascriptJavaBridge").size());
		
		// The same placement yields the same registered ad, so this reaches the manager's
		// listener; an incomplete view must call the second name with the argument '1'.
		DuVideoAdsManager.getVideoAd(Utils.mainContext, Utils.SID_VIDEO).listener.onAdEnd(new AdResult(false));
		idle();
		assertEquals("[sdkManager.javaCallJs('onFail', '1');]", logs("Cocos2dxJavascriptJavaBridge").toString());
	}
	
	@Test
	public void loadKeepsOrClearsTheValue()
	{
		launch();
		// A key that was never saved loads as the empty string.
		assertEquals("", Utils.Load("level", false));
		Utils.Save("level", "3");
		assertEquals("3", Utils.Load("level", false));
		// Passing true still returns the value but clears it, so the next load is empty again.
		assertEquals("3", Utils.Load("level", true));
		assertEquals("", Utils.Load("level", false));
	}
}
