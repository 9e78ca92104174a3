package com.drabelio.ddlesdk.singlepay;

/**
 * Told the outcome of a payment: "success" or "error".
 */
public interface PayResultListener {

	void pay(String result);
}
