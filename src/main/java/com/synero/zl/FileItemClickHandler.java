package com.synero.zl;

import com.iapp.app.Aid_YuCodeX;

/**
 * Y码类
 */
public class FileItemClickHandler
{


	/**
	 * Item被点击
	 * @param ui com.iapp.app.Aid_YuCodeX ui变量支持类
	 */
	
	public void onItemClick( Aid_YuCodeX ui)
	{
	ui.ulag("(st_vW, 5, name)");
	ui.ulag("(st_vW, -1, ll)");
	// A false -1 flag means a file row. Its full path goes into sss.pp before file.uploadFile runs, and
	// then the window ends.
	if(ui.is(ui.f("(ll == false)\n{\nss(sss.oo+\"/\" + name, filename)\nfdir(filename, filename)\nsss pp = filename\ns urls=sss.pp\nfn file.uploadFile()\nendutw()\nendcode\n}"))){
	}
	else
	{
	// Going up cuts sss.oo at its last "/", only when fg > 0. So "/sdcard" (fg = 0) stays
	// unchanged.
	if(ui.is(ui.f("(name == \"../上层文件夹\")\n{\nslof(sss.oo, \"/\", fg)\nf(fg > 0)\n{\nssg(sss.oo, 0, fg, filename)\nsss oo = filename\nfn a1.listFiles()\n}\n}\nelse\n{\nss(sss.oo + \"/\" + name, filename)\nsss oo = filename\nfn a1.listFiles()\n}"))){
	}
	else
	{
	};
	};
	}

	
}
