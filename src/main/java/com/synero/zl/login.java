/*
 * Drives the phone-and-code login against sss.url. onSendCodeClick posts the phone number to
 * home/user/sendphone, and onLoginClick posts the phone and the code to home/user/logreg. Each
 * request runs inside t(), and every toast or widget change runs inside ufnsui().
 */
package com.synero.zl;

import com.iapp.app.Aid_YuCodeX;

public class login 
{

	public void onSendCodeClick(Aid_YuCodeX pout)
	{
		pout.ug("(32,\"text\",phone)");
		// Widget 55 shows 发送中... while the request runs. On code 1, id=55 and ms=60 are set before
		// dh.startCountdown is called; on any other code the label goes back to 获取验证码.
		if(pout.is(pout.f("(phone==\"\")\n{\ntw(\"请输入手机号码！\")\n}\nelse\n{\nus(55,\"text\",\"发送中...\")\nt()\n{\nss(sss.url+\"home/user/sendphone\",url)\nss(\"phone=\"+phone,post)\nhs(url,post,\"utf-8\",null,true,da)\njson(da,d)\njson(d,\"get\",\"code\",code)\njson(d,\"get\",\"msg\",msg)\nf(code==1)\n{\nufnsui()\n{\ntw(msg)\n}\ns id=55\ns ms=60\nfn dh.startCountdown()\n}\nelse\n{\nufnsui()\n{\ntw(msg)\nus(55,\"text\",\"获取验证码\")\n}\n}\n}\n}")))
		{
		}
	}

	public void onLoginClick(Aid_YuCodeX pout)
	{
		pout.ug("(32,\"text\",phone)");
		pout.ug("(54,\"text\",value)");
		if(!pout.is(pout.f("(phone==\"\")\n{\ntw(\"请输入手机号码！\")\n}")))
		{
			// On success the avatar becomes sss.to when icon is the string "null", and otherwise
			// sss.url plus icon. phone|key is written to $user.txt, which mian.autoLogin splits at
			// the bar, and sss.user and sss.pwd keep the same pair for later posts.
			if(pout.is(pout.f("(value==\"\")\n{\ntw(\"请输入验证码！\")\n}\nelse\n{\nt()\n{\nss(sss.url+\"home/user/logreg\",url)\nss(\"phone=\"+phone+\"&value=\"+value,post)\nhs(url,post,\"utf-8\",null,true,da)\njson(da,d)\njson(d,\"get\",\"code\",code)\njson(d,\"get\",\"msg\",msg)\nf(code==1)\n{\njson(d,\"get\",\"data\",l)\njson(l,\"get\",\"key\",key)\njson(l,\"get\",\"icon\",icon)\njson(l,\"get\",\"name\",sss.name)\nufnsui()\n{\nf(icon==\"null\")\n{\nsss icon=sss.to\n}\nelse\n{\nss(sss.url+icon,sss.icon)\n}\nss(phone+\"|\"+key,up)\nfw(\"$user.txt\",up)\nsss user=phone\nsss pwd=key\ntw(msg)\nuigo(\"home.iyu\")\nend()\n}\n}\nelse\n{\nufnsui()\n{\ntw(msg)\n}\n}\n}\n}")))
			{
			}
		}
	}

	public void onLoad(Aid_YuCodeX pout)
	{
		pout.function("   dh.applyLightStatusBar()");
		// onLoad and onRestart both set id to 9 before calling dh.animateButtonIn, so the
		// animation plays again whenever the page returns.
		pout.dims("   id = 9",0);
		pout.function("   dh.animateButtonIn()");
	
	}

	public void onRestart(Aid_YuCodeX pout)
	{
		pout.dims("   id = 9",0);
		pout.function("   dh.animateButtonIn()");
	}
}
