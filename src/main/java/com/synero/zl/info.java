/*
 * Runs the profile page: it closes on back, starts an image picker for a new avatar, and opens a
 * bottom sheet built from name.iyu and held in ss.name for editing the nickname.
 * onChangeAvatarClick starts a GET_CONTENT intent with request code 2 and records img as "icon".
 * onActivityResult checks both of these before it turns the returned Uri into a path and calls
 * user.uploadIcon. onLoad fills widget 9 from sss.icon and widget 16 from sss.name.
 */
package com.synero.zl;

import com.iapp.app.Aid_YuCodeX;

public class info 
{

	public void onBackClick(Aid_YuCodeX pout)
	{
		pout.end();
	}

	public void onChangeAvatarClick(Aid_YuCodeX pout)
	{
		pout.javags("(agc,\"android.content.Intent\",\"android.content.Intent.ACTION_GET_CONTENT\")");
		pout.javanew("(it,\"android.content.Intent\",\"String\",agc)");
		pout.java("(c,it,\"android.content.Intent.setType\",\"String\",\"image/*\")");
		pout.javags("(ca,\"android.content.Intent\",\"android.content.Intent.CATEGORY_OPENABLE\")");
		pout.java("(c,it,\"android.content.Intent.addCategory\",\"String\",ca)");
		// Request code 2 is the value onActivityResult compares st_sC with, so the two numbers
		// must change together.
		pout.java("(c,activity,\"android.app.Activity.startActivityForResult\",\"android.content.Intent\",it,\"int\",2)");
		// The img marker lets onActivityResult tell that a returned result belongs to this avatar
		// pick.
		pout.dims("   img=\"icon\"",1);
	
	}

	public void onNicknameClick(Aid_YuCodeX pout)
	{
		pout.javanew("(ss.name,\"android.support.design.widget.BottomSheetDialog\",\"Context\",activity)");
		pout.nvw("(-1,null,\"线性布局\",\"width=-1\\nheight=-1\\norientation=vertical\\nbackgroundcolor=0\",载体)");
		pout.addv("(载体,\"name.iyu\")");
		pout.java("(null,ss.name,\"android.app.Dialog.setContentView\",\"android.view.View\",载体)");
		pout.java("(null,ss.name,\"android.app.Dialog.setCancelable\",\"boolean\",true)");
		pout.java("(null,ss.name,\"android.app.Dialog.setCanceledOnTouchOutside\",\"boolean\",true)");
		pout.java("(delegate,ss.name,\"android.support.v7.app.AppCompatDialog.getDelegate\")");
		pout.javags("(id,null,\"android.support.design.R$id\",\"design_bottom_sheet\")");
		pout.java("(弹窗根控件,delegate,\"android.support.v7.app.AppCompatDelegate.findViewById\",\"int\",id)");
		pout.us("(弹窗根控件,\"backgroundcolor\",0)");
		pout.java("(null,ss.name,\"android.app.Dialog.setOnDismissListener\",\".android.content.DialogInterface$OnDismissListener\",null)\n{\njava(null,ss.name,\"android.app.Dialog.dismiss\")\n}");
		pout.java("(null,ss.name,\"android.app.Dialog.show\")");

pout.gvs("(载体,name.8,na)");

// View name.8 gets an #EEEEEE drawable as its background.
pout.ngde("(20,\"#EEEEEE\",b)");
pout.us("(na,\"background\",b)");
// ss.nam keeps view name.9 so that name.onConfirmClick can read the entered nickname from it.
pout.gvs("(载体,name.9,ss.nam)");
	}

	public void onLoad(Aid_YuCodeX pout)
	{
		pout.function("   dh.applyLightStatusBar()");
		pout.us("(9,\"src\",sss.icon)");
		pout.us("(16,\"text\",sss.name)");
	}

	public void onActivityResult(Aid_YuCodeX pout)
	{
		// The data Uri is resolved through uri.getRealPath only when ss.img is "icon", the result
		// equals Activity.RESULT_OK and the request code is 2; the resulting path is the file that
		// user.uploadIcon sends.
		if(pout.is(pout.f("(ss.img==\"icon\")\n{\njavags(er,activity,\"android.app.Activity\",\"RESULT_OK\")\nf(st_lC==er)\n{\nf(st_sC==2)\n{\njava(uri,st_iT,\"android.content.Intent.getData\")\ncall(path, \"mjava\", \"uri.getRealPath\", activity, uri)\nfn user.uploadIcon()\n}\n}\n}")))
		{
		}
	}
}
