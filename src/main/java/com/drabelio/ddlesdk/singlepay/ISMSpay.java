/*
 * Payment channel contract: doPay charges, onDestroy frees resources.
 */
package com.drabelio.ddlesdk.singlepay;

public interface ISMSpay {
	/**
	 * 支付
	 */
	public void doPay();
	
	/**
	 * 回收资源
	 */
	public void onDestroy();
}
