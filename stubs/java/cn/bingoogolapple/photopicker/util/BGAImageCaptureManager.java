// Stand-in for BGAPhotoPicker's BGAImageCaptureManager (library not served by any registry).
package cn.bingoogolapple.photopicker.util;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;

/** Makes camera intents that save each shot to a new file in the given directory. */
public class BGAImageCaptureManager {
    private final File mImageDir;
    private String mCurrentPhotoPath;

    public BGAImageCaptureManager(File imageDir) {
        mImageDir = imageDir;
        imageDir.mkdirs();
    }

    public Intent getTakePictureIntent() throws IOException {
        File photo = new File(mImageDir, "IMG_" + System.currentTimeMillis() + ".jpg");
        if (!photo.createNewFile()) {
            throw new IOException("cannot create " + photo);
        }
        mCurrentPhotoPath = photo.getAbsolutePath();
        return new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
    }

    public String getCurrentPhotoPath() {
        return mCurrentPhotoPath;
    }
}
