/*
 * Handles file inputs on web pages. Requests for images, or with no accept type, go to an image
 * picker that limits results to 2048 by 2048. Multiple mode allows up to ten images. Other types
 * go to the intent the WebView supplies. The success and cancel handlers pass the chosen URIs, or
 * null, back to the WebView callback. The three openFileChooser overloads ignore their type and
 * capture arguments and go to a single-Uri picker with no size limit.
 */
package app.webview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.gallery.MultiImagePicker;

import androidx.annotation.RequiresApi;

import app.monitor.ActivityLauncher;
import app.picker.ImagePicker;

import java.util.ArrayList;

/**
 * web view 에서 파일 선택시 공통 처리 클래스
 */
public class FileChooserClient extends WebChromeClient {
    /**
     * Most images the multi-picker may return in one pick.
     */
    public static final int FILE_LIMIT = 10;
    /**
     * Largest width and height, in pixels, passed to both image pickers.
     */
    public static final int MAX_WIDTH = 2048;
    public static final int MAX_HEIGHT = 2048;

    public Context context;

    public FileChooserClient(Context context) {
        this.context = context;
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        pickSingleImage(uploadMsg);
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
        pickSingleImage(uploadMsg);
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        pickSingleImage(uploadMsg);
    }

    /**
     * API level 21
     */
    @Override
    @RequiresApi(21)
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        int mode = fileChooserParams.getMode();
        String[] acceptTypes = fileChooserParams.getAcceptTypes();
        // An empty accept list is treated like an empty type and counts as an image request.
        // "image/png" is not an image request here and goes to launchFileIntent.
        String acceptType = acceptTypes.length != 0 ? acceptTypes[0] : "";
        // 이미지 파일을 요구하는지 여부
        boolean isImage = acceptType.equals("image/*") || acceptType.equals("");

        if (isImage && mode == FileChooserParams.MODE_OPEN) {
            pickImage(filePathCallback);

        } else if (isImage && mode == FileChooserParams.MODE_OPEN_MULTIPLE) {
            pickMultipleImages(filePathCallback);

        } else {
            launchFileIntent(filePathCallback, fileChooserParams);
        }

        // Returning true tells the WebView this client now owns the callback and will answer it,
        // with a result or with null.
        return true;
    }

    @RequiresApi(api = 21)
    public void launchFileIntent(ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        Intent chooseIntent = fileChooserParams.createIntent();

        // Multiple mode also sets EXTRA_ALLOW_MULTIPLE, so the launched activity may return
        // several items.
        if (fileChooserParams.getMode() == FileChooserParams.MODE_OPEN_MULTIPLE) {
            // 파일 복수 선택
            chooseIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }

        // The callback runs when the launched activity returns; parseResult turns its result code
        // and data into a Uri array, or null.
        ActivityLauncher.startForResult(context, chooseIntent, (resultCode, data) -> deliverFileResult(filePathCallback, resultCode, data));
    }

    public void pickImage(final ValueCallback<Uri[]> filePathCallback) {
        ImagePicker.uriBuilder(context)
                .resize(MAX_WIDTH, MAX_HEIGHT)
                .onPicked(uri -> deliverSingleUri(filePathCallback, uri))
                .onCancel(() -> cancelFileChooser(filePathCallback))
                .start();
    }

    public void pickMultipleImages(ValueCallback<Uri[]> filePathCallback) {
        MultiImagePicker.with(context)
                .allowMultiple(true)
                .resize(MAX_WIDTH, MAX_HEIGHT)
                .limit(FILE_LIMIT)
                .onPicked(list -> deliverUriList(filePathCallback, list))
                .onCancel(() -> cancelMultipleChooser(filePathCallback))
                .start();
    }

    public final void pickSingleImage(final ValueCallback<Uri> callback) {
        // Single-Uri path for the older callback type; it sets no size limit.
        ImagePicker.uriBuilder(context)
                .onPicked(callback::onReceiveValue)
                .onCancel(() -> cancelUriChooser(callback))
                .start();
    }

    public static void deliverFileResult(ValueCallback<Uri[]> callback, int resultCode, Intent data) {
        callback.onReceiveValue(FileChooserParams.parseResult(resultCode, data));
    }

    public static void deliverSingleUri(ValueCallback<Uri[]> callback, Uri uri) {
        callback.onReceiveValue(new Uri[]{uri});
    }

    public static void cancelFileChooser(ValueCallback<Uri[]> callback) {
        // Null tells the WebView the choice was canceled, so the page can open the file input
        // again.
        callback.onReceiveValue(null);
    }

    public static void cancelUriChooser(ValueCallback<Uri> callback) {
        callback.onReceiveValue(null);
    }

    public static void deliverUriList(ValueCallback<Uri[]> callback, ArrayList<Uri> list) {
        // An empty list gives an empty array, not null.
        callback.onReceiveValue(list.toArray(new Uri[0]));
    }

    public static void cancelMultipleChooser(ValueCallback<Uri[]> callback) {
        callback.onReceiveValue(null);
    }

}
