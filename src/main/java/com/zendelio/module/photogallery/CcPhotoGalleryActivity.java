/*
 * Shows a grid of device images or videos from MediaStore, lets the user pick up to a limit,
 * filter by bucket or take a new photo, and reports the picked URIs by broadcasting
 * ACTION_PHOTO_GALLERY_FINISH with EXTRA_URIS (the extra is absent on cancel). onCreate builds the
 * grid and then requests read permission; once it is granted, loadMedia queries MediaStore,
 * rebuilds the bucket list and reapplies the selected bucket filter. Submitting runs
 * processSelection on a worker thread, which may downscale copies of the picks before
 * broadcasting. A camera capture is scanned into the media store and then reloaded through the
 * same permission request, so new photos appear in the grid. onDestroy cancels unless a finish
 * path already ran or a configuration change is in progress.
 */
package com.zendelio.module.photogallery;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import gallery.Bucket;
import gallery.CameraOutput;
import gallery.ImageSaver;
import gallery.MediaItem;

import imaging.BitmapResizer;

import app.common.UiUtils;

import app.permission2.PermissionHelper;
import app.permission2.PermissionRequester;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class CcPhotoGalleryActivity extends Activity {
    /**
     * The only request code this activity starts activities with; it is checked in
     * onActivityResult.
     */
    public static final int REQUEST_CAPTURE = 123;

    public static final int    TYPE_IMAGE                = 1;
    public static final int    TYPE_VIDEO                = 2;
    /**
     * With this limit, updateCount shows a bare count instead of "n/limit".
     */
    public static final int    LIMIT_NONE                = -1;
    public static final String EXTRA_TYPE                = "type";
    public static final String EXTRA_LIMIT               = "limit";
    public static final String EXTRA_CAMERA              = "camera";
    public static final String EXTRA_OUTPUT              = "output";
    public static final String EXTRA_OUTPUT_TEMP         = "output_temp";
    public static final String EXTRA_MAX_SIZE_X          = "maxsizex";
    public static final String EXTRA_MAX_SIZE_Y          = "maxsizey";
    public static final String ACTION_PHOTO_GALLERY_FINISH = "com.zendelio.module.intent.action.PHOTO_GALLERY_FINISH";
    public static final String EXTRA_URIS                = "uris";

    /**
     * A bucket with a null id matches every item; otherwise the ids must be equal, so bucket "12"
     * matches only items whose bucketId is "12", and never an item with a null bucketId.
     */
    public static boolean matchesBucket(Bucket bucket, MediaItem media) {
        return bucket.id == null || bucket.id.equals(media.bucketId);
    }

    public boolean finished;

    /**
     * After loadMedia, index 0 is always the all-items bucket with a null id. selectedBucket
     * indexes this list, and dialog positions map to it because showBucketDialog lists the names
     * in the same order.
     */
    public ArrayList<Bucket> buckets       = new ArrayList<>();
    public CameraOutput        cameraOutput;
    public int                  selectedBucket;
    public int                  mediaType;

    public int limit;

    public PhotoAdapter  photoAdapter;
    public ProgressBar   loadingBar;
    public RecyclerView  photoList;

    private void onSubmitClicked(View view) {
        onSubmit();
    }

    private void onTitleClicked(View view) {
        showBucketDialog();
    }

    /**
     * Gives a timestamp down to the second plus ".jpg". Two calls within the same second return
     * the same name, so processSelection adds an index prefix.
     */
    public String getFilename() {
        return new SimpleDateFormat( "yyyyMMddHHmmss", Locale.getDefault() ).format( new Date() ) + ".jpg";
    }

    /**
     * Runs on the worker thread. The picks are resized only when both max sizes are nonzero;
     * otherwise the original URIs are returned unchanged. Picks that fail to decode or save are
     * dropped, so fewer URIs than were selected may come back.
     */
    private void processSelection(ProgressDialog progressDialog, ArrayList<Uri> selectedUris) {
        int maxSizeX = getIntent().getIntExtra( EXTRA_MAX_SIZE_X, 0 );
        int maxSizeY = getIntent().getIntExtra( EXTRA_MAX_SIZE_Y, 0 );

        if( maxSizeX != 0 && maxSizeY != 0 ) {
            Uri outputUri = getIntent().getParcelableExtra( EXTRA_OUTPUT_TEMP );

            // The path of the temp-output URI is used as the directory the resized files are saved
            // into.
            String          outputPath = outputUri.getPath();
            ArrayList<Uri> outUris    = new ArrayList<>();
            int            n          = 0;

            for( Uri selectedUri : selectedUris ) {
                Bitmap decodedBitmap = decodeBitmap( selectedUri );
                if( decodedBitmap == null ) continue;

                Bitmap scaledBitmap = BitmapResizer.from( decodedBitmap )
                        .scaleTo( maxSizeX, maxSizeY )
                        .build();

                // n counts only the decoded picks, so the names run 0_<stamp>.jpg, 1_<stamp>.jpg
                // and so on.
                File file = ImageSaver.save(scaledBitmap, outputPath, (n++) + "_" + getFilename());

                if(file != null ) {
                    outUris.add( Uri.fromFile(file) );
                }
            }

            runOnUiThread( progressDialog::dismiss );
            finishWithUris( outUris );
        }
        else {
            runOnUiThread( progressDialog::dismiss );
            finishWithUris( selectedUris );
        }
    }

    /**
     * Decodes at full size; returns null when the stream cannot be opened, and BitmapFactory
     * returns null for data it cannot decode.
     */
    public final Bitmap decodeBitmap(Uri uri) {
        try( InputStream inputStream = getContentResolver().openInputStream( uri ) ) {
            return BitmapFactory.decodeStream( inputStream, null, null );
        }
        catch( IOException e ) {
            e.printStackTrace();
            return null;
        }
    }

    private void onBucketSelected(DialogInterface dialog, int which) {
        selectedBucket = which;
        applyBucketFilter();
    }

    public void launchCamera() {
        // The camera is launched only if the output file could be created, and its URI is passed
        // as EXTRA_OUTPUT.
        if( cameraOutput.createFile( getFilename() ) ) {
            Intent intent = new Intent( MediaStore.ACTION_IMAGE_CAPTURE );
            intent.putExtra( MediaStore.EXTRA_OUTPUT, cameraOutput.getUri() );
            intent.putExtra( "outputFormat", Bitmap.CompressFormat.JPEG.toString() );

            startActivityForResult( intent, REQUEST_CAPTURE );
        }
        else {
            UiUtils.showToast( "파일 생성 실패" );
        }
    }

    public void applyBucketFilter() {
        // The filter captures this Bucket object, and the title shows its name.
        Bucket bucket = buckets.get( selectedBucket );

        photoAdapter.setFilter( item -> matchesBucket(bucket, item) );
        ((TextView)findViewById( R.id.title )).setText( bucket.name );
    }

    public void hideProgress() {
        if( loadingBar != null ) {
            loadingBar.setVisibility( View.GONE );
        }
    }

    public void setupGrid() {
        boolean cameraEnabled = getIntent().getBooleanExtra( EXTRA_CAMERA, false );

        photoAdapter = new PhotoAdapter( limit, cameraEnabled );
        photoAdapter.setListener( new PhotoAdapter.Listener() {
            @Override public void onCameraClicked() {
                requestCameraPermission();
            }

            @Override public void onItemSelected( int count ) {
                // A limit of 1 submits on the first selection, which is why onCreate hides the
                // submit button in that case.
                if( limit == 1 ) {
                    onSubmit();
                }
                else {
                    updateCount();
                }
            }
        });

        photoList = findViewById( R.id.recycler );
        photoList.setLayoutManager( new GridLayoutManager( this, 3 ) );
        photoList.setAdapter( photoAdapter );
    }

    @Override public void onActivityResult( int requestCode, int resultCode, Intent data ) {
        super.onActivityResult( requestCode, resultCode, data );

        if( resultCode == Activity.RESULT_OK && requestCode == REQUEST_CAPTURE ) {
            scanCapturedFile();
        }
        else {
            // Any result that is not an OK capture deletes the prepared camera file.
            cameraOutput.delete();
        }
    }

    @Override public void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );

        setContentView( R.layout.photo_gallery_activity );

        // The camera output location comes from the EXTRA_OUTPUT extra.
        cameraOutput = new CameraOutput(this, (Uri)getIntent().getParcelableExtra( EXTRA_OUTPUT ) );

        mediaType = getIntent().getIntExtra( EXTRA_TYPE, 0 );
        limit = getIntent().getIntExtra( EXTRA_LIMIT, 0 );

        // The grid must exist before the permission request, because loadMedia fills photoAdapter.
        setupGrid();
        requestStoragePermission();

        final View view = findViewById( R.id.submit );

        view.setVisibility( limit == 1 ? View.GONE : View.VISIBLE );
        view.setOnClickListener( this::onSubmitClicked );

        findViewById( R.id.title ).setOnClickListener( this::onTitleClicked );
    }

    @Override public void onDestroy() {
        super.onDestroy();

        // A configuration change recreates the gallery, which stays open for the pick.
        if(  !finished && !isChangingConfigurations() ) {
            finishCancelled();
        }
    }

    public void requestStoragePermission() {
        PermissionHelper.createRequest( this )
                .withPermission( Manifest.permission.READ_EXTERNAL_STORAGE )
                .withCallback( new PermissionRequester.PermissionCallback() {
                    @Override public void onAllGranted() {
                        loadMedia();
                    }

                    @Override public void onDenied( ArrayList<String> permissions ) {
                        UiUtils.showToast( "파일 접근 권한이 필요합니다" );
                        finishCancelled();
                    }
                } )
                .start();
    }

    public void loadMedia() {
        // The lists are rebuilt from scratch on each load, including the reload after a capture.
        buckets.clear();
        buckets.add( new Bucket( null, "전체보기" ) );

        ArrayList<MediaItem> medias = new ArrayList<>();

        // TYPE_IMAGE queries images; any other value, including the default 0, queries videos.
        Uri uri = mediaType == TYPE_IMAGE ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

        String[] projection = { MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.Images.ImageColumns.BUCKET_ID, MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME };
        // Newest items come first, so buckets are listed in the order of their newest item.
        String   sortOrder  = MediaStore.MediaColumns.DATE_ADDED + " DESC";

        Cursor cursor = getContentResolver().query( uri, projection, null, null, sortOrder );
        if( cursor != null ) {
            int colMediaId        = cursor.getColumnIndex( MediaStore.MediaColumns._ID );
            int colBucketId      = cursor.getColumnIndex( MediaStore.Images.ImageColumns.BUCKET_ID );
            int colBucketDisplay = cursor.getColumnIndex( MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME );
            int colData           = cursor.getColumnIndex( MediaStore.MediaColumns.DATA );

            while( cursor.moveToNext() ) {
                int    id          = cursor.getInt( colMediaId );
                String path        = cursor.getString( colData );
                String bucketId    = cursor.getString( colBucketId );
                String bucket      = cursor.getString( colBucketDisplay );
                Uri    contentUri = ContentUris.withAppendedId( uri, id );

                File fileTemp = new File( path );
                // Rows whose file is missing or empty are skipped, and items without a bucket name
                // get a fixed fallback name.
                if( fileTemp.isFile() && fileTemp.length() > 0 ) {
                    if( bucket == null ) bucket = "기타";

                    medias.add( new MediaItem( bucketId, bucket, contentUri ) );

                    Bucket bucketObj = new Bucket( bucketId, bucket );

                    // Duplicate buckets are filtered with contains, so Bucket equality decides
                    // which ones count as the same.
                    if( !buckets.contains( bucketObj ) ) {
                        buckets.add( bucketObj );
                    }
                }
            }

            cursor.close();
        }

        photoAdapter.setItems( medias );
        photoAdapter.notifyDataSetChanged();

        // Reapplies the current selectedBucket index to the rebuilt list.
        applyBucketFilter();
    }

    public void processInBackground(ArrayList<Uri> selectedUris) {
        ProgressDialog dialog = new ProgressDialog( this );
        dialog.setMessage( "잠시만 기다리세요" );
        dialog.setCancelable( false );
        dialog.show();

        new Thread( () -> processSelection( dialog, selectedUris) ).start();
    }

    public void scanCapturedFile() {
        // The spinner stays up until the scan completes.
        showProgress();

        final String inputPath = cameraOutput.getPath();

        if( inputPath != null ) {
            MediaScannerConnection.scanFile( this, new String[] { inputPath }, null, new MediaScannerConnection.MediaScannerConnectionClient() {
                @Override public void onMediaScannerConnected() {
                }

                // The scanner calls back off the UI thread, so the refresh is posted to the UI
                // thread; it hides the spinner and reloads through requestStoragePermission.
                @Override public void onScanCompleted( String path, final Uri uri ) {
                    runOnUiThread( this::refreshAfterScan  );
                }

                private void refreshAfterScan() {
                    hideProgress();
                    requestStoragePermission();
                }
            } );
        }
        else {
            UiUtils.showToast( "이미지 스캔 실패" );
        }
    }

    public void finishWithUris(ArrayList<Uri> outUris) {
        sendBroadcast( new Intent( ACTION_PHOTO_GALLERY_FINISH ).putExtra( EXTRA_URIS, outUris ) );

        finished = true;
        finish();
    }

    public void finishCancelled() {
        sendBroadcast( new Intent( ACTION_PHOTO_GALLERY_FINISH ) );

        finished = true;
        finish();
    }

    public void onSubmit() {
        // With nothing selected, a toast is shown and the gallery stays open.
        ArrayList<Uri> selectedUris = photoAdapter.getSelectedUris();

        if( selectedUris.size() > 0 ) {
            processInBackground( selectedUris );
        }
        else {
            UiUtils.showToast( "선택된 이미지가 없습니다" );
        }
    }

    public void updateCount() {
        // For example, 2 picks with a limit of 5 show "2/5", with LIMIT_NONE they show "2", and 0
        // picks show empty text.
        int selectedCount = photoAdapter.getSelectedUris().size();
        String text = "";

        if( selectedCount != 0 ) {
            if( limit == LIMIT_NONE ) text += selectedCount;
            else                      text += String.format( Locale.getDefault(), "%d/%d", selectedCount, limit );
        }

        ((TextView)findViewById( R.id.count )).setText( text );
    }

    public void showBucketDialog() {
        String[] items = new String[buckets.size()];

        for( int i = 0; i < buckets.size(); i++ ) {
            items[i] = buckets.get( i ).name;
        }

        DialogInterface.OnClickListener clickListener = (dialog, which) -> onBucketSelected(dialog, which);

        new AlertDialog.Builder( this ).setItems( items, clickListener ).show();
    }

    public final void showProgress() {
        // Creates a 30dp bar centred over the content on first use; later calls only make it
        // visible again.
        if( loadingBar == null ) {
            int sizePixels = UiUtils.dpToPx( 30.0F );

            loadingBar = new ProgressBar( getApplicationContext() );
            loadingBar.setLayoutParams( new ViewGroup.LayoutParams( sizePixels, sizePixels ) );

            addContentView( loadingBar, new FrameLayout.LayoutParams( FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER ) );
        }
        else {
            loadingBar.setVisibility( View.VISIBLE );
        }
    }

    /**
     * A denial cancels the whole gallery, not only the camera action. Below Android Q,
     * WRITE_EXTERNAL_STORAGE is also requested.
     */
    public void requestCameraPermission() {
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
                        launchCamera();
                    }

                    @Override public void onDenied( ArrayList<String> permissions ) {
                        if( permissions.contains( Manifest.permission.CAMERA ) )
                        {
                            UiUtils.showToast( "카메라 권한이 필요합니다" );
                        }
                        else if( permissions.contains( Manifest.permission.WRITE_EXTERNAL_STORAGE ) )
                        {
                            UiUtils.showToast( "파일 접근권한이 필요합니다" );
                        }

                        finishCancelled();
                    }
                } )
                .start();
    }
}
