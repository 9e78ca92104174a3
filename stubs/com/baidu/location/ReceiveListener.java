/*
 * Stand-in for the location SDK's listener, which no registry serves. msg is the location as JSON
 * text, or null while there is no fix.
 */
package com.baidu.location;

public interface ReceiveListener {

	void onReceive(String msg);
}
