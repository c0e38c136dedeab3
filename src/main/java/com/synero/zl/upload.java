/*
 * Shows the upload web page in WebView widget 4. onLoad turns on pinch zoom without the on-screen
 * buttons, builds ss.url and ss.post, and posts them. onRefreshClick posts the same two values
 * again, so it relies on onLoad having run first. The file browser puts a1.iyu into a dialog and
 * calls a1.listFiles, with oo set to /sdcard.
 */
package com.synero.zl;

import com.iapp.app.Aid_YuCodeX;

public class upload 
{

	public void onBackClick(Aid_YuCodeX pout)
	{
		pout.end();
	}

	public void onRefreshClick(Aid_YuCodeX pout)
	{

pout.gvs("(4,wv)");
pout.java("(null,wv,\"android.webkit.WebView.postUrl\",\"String\",ss.url,\"byte[]\",ss.post)");
	}

	// 打开文件浏览器，从sss.oo目录选择要上传的文件
	public void onFileBrowserClick(Aid_YuCodeX pout)
	{
		pout.dims("   oo=\"/sdcard\"",2);
		pout.nvw("(-1,null,\"线性布局\",\"width=-1\\nheight=-1\\norientation=vertical\",sss.v)");
		pout.addv("(sss.v,\"a1.iyu\")");
		pout.utw("(null,\"选择文件\",null,\"取消\",true,sss.v)");
		pout.function("   a1.listFiles()");
	}

	public void onLoad(Aid_YuCodeX pout)
	{
		pout.function("   dh.applyLightStatusBar()");
	
		// 根据控件索引获得控件
		pout.gvs("(4,wv)"); // 这里参数1是4！
		pout.java("(ws,wv,\"android.webkit.WebView.getSettings\")");

		// 设置支持缩放
		pout.java("(null,ws,\"android.webkit.WebSettings.setBuiltInZoomControls\",\"boolean\",true)");
		// 设置是否显示+- 缩放控件
		pout.java("(null,ws,\"android.webkit.WebSettings.setDisplayZoomControls\",\"boolean\",false)");


		pout.ss("(sss.url+\"upload/index\",ss.url)");
		pout.ss("(\"user=\"+sss.user+\"&pwd=\"+sss.pwd,ss.post)");
		// postUrl takes a byte[], so ss.post is replaced by its getBytes result and no longer
		// holds the string.
		pout.java("(ss.post,ss.post,\"java.lang.String.getBytes\")");
		
		

		// 设置在线网页，账号和密码放在POST正文里，不放进网址
		pout.java("(null,wv,\"android.webkit.WebView.postUrl\",\"String\",ss.url,\"byte[]\",ss.post)");
	}


	// 判断按键事件
	public void onKeyDown(Aid_YuCodeX pout)
	{
		// Back (key code 4) ends the page only while ss.end is set. After stop(1000), ss.end is
		// cleared, so only two presses within that interval leave the page.
		if(pout.is(pout.f("(st_kC==4)\n{\nf(ss.end==null)\n{\nss end=0\ntw(\"再按一次返回！\",0)\nt()\n{\nstop(1000)\nss end=null\n}\n}\nelse\n{\nend()\n}\n}")))
		{
		}
	
	
	}
}
