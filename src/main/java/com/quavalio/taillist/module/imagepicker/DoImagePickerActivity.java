/*
 * Lets a caller obtain one image from the camera, the gallery or either, optionally cropped, and
 * reports the outcome by broadcast instead of a result intent. onCreate reads the method bit flags
 * and either shows a source chooser or opens the camera or gallery directly; the camera path first
 * requests permissions. When a source returns, startProcessing shows a blocking progress dialog,
 * and processPickedImage runs on a worker thread. That method decodes, scales and rotates the
 * image, saves it to a CameraOutput file, scans it, then crops or finishes. Exits, except for a
 * recreated instance, go through finishWithResult or finishWithoutResult.
 */
package com.quavalio.taillist.module.imagepicker;

import permission.PermissionHelper;
import permission.PermissionRequestLauncher;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowInsets;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import androidx.annotation.Nullable;

import app.common.UiUtils;

import imageutil.CameraOutput;
import imageutil.ImageUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * imageUri 와 imagePath 의 관계
 *
 * 카메라: primaryFile.createOutputUri() <=> primaryFile.getImagePath()
 * 앨범: secondaryFile.createOutputUri() <=> secondaryFile.getImagePath()
 *           (앨범에서 가져온 원본 경로와 다름)
 */
public class DoImagePickerActivity extends Activity {
    /* 전달 인자 */
    public static final String EXTRA_METHOD = "method";
    /**
     * A Uri parcelable naming where the camera photo is written; it backs primaryFile.
     */
    public static final String EXTRA_PATH = "path";
    /**
     * Read with a default of 0. processPickedImage swaps the two axes when the photo is rotated by
     * 90 or 270 degrees.
     */
    public static final String EXTRA_MAX_SIZE_X = "maxsizex";
    public static final String EXTRA_MAX_SIZE_Y = "maxsizey";
    /**
     * The crop aspect values are passed to the crop intent only when they are greater than 0.
     */
    public static final String EXTRA_ASPECT_X = "aspectx";
    public static final String EXTRA_ASPECT_Y = "aspecty";

    /* 선택 방법 */
    public static final int METHOD_CAMERA = 0x01;
    /**
     * The methods are separate bits so they combine: 0x03 offers both sources, and 0x05 opens the
     * camera and then crops.
     */
    public static final int METHOD_GALLERY = 0x02;
    public static final int METHOD_CROP = 0x04;

    /* 하위 Activity 요청 */
    public static final int REQUEST_CAMERA = 1;
    /**
     * These codes tell results apart in onActivityResult: camera and gallery results go to
     * processing, while a crop result finishes at once.
     */
    public static final int REQUEST_GALLERY = 2;
    public static final int REQUEST_CROP = 3;

    /**
     * Set by both finish methods and on recreation, so onDestroy does not broadcast again after
     * one of them has run.
     */
    public boolean finished;
    /**
     * primaryFile targets the caller's EXTRA_PATH and receives camera shots; secondaryFile sits
     * under the cache directory and receives the processed gallery image.
     */
    public CameraOutput primaryFile, secondaryFile;
    public int pickMethod;
    /**
     * Holds the camera output uri, or null until a gallery pick fills it in. After a gallery image
     * is processed it points at secondaryFile instead.
     */
    public Uri imageUri;
    public String imagePath;

    /**
     * Sent on every finish, with the EXTRA_FILE extra added only on success.
     */
    public static final String ACTION_PICKER_FINISH = "com.zendelio.module.intent.action.PICKER_FINISH";

    /* 반환 인자 */
    public static final String EXTRA_FILE = "file";

