/*
 * Handles the actions of the item sheet that index_list opens in ss.tc2; every handler except
 * rename dismisses that sheet first. Copy and open both use sss.url plus sss.api, custom link goes
 * to wail.iyu, and delete posts sss.id to home/file/del. Rename opens a second bottom sheet in
 * ss.cmm, built the same way from cmm.iyu and prefilled with sss.filename and sss.ext.
 */
package com.synero.zl;

import com.iapp.app.Aid_YuCodeX;

public class tc 
{


	public void onCancelClick(Aid_YuCodeX pout)
	{
		pout.java("(null,ss.tc2,\"android.app.Dialog.dismiss\")");
		
	}

	public void onCopyLinkClick(Aid_YuCodeX pout)
	{
		pout.java("(null,ss.tc2,\"android.app.Dialog.dismiss\")");
		// onOpenLinkClick builds the same sss.url plus sss.api join, so copy and open always point
		// at one address.
		pout.ss("(sss.url+sss.api,url)");
		pout.sxb("(url)");
		pout.tw("(\"复制成功！\")");
	}

	public void onCustomLinkClick(Aid_YuCodeX pout)
	{
		pout.java("(null,ss.tc2,\"android.app.Dialog.dismiss\")");
		pout.uigo("(\"wail.iyu\")");
	}

	public void onRenameClick(Aid_YuCodeX pout)
	{
		// ss.cmm holds the rename sheet apart from ss.tc2, and every dialog call below targets
		// ss.cmm.
		pout.javanew("(ss.cmm,\"android.support.design.widget.BottomSheetDialog\",\"Context\",activity)");
	pout.nvw("(-1,null,\"线性布局\",\"width=-1\\nheight=-1\\norientation=vertical\\nbackgroundcolor=0\",载体)");
		pout.addv("(载体,\"cmm.iyu\")");
		pout.java("(null,ss.cmm,\"android.app.Dialog.setContentView\",\"android.view.View\",载体)");

		pout.java("(null,ss.cmm,\"android.app.Dialog.setCancelable\",\"boolean\",true)");

		// 点击外部空白对话框消失
		pout.java("(null,ss.cmm,\"android.app.Dialog.setCanceledOnTouchOutside\",\"boolean\",true)");

		// 改变弹窗背景色
		// 获得delegate对象
		pout.java("(delegate,ss.cmm,\"android.support.v7.app.AppCompatDialog.getDelegate\")");
		// 获得设计库的id bootom sheet
		pout.javags("(id,null,\"android.support.design.R$id\",\"design_bottom_sheet\")");
		// 获得 弹窗根控件
		pout.java("(弹窗根控件,delegate,\"android.support.v7.app.AppCompatDelegate.findViewById\",\"int\",id)");
		// 设置颜色
		pout.us("(弹窗根控件,\"backgroundcolor\",0)");
		
		// 监听关闭
		pout.java("(null,ss.cmm,\"android.app.Dialog.setOnDismissListener\",\".android.content.DialogInterface$OnDismissListener\",null)\n{\njava(null,ss.cmm,\"android.app.Dialog.dismiss\")\n}");
		// 弹出
		pout.java("(null,ss.cmm,\"android.app.Dialog.show\")");
		// 获得 mBehavior 对象
		pout.javags("(behavior,ss.cmm,\"android.support.design.widget.BottomSheetDialog\",\"mBehavior\")");
		
		// Views cmm.11 and cmm.13 receive the file name and the dotted extension set by
		// index_list, and cmm.12 gets the #EEEEEE background.
		pout.gvs("(载体,cmm.11,a)");
		pout.gvs("(载体,cmm.12,na)");
		pout.gvs("(载体,cmm.13,ext)");
		pout.ngde("(20,\"#EEEEEE\",b)");
		pout.us("(na,\"background\",b)");
		pout.us("(a,\"text\",sss.filename)");
		pout.us("(ext,\"text\",sss.ext)");
		pout.dims("   na = a",1);
	}

	public void onOpenLinkClick(Aid_YuCodeX pout)
	{
		pout.java("(null,ss.tc2,\"android.app.Dialog.dismiss\")");
		pout.ss("(sss.url+sss.api,url)");
		pout.hws("(url)");
	
	}

	public void onDeleteClick(Aid_YuCodeX pout)
	{
	pout.java("(null,ss.tc2,\"android.app.Dialog.dismiss\")");
	
		// The list is reloaded through file.loadList only on code 1; any other code just shows the
		// server msg.
		pout.t("()\n{\nss(sss.url+\"home/file/del\",url)\nss(\"id=\"+sss.id,post)\nhs(url,post,\"utf-8\",null,true,da)\njson(da,d)\njson(d,\"get\",\"code\",code)\njson(d,\"get\",\"msg\",msg)\nf(code==1)\n{\nufnsui()\n{\nfn file.loadList()\ntw(msg)\n}\n}\nelse\n{\nufnsui()\n{\ntw(msg)\n}\n}\n}");
	
	
	
	}
}
