package com.synero.zl;

/**
 * Y码配置静态类
 */
public final class IConfig 
{
     /**
      * 包名
      * @return com.synero.zl
      */
     public static final String packageName()
	 {
	    // Returns a fixed literal, so every call gets the same package string.
	    return "com.synero.zl";
	 }
}