    /**
     * From R on the per-side getters give way to the Insets object. Either way the view is padded
     * by the system window insets, and the insets are returned as given.
     */
    public static WindowInsets applyWindowInsets(View view, WindowInsets insets) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            view.setPadding(insets.getSystemWindowInsets().left, insets.getSystemWindowInsets().top, insets.getSystemWindowInsets().right, insets.getSystemWindowInsets().bottom);
        }
        else {
            view.setPadding(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(), insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
        }
        return insets;
    }

    /* 백그라운드 작업 */
    private void processPickedImage(Intent data, ProgressDialog dialog,
            int requestCode) {
        int inRotation, maxC, maxS;

        /* 이미지 가져오기 */
        if (imageUri == null) {
            imageUri = data.getData();
        }

        inRotation = ImageUtils.getExifRotation(getContentResolver(), imageUri);

        // With maxsizex 800, maxsizey 600 and rotation 90, maxC becomes 600 and maxS becomes 800.
        // The limits are swapped for a sideways photo because decoding and scaling happen before
        // rotateBitmap turns it.
        maxS = ((inRotation == 0) || (inRotation == 180)) ?
                getIntent().getIntExtra(EXTRA_MAX_SIZE_Y, 0) :
                getIntent().getIntExtra(EXTRA_MAX_SIZE_X, 0);
        maxC = ((inRotation == 0) || (inRotation == 180)) ?
                getIntent().getIntExtra(EXTRA_MAX_SIZE_X, 0) :
                getIntent().getIntExtra(EXTRA_MAX_SIZE_Y, 0);

        Bitmap photo = ImageUtils.decodeUri(getContentResolver(), imageUri,
                maxC, maxS);
        // Each failed stage dismisses the dialog on the UI thread and ends with the cancel
        // broadcast.
        if (photo == null) {
            runOnUiThread(dialog::dismiss);
            finishWithoutResult();
            return;
        }

        photo = ImageUtils.scaleBitmap(photo, maxC, maxS);
        if (photo == null) {
            runOnUiThread(dialog::dismiss);
            finishWithoutResult();
            return;
        }

        photo = ImageUtils.rotateBitmap(photo, inRotation);
        if (photo == null) {
            runOnUiThread(dialog::dismiss);
            finishWithoutResult();
            return;
        }

        // A camera photo is overwritten in place at primaryFile. A gallery image is saved into
        // secondaryFile, and imageUri switches to that copy, so a crop edits the copy and not the
        // gallery original.
        if (requestCode == REQUEST_CAMERA) {
            imagePath = primaryFile.getImagePath();
        } else {
            imageUri = secondaryFile.createOutputUri();
            imagePath = secondaryFile.getImagePath();
        }

        ImageUtils.saveBitmap(photo, imagePath);

        // Registers the saved file with the media scanner.
        scanMediaFile();

        // The progress dialog is dismissed only after the crop is launched or the result has been
        // broadcast.
        if ((pickMethod & METHOD_CROP) > 0) {
            startCrop();
        } else {
            finishWithResult();
        }
        runOnUiThread(dialog::dismiss);
    }

    private void onSourceChosen(DialogInterface dialog, int which) {
        // The indexes follow the choices array in showSourceDialog: 0 is the camera and 1 is the
        // gallery.
        switch (which) {
            case 0: openCamera(); break;
            case 1: openGallery(); break;
        }
    }

    private void onSourceCancelled(DialogInterface dialog) {
        finishWithoutResult();
    }

    /**
     * This must run on the UI thread, since it creates and shows a dialog; the heavy work then
     * runs on a new thread, which also dismisses the dialog.
     */
    public void startProcessing(int request, Intent data) {
        ProgressDialog dialog;

        dialog = new ProgressDialog(DoImagePickerActivity.this);
        dialog.setMessage("잠시만 기다리세요");
        dialog.setCancelable(false);
        dialog.show();

        new Thread(() -> {
            processPickedImage(data, dialog, request);
        }).start();
    }

    public void scanMediaFile() {
        if (imagePath != null)
            MediaScannerConnection.scanFile(DoImagePickerActivity.this,
                    new String[] { imagePath }, null, null);
    }

    public void finishWithResult() {
        Intent data = new Intent(ACTION_PICKER_FINISH)
                .putExtra(EXTRA_FILE, imagePath);
        sendBroadcast(data);
        finished = true;
        finish();
    }

    public void finishWithoutResult() {
        Intent data = new Intent(ACTION_PICKER_FINISH);
        sendBroadcast(data);
        finished = true;
        finish();
    }

    public void showSourceDialog() {
        final String[] choices = { "사진 촬영", "사진 앨범" };

        new AlertDialog.Builder(this)
                .setTitle("선택하세요")
                .setItems(choices, this::onSourceChosen)
                .setOnCancelListener(this::onSourceCancelled)
                .show();
    }

    public void openCamera() {
        startCamera(false);
    }

    /**
     * Called first with false to ask for permissions; onAllGranted calls back with true, which
     * creates the output uri and launches the capture intent.
     */
    public void startCamera(boolean requested) {
        Intent intent;

        if (requested) {
            imageUri = primaryFile.createOutputUri();
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                    .putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
                    .putExtra("outputFormat",
                            Bitmap.CompressFormat.JPEG.toString());
            startActivityForResult(intent, REQUEST_CAMERA);
        } else {
            // Below Q, the storage write permission is requested along with CAMERA.
            String[] requiredPermissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ?
                    new String[] { Manifest.permission.CAMERA }
                    : new String[] { Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE };
            PermissionHelper.createRequestBuilder(this)
                .setPermissions(requiredPermissions)
                .setCallback(new PermissionRequestLauncher.ResultCallback() {
                @Override public void onAllGranted() {
                    startCamera(true);
                }
                @Override public void onDenied(ArrayList<String> permissions) {
                    // A missing camera permission takes priority for the toast, and any denial
                    // still ends the picker without a result.
                    if (permissions.contains(Manifest.permission.CAMERA)) {
                        UiUtils.showToast("카메라 권한이 필요합니다");
                    } else if (permissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE) && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        UiUtils.showToast("외장메모리 접근 권한이 필요합니다");
                    }
                    finishWithoutResult();
                }
                }).request();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
            Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result that is not OK, from any request, deletes both output files before
        // cancellation is reported.
        if (resultCode != RESULT_OK) {
            primaryFile.deleteImage();
            secondaryFile.deleteImage();
            finishWithoutResult();
            return;
        }

        // An OK result with an unknown request code does nothing and leaves the activity open.
        switch (requestCode) {
            case REQUEST_CAMERA:
                startProcessing(requestCode, data);
                break;
            case REQUEST_GALLERY:
                startProcessing(requestCode, data);
                break;
            case REQUEST_CROP:
                finishWithResult();
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A recreated picker closes, as the one it replaces has sent the cancel.
        if (savedInstanceState != null) {
            finished = true;
            finish();
            return;
        }

        // Camera shots go to the caller's uri, and gallery images go to a fixed "imagepicker" file
        // under the cache directory.
        Uri path = getIntent().getParcelableExtra(DoImagePickerActivity.EXTRA_PATH);
        Uri tempPath = Uri.fromFile(new File(getCacheDir(), "imagepicker"));

        primaryFile = new CameraOutput(DoImagePickerActivity.this, path);
        secondaryFile = new CameraOutput(DoImagePickerActivity.this, tempPath);
        pickMethod = getIntent().getIntExtra(EXTRA_METHOD, 0);

        // When both source bits are set the chooser is shown; otherwise the camera takes priority
        // over the gallery. With neither bit set nothing opens, and the activity stays until it is
        // destroyed.
        if ((pickMethod & (METHOD_CAMERA | METHOD_GALLERY))
                == (METHOD_CAMERA | METHOD_GALLERY)) {
            showSourceDialog();
        } else if ((pickMethod & METHOD_CAMERA) > 0) {
            openCamera();
        } else if ((pickMethod & METHOD_GALLERY) > 0) {
            openGallery();
        }

        // 시스템 창 인셋만큼 콘텐츠 뷰에 패딩 적용
        View contentView = findViewById(android.R.id.content);
        if (contentView != null)
            contentView.setOnApplyWindowInsetsListener(DoImagePickerActivity::applyWindowInsets);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // If the activity is destroyed before any finish method has run, the cancel broadcast is
        // still sent.
        if (!finished) finishWithoutResult();
    }

    public void startCrop() {
        Intent intent;
        int aspectX, aspectY;

        intent = new Intent("com.android.camera.action.CROP");

        // The same uri serves as input and output, so the crop app overwrites the saved file and
        // imagePath stays valid for finishWithResult.
        intent.setDataAndType(imageUri, "image/*")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                .putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
                .putExtra("outputFormat",
                        Bitmap.CompressFormat.JPEG.toString());

        aspectX = getIntent().getIntExtra(EXTRA_ASPECT_X, 0);
        aspectY = getIntent().getIntExtra(EXTRA_ASPECT_Y, 0);

        if (aspectX > 0) intent.putExtra("aspectX", aspectX);
        if (aspectY > 0) intent.putExtra("aspectY", aspectY);

        intent.putExtra("scale", true)
                .putExtra("noFaceDetection", true);

        // When no app handles the crop action, the saved image is returned uncropped.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, REQUEST_CROP);
        } else {
            finishWithResult();
            // 백그라운드 스레드에서 호출되므로 UI 스레드에서 토스트 표시
            runOnUiThread(() -> Toast.makeText(this, "이미지를 크롭할 수 없습니다", Toast.LENGTH_SHORT)
                    .show());
        }
    }

    public void openGallery() {
        Intent intent;

        intent = new Intent(Intent.ACTION_GET_CONTENT);

        // Limits the pick to images; the returned content uri is read later in processPickedImage.
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_GALLERY);
    }
}
