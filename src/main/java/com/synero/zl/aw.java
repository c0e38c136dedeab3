package com.synero.zl;

import com.iapp.app.Aid_YuCodeX;

/**
 * Y码类
 */
public class aw
{


	/**
	 * 窗口被创建
	 * @param ui com.iapp.app.Aid_YuCodeX ui变量支持类
	 */
	
	public void onLoad( Aid_YuCodeX ui)
	{
	ui.function("   dh.applyLightStatusBar()");
	// Depends on sss.atitle and sss.acontent being set by apiword_list first.
	ui.us("(4,\"text\",sss.atitle)");
	ui.us("(9,\"text\",sss.acontent)");
	}

	
}
