package com.cybetra.yami.model.event;

/**
 * Event with no content; BaseTabFragment subscribes to it so that every tab fragment has a
 * subscriber method.
 */
public class EmptyEvent {
}
