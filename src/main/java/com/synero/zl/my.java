package com.synero.zl;

import com.iapp.app.Aid_YuCodeX;

public class my 
{

	public void clicki09786528f00f(Aid_YuCodeX pout)
	{
		pout.uigo("(\"info.iyu\")");
	}

	public void clickifd94ee11cf12(Aid_YuCodeX pout)
	{
		pout.uigo("(\"info.iyu\")");
	}

	public void clicki7b7d3ad95a48(Aid_YuCodeX pout)
	{
		pout.uigo("(\"depot.iyu\")");
	}

	
	public void clickifd92ffae8dc9(Aid_YuCodeX pout)
	{
		pout.uigo("(\"apiword.iyu\")");
	}

	public void clicki67761c98dfe7(Aid_YuCodeX pout)
	{
		pout.uigo("(\"data.iyu\")");
	}

	public void clickiafc6988104e0(Aid_YuCodeX pout)
	{
		pout.uigo("(\"about.iyu\")");
	}
}
