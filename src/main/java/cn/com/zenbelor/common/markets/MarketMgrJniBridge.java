/*
 * Connects the game's native code to the DkPlatform SDK. The instance init stores the Cocos2dx
 * activity, sets up the SDK with app credentials and landscape orientation, and registers the
 * floating-window callback. The static market methods launch SDK screens on the UI thread. Their
 * callbacks parse a JSON state_code and, for the codes handled, post onInitFinished, onLoggedIn,
 * onLoggedOut or onPaid to the GL thread. Because the static methods that use m_activity depend on
 * it, the instance init must run before them. onDestroy releases the SDK with the same activity.
 */
package cn.com.zenbelor.common.markets;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.duoku.platform.DkPlatform;
import com.duoku.platform.DkPlatformSettings;
import com.duoku.platform.IDKSDKCallBack;
import com.duoku.platform.ui.DKContainerActivity;
import com.duoku.platform.ui.DKPaycenterActivity;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONException;
import org.json.JSONObject;

public class MarketMgrJniBridge {
	/**
	 * Shared by every SDK call and callback and set only by the instance init.
	 */
	static Cocos2dxActivity m_activity;
	
	private static String LOG_NAME = MarketMgrJniBridge.class.getSimpleName(); 
	private static String platform_id = "DuoKoo-Android";

	public static final String appId_Dk = "YOUR_APP_ID"; // 需要游戏输入AppID
	public static final String appKey_Dk = "YOUR_APP_KEY"; // 需要游戏输入AppKey

