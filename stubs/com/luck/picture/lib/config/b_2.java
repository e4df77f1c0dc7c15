// Stand-in for PictureSelector (com.luck.picture.lib), a media picker UI: MIME type helpers under their obfuscated names:
// d(mime) = media kind of a MIME type (1 image, 2 video, 3 audio), g() = the "all media" choice (0).
package com.luck.picture.lib.config;

public final class b_2 {
    private b_2() {
    }

    public static int d(String mimeType) {
        if (mimeType == null) {
            return 1;
        }
        if (mimeType.startsWith("video")) {
            return 2;
        }
        if (mimeType.startsWith("audio")) {
            return 3;
        }
        return 1;
    }

    public static int g() {
        return 0;
    }
}
