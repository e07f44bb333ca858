// Stand-in for the DuoKu game SDK (sign-in and billing, served by no registry): its float window
// holds one logout button, and its screens answer through the callback kept when they start.
package com.duoku.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

public class DkPlatform {
	public static IDKSDKCallBack m_SuspendWindowCallBack;
	public static IDKSDKCallBack m_ActivityCallBack;
	static Button m_FloatWindow;

	public static void init(Activity activity, DkPlatformSettings settings) {
		m_FloatWindow = new Button(activity);
		m_FloatWindow.setText("注销");
		m_FloatWindow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				m_SuspendWindowCallBack.onResponse("{\"state_code\":2005}");
			}
		});
		activity.addContentView(m_FloatWindow, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	public static void setDKSuspendWindowCallBack(IDKSDKCallBack callBack) {
		m_SuspendWindowCallBack = callBack;
	}

	public static void invokeActivity(Context context, Intent intent, IDKSDKCallBack callBack) {
		m_ActivityCallBack = callBack;
		context.startActivity(intent);
	}

	public static void destroy(Context context) {
		((ViewGroup) m_FloatWindow.getParent()).removeView(m_FloatWindow);
		m_FloatWindow = null;
		m_SuspendWindowCallBack = null;
		m_ActivityCallBack = null;
	}
}
