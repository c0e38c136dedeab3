package com.synero.zl;

import com.iapp.app.Aid_YuCodeX;

/**
 * Y码类
 */
public class apiword_list
{


	/**
	 * Item被点击
	 * @param ui com.iapp.app.Aid_YuCodeX ui变量支持类
	 */
	
	public void onItemClick( Aid_YuCodeX ui)
	{
	// Fields 3 and 11 match the content and title slots filled by file.loadApi. They must be
	// stored before aw.iyu opens, because aw reads them on load.
	ui.ulag("(st_vW,3,sss.acontent)");
	ui.ulag("(st_vW,11,sss.atitle)");
	ui.uigo("(\"aw.iyu\")");
	}

	
}