	private void initApp() { //DK初始化
		try {
			DkPlatformSettings globalSettings = new DkPlatformSettings();
			globalSettings.setGameCategory(DkPlatformSettings.GameCategory.ONLINE_Game);
			globalSettings.setAppid(appId_Dk);
			globalSettings.setAppkey(appKey_Dk);
			globalSettings.setOrient(DkPlatformSettings.SCREEN_ORIENTATION_LANDSCAPE);
			// Any exception is caught and printed, so init still goes on to register the
			// floating-window callback if this step fails.
			DkPlatform.init(m_activity, globalSettings);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setDkSuspendWindowCallBack() {
		// 在此处设置悬浮球 回调 函数，只需调一次
		DkPlatform.setDKSuspendWindowCallBack(new IDKSDKCallBack() {

			@Override
			public void onResponse(String paramString) {
				// 状态码为2005时，通知游戏已注销
				int stateCode = 0;
				try {
					// If parsing fails, stateCode stays 0, which matches no handled code, so
					// nothing reaches native code.
					stateCode = new JSONObject(paramString).getInt("state_code");
				} catch (Exception e) {
					e.printStackTrace();
				}

				if (2005 == stateCode) {
					// Native callbacks are queued onto the Cocos2d-x GL thread so they run on the
					// thread that drives the native game code.
					m_activity.runOnGLThread(new Runnable() {
						@Override
						public void run() {
							onLoggedOut();
						}
					});
				}
			}
		});
	}
	///////////////////////////////////////// public functions //////////////////////////////////////////////////////////
	public void init(Cocos2dxActivity activity) {
		m_activity = activity;
		// SDK setup runs before the callback is registered, and both use the m_activity stored
		// just above.
		initApp();
		setDkSuspendWindowCallBack();
	}
	
	public void onDestroy() {
		DkPlatform.destroy(m_activity);
	}
	
	public static String getPlatformId() {
		return platform_id;
	}
	
	////////////////////////////////////// native funtions ////////////////////////////////////////////////////////////////
	
	public static native void onInitFinished();
	//@param:user_id, user_name, token
	public static native void onLoggedIn(String userid, String userName, String token);
	/**
	 * Implemented in the native library, which must be loaded before any of these are called.
	 */
	public static native void onLoggedOut();
	public static native void onPaid();
	
	//////////////////////////////// market interface //////////////////////////////////////////
	
	public static void init() {
		// Going through the UI thread and then the GL thread means onInitFinished is never called
		// synchronously inside the caller. It arrives after both queues have run.
		m_activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				m_activity.runOnGLThread(new Runnable() {
					@Override
					public void run() {
						onInitFinished();
					}
				});
			}
		});
	}
	
	public static void openUserCenter() {
		
	}
	
	public static void showFloatBar() {
		
	}
	
	public static void hideFloatBar() {
		
	}
	
	public static void doLogin() {		
		m_activity.runOnUiThread(new Runnable() {
			public Intent getLoginIntent() {
				Bundle params = new Bundle();
				params.putInt("function_code", 1001);
				// The extras bundle carries function_code 1001 to DKContainerActivity.
				Intent intent = new Intent(m_activity, DKContainerActivity.class);
				intent.putExtras(params);
				return intent;
			}
			
			@Override
			public void run() {
				DkPlatform.invokeActivity(m_activity, getLoginIntent(), new IDKSDKCallBack() {

					@Override
					public void onResponse(String paramString) {
						int stateCode = 0;
						String username = null;
						String uid = null;
						String sessionid = null;

						try {
							JSONObject jsonObj = new JSONObject(paramString);
							// state_code is read first, so a response that lacks the user fields
							// still keeps its code. For example, {"state_code":1004} gives
							// stateCode 1004, then getString("user_name") throws and the user
							// values stay null, yet the 1004 branch still calls onLoggedOut.
							stateCode = jsonObj.getInt("state_code");
							username = jsonObj.getString("user_name");
							uid = jsonObj.getString("user_id");
							sessionid = jsonObj.getString("user_sessionid");
						} catch (JSONException e) {
							e.printStackTrace();
						}

						/**
						 * 登陆成功
						 */
						if (1021 == stateCode) {
							// Copied into finals so the GL-thread runnable can capture them.
							final String user_id = uid;
							final String user_name = username;
							final String token = sessionid;
							
							m_activity.runOnGLThread(new Runnable() {
								@Override
								public void run() {
									onLoggedIn(user_id, user_name, token);
								}
							});
						}
						/**
						 * 登陆取消
						 */
						else if (1106 == stateCode) {

						}
						/**
						 * 状态码为1004时，通知游戏已注销
						 */
						else if (1004 == stateCode) {
							m_activity.runOnGLThread(new Runnable() {
								@Override
								public void run() {
									onLoggedOut();
								}
							});
						}
					}
				});
			}
		});
	}
	
	public static void doPay(final String order_id, final int money) {
		m_activity.runOnUiThread(new Runnable() {
			// The runnable captures the arguments and the fixed ratio and currency name once, then
			// run passes them to getRechargeIntent.
			private int amount = money;
			private int exchangeRatio = 30;
			private String strGamebiName = "黄金";
			private String strOrderId = order_id;
			// The order id also serves as the payment description.
			private String strPayDesc = order_id;

			private Intent getRechargeIntent(int amount, int exchangeRatio, String strGamebiName, String strOrderId, String strPayDesc) {
				Bundle params = new Bundle();
				params.putInt("function_code", 2001);
				// Numbers go into the bundle as strings, so money 6 and ratio 30 become "6" and
				// "30".
				params.putString("cp_amount", amount + "");
				params.putString("cp_exchange_ratio", exchangeRatio + "");
				params.putString("cp_order_id", strOrderId);
				params.putString("cp_pay_desc", strPayDesc);
				params.putString("cp_gamebi_name", strGamebiName);
				Intent intent = new Intent(m_activity, DKPaycenterActivity.class);
				intent.putExtras(params);

				return intent;
			}

			@Override
			public void run() {
				DkPlatform.invokeActivity(m_activity, getRechargeIntent(amount, exchangeRatio, strGamebiName, strOrderId, strPayDesc), new IDKSDKCallBack() {

					@Override
					public void onResponse(String paramString) {
						Log.i(this.getClass().getName(), paramString);
						int stateCode;
						try {
							stateCode = new JSONObject(paramString).getInt("state_code");
							// Only state_code 0 triggers onPaid; any other code is just logged,
							// and a parse failure is caught and printed.
							if (stateCode==0)
							{
								m_activity.runOnGLThread(new Runnable() {
									@Override
									public void run() {
										onPaid();
									}
								});
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
			}
		});
	}
	
	public static void doLogout() {
		
	}
	
	public static void doExitGame() {
		
	}
}
