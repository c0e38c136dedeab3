package com.synero.zl;

import com.iapp.app.Aid_YuCodeX;

/**
 * Y码类
 */
public class cs
{


	/**
	 * 显示提示“66”
	 * @param ui com.iapp.app.Aid_YuCodeX ui变量支持类
	 */
	
	public void showTestToast( Aid_YuCodeX ui)
	{
	// No inputs and no state change, just the fixed toast.
	ui.tw("(\"66\")");
	}

	
}
