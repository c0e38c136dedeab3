/*
 * Network loaders shared by several windows. Each shows a busy state, runs the request inside t(),
 * reads code and msg from the JSON reply, and updates controls inside ufnsui(). loadList,
 * loadDepot and loadApi fill a list view with row layouts from index_list, depot_list and
 * apiword_list. uploadFile sends the path in urls and then calls loadList. On any code other than
 * 1 they clear the busy state and show msg.
 */
package com.synero.zl;

import com.iapp.app.Aid_YuCodeX;

/**
 * Y码类
 */
public class file
{


	/**
	 * 加载文件列表
	 * @param ui com.iapp.app.Aid_YuCodeX ui变量支持类
	 */
	
	public void loadList( Aid_YuCodeX ui)
	{
	// Refreshing is set here and cleared in both response branches, and the empty view stays
	// hidden until the reply arrives.
	ui.us("(index.2,\"refreshing\",true)");
	ui.us("(index.17,\"visibility\",\"gone\")");
	// The loop decrements size before reading, so a 3-item array is read at indexes 2, 1, 0.
	// file_size is divided by 1024 twice: 3145728 gives 3, then " MB" is appended. The server's
	// cou, not the rows read, decides whether empty view 17 or list 3 is shown.
	ui.t("()\n{\nss(sss.url+\"home/file/list\",url)\nss(\"order=inc\",post)\nhs(url,post,\"utf-8\",null,true,da)\njson(da,d)\njson(d,\"get\",\"code\",code)\njson(d,\"get\",\"msg\",msg)\nf(code==1)\n{\njson(d,\"get\",\"data\",l)\njson(l,\"get\",\"cou\",cou)\njson(l,\"get\",\"list\",list)\njson(list, \"size\", size)\nw(size > 0)\n{\ns-(1, size)\njson(list,\"data\",size,item)\njson(item,\"get\",\"id\",id)\njson(item,\"get\",\"url\",url)\njson(item,\"get\",\"ext\",ext)\njson(item,\"get\",\"file_name\",file_name)\njson(item,\"get\",\"file_size\",file_size)\ns2(file_size/1024/1024,file_size)\nss(file_size+\" MB\",file_size)\njson(item,\"get\",\"api\",api)\njson(item,\"get\",\"count\",count)\nss(file_name+\".\"+ext,name)\njson(item,\"get\",\"create\",create)\nula(lis,1=null,18=id,8=name,11=file_size,19=api,15=count,10=create,21=file_name,20=ext,24=url)\n}\nufnsui()\n{\nuls(index.3,lis,\"index_list.iyu\",-1,-2)\nus(index.2,\"refreshing\",false)\nf(cou==0)\n{\nus(index.17,\"visibility\",\"visible\")\nus(index.3,\"visibility\",\"gone\")\n}\nelse\n{\nus(index.17,\"visibility\",\"gone\")\nus(index.3,\"visibility\",\"visible\")\n}\n}\n}\nelse\n{\nufnsui()\n{\nus(index.2,\"refreshing\",false)\ntw(msg)\n}\n}\n}");
	}

	

	/**
	 * 上传文件
	 * @param ui com.iapp.app.Aid_YuCodeX ui变量支持类
	 */
	
	public void uploadFile( Aid_YuCodeX ui)
	{
	// The grey bar and control 14 are shown for the upload. Both branches restore the light bar
	// and hide 14. urls must already hold the local path, as FileItemClickHandler sets it.
	ui.function("   dh.applyGreyStatusBar()");
	ui.us("(14,\"visibility\",\"visible\")");
	ui.t("()\n{\nss(sss.url+\"home/upload/add\",url)\nss(\"user=\"+sss.user+\"&pwd=\"+sss.pwd,post)\nhuf(url, post, urls, \"utf-8\", e)\nsyso(e)\njson(e,d)\njson(d,\"get\",\"code\",code)\njson(d,\"get\",\"msg\",msg)\nf(code==1)\n{\nufnsui()\n{\nfn file.loadList()\nfn dh.applyLightStatusBar()\nus(14,\"visibility\",\"gone\")\ntw(msg)\n}\n}\nelse\n{\nufnsui()\n{\nfn dh.applyLightStatusBar()\nus(14,\"visibility\",\"gone\")\ntw(msg)\n}\n}\n}");
	}

	

