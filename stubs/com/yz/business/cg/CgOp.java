/*
 * Stand-in for the SMS billing SDK, which no registry serves. It sends no SMS and charges
 * nothing: every charge fails with code 60004, unless a test has called setPaidForTest(true).
 */
package com.yz.business.cg;

import android.content.Context;

public class CgOp {

	private static CgOp cgOp;
	private static boolean paid;

	public static CgOp getInstance() {
		if (cgOp == null) {
			cgOp = new CgOp();
		}
		return cgOp;
	}

	/** For tests only: whether the next charges succeed. */
	public static void setPaidForTest(boolean paidForTest) {
		paid = paidForTest;
	}

	public void installNotify(Context context) {
		System.out.println("CgOp stand-in: installed in " + context.getPackageName());
	}

	public void cg(Context context, CgListener listener, int money, String id) {
		listener.onDebug("charge of " + money + " for " + id);
		if (paid) {
			listener.onSuccess("order-" + id + "-" + money);
		} else {
			listener.onFail(60004, "not charged: " + money);
		}
	}
}
