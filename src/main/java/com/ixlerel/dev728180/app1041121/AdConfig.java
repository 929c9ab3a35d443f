/*
 * Holds the ad type enum, whose only value is CONTENT.
 */
package com.ixlerel.dev728180.app1041121;

public class AdConfig {
	public enum AdType {
		CONTENT
	}
}
