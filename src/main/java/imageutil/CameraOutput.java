/*
 * Creates a timestamp-named JPEG file in a given directory and exposes it as a FileProvider
 * content Uri that another app, such as a camera, can write into. The file's path is kept so it
 * can be read back or deleted later. createOutputUri must succeed first: until then getImagePath
 * returns null and deleteImage does nothing.
 */
package imageutil;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 정상적으로 Uri 가 생성되지 않으면 null을 반환합니다.
 */
public class CameraOutput {
    public Context       context;
    public String        directory;
    public String        imagePath;

    public CameraOutput(Context context, Uri directory) {
        this.context   = context;
        // Only the path component of the Uri is kept, and it is later used as a plain file-system
        // directory.
        this.directory = directory.getPath();
    }

    public Uri createOutputUri() {
        File dir = new File(directory);
        // Returns null when the directory is missing and cannot be created; mkdirs also creates
        // any missing parent directories.
        if (!dir.exists() && !dir.mkdirs()) return null;

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        // Names have one-second resolution, so a second call within the same second finds the file
        // already there. It skips creation and returns a Uri to that same file.
        String          fileName    = dateFormat.format(new Date()).concat(".jpg");
        File            file        = new File(dir, fileName);
        try {
            if (!file.exists() && !file.createNewFile())
                return null;

            imagePath = file.getPath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        // The authority must match a FileProvider declared for the app, and the file must lie
        // under one of its configured paths, or getUriForFile throws IllegalArgumentException.
        String authority = context.getPackageName().concat(".fileprovider");
        return FileProvider.getUriForFile(context, authority, file);
    }

    public String getImagePath() {
        return imagePath;
    }

    /**
     * 생성되었던 이미지를 삭제합니다.
     */
    public void deleteImage() {
        if (imagePath != null)
            new File(imagePath).delete();
    }
}
