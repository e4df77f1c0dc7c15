/*
 * Pairs a long customer id with an int visit count.
 */
package com.garrolia.pick.im.model.push;

import java.io.Serializable;

public class VisitUserNumEntity implements Serializable {

    public long customerId;

    public int visitUserNum;

}
