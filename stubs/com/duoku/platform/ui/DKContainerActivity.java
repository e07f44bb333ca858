// Stand-in for the DuoKu game SDK's login screen (sign-in, served by no registry): it signs in the
// name typed on it, and Back cancels.
package com.duoku.platform.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.duoku.platform.DkPlatform;

import org.json.JSONObject;

import java.util.UUID;

public class DKContainerActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final EditText name = new EditText(this);
		Button login = new Button(this);
		login.setText("登录");
		login.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				String userName = name.getText().toString();
				DkPlatform.m_ActivityCallBack.onResponse("{\"state_code\":1021,\"user_id\":\"" + (userName.hashCode() & 0x7fffffff)
					+ "\",\"user_name\":" + JSONObject.quote(userName) + ",\"user_sessionid\":\"" + UUID.randomUUID() + "\"}");
				finish();
			}
		});
		LinearLayout layout = new LinearLayout(this);
		layout.addView(name);
		layout.addView(login);
		setContentView(layout);
	}

	@Override
	public void onBackPressed() {
		DkPlatform.m_ActivityCallBack.onResponse("{\"state_code\":1106}");
		finish();
	}
}
