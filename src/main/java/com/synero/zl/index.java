package com.synero.zl;

import com.iapp.app.Aid_YuCodeX;

/**
 * Y码类
 */
public class index
{


	/**
	 * 窗口【菜单按钮】被单击
	 * @param ui com.iapp.app.Aid_YuCodeX ui变量支持类
	 */
	
	public void onMenuClick( Aid_YuCodeX ui)
	{
	// Depends on home.onLoad having set sss.侧滑栏 and sss.类.
	ui.javax("(null,sss.侧滑栏,sss.类,\"openPane\")");
	}

	

	/**
	 * 窗口【上传按钮】被单击
	 * @param ui com.iapp.app.Aid_YuCodeX ui变量支持类
	 */
	
	public void onUploadClick( Aid_YuCodeX ui)
	{
	ui.uigo("(\"upload.iyu\")");
	}

	

	/**
	 * 窗口【下拉刷新】被下拉
	 * @param ui com.iapp.app.Aid_YuCodeX ui变量支持类
	 */
	
	public void onRefresh( Aid_YuCodeX ui)
	{
	// Pull-to-refresh reloads through the same call that home uses.
	ui.function("   file.loadList()");
	}

	
}
