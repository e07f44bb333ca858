package cn.com.zenbelor.BuildingCity.baidu;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
