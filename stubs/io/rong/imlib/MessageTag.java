// Stand-in for RongCloud IMLib (io.rong.imlib.MessageTag): marks a message content class with its
// object name (value) and storage flag; read at run time by the local RongIMClient stand-in.
package io.rong.imlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MessageTag {
    /** Flag bits: 1 = stored in the conversation, 2 = counted as unread, 16 = status only (not stored). */
    int NONE = 0;
    int ISPERSISTED = 1;
    int ISCOUNTED = 3;
    int STATUS = 16;

    String value();

    int flag() default ISCOUNTED;
}
