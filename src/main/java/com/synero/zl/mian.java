/*
 * Start page: onLoad sets shared sss values that other pages read, including the server url,
 * version, the default avatar sss.to and the logo, then queries home/index/up. If the reported
 * version exceeds 1.1, a dialog offers the returned link. Otherwise autoLogin reads $user.txt and
 * replays the stored pair to home/user/logins, or goes straight to login.iyu when the file does
 * not exist.
 */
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
		
	
		// bb is tested against 1.1: a reply of 1.2 opens the update dialog, and 1.1 leads to
		// autoLogin.
		pout.t("()\n{\nss(sss.url+\"home/index/up\",url)\nss(\"zl=appsite\",post)\nhs(url,post,\"utf-8\",da)\njson(da,d)\njson(d,\"get\",\"code\",code)\njson(d,\"get\",\"msg\",msg)\njson(d,\"get\",\"data\",l)\njson(l,\"get\",\"version\",bb)\nf(bb>1.1)\n{\njson(l,\"get\",\"title\",title)\njson(l,\"get\",\"content\",content)\njson(l,\"get\",\"urls\",ul)\nufnsui()\n{\nutw(null,title,content,\"立即更新\",true,v)\n{\nhws(ul)\n}\n}\n}\nelse\n{\nfn mian.autoLogin()\n}\n}");
	


	}

	public void autoLogin(Aid_YuCodeX pout)
	{
		pout.dims("  fil=\"$user.txt\" ",0);

		pout.fe("(fil,fe)");
		// The file text is split at the bar: with 138|abc, user is 138 and pwd is abc. Both
		// outcomes play the same scale animation on widget 2 and change page only in its end
		// callback, to home.iyu on code 1 and to login.iyu otherwise.
		if(pout.is(pout.f("(fe==false)\n{\nuigo(\"login.iyu\")\nend()\n}\nelse\n{\nfr(fil,i)\nsj(i,null,\"|\",user)\nsj(i,\"|\",null,pwd)\nsss user=user\nsss pwd=pwd\nt()\n{\nss(sss.url+\"home/user/logins\",url)\nss(\"user=\"+user+\"&pwd=\"+pwd,post)\nhs(url,post,\"utf-8\",null,true,da)\njson(da,d)\njson(d,\"get\",\"code\",code)\njson(d,\"get\",\"msg\",msg)\nf(code==1)\n{\njson(d,\"get\",\"data\",l)\njson(l,\"get\",\"icon\",icon)\nf(icon==\"null\")\n{\nsss icon=sss.to\n}\nelse\n{\nss(sss.url+icon,sss.icon)\n}\njson(l,\"get\",\"name\",sss.name)\nufnsui()\n{\ndhs(dh, 1, 2.5, 1, 2.5, 1, 0.5, 1, 0.5)\ndh(dh, \"duration\", 1500)\ndh(dh, \"after\", true)\nus(2, \"dh\", dh)\ndhon(dh)\n{\nuigo(\"home.iyu\")\nlan(0)\nend()\n}\n}\n}\nelse\n{\nufnsui()\n{\ndhs(dh, 1, 2.5, 1, 2.5, 1, 0.5, 1, 0.5)\ndh(dh, \"duration\", 1500)\ndh(dh, \"after\", true)\nus(2, \"dh\", dh)\ndhon(dh)\n{\nuigo(\"login.iyu\")\nlan(0)\nend()\n}\n}\n}\n}\n}")))
		{
		}
	
	}
}
