// Stand-in for the DuoKu game SDK (sign-in and billing, served by no registry): how its screens answer.
package com.duoku.platform;

public interface IDKSDKCallBack {
	void onResponse(String paramString);
}
