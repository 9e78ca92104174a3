/*
 * Stand-in for the SMS billing SDK's listener, which no registry serves.
 */
package com.yz.business.cg;

public interface CgListener {

	void onDebug(String msg);

	void onFail(int type, String msg);

	void onSuccess(String orders);
}
