/*
 * Robolectric tests that drive the game activity through the static bridge methods and the SDK
 * stubs. Before each test, start() builds and sets up a fresh BuildingCity, so the stub float
 * window and callbacks are in place. It then captures System.out, where the game's callbacks show
 * up as lines such as "onLoggedIn …", and printed() reads and clears that capture. Intents the
 * activity starts are read back with started() and fed by hand into stub activities, because
 * Robolectric launches nothing itself. stop() undoes the static state a test leaves behind.
 */
package cn.com.zenbelor.BuildingCity.baidu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.com.zenbelor.common.JniBridge;
import cn.com.zenbelor.common.markets.MarketMgrJniBridge;

import com.duoku.platform.DkPlatform;
import com.duoku.platform.ui.DKContainerActivity;
import com.duoku.platform.ui.DKPaycenterActivity;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class BuildingCityTest {
	private ActivityController<BuildingCity> m_Controller;
	private BuildingCity m_Game;
	/**
	 * Collects everything printed during a test; printed() drains it.
	 */
	private ByteArrayOutputStream m_Printed = new ByteArrayOutputStream();
	/**
	 * Taken when the test object is built, before start() swaps System.out, so stop() can restore
	 * the real stream.
	 */
	private PrintStream m_Out = System.out;

	@Before
	public void start() {
		m_Controller = Robolectric.buildActivity(BuildingCity.class).setup();
		m_Game = m_Controller.get();
		// This is swapped in only after setup(), so anything printed while the activity is created
		// is not captured. The true argument flushes on each println.
		System.setOut(new PrintStream(m_Printed, true));
	}

	@After
	public void stop() {
		System.setOut(m_Out);
		// m_Paid is static on the stub and outlives the test, so a test that set it would make
		// later pay tests see a paid answer.
		DKPaycenterActivity.m_Paid = false;
	}

	private String printed() {
		String text = m_Printed.toString();
		// Clearing the buffer means the next call sees only newer output: after the login line is
		// read, the cancel step can expect "".
		m_Printed.reset();
		return text;
	}

	private Intent started() {
		// Removes and returns the next intent started from the game activity, or null if there is
		// none, so each call sees a different intent.
		return shadowOf(m_Game).getNextStartedActivity();
	}

	private static ViewGroup content(Activity activity) {
		return (ViewGroup) activity.findViewById(android.R.id.content);
	}

	@Test
	public void startsTheGameWithTheSdkAndTheVersionName() {
		// The first content child is the float-window button the stub adds in DkPlatform.init,
		// which proves the SDK was set up during onCreate.
		assertEquals("注销", ((Button) content(m_Game).getChildAt(0)).getText());
		assertEquals("1.0", JniBridge.getVersionName());
	}

	@Test
	public void namesThePlatformAndTellsTheGameInitFinished() {
		assertEquals("DuoKoo-Android", MarketMgrJniBridge.getPlatformId());
		// Called after start() swapped System.out, so its output is captured.
		MarketMgrJniBridge.init();
		assertEquals("onInitFinished\n", printed());
	}

	@Test
	public void opensTheWebPage() {
		JniBridge.openWeb("http://localhost/news");
		Intent intent = started();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://localhost/news", intent.getDataString());
		assertEquals("text/html", intent.getType());
	}

	@Test
	public void readsTheImei() {
		shadowOf((TelephonyManager) m_Game.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("861234567890123");
		assertEquals("861234567890123", JniBridge.getImei());
	}

	@Test
	public void readsTheMacAddressAndKeepsTheLastWithoutConnectionInfo() {
		WifiManager wifi = (WifiManager) m_Game.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setMacAddress("00:11:22:33:44:55");
		shadowOf(wifi).setConnectionInfo(info);
		assertEquals("00:11:22:33:44:55", JniBridge.getLocalMacAddress());
		((ShadowContextImpl) Shadow.extract(m_Game.getBaseContext())).removeSystemService(Context.WIFI_SERVICE);
		assertEquals("00:11:22:33:44:55", JniBridge.getLocalMacAddress());
	}

	@Test
	public void readsTheMemory() {
		ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
		memory.availMem = 123456789L;
		memory.lowMemory = true;
		shadowOf((ActivityManager) m_Game.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
		assertTrue(JniBridge.isLowMemory());
		assertEquals(123456789L, JniBridge.getAvailableMemory());
	}

	@Test
	public void logsInWithTheTypedNameAndOutOnStateCode1004() {
		MarketMgrJniBridge.doLogin();
		Intent intent = started();
		// Code 1001 marks the intent as a login request, unlike 2001 for paying.
		assertEquals(1001, intent.getIntExtra("function_code", 0));
		DKContainerActivity login = Robolectric.buildActivity(DKContainerActivity.class, intent).setup().get();
		LinearLayout layout = (LinearLayout) content(login).getChildAt(0);
		((EditText) layout.getChildAt(0)).setText("alice");
		// The stub answers state 1021 with the user id (the name's hashCode & 0x7fffffff), the
		// name and a random UUID session id.
		layout.getChildAt(1).performClick();
		// Digits for the id, then the typed name, then 36 hex-and-dash characters for the UUID
		// session id.
		assertTrue(printed().matches("onLoggedIn \\d+ alice [-0-9a-f]{36}\n"));
		assertTrue(login.isFinishing());

		MarketMgrJniBridge.doLogin();
		login = Robolectric.buildActivity(DKContainerActivity.class, started()).setup().get();
		// Both events are needed: Activity starts tracking Back on key down and calls
		// onBackPressed only on the tracked key up, which answers state 1106.
		login.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		login.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(login.isFinishing());
		// A cancelled login must print nothing.
		assertEquals("", printed());

		// Sends state code 1004 straight through the callback kept by the last invokeActivity;
		// that code must report a logout.
		DkPlatform.m_ActivityCallBack.onResponse("{\"state_code\":1004}");
		assertEquals("onLoggedOut\n", printed());
	}

	@Test
	public void logsOutFromTheFloatWindowButNotOnAnAnswerThatIsNotJson() {
		// An answer that is not JSON must be ignored without output and without an exception
		// reaching the test.
		DkPlatform.m_SuspendWindowCallBack.onResponse("not json");
		assertEquals("", printed());
		// Clicking the float window answers state 2005 through the suspend-window callback.
		content(m_Game).getChildAt(0).performClick();
		assertEquals("onLoggedOut\n", printed());
	}

	@Test
	public void paysOnlyWhenThePayCenterAnswersPaid() {
		MarketMgrJniBridge.doPay("order-7", 6);
		Intent intent = started();
		assertEquals(2001, intent.getIntExtra("function_code", 0));
		// The int amount 6 arrives as the string "6", the exchange ratio is always "30", and the
		// order id doubles as the pay description.
		assertEquals("6", intent.getStringExtra("cp_amount"));
		assertEquals("30", intent.getStringExtra("cp_exchange_ratio"));
		assertEquals("order-7", intent.getStringExtra("cp_order_id"));
		assertEquals("order-7", intent.getStringExtra("cp_pay_desc"));
		assertEquals("黄金", intent.getStringExtra("cp_gamebi_name"));
		// With m_Paid false the stub answers state 1, which must print nothing. The same intent
		// can be reused because the stored callback is still in place.
		Robolectric.buildActivity(DKPaycenterActivity.class, intent).setup();
		assertEquals("", printed());
		DKPaycenterActivity.m_Paid = true;
		// State 0 is the only answer that prints onPaid.
		Robolectric.buildActivity(DKPaycenterActivity.class, intent).setup();
		assertEquals("onPaid\n", printed());
	}

	@Test
	public void destroyTakesTheFloatWindowAway() {
		// After onDestroy the float window must be gone, leaving the content view empty.
		m_Controller.destroy();
		assertEquals(0, content(m_Game).getChildCount());
	}
}
