package com.synero.zl;

import com.iapp.app.Aid_YuCodeX;

public class mian1 
{

	public void login01a2ae0a251e(Aid_YuCodeX pout)
	{
		pout.dims("  fil=\"$user.txt\" ",0);

		pout.fe("(fil,fe)");
		if(pout.is(pout.f("(fe==false)\n{\nuigo(\"login.iyu\")\nend()\n}\nelse\n{\nfr(fil,i)\nsj(i,null,\"|\",user)\nsj(i,\"|\",null,pwd)\nsss user=user\nsss pwd=pwd\nt()\n{\nss(sss.url+\"home/user/logins\",url)\nss(\"user=\"+user+\"&pwd=\"+pwd,post)\nhs(url,post,\"utf-8\",null,true,da)\njson(da,d)\njson(d,\"get\",\"code\",code)\njson(d,\"get\",\"msg\",msg)\nf(code==1)\n{\njson(d,\"get\",\"data\",l)\njson(l,\"get\",\"icon\",icon)\nf(icon==\"null\")\n{\nsss icon=sss.to\n}\nelse\n{\nss(sss.url+icon,sss.icon)\n}\njson(l,\"get\",\"name\",sss.name)\nufnsui()\n{\ndhs(dh, 1, 2.5, 1, 2.5, 1, 0.5, 1, 0.5)\ndh(dh, \"duration\", 1500)\ndh(dh, \"after\", true)\nus(2, \"dh\", dh)\ndhon(dh)\n{\nuigo(\"home.iyu\")\nlan(0)\nend()\n}\n}\n}\nelse\n{\nufnsui()\n{\ndhs(dh, 1, 2.5, 1, 2.5, 1, 0.5, 1, 0.5)\ndh(dh, \"duration\", 1500)\ndh(dh, \"after\", true)\nus(2, \"dh\", dh)\ndhon(dh)\n{\nuigo(\"login.iyu\")\nlan(0)\nend()\n}\n}\n}\n}\n}")))
		{
		}
	
	}
}
