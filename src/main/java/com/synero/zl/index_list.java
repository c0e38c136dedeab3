/*
 * Builds and shows an AppCompat bottom-sheet dialog for a list item, held in ss.tc2, whose content
 * is the tc.iyu layout placed inside a full-width vertical linear container named 载体. After the
 * sheet is shown, slots of st_vW are copied out: some go into views tc.7, tc.9, tc.10 and tc.11 of
 * that layout, and the rest go into sss values (me, ext, filename, id, api, urls) that tc's
 * handlers and the wail page read later. The tc handlers dismiss ss.tc2, so this method has to run
 * before any of them.
 */
package com.synero.zl;

import com.iapp.app.Aid_YuCodeX;

public class index_list 
{

	public void onItemClick(Aid_YuCodeX pout)
	{
		// 创建一个 android.support.design.widget.BottomSheetDialog
		pout.javanew("(ss.tc2,\"android.support.design.widget.BottomSheetDialog\",\"Context\",activity)");
		// 创建 弹窗主控件
		pout.nvw("(-1,null,\"线性布局\",\"width=-1\\nheight=-2\\norientation=vertical\\nbackgroundcolor=0\",载体)");
		// 添加布局文件
		pout.addv("(载体,\"tc.iyu\")");
		// 设置弹窗的控件 setContentView
		pout.java("(null,ss.tc2,\"android.app.Dialog.setContentView\",\"android.view.View\",载体)");
		// 设置弹窗 setCancelable
		pout.java("(null,ss.tc2,\"android.app.Dialog.setCancelable\",\"boolean\",true)");
		// 单击背景消失
		pout.java("(null,ss.tc2,\"android.app.Dialog.setCanceledOnTouchOutside\",\"boolean\",true)");

		// 改变弹窗背景色
		// 获得delegate对象
		pout.java("(delegate,ss.tc2,\"android.support.v7.app.AppCompatDialog.getDelegate\")");

		// 获得设计库的id bootom sheet
		pout.javags("(id,null,\"android.support.design.R$id\",\"design_bottom_sheet\")");

		// 获得 弹窗根控件
		pout.java("(弹窗根控件,delegate,\"android.support.v7.app.AppCompatDelegate.findViewById\",\"int\",id)");
		// 设置颜色
		pout.us("(弹窗根控件,\"backgroundcolor\",0)");

		// 监听关闭
		pout.java("(null,ss.tc2,\"android.app.Dialog.setOnDismissListener\",\".android.content.DialogInterface$OnDismissListener\",null)\n{\njava(null,ss.tc2,\"android.app.Dialog.dismiss\")\n}");
		// 弹出
		pout.java("(null,ss.tc2,\"android.app.Dialog.show\")");
		// 获得 mBehavior 对象
		pout.javags("(behavior,ss.tc2,\"android.support.design.widget.BottomSheetDialog\",\"mBehavior\")");


// Slot 8 becomes sss.me, which view tc.7 shows here and which wail's onLoad shows again in widget
// 15.
pout.ulag("(st_vW,8,sss.me)");
pout.gvs("(载体,tc.7,na)");
pout.us("(na,\"text\",sss.me)");

// sss.ext is stored with a leading dot, so an ext of png becomes .png, and tc's rename sheet shows
// it next to sss.filename.
pout.ulag("(st_vW,20,ext)");
pout.ss("(\".\"+ext,sss.ext)");
pout.ulag("(st_vW,21,sss.filename)");
pout.ulag("(st_vW,15,count)");
pout.gvs("(载体,tc.9,co)");
pout.us("(co,\"text\",count)");


pout.ulag("(st_vW,10,create)");
pout.gvs("(载体,tc.10,cr)");
pout.us("(cr,\"text\",create)");

pout.ulag("(st_vW,11,size)");
pout.gvs("(载体,tc.11,si)");
pout.us("(si,\"text\",size)");


// Slots 18, 19 and 24 are only kept in sss: tc builds links from sss.api and deletes by sss.id,
// and wail edits sss.urls.
pout.ulag("(st_vW,18,sss.id)");
pout.ulag("(st_vW,19,sss.api)");

pout.ulag("(st_vW,24,sss.urls)");



	}

	public void onLoad(Aid_YuCodeX pout)
	{
	}
}
