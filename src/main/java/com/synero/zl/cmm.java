/*
 * Rename dialog whose dialog object is held in ss.cmm. Confirm posts the new name with sss.id to
 * the edit endpoint; on code 1 it reloads the file list and dismisses the dialog. Cancel only
 * dismisses it.
 */
package com.synero.zl;

import com.iapp.app.Aid_YuCodeX;

/**
 * Y码类
 */
public class cmm
{


	/**
	 * 窗口【取消按钮】被单击
	 * @param ui com.iapp.app.Aid_YuCodeX ui变量支持类
	 */
	
	public void onCancelClick( Aid_YuCodeX ui)
	{
	ui.java("(null,ss.cmm,\"android.app.Dialog.dismiss\")");
	}

	

	/**
	 * 窗口【确认按钮】被单击
	 * @param ui com.iapp.app.Aid_YuCodeX ui变量支持类
	 */
	
	public void onConfirmClick( Aid_YuCodeX ui)
	{
	ui.ug("(ss.na,\"text\",name)");
	// An empty name only shows a prompt. The request runs inside t() and the name is URL-encoded
	// as UTF-8. Toasts, the reload and the dismiss all run inside ufnsui(), and any code other
	// than 1 keeps the dialog open.
	if(ui.is(ui.f("(name==\"\")\n{\ntw(\"请输入命名！\")\n}\nelse\n{\nt()\n{\nss(sss.url+\"home/file/edit\",url)\njava(eu,null,\"java.net.URLEncoder.encode\",\"String\",name,\"String\",\"utf-8\")\nss(\"id=\"+sss.id+\"&fileName=\"+eu,post)\nhs(url,post,\"utf-8\",null,true,da)\njson(da,d)\njson(d,\"get\",\"code\",code)\njson(d,\"get\",\"msg\",msg)\nf(code==1)\n{\nufnsui()\n{\ntw(msg)\nfn file.loadList()\njava(null,ss.cmm,\"android.app.Dialog.dismiss\")\n}\n}\nelse\n{\nufnsui()\n{\ntw(msg)\n}\n}\n}\n}"))){
	}
	else
	{
	};
	}

	

	/**
	 * 窗口被创建
	 * @param ui com.iapp.app.Aid_YuCodeX ui变量支持类
	 */
	
	public void onLoad( Aid_YuCodeX ui)
	{
	ui.function("   dh.applyLightStatusBar()");
	ui.function("   dh.setAdjustResize()");
	}

	
}
