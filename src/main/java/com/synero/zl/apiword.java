package com.synero.zl;

import com.iapp.app.Aid_YuCodeX;

/**
 * Y码类
 */
public class apiword
{


	/**
	 * 窗口【返回按钮】被单击
	 * @param ui com.iapp.app.Aid_YuCodeX ui变量支持类
	 */
	
	public void onBackClick( Aid_YuCodeX ui)
	{
	ui.end();
	}

	

	/**
	 * 窗口被下拉刷新
	 * @param ui com.iapp.app.Aid_YuCodeX ui变量支持类
	 */
	
	public void onRefresh( Aid_YuCodeX ui)
	{
	// Refresh reloads through the same call that onLoad uses.
	ui.function("   file.loadApi()");
	}

	

	/**
	 * 窗口被创建
	 * @param ui com.iapp.app.Aid_YuCodeX ui变量支持类
	 */
	
	public void onLoad( Aid_YuCodeX ui)
	{
	ui.function("   dh.applyLightStatusBar()");
	// Theme first, then the list load.
	ui.function("   file.loadApi()");
	}

	
}
