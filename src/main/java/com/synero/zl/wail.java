/*
 * Edits a file's custom link. onLoad shows sss.url + sss.id + "/" in widget 12 and the current
 * sss.urls in field 11. onSaveClick copies the link at once when the text is unchanged; otherwise
 * it posts the encoded text with sss.id to home/file/url and copies sss.url plus the returned
 * path.
 */
package com.synero.zl;

import com.iapp.app.Aid_YuCodeX;

public class wail 
{

	public void onBackClick(Aid_YuCodeX pout)
	{
		pout.end();
	}

	public void onSaveClick(Aid_YuCodeX pout)
	{
		pout.ug("(11,\"text\",urls)");
	
		// Empty input is refused. After a successful save, sss.bc is set to 1 before the page
		// ends.
		if(pout.is(pout.f("(urls==\"\")\n{\ntw(\"请输入自定义url\")\n}\nelse f(urls==sss.urls)\n{\nss(sss.url+sss.id+\"/\"+urls,u)\nsxb(u)\ntw(\"已复制外链！\")\nend()\n}\nelse\n{\nt()\n{\nss(sss.url+\"home/file/url\",url)\njava(eu,null,\"java.net.URLEncoder.encode\",\"String\",urls,\"String\",\"utf-8\")\nss(\"id=\"+sss.id+\"&url=\"+eu,post)\nhs(url,post,\"utf-8\",null,true,da)\njson(da,d)\njson(d,\"get\",\"code\",code)\njson(d,\"get\",\"msg\",msg)\nf(code==1)\n{\njson(d,\"get\",\"data\",urs)\nufnsui()\n{\nss(sss.url+urs,u)\nsxb(u)\nss(msg+\"已复制外链！\",ms)\ntw(ms)\nsss bc=1\nend()\n}\n}\nelse\n{\nufnsui()\n{\ntw(msg)\n}\n}\n}\n}")))
		{
		}
	
	}

	public void onHelpClick(Aid_YuCodeX pout)
	{
		pout.ug("(11,\"text\",url)");
		if(pout.is(pout.f("(url==\"\")\n{\ntw(\"请输入自定义url\")\n}\nelse\n{\ntw(\"保存后自动复制！\")\n}")))
		{
			
		
		}
	
	}

	public void onLoad(Aid_YuCodeX pout)
	{
		pout.function("   dh.applyLightStatusBar()");
pout.ngde("(20,\"#EEEEEE\",b)");
pout.us("(10,\"background\",b)");

pout.ngde("(20,\"#f5f5f5\",j)");
pout.us("(11,\"background\",j)");

// The prefix shown here matches the link that onSaveClick copies when the text is unchanged, so
// the user sees the full address.
pout.ss("(sss.url+sss.id+\"/\",url)");
pout.us("(12,\"text\",url)");
	
	pout.us("(11,\"text\",sss.urls)");
	
	pout.us("(15,\"text\",sss.me)");
	
   }
}
