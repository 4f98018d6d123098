// Stand-in for the Hyphenate IM SDK's EMImageMessageBody (native SDK not rebuilt): an image attachment.
package com.hyphenate.chat;

import java.io.File;

public class EMImageMessageBody extends EMFileMessageBody {
    public EMImageMessageBody(File imageFile) {
        super(imageFile.getAbsolutePath());
    }

    @Override
    public String toString() {
        return "image:" + getFileName();
    }
}
