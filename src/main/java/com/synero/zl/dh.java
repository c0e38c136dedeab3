/*
 * Helpers that other windows call by name through ui.function. Several read variables the caller
 * sets beforehand: animateButtonIn reads id, startCountdown reads id and ms, and tintProgressBar
 * reads id and Color.
 */
package com.synero.zl;

import com.iapp.app.Aid_YuCodeX;

/**
 * Y码类
 */
public class dh
{


	/**
	 * 应用一个白色的状态栏，状态栏文字图标为深色
	 * @param ui com.iapp.app.Aid_YuCodeX ui变量支持类
	 */
	
	public void applyLightStatusBar( Aid_YuCodeX ui)
	{
	ui.uycl("(\"#ffffff\",true)");
	ui.java("(cs,activity,\"android.app.Activity.getWindow\")");
	ui.java("(cs2,cs,\"android.view.Window.getDecorView\")");
	// The light-status-bar flag gives dark icons. The grey variant below passes the same flag.
	ui.javags("(light,null,\"android.view.View\",\"SYSTEM_UI_FLAG_LIGHT_STATUS_BAR\")");
	// The flag is passed on its own, so it replaces the decor view's existing system UI visibility
	// flags rather than adding to them.
	ui.java("(null,cs2,\"android.view.View.setSystemUiVisibility\",\"int\",light)");
	}

	

	/**
	 * 应用一个#E0E0E0灰色的状态栏
	 * @param ui com.iapp.app.Aid_YuCodeX ui变量支持类
	 */
	
	public void applyGreyStatusBar( Aid_YuCodeX ui)
	{
	ui.uycl("(\"#E0E0E0\",true)");
	ui.java("(cs,activity,\"android.app.Activity.getWindow\")");
	ui.java("(cs2,cs,\"android.view.Window.getDecorView\")");
	ui.javags("(light,null,\"android.view.View\",\"SYSTEM_UI_FLAG_LIGHT_STATUS_BAR\")");
	ui.java("(null,cs2,\"android.view.View.setSystemUiVisibility\",\"int\",light)");
	}

	

	/**
	 * 为变量id所指的控件应用平移动画
	 * @param ui com.iapp.app.Aid_YuCodeX ui变量支持类
	 */
	
	public void animateButtonIn( Aid_YuCodeX ui)
	{
	// The animation is built in dh with duration 500 and set on the control named by id, so id
	// must be set first.
	ui.dht("(dh, 0,0,-200,0)");
	ui.dh("(dh, \"duration\", 500)");
	ui.us("(id, \"dh\", dh)");
	}

	

	/**
	 * 发送验证码后下标为id的控件从ms开始每秒倒计时
	 * @param ui com.iapp.app.Aid_YuCodeX ui变量支持类
	 */
	
	public void startCountdown( Aid_YuCodeX ui)
	{
	// a drops by one before each display. For example, ms=3 shows 2, then 1, then 0, which is at
	// once replaced by the prompt text. stop(1000) waits one second per step.
	ui.t("()\n{\ns a=ms\nw(a>0)\n{\ns(a-1,a)\nufnsui()\n{\nus(id,\"text\",a)\nf(a==0)\n{\nus(id,\"text\",\"获取验证码\")\n}\n}\nstop(1000)\n}\n}");
	}

	

	/**
	 * 设置ProgressBar颜色
	 * @param ui com.iapp.app.Aid_YuCodeX ui变量支持类
	 */
	
	public void tintProgressBar( Aid_YuCodeX ui)
	{
	ui.gvs("(id,view)");
	ui.cls("(\"android.widget.ProgressBar\",pb_c)");
	// The indeterminate drawable gets a colour filter in SRC_ATOP mode from Color and is set back
	// on the bar. Color must be a string parseColor accepts, such as #ffffff.
	ui.javax("(d,view,pb_c,\"getIndeterminateDrawable\")");
	ui.java("(color,null,\"android.graphics.Color.parseColor\",\"String\",Color)");
	ui.javags("(mode,null,\"android.graphics.PorterDuff$Mode\",\"SRC_ATOP\")");
	ui.javax("(d2,d,\"android.graphics.drawable.Drawable\",\"setColorFilter\",\"int\",color,\"android.graphics.PorterDuff$Mode\",mode)");
	ui.javax("(null,view,pb_c,\"setIndeterminateDrawable\",\"android.graphics.drawable.Drawable\",d)");
	}

	

	/**
	 * 设置窗口弹出软键盘时调整窗口大小
	 * @param ui com.iapp.app.Aid_YuCodeX ui变量支持类
	 */
	
	public void setAdjustResize( Aid_YuCodeX ui)
	{
	ui.javags("(flag,null,\"android.view.WindowManager$LayoutParams\",\"SOFT_INPUT_ADJUST_RESIZE\")");
	ui.java("(window,activity,\"android.app.Activity.getWindow\")");
	ui.java("(null,window,\"android.view.Window.setSoftInputMode\",\"int\",flag)");
	}

	
}
