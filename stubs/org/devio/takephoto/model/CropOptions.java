// Stand-in for TakePhoto (org.devio.takephoto): picks a photo with the camera or the gallery app, crops and compresses it.
// The crop's aspect ratio; built with CropOptions.a_2: a(aspectX), b(aspectY), a(bool) own crop, a() = build.
package org.devio.takephoto.model;

public class CropOptions {
    int aspectX = 1;
    int aspectY = 1;
    boolean withOwnCrop;

    public static class a_2 {
        private final CropOptions options = new CropOptions();

        public a_2 a(int aspectX) {
            options.aspectX = aspectX;
            return this;
        }

        public a_2 b(int aspectY) {
            options.aspectY = aspectY;
            return this;
        }

        public a_2 a(boolean withOwnCrop) {
            options.withOwnCrop = withOwnCrop;
            return this;
        }

        public CropOptions a() {
            return options;
        }
    }

    public int getAspectX() {
        return aspectX;
    }

    public int getAspectY() {
        return aspectY;
    }
}
