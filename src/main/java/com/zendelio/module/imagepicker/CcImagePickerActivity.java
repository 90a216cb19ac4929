/*
 * Lets the user get one image from the camera or from a gallery app, optionally crops it, and
 * reports the outcome by broadcasting ACTION_PICKER_FINISH, with EXTRA_FILE set on success and
 * absent on cancel. onCreate reads a METHOD_* bit mask: if both source bits are set it shows a
 * chooser, otherwise it starts one source directly. An OK camera or gallery result goes to
 * processResult, which decodes, fits, rotates and saves the image on a worker thread, then scans
 * it and either starts the crop or finishes. The finished flag lets onDestroy broadcast a cancel
 * only when no finish path has run.
 */
package com.zendelio.module.imagepicker;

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
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import app.common.UiUtils;

import app.permission2.PermissionHelper;
import app.permission2.PermissionRequester;

import app.picker.ImageCapture;
import picker.ImageProcessor;

import java.io.File;
import java.util.ArrayList;

public class CcImagePickerActivity extends Activity {
    /**
     * Bits combined in EXTRA_METHOD; for example 1|4 = 5 takes a photo and then crops it, and 3
     * asks the user which source to use.
     */
    public static final int METHOD_CAMERA  = 1;
    public static final int METHOD_GALLERY = 2;
    public static final int METHOD_CROP    = 4;

    public static final String ACTION_PICKER_FINISH = "com.zendelio.module.intent.action.PICKER_FINISH";

    public static final String EXTRA_METHOD     = "method";
    public static final String EXTRA_ASPECT_X   = "aspectx";
    public static final String EXTRA_ASPECT_Y   = "aspecty";
    public static final String EXTRA_MAX_SIZE_X = "maxsizex";
    public static final String EXTRA_MAX_SIZE_Y = "maxsizey";
    public static final String EXTRA_PATH       = "path";
    public static final String EXTRA_FILE       = "file";

    /**
     * Request codes that onActivityResult uses to route each returned result.
     */
    public static final int REQUEST_CAPTURE = 1;
    public static final int REQUEST_PICK    = 2;
    public static final int REQUEST_CROP    = 3;

    public int    method;
    /**
     * The file written by decodeAndSave; its path is broadcast in EXTRA_FILE.
     */
    public String outputPath;
    /**
     * For the camera this is the capture target, set before launch; for a gallery pick it stays
     * null until decodeAndSave takes it from the result, and is then replaced by a cache file URI.
     */
    public Uri    outputUri;

    /**
     * One helper holds camera captures under the EXTRA_PATH location, the other holds copies of
     * gallery picks under the cache directory; any non-OK result deletes the images of both.
     */
    public ImageCapture sourceFileHelper;
    public ImageCapture cacheFileHelper;

    public boolean finished;

    /**
     * Runs on the worker thread started by processResult. Each failure step dismisses the dialog
     * on the UI thread and broadcasts a cancel, so the caller hears once either way.
     */
    private void decodeAndSave( Intent data, ProgressDialog progressDialog, int requestCode ) {
        if( outputUri == null ) {
            outputUri = data.getData();
        }

        int orientation = ImageProcessor.readOrientation( getContentResolver(), outputUri );
        int width, height;

        // Swap the size bounds for images rotated by 90 or 270 degrees
        if( orientation == 0 || orientation == 180 ) {
            width = getIntent().getIntExtra( EXTRA_MAX_SIZE_X, 0 );
        }
        else {
            width = getIntent().getIntExtra( EXTRA_MAX_SIZE_Y, 0 );
        }

        if( orientation == 0 || orientation == 180 ) {
            height = getIntent().getIntExtra( EXTRA_MAX_SIZE_Y, 0 );
        }
        else {
            height = getIntent().getIntExtra( EXTRA_MAX_SIZE_X, 0 );
        }

        // With bounds of 1024x768 and orientation 90, width becomes 768 and height 1024, so the
        // image rotated later is 1024 wide and 768 high.
        Bitmap bitmap = ImageProcessor.decodeSampled( getContentResolver(), outputUri, width, height );

        if( bitmap == null ) {
            runOnUiThread( progressDialog::dismiss );
            finishCancelled();
            return;
        }

        bitmap = ImageProcessor.scaleToFit( bitmap, width, height );

        if( bitmap == null ) {
            runOnUiThread( progressDialog::dismiss );
            finishCancelled();
            return;
        }

        bitmap = ImageProcessor.rotate( bitmap, orientation );

        if( bitmap == null ) {
            runOnUiThread( progressDialog::dismiss );
            finishCancelled();
            return;
        }

        // A camera image is saved back over its own source file; a gallery pick gets a new cache
        // file, whose URI also becomes the crop's input and output.
        if( requestCode == REQUEST_CAPTURE ) {
            outputPath = sourceFileHelper.getImagePath();
        }
        else {
            outputUri = cacheFileHelper.createImageUri();
            outputPath = cacheFileHelper.getImagePath();
        }

        ImageProcessor.saveToFile( bitmap, outputPath );

        scanOutputFile();

        if( (method & METHOD_CROP) > 0 ) {
            startCrop();
        }
        else {
            finishWithResult();
        }

        // The dialog is dismissed only after the crop or finish call has been made.
        runOnUiThread( progressDialog::dismiss );
    }

