package com.synero.zl;

import com.iapp.app.Aid_YuCodeX;

/**
 * Y码类
 */
public class about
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
	 * 窗口【按钮】被单击
	 * @param ui com.iapp.app.Aid_YuCodeX ui变量支持类
	 */
	
	public void onToggleFirstPanel( Aid_YuCodeX ui)
	{
	ui.ug("(26,\"visibility\",j)");
	// Visibility 8 is Android's View.GONE, so each click flips view 26 between gone and visible.
	if(ui.is(ui.f("(j==8)\n{\nus(26,\"visibility\",\"visible\")\n}\nelse\n{\nus(26,\"visibility\",\"gone\")\n}"))){
	}
	else
	{
	};
	}

	

	/**
	 * 窗口【按钮】被单击
	 * @param ui com.iapp.app.Aid_YuCodeX ui变量支持类
	 */
	
	public void onToggleSecondPanel( Aid_YuCodeX ui)
	{
	ui.ug("(31,\"visibility\",qs)");
	// Same toggle as above, for view 31 and its own variable qs.
	if(ui.is(ui.f("(qs==8)\n{\nus(31,\"visibility\",\"visible\")\n}\nelse\n{\nus(31,\"visibility\",\"gone\")\n}"))){
	}
	else
	{
	};
	}

	

	/**
	 * 窗口【复制QQ】被单击
	 * @param ui com.iapp.app.Aid_YuCodeX ui变量支持类
	 */
	
	public void onCopyQqClick( Aid_YuCodeX ui)
	{
	ui.ug("(32,\"text\",qun)");
	// The "QQ群号：" label is passed to sj, and only its result q is copied.
	ui.sj("(qun,\"QQ群号：\",null,q)");
	ui.sxb("(q)");
	ui.tw("(\"已复制群号！\")");
	}

	

	/**
	 * 窗口被创建
	 * @param ui com.iapp.app.Aid_YuCodeX ui变量支持类
	 */
	
	public void onLoad( Aid_YuCodeX ui)
	{
	ui.function("   dh.applyLightStatusBar()");
	// Reads sss.version, so it must be set before this window opens.
	ui.ss("(\"Version \"+sss.version,l)");
	ui.us("(10,\"text\",l)");
	ui.us("(20,\"src\",sss.logo)");
	}

	
}
