/*
 * Main window. onLoad sets the status bar, tints ProgressBar 15 white, and builds a
 * SlidingPaneLayout holding my.iyu and index.iyu; it is stored in sss.侧滑栏 for index.onMenuClick to
 * open. onLoadComplete and onRestart load the file list, and onRestart also resets the icon and
 * name.
 */
package com.synero.zl;

import com.iapp.app.Aid_YuCodeX;

/**
 * Y码类
 */
public class home
{


	/**
	 * 窗口被单击
	 * @param ui com.iapp.app.Aid_YuCodeX ui变量支持类
	 */
	
	public void onClick( Aid_YuCodeX ui)
	{
	}

	

	/**
	 * 窗口被创建
	 * @param ui com.iapp.app.Aid_YuCodeX ui变量支持类
	 */
	
	public void onLoad( Aid_YuCodeX ui)
	{
	ui.function("   dh.applyLightStatusBar()");
	// id and Color are the inputs dh.tintProgressBar reads, so they must be set before that call.
	ui.dims("   id = 15",0);
	ui.dims("   Color = \"#ffffff\"",0);
	ui.function("   dh.tintProgressBar()");
	ui.cls("(\"android.support.v4.widget.SlidingPaneLayout\",sss.类)");
	ui.javanew("(sss.侧滑栏,sss.类,\"Context\",activity)");
	ui.addv("(sss.侧滑栏,\"my.iyu|index.iyu\")");
	ui.nvw("(sss.侧滑栏,19)");
	ui.java("(颜色,null,\"android.graphics.Color.parseColor\",\"String\",\"#80EEEEEE\")");
	ui.javax("(null,sss.侧滑栏,sss.类,\"setSliderFadeColor\",\"int\",颜色)");
	ui.cls("(\"android.support.v4.widget.SlidingPaneLayout$PanelSlideListener\",回调类)");
	ui.javacb("(回调,回调类)\n{\njava(名,st_mD,\"java.lang.Object.toString\")\nf(名 ? \"onPanelOpened\")\n{\n}\nelse f(名 ? \"onPanelClosed\")\n{\n}\nelse f(名 ? \"onPanelSlide\")\n{\n}\n}");
	// The callback object is built from the listener class by javacb on the line above, so it must
	// exist before it is registered here.
	ui.javax("(null,sss.侧滑栏,sss.类,\"setPanelSlideListener\",回调类,回调)");
	ui.us("(index.12,\"src\",sss.icon)");
	ui.us("(my.5,\"src\",sss.icon)");
	ui.us("(my.6,\"text\",sss.name)");
	}

	

	/**
	 * 窗口已载入完成
	 * @param ui com.iapp.app.Aid_YuCodeX ui变量支持类
	 */
	
	public void onLoadComplete( Aid_YuCodeX ui)
	{
	ui.function("   dh.setAdjustResize()");
	ui.function("   file.loadList()");
	}

	

	/**
	 * 从操作返回
	 * @param ui com.iapp.app.Aid_YuCodeX ui变量支持类
	 */
	
	public void onRestart( Aid_YuCodeX ui)
	{
	// These repeat onLoad's assignments, so icon and name changes made in another window show up
	// on return.
	ui.us("(index.12,\"src\",sss.icon)");
	ui.us("(my.5,\"src\",sss.icon)");
	ui.us("(my.6,\"text\",sss.name)");
	ui.function("   file.loadList()");
	}

	
}
