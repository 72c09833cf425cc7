package com.amazon.device.ads;

/**
 * Stand-in for the Amazon ads SDK: the properties of a loaded ad. No ad ever loads here.
 */
public class AdProperties {
}
