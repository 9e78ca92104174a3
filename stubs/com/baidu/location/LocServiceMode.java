/*
 * Stand-in for the location SDK's service modes, which no registry serves.
 */
package com.baidu.location;

public enum LocServiceMode {
	Immediat
}