    private void onSourceChosen( DialogInterface dialog, int which ) {
        // which is the index in the items array of showSourceDialog: 0 is the camera, 1 is the
        // gallery.
        if( which == 0 ) startCamera();
        else if( which == 1 ) startGalleryPick();
    }

    private void onSourceCancelled( DialogInterface dialog ) {
        finishCancelled();
    }

    public void processResult( int requestCode, Intent data ) {
        // The non-cancellable dialog blocks the UI while the worker thread decodes and saves the
        // image.
        ProgressDialog dialog = new ProgressDialog( this );
        dialog.setMessage( "잠시만 기다리세요" );
        dialog.setCancelable( false );
        dialog.show();

        new Thread( () -> decodeAndSave( data, dialog, requestCode ) ).start();
    }

    public void scanOutputFile() {
        // Scanning makes the saved file visible to the media store; a null path is skipped.
        if( outputPath != null ) {
            MediaScannerConnection.scanFile( this, new String[]{outputPath}, null, null );
        }
    }

    public void finishWithResult() {
        // Receivers tell success from cancel by whether EXTRA_FILE is present.
        sendBroadcast( new Intent( ACTION_PICKER_FINISH ).putExtra( EXTRA_FILE, outputPath ) );

        finished = true;
        finish();
    }

    public void finishCancelled() {
        sendBroadcast( new Intent( ACTION_PICKER_FINISH ) );

        finished = true;
        finish();
    }

    public void showSourceDialog() {
        String[]       items   = new String[]{"사진 촬영", "사진 앨범"};
        DialogInterface.OnClickListener listener = (dialog, which) -> onSourceChosen(dialog, which);

        DialogInterface.OnCancelListener cancelListener = dialog -> onSourceCancelled(dialog);

        new AlertDialog.Builder( this ).setTitle( "선택하세요" ).setItems( items, listener ).setOnCancelListener( cancelListener ).show();
    }

    public void startCamera() {
        openCamera(false);
    }

