/*
 * Recycle-bin row actions. Each click copies the row id from column 18 into sss.binid, then inside
 * t() posts it to binrenew or bindel. On code 1 it reloads the bin with file.loadDepot and shows
 * msg; otherwise it only shows msg.
 */
package com.synero.zl;

import com.iapp.app.Aid_YuCodeX;

/**
 * Y码类
 */
public class depot_list
{


	/**
	 * Item内控件被单击，恢复该文件
	 * @param ui com.iapp.app.Aid_YuCodeX ui变量支持类
	 */
	
	public void onRestoreClick( Aid_YuCodeX ui)
	{
	// The id has to be stored before t() runs, because the post body is built from sss.binid
	// rather than from a local value.
	ui.ulag("(st_vW,18,sss.binid)");
	ui.t("()\n{\nss(sss.url+\"home/file/binrenew\",url)\nss(\"id=\"+sss.binid,post)\nhs(url,post,\"utf-8\",null,true,da)\njson(da,d)\njson(d,\"get\",\"code\",code)\njson(d,\"get\",\"msg\",msg)\nf(code==1)\n{\nufnsui()\n{\nfn file.loadDepot()\ntw(msg)\n}\n}\nelse\n{\nufnsui()\n{\ntw(msg)\n}\n}\n}");
	}

	

	/**
	 * Item内控件被单击，删除该文件
	 * @param ui com.iapp.app.Aid_YuCodeX ui变量支持类
	 */
	
	public void onDeleteClick( Aid_YuCodeX ui)
	{
	ui.ulag("(st_vW,18,sss.binid)");
	ui.t("()\n{\nss(sss.url+\"home/file/bindel\",url)\nss(\"id=\"+sss.binid,post)\nhs(url,post,\"utf-8\",null,true,da)\njson(da,d)\njson(d,\"get\",\"code\",code)\njson(d,\"get\",\"msg\",msg)\nf(code==1)\n{\nufnsui()\n{\nfn file.loadDepot()\ntw(msg)\n}\n}\nelse\n{\nufnsui()\n{\ntw(msg)\n}\n}\n}");
	}

	

	/**
	 * 窗口被创建
	 * @param ui com.iapp.app.Aid_YuCodeX ui变量支持类
	 */
	
	public void onLoad( Aid_YuCodeX ui)
	{
	}

	
}
