// Stand-in for TakePhoto (org.devio.takephoto): picks a photo with the camera or the gallery app, crops and compresses it.
// Compression limits; built with LubanOptions.a_2: a(maxWidth), c(maxHeight), b(maxSize bytes), a() = build.
package org.devio.takephoto.model;

public class LubanOptions {
    int maxWidth;
    int maxHeight;
    int maxSize;

    public static class a_2 {
        private final LubanOptions options = new LubanOptions();

        public a_2 a(int maxWidth) {
            options.maxWidth = maxWidth;
            return this;
        }

        public a_2 c(int maxHeight) {
            options.maxHeight = maxHeight;
            return this;
        }

        public a_2 b(int maxSize) {
            options.maxSize = maxSize;
            return this;
        }

        public LubanOptions a() {
            return options;
        }
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public int getMaxSize() {
        return maxSize;
    }
}
