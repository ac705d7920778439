/*
 * Declares static native hooks that EliminateCandy uses to report purchase results and exit, and
 * to set price-tip RGB colours.
 */
package com.torrarex.superCandy;

public class JavaCallCpp {
	public static native void PayScucess(); //购买成功
	public static native void PayFailed(); //购买失败
	public static native void ExitGame(); //退出游戏
	public static native void SetPriceTipColor3(int r, int g, int b); //设置价格提示颜色
	public static native void SetPriceTipBlurColor3(int r, int g, int b); //设置价格提示外围颜色
}