    /**
     * Called first with false, which requests the permissions; when they are all granted it calls
     * itself with true to launch the capture. Below Android Q, WRITE_EXTERNAL_STORAGE is requested
     * together with CAMERA.
     */
    public void openCamera( boolean permissionGranted ) {
        if( permissionGranted )
        {
            outputUri = sourceFileHelper.createImageUri();

            Intent intent = new Intent( MediaStore.ACTION_IMAGE_CAPTURE );
            // The grant flags let the camera app write to the output URI it is given.
            intent.addFlags( Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION );
            intent.putExtra( MediaStore.EXTRA_OUTPUT, outputUri );
            intent.putExtra( "outputFormat", Bitmap.CompressFormat.JPEG.toString() );

            startActivityForResult( intent, REQUEST_CAPTURE );
        }
        else
        {
            String[] permissions;

            if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q )
            {
                permissions = new String[] { Manifest.permission.CAMERA };
            }
            else
            {
                permissions = new String[] { Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE };
            }

            PermissionHelper.createRequest( this )
                    .withPermissions( permissions )
                    .withCallback( new PermissionRequester.PermissionCallback()
                    {
                        @Override public void onAllGranted() {
                            openCamera(true);
                        }

                        @Override public void onDenied( ArrayList<String> permissions ) {
                            // When both permissions are denied, the camera message is the one
                            // shown; either way the picker cancels.
                            if( permissions.contains( Manifest.permission.CAMERA ) )
                            {
                                UiUtils.showToast( "카메라 권한이 필요합니다" );
                            }
                            else if( permissions.contains( Manifest.permission.WRITE_EXTERNAL_STORAGE ) )
                            {
                                UiUtils.showToast( "외장메모리 접근 권한이 필요합니다" );
                            }

                            finishCancelled();
                        }
                    } )
                    .start();
        }
    }

    /**
     * Uses the same URI as crop input and output, and adds the aspect extras only when they are
     * positive. If no app handles the crop action, the picker finishes with the uncropped saved
     * file and shows a toast.
     */
    public void startCrop() {
        Intent intent = new Intent( "com.android.camera.action.CROP" );
        intent.setDataAndType( outputUri, "image/*" );
        intent.addFlags( Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION );
        intent.putExtra( MediaStore.EXTRA_OUTPUT, outputUri );
        intent.putExtra( "outputFormat", Bitmap.CompressFormat.JPEG.toString() );

        int aspectx = getIntent().getIntExtra( EXTRA_ASPECT_X, 0 );
        int aspecty = getIntent().getIntExtra( EXTRA_ASPECT_Y, 0 );

        if( aspectx > 0 ) intent.putExtra( "aspectX", aspectx );
        if( aspecty > 0 ) intent.putExtra( "aspectY", aspecty );

        intent.putExtra( "scale", true );
        intent.putExtra( "noFaceDetection", true );

        if( intent.resolveActivity( getPackageManager() ) != null ) {
            startActivityForResult( intent, REQUEST_CROP );
        }
        else {
            finishWithResult();
            runOnUiThread( () -> Toast.makeText( this, "이미지를 크롭할 수 없습니다", Toast.LENGTH_SHORT ).show() );
        }
    }

    public void startGalleryPick() {
        Intent intent = new Intent( Intent.ACTION_GET_CONTENT );
        intent.setType( "image/*" );

        startActivityForResult( intent, REQUEST_PICK );
    }

    @Override public void onActivityResult( int requestCode, int resultCode, Intent data ) {
        super.onActivityResult( requestCode, resultCode, data );

        // Any result other than RESULT_OK, including a cancelled crop, removes the temporary
        // images and cancels.
        if( resultCode == Activity.RESULT_OK ) {
            if( requestCode == REQUEST_CAPTURE || requestCode == REQUEST_PICK ) {
                processResult( requestCode, data );
            }
            else if( requestCode == REQUEST_CROP ) {
                // The crop wrote into outputUri, so the outputPath set by decodeAndSave is what
                // gets reported.
                finishWithResult();
            }
        }
        else {
            sourceFileHelper.deleteImage();
            cacheFileHelper.deleteImage();
            finishCancelled();
        }
    }

    @Override public void onCreate( @Nullable Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );

        // A recreated picker closes, as the one it replaces has sent the cancel.
        if( savedInstanceState != null ) {
            finished = true;
            finish();
            return;
        }

        Uri contentPath = getIntent().getParcelableExtra( EXTRA_PATH );
        // Gallery picks are copied into an "imagepicker" folder under the app cache directory.
        Uri cachePath   = Uri.fromFile( new File( getCacheDir(), "imagepicker" ) );

        sourceFileHelper = new ImageCapture( this, contentPath );
        cacheFileHelper = new ImageCapture( this, cachePath );

        method = getIntent().getIntExtra( EXTRA_METHOD, 0 );

        // Both source bits set means the user must choose; otherwise the camera takes priority
        // over the gallery.
        if( (method & (METHOD_CAMERA | METHOD_GALLERY)) == (METHOD_CAMERA | METHOD_GALLERY) ) {
            showSourceDialog();
        }
        else {
            if( (method & METHOD_CAMERA) > 0 ) {
                startCamera();
            }
            else if( (method & METHOD_GALLERY) > 0 ) {
                startGalleryPick();
            }
        }
    }

    @Override public void onDestroy() {
        super.onDestroy();

        // Covers closes that skipped finishWithResult and finishCancelled, such as the user
        // leaving the chooser by other means.
        if( !finished ) finishCancelled();
    }
}