	/**
	 * 获取回收站
	 * @param ui com.iapp.app.Aid_YuCodeX ui变量支持类
	 */
	
	public void loadDepot( Aid_YuCodeX ui)
	{
	ui.us("(10,\"visibility\",\"gone\")");
	ui.us("(7,\"refreshing\",true)");
	// Parses binlist the same way as loadList. It fills control 8 with depot_list.iyu rows and
	// shows view 10 when cou is 0.
	ui.t("()\n{\nss(sss.url+\"home/file/binlist\",url)\nss(\"order=inc\",post)\nhs(url,post,\"utf-8\",null,true,da)\njson(da,d)\njson(d,\"get\",\"code\",code)\njson(d,\"get\",\"msg\",msg)\nf(code==1)\n{\njson(d,\"get\",\"data\",l)\njson(l,\"get\",\"cou\",cou)\njson(l,\"get\",\"list\",list)\njson(list, \"size\", size)\nw(size > 0)\n{\ns-(1, size)\njson(list,\"data\",size,item)\njson(item,\"get\",\"id\",id)\njson(item,\"get\",\"url\",url)\njson(item,\"get\",\"ext\",ext)\njson(item,\"get\",\"file_name\",file_name)\njson(item,\"get\",\"file_size\",file_size)\ns2(file_size/1024/1024,file_size)\nss(file_size+\" MB\",file_size)\njson(item,\"get\",\"api\",api)\njson(item,\"get\",\"count\",count)\nss(file_name+\".\"+ext,name)\njson(item,\"get\",\"create\",create)\nula(lis,1=null,18=id,8=name,11=file_size,19=api,15=count,10=create,21=file_name,20=ext,24=url)\n}\nufnsui()\n{\nus(7,\"refreshing\",false)\nuls(8,lis,\"depot_list.iyu\",-1,-2)\nf(cou==0)\n{\nus(10,\"visibility\",\"visible\")\nus(8,\"visibility\",\"gone\")\n}\nelse\n{\nus(10,\"visibility\",\"gone\")\nus(8,\"visibility\",\"visible\")\n}\n}\n}\nelse\n{\nufnsui()\n{\nus(7,\"refreshing\",false)\ntw(msg)\n}\n}\n}");
	}

	

	/**
	 * 接口列表
	 * @param ui com.iapp.app.Aid_YuCodeX ui变量支持类
	 */
	
	public void loadApi( Aid_YuCodeX ui)
	{
	ui.us("(6,\"refreshing\",true)");
	// Here data is itself the array. Title goes to column 11 and content to column 3, which
	// apiword_list copies into sss.atitle and sss.acontent before opening aw.iyu.
	ui.t("()\n{\nss(sss.url+\"home/api/list\",url)\nss(\"order=inc\",post)\nhs(url,post,\"utf-8\",da)\njson(da,d)\njson(d,\"get\",\"code\",code)\njson(d,\"get\",\"msg\",msg)\nf(code==1)\n{\njson(d,\"get\",\"data\",list)\njson(list, \"size\", size)\nw(size > 0)\n{\ns-(1, size)\njson(list,\"data\",size,item)\njson(item,\"get\",\"id\",id)\njson(item,\"get\",\"title\",title)\njson(item,\"get\",\"content\",content)\njson(item,\"get\",\"update_time\",update_time)\nula(lis,1=null,11=title,3=content,5=id,6=update_time)\n}\nufnsui()\n{\nus(6,\"refreshing\",false)\nuls(7,lis,\"apiword_list.iyu\",-1,-2)\n}\n}\nelse\n{\nufnsui()\n{\nus(6,\"refreshing\",false)\ntw(msg)\n}\n}\n}");
	}

	
}
