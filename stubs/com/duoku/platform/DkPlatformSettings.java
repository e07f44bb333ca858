// Stand-in for the DuoKu game SDK (sign-in and billing, served by no registry): its settings.
package com.duoku.platform;

public class DkPlatformSettings {
	public static final int SCREEN_ORIENTATION_LANDSCAPE = 0;

	public enum GameCategory { ONLINE_Game }

	GameCategory m_GameCategory;
	String m_Appid;
	String m_Appkey;
	int m_Orient;

	public void setGameCategory(GameCategory gameCategory) {
		m_GameCategory = gameCategory;
	}

	public void setAppid(String appid) {
		m_Appid = appid;
	}

	public void setAppkey(String appkey) {
		m_Appkey = appkey;
	}

	public void setOrient(int orient) {
		m_Orient = orient;
	}
}
