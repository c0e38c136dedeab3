package com.synero.zl;

/**
 * 空的Y码类
 */
public class Placeholder {}
