// Stand-in for TakePhoto (org.devio.takephoto): picks a photo with the camera or the gallery app, crops and compresses it.
// Asked before each pick whether it may run, under its obfuscated name (InvokeListener).
package org.devio.takephoto.permission;

import org.devio.takephoto.model.b_2;

public interface a_2 {
    PermissionManager.TPermissionType a(b_2 invokeParam);
}
