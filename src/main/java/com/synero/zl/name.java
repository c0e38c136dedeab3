/*
 * Handles the nickname sheet that info stores in ss.name. onConfirmClick reads the view kept in
 * ss.nam, rejects empty input and posts the name to home/users/name. On code 1 it writes the name
 * to widget 16 and to sss.name, then dismisses the sheet.
 */
package com.synero.zl;

import com.iapp.app.Aid_YuCodeX;

public class name 
{
	public void onCancelClick(Aid_YuCodeX pout)
	{
		pout.java("(null,ss.name,\"android.app.Dialog.dismiss\")");
	}


	public void onConfirmClick(Aid_YuCodeX pout)
	{
		pout.ug("(ss.nam,\"text\",name)");
		// URL-encoding keeps characters such as & or = in a nickname from splitting the form body.
		if(pout.is(pout.f("(name==\"\")\n{\ntw(\"请输入昵称！\")\n}\nelse\n{\nt()\n{\nss(sss.url+\"home/users/name\",url)\njava(eu,null,\"java.net.URLEncoder.encode\",\"String\",name,\"String\",\"utf-8\")\nss(\"name=\"+eu,post)\nhs(url,post,\"utf-8\",null,true,da)\njson(da,d)\njson(d,\"get\",\"code\",code)\njson(d,\"get\",\"msg\",msg)\nf(code==1)\n{\nufnsui()\n{\ntw(msg)\nus(16,\"text\",name)\nsss name=name\njava(null,ss.name,\"android.app.Dialog.dismiss\")\n}\n}\nelse\n{\nufnsui()\n{\ntw(msg)\n}\n}\n}\n}")))
		{
		}
	}
}
