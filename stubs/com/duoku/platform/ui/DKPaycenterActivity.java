// Stand-in for the DuoKu game SDK's pay center (billing, served by no registry): it answers unpaid
// and closes. Only test code sets m_Paid.
package com.duoku.platform.ui;

import android.app.Activity;
import android.os.Bundle;

import com.duoku.platform.DkPlatform;

public class DKPaycenterActivity extends Activity {
	public static boolean m_Paid = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DkPlatform.m_ActivityCallBack.onResponse("{\"state_code\":" + (m_Paid ? 0 : 1) + "}");
		finish();
	}
}
