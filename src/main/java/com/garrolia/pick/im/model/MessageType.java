/*
 * Maps each message kind to an integer code and resolves a code back to its constant. Unknown
 * codes resolve to `TYPE_TEXT`.
 */
package com.garrolia.pick.im.model;

public enum MessageType {

	TYPE_TIME(-1),
	TYPE_HEAD(0),
	TYPE_TEXT(1),
	TYPE_PIC(2),
	TYPE_VOICE(3),
	TYPE_VIDEO(4),
	TYPE_PRIVATE_NOTIFY(100),
	TYPE_GIFT(5),
	TYPE_CALL_GIFT(6),
	TYPE_RECHARGE(7),
	TYPE_PULL_BLACK(8),
	TYPE_CALL_CAMERA_SWITCH(9),
	TYPE_SUBSCRIBE(20),
	TYPE_NOTIFY(-100),
	TYPE_NOTIFY_EVALUATE(26),
	TYPE_ORDER_STATUS(21),
	TYPE_ORDER_SERVICE(22),
	//首页状态信息
TYPE_ORDER_STATE(23),
	TYPE_MATCH_CHARGE(27),

	/**
	 * These codes are derived as 27+1, 27+2 and 27+3, giving 28, 29 and 30. They must stay
	 * declared after `TYPE_MATCH_CHARGE`, because an enum constant cannot read a later one.
	 */
	TYPE_FIRST_TIP(TYPE_MATCH_CHARGE.getValue() + 1),
	TYPE_FIRST_CHAT_TIP_ONE(TYPE_MATCH_CHARGE.getValue() + 2),
	TYPE_FIRST_CHAT_TIP_TWO(TYPE_MATCH_CHARGE.getValue() + 3);


	private int value = 1;
	
	private MessageType(int value) {
		this.value = value;
	}
	
	/**
	 * Linear scan over `values()`. Example: 23 returns `TYPE_ORDER_STATE`, while 70 matches
	 * nothing and returns `TYPE_TEXT`.
	 */
	public static MessageType getMessageType(int index){
		for (MessageType code : values()) {
			if(code.getValue() == index){
				return code;
			}
		}
		return TYPE_TEXT;
	}

	public int getValue() {
		return value;
	}
}
