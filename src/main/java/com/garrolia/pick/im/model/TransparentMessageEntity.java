package com.garrolia.pick.im.model;

import java.io.Serializable;

/**
 * Silent (not shown) payload carried by a MessageEntity.
 */
public class TransparentMessageEntity implements Serializable {
}
