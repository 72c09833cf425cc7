package com.common.events;

/**
 * The owner an EventAdapter hands its request's events to.
 */
public interface EventOwner {
}
