/*
 * Posts the file at path, which info.onActivityResult sets, to home/upload/icon together with
 * sss.user and sss.pwd. On code 1, sss.url plus the returned data becomes sss.icon, and widget 9
 * shows it.
 */
package com.synero.zl;

import com.iapp.app.Aid_YuCodeX;

public class user 
{

public void uploadIcon(Aid_YuCodeX pout)
	{
		pout.t("()\n{\nss(sss.url+\"home/upload/icon\",url)\nss(\"user=\"+sss.user+\"&pwd=\"+sss.pwd,post)\nhuf(url, post, path, \"utf-8\", e)\njson(e,d)\njson(d,\"get\",\"code\",code)\njson(d,\"get\",\"msg\",msg)\nf(code==1)\n{\njson(d,\"get\",\"data\",icon)\nufnsui()\n{\nss(sss.url+icon,sss.icon)\nus(9,\"src\",sss.icon)\ntw(msg)\n}\n}\nelse\n{\nufnsui()\n{\ntw(msg)\n}\n}\n}");
	}
}
