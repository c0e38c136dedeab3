/*
 * Rebuilds the listing of the folder in sss.oo: a parent-folder row, then folder rows, then file
 * rows. The list is bound to the view taken from sss.v, with FileItemClickHandler.iyu handling row
 * clicks.
 */
package com.synero.zl;

import com.iapp.app.Aid_YuCodeX;

/**
 * Y码类
 */
public class a1
{


	/**
	 * 列出sss.oo目录下的文件夹和文件
	 * @param ui com.iapp.app.Aid_YuCodeX ui变量支持类
	 */
	
	public void listFiles( Aid_YuCodeX ui)
	{
	ui.sbp("(\"@img_list_folder.png\", dirimg)");
	ui.sbp("(\"@img_list_object.png\", fileimg)");
	ui.ula("(list, \"clear\")");
	// Column -1 is true for the parent row and for folders and false for files.
	// FileItemClickHandler reads it to choose between navigating and uploading.
	ui.ula("(list, 1=null, 3=dirimg, 5=\"../上层文件夹\", -1=true)");
	ui.fl("(sss.oo, true, szdir)");
	if(ui.is(ui.for_y("(a; szdir)\n{\nula(list, 1=null, 3=dirimg, 5=a, -1=true)\n}"))){
	}
	else
	{
	ui.fl("(sss.oo, false, szfile)");
	if(ui.is(ui.for_y("(a; szfile)\n{\nula(list, 1=null, 3=fileimg, 5=a, -1=false)\n}"))){
	}
	else
	{
	ui.gvs("(sss.v,4,bb)");
	ui.uls("(bb, list, \"FileItemClickHandler.iyu\", -1, -2)");
	};
	};
	}

	
}
