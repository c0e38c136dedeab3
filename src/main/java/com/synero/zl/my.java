/*
 * Each handler passes one page file to uigo: the avatar and profile handlers both pass info.iyu,
 * and the rest pass depot.iyu, apiword.iyu, data.iyu and about.iyu.
 */
package com.synero.zl;

import com.iapp.app.Aid_YuCodeX;

public class my 
{

	public void onAvatarClick(Aid_YuCodeX pout)
	{
		pout.uigo("(\"info.iyu\")");
	}

	public void onProfileClick(Aid_YuCodeX pout)
	{
		pout.uigo("(\"info.iyu\")");
	}

	public void onRecycleBinClick(Aid_YuCodeX pout)
	{
		pout.uigo("(\"depot.iyu\")");
	}

	
	public void onApiDocClick(Aid_YuCodeX pout)
	{
		pout.uigo("(\"apiword.iyu\")");
	}

	public void onDataMoveClick(Aid_YuCodeX pout)
	{
		pout.uigo("(\"data.iyu\")");
	}

	public void onAboutClick(Aid_YuCodeX pout)
	{
		pout.uigo("(\"about.iyu\")");
	}
}
