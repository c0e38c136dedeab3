package com.synero.zl;

import com.iapp.app.Aid_YuCodeX;

public class mian 
{

	public void onLoad(Aid_YuCodeX pout)
	{
		pout.function("   dh.applyLightStatusBar()");
		pout.dims("    url=\"https://file.appsite.example/\"",2);
	
		pout.dims("    version=\"1.1.0\"",2);
		pout.dims("    to=\"@icon.jpg\"",2);
		pout.dims("    logo=\"@1638.png\"",2);
		pout.swh("(\"h\",sss.h)");
		pout.us("(2,\"src\",sss.logo)");
		
	
		pout.t("()\n{\nss(sss.url+\"home/index/up\",url)\nss(\"zl=appsite\",post)\nhs(url,post,\"utf-8\",da)\njson(da,d)\njson(d,\"get\",\"code\",code)\njson(d,\"get\",\"msg\",msg)\njson(d,\"get\",\"data\",l)\njson(l,\"get\",\"version\",bb)\nf(bb>1.1)\n{\njson(l,\"get\",\"title\",title)\njson(l,\"get\",\"content\",content)\njson(l,\"get\",\"urls\",ul)\nufnsui()\n{\nutw(null,title,content,\"立即更新\",true,v)\n{\nhws(ul)\n}\n}\n}\nelse\n{\nfn mian1.login01a2ae0a251e()\n}\n}");
	


	}
}
