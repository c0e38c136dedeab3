/*
 * Form window: the login handler reads fields 11 and 12 and rejects a blank in either. It posts
 * both to the server, and on code 1 shows msg and ends the window. onLoad styles the inputs and
 * control 13.
 */
package com.synero.zl;

import com.iapp.app.Aid_YuCodeX;

/**
 * Y码类
 */
public class data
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
	 * 窗口【登录按钮】被单击
	 * @param ui com.iapp.app.Aid_YuCodeX ui变量支持类
	 */
	
	public void onLoginClick( Aid_YuCodeX ui)
	{
	ui.ug("(11,\"text\",email)");
	ui.ug("(12,\"text\",pwds)");
	// Both values are URL-encoded, so an & or = typed into them cannot split the user=...&pwd=...
	// body. Any code other than 1 only shows msg.
	if(ui.is(ui.f("(email==\"\"||pwds==\"\")\n{\ntw(\"请填写完整！\")\n}\nelse\n{\nt()\n{\nss(sss.url+\"home/file/move\",url)\njava(eu,null,\"java.net.URLEncoder.encode\",\"String\",email,\"String\",\"utf-8\")\njava(ep,null,\"java.net.URLEncoder.encode\",\"String\",pwds,\"String\",\"utf-8\")\nss(\"user=\"+eu+\"&pwd=\"+ep,post)\nhs(url,post,\"utf-8\",null,true,d)\njson(d,d)\njson(d,\"get\",\"code\",code)\njson(d,\"get\",\"msg\",msg)\nf(code==1)\n{\nufnsui()\n{\ntw(msg)\nend()\n}\n}\nelse\n{\nufnsui()\n{\ntw(msg)\n}\n}\n}\n}"))){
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
	// One value b, built with #EEEEEE, is shared by inputs 11 and 12; control 13 gets a separate
	// value s built with #212121.
	ui.ngde("(20,\"#EEEEEE\",b)");
	ui.us("(11,\"background\",b)");
	ui.us("(12,\"background\",b)");
	ui.ngde("(20,\"#212121\",s)");
	ui.us("(13,\"background\",s)");
	}

	
}
