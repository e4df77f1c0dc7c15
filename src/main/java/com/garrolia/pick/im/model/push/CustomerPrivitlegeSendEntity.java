/*
 * Holds a privilege's code, name, icon URL and expiration time as public fields.
 */
package com.garrolia.pick.im.model.push;

import java.io.Serializable;

public class CustomerPrivitlegeSendEntity implements Serializable {

    public long expirationTime;

    public String iconUrl;

    public String privilegeCode;

    public String privilegeName;

}
