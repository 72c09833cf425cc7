package com.amazon.device.ads;

/**
 * Stand-in for the Amazon ads SDK (no ad service here): the type of an ad handed to AdListener.
 */
public interface Ad {
}
