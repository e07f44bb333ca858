/*
 * Game activity: loading the class pulls in the native game library, onCreate hands the activity
 * to both JNI bridges, and onDestroy lets the market bridge finish before the activity itself
 * does.
 */
package cn.com.zenbelor.BuildingCity.baidu;

import android.os.Bundle;

import cn.com.zenbelor.common.JniBridge;
import cn.com.zenbelor.common.markets.MarketMgrJniBridge;

import org.cocos2dx.lib.Cocos2dxActivity;

public class BuildingCity extends Cocos2dxActivity {
	private MarketMgrJniBridge m_Market = new MarketMgrJniBridge();

	static {
		System.loadLibrary("game");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new JniBridge().init(this);
		m_Market.init(this);
	}

	@Override
	protected void onDestroy() {
		m_Market.onDestroy();
		super.onDestroy();
	}
}
