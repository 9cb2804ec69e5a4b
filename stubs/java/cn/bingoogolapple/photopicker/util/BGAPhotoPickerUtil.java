// Stand-in for BGAPhotoPicker's BGAPhotoPickerUtil (library not served by any registry).
package cn.bingoogolapple.photopicker.util;

import android.content.Context;
import android.support.annotation.StringRes;
import android.widget.Toast;

public class BGAPhotoPickerUtil {

    /** Toasts a string resource through the running application's context. */
    public static void show(@StringRes int resId) {
        try {
            Context app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            Toast.makeText(app, resId, Toast.LENGTH_SHORT).show();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
