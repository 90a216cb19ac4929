/*
 * Shows device images or videos in a three-column grid grouped by album, lets the user pick up to
 * a limit or shoot a new photo, and broadcasts the picked URIs. onCreate reads the extras and
 * builds the adapter. requestMediaPermission then leads to loadImages, which fills the items and
 * the bucket list that the title dialog chooses from. Submitting hands the selection to a worker
 * thread that may resize and save copies before finishWithUris. A camera shot is scanned into the
 * media store, and the list is then reloaded.
 */
package com.quavalio.taillist.module.photogallery;

import permission.PermissionHelper;
import permission.PermissionRequestLauncher;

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
import android.view.WindowInsets;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalio.taillist.R;

import media.Bucket;
import media.OutputFileManager;
import media.MediaItem;
import media.BitmapFiles;

import bitmap.BitmapEditor;

import app.common.UiUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class DoPhotoGalleryActivity extends Activity {
    public static final int REQUEST_CAPTURE = 123;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;
    public static final String TYPE_KEY = "type";
    public static final String LIMIT_KEY = "limit";
    public static final String CAMERA_KEY = "camera";
    public static final String OUTPUT_KEY = "output";
    public static final String OUTPUT_TEMP_KEY = "output_temp";
    /**
     * Target size for processImages. When either value is 0 or absent, the picked URIs are
     * returned as they are.
     */
    public static final String MAX_SIZE_X_KEY = "maxsizex";
    public static final String MAX_SIZE_Y_KEY = "maxsizey";
    public static final String ACTION_GALLERY_FINISH = "com.zendelio.module.intent.action.PHOTO_GALLERY_FINISH";
    public static final String URIS_KEY = "uris";
    public OutputFileManager outputFileManager;
    /**
     * selectedBucket indexes buckets. Index 0 is the all-items bucket with a null id, which
     * loadImages adds first.
     */
    public int mediaType, selectionLimit, selectedBucket;
    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    public PhotoGalleryAdapter adapter;
    public ArrayList<Bucket> buckets = new ArrayList<Bucket>();
    public boolean finishing;

    private void onSubmitClick(View v) {
        submitSelection();
    }

    private void onTitleClick(View v) {
        showBucketDialog();
    }

    /**
     * A bucket with a null id matches every item. Otherwise the item's bucket id must equal the
     * bucket's id.
     */
    public static boolean matchesBucket(Bucket b, MediaItem i) {
        return b.id == null || b.id.equals(i.bucketId);
    }

    /**
     * Same padding as DoPermissionActivity.applySystemInsets: the content is padded by the system
     * window insets, which are returned unconsumed.
     */
    public static WindowInsets applySystemInsets(View v, WindowInsets wi) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            v.setPadding(
                    wi.getSystemWindowInsets().left,
                    wi.getSystemWindowInsets().top,
                    wi.getSystemWindowInsets().right,
                    wi.getSystemWindowInsets().bottom
            );
        }else {
            v.setPadding(
                    wi.getSystemWindowInsetLeft(),
                    wi.getSystemWindowInsetTop(),
                    wi.getSystemWindowInsetRight(),
                    wi.getSystemWindowInsetBottom()
            );
        }

        return wi;
    }

    /**
     * Runs on the worker thread started by processSelected. Each URI is decoded, resized and saved
     * under the temp directory with an index prefix, such as 0_<timestamp>.jpg and
     * 1_<timestamp>.jpg, so copies made in the same second do not collide. Undecodable or unsaved
     * images are dropped, so the result can be shorter than the selection or empty.
     */
    private void processImages(ProgressDialog d, ArrayList<Uri> uris) {
        final int ow = getIntent().getIntExtra(MAX_SIZE_X_KEY, 0);
        final int oh = getIntent().getIntExtra(MAX_SIZE_Y_KEY, 0);
        if(ow == 0 || oh == 0) {
            // The dialog is dismissed on the UI thread because this method runs off it.
            runOnUiThread(d::dismiss);
            finishWithUris(uris);
            return;
        }

        // The temp directory extra must be present when both sizes are set. Its path is used as
        // the save directory.
        String dir = ((Uri)getIntent().getParcelableExtra(OUTPUT_TEMP_KEY)).getPath();
        ArrayList<Uri> u = new ArrayList<Uri>();
        int n = 0;
        for(Uri uri : uris) {
            Bitmap bitmap = decodeBitmap(uri);
            if(bitmap == null) continue;
            bitmap = BitmapEditor.of(bitmap).resize(ow, oh).toBitmap();
            File f = BitmapFiles.save(bitmap, dir, (n++) + "_" + createFileName());
            if(f != null) u.add(Uri.fromFile(f));
        }

        runOnUiThread(d::dismiss);
        finishWithUris(u);
    }

    private void onBucketSelected(DialogInterface dialog, int which) {
        selectedBucket = which;
        updateTitle();
    }

    /**
     * On first use this creates a 30dp spinner centered over the content. Later calls only show it
     * again.
     */
    public final void showProgress() {
        if(progressBar == null) {
            int s = UiUtils.dpToPx(30.0f);
            progressBar = new ProgressBar(getApplicationContext());
            progressBar.setLayoutParams(new ViewGroup.LayoutParams(s, s));
            addContentView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }else {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    public void requestCameraPermission() {
        // Below Q, saving the camera output also needs write-storage. From Q on, only the camera
        // permission is asked for.
        String[] permissions = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q ? new String[]{Manifest.permission.CAMERA} : new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        PermissionHelper.with(this).permissions(permissions).callback(new PermissionRequestLauncher.ResultCallback() {
            @Override
            public void onGranted() {
                launchCamera();
            }

            @Override
            public void onDenied(ArrayList<String> dp) {
                // When both are denied, only the camera message is shown. Either way the gallery
                // closes as cancelled.
                if(dp.contains(Manifest.permission.CAMERA)) UiUtils.showToast("카메라 권한이 필요합니다");
                else if(dp.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) UiUtils.showToast("파일 접근권한이 필요합니다");

                finishCancelled();
            }
        }).request();
    }

    public void launchCamera() {
        // The camera app writes the full image to the prepared output URI. If the file cannot be
        // created, the camera is not started.
        if(outputFileManager.create(createFileName())) {
            Intent i = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
            i.putExtra(MediaStore.EXTRA_OUTPUT, outputFileManager.getUri());
            i.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            startActivityForResult(i, REQUEST_CAPTURE);
        }else {
            UiUtils.showToast("파일 생성 실패");
        }
    }

    public void updateTitle() {
        // Keeps the current index across reloads and gives the adapter a filter, so only the
        // chosen bucket's items show.
        Bucket b = buckets.get(selectedBucket);
        adapter.setFilter(i -> matchesBucket(b, i));
        ((TextView)findViewById(R.id.title)).setText(b.name);
    }

    public String createFileName() {
        // Names are second-resolution timestamps with a .jpg suffix, so two calls in the same
        // second return the same name.
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date()).concat(".jpg");
    }

    public final Bitmap decodeBitmap(Uri uri) {
        // A missing or unreadable URI throws an IOException and yields null. A stream
        // BitmapFactory cannot decode also yields null.
        try(InputStream s = getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(s, null, null);
        }catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    public void hideProgress() {
        if(progressBar != null) progressBar.setVisibility(View.GONE);
    }

    public void setupViews() {
        boolean camera = getIntent().getBooleanExtra(CAMERA_KEY, false);
        adapter = new PhotoGalleryAdapter(selectionLimit, camera);
        adapter.setSelectionListener(new PhotoGalleryAdapter.SelectionListener() {
            @Override
            public void onCameraClick() {
                requestCameraPermission();
            }

            @Override
            public void onItemSelected(int position) {
                // With a limit of 1, a tap submits at once, which is why onCreate hides the submit
                // button in that case.
                if(selectionLimit == 1) submitSelection();
                else updateCount();
            }
        });

        recyclerView = findViewById(R.id.recycler);
        // The adapter sizes each cell to a third of the parent width, matching these 3 columns.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other outcome discards the prepared output file.
        if(resultCode == RESULT_OK && requestCode == REQUEST_CAPTURE) onCaptureSaved();
        else outputFileManager.discard();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_gallery_activity);

        outputFileManager = new OutputFileManager(this, getIntent().getParcelableExtra(OUTPUT_KEY));
        mediaType = getIntent().getIntExtra(TYPE_KEY, 0);
        selectionLimit = getIntent().getIntExtra(LIMIT_KEY, 0);
        setupViews();

        requestMediaPermission();

        View v = findViewById(R.id.submit);
        v.setVisibility(selectionLimit == 1 ? View.GONE : View.VISIBLE);
        v.setOnClickListener(view -> onSubmitClick(view));
        ((TextView)findViewById(R.id.title)).setOnClickListener(view -> onTitleClick(view));

        View root = findViewById(android.R.id.content);
        if(root != null) root.setOnApplyWindowInsetsListener((view, windowInsets) -> applySystemInsets(view, windowInsets));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The finishing flag ensures exactly one finish broadcast: a cancel is sent here only if
        // no result went out earlier. A configuration change recreates the gallery, which stays
        // open for the pick.
        if(!finishing && !isChangingConfigurations()) finishCancelled();
    }

    public void requestMediaPermission() {
        // Called on start and again after each capture, so every grant ends in a fresh loadImages.
        PermissionHelper.with(this).permission(Manifest.permission.READ_MEDIA_IMAGES).callback(new PermissionRequestLauncher.ResultCallback() {
            @Override
            public void onGranted() {
                loadImages();
            }

            @Override
            public void onDenied(ArrayList<String> dp) {
                UiUtils.showToast("파일 접근 권한이 필요합니다");
                finishCancelled();
            }
        }).request();
    }

    public void loadImages() {
        buckets.clear();
        buckets.add(new Bucket(null, "전체보기"));

        ArrayList<MediaItem> images = new ArrayList<MediaItem>();
        // Only TYPE_IMAGE selects the image table. Any other type, including the default 0,
        // queries videos.
        Uri uri = mediaType == TYPE_IMAGE ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String[] projection = mediaType == TYPE_IMAGE ?
                new String[] {
                        MediaStore.Images.Media._ID,
                        MediaStore.Images.Media.DATA,
                        MediaStore.Images.Media.BUCKET_ID,
                        MediaStore.Images.Media.BUCKET_DISPLAY_NAME
                } :
                new String[] {
                        MediaStore.Video.Media._ID,
                        MediaStore.Video.Media.DATA,
                        MediaStore.Video.Media.BUCKET_ID,
                        MediaStore.Video.Media.BUCKET_DISPLAY_NAME
                };

        // Rows come newest first by DATE_ADDED, so buckets follow the order in which their newest
        // item appears.
        Cursor cursor = getContentResolver().query(uri, projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if(cursor != null) {
            // The image column constants hold the same column names as the video ones, so they
            // index either cursor.
            int ci = cursor.getColumnIndex(MediaStore.Images.Media._ID);
            int bi = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID);
            int nk = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
            int pi = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            while(cursor.moveToNext()) {
                int id = cursor.getInt(ci);
                String p = cursor.getString(pi);
                String bucketId = cursor.getString(bi);
                String bucketName = cursor.getString(nk);
                Uri imageUri = ContentUris.withAppendedId(uri, id);
                File f = new File(p);
                // Rows whose file is missing or empty are skipped and add no bucket.
                if(!f.isFile()) continue;
                if(f.length() <= 0) continue;

                // Items without an album name get a fallback name, while their bucket id is kept
                // as is.
                if(bucketName == null) bucketName = "기타";
                images.add(new MediaItem(bucketId, bucketName, imageUri));

                Bucket bucket = new Bucket(bucketId, bucketName);
                // contains compares with Bucket's equals to skip a bucket already listed.
                if(buckets.contains(bucket)) continue;

                buckets.add(bucket);
            }

            cursor.close();
        }

        adapter.setItems(images);
        adapter.notifyDataSetChanged();
        // Applies the current bucket filter to the new items.
        updateTitle();
    }

    public void processSelected(ArrayList<Uri> uris) {
        // A non-cancelable dialog blocks input while the worker thread runs. processImages
        // dismisses it.
        ProgressDialog d = new ProgressDialog(this);
        d.setMessage("잠시만 기다리세요");
        d.setCancelable(false);
        d.show();

        new Thread(() -> processImages(d, uris)).start();
    }

    public void onCaptureSaved() {
        showProgress();

        // A null path means there is no file to scan, so the list is not reloaded.
        String path = outputFileManager.getPath();
        if(path != null) {
            MediaScannerConnection.scanFile(this, new String[]{path}, null, new MediaScannerConnection.MediaScannerConnectionClient() {
                private void finishScan() {
                    hideProgress();
                    requestMediaPermission();
                }

                @Override
                public void onMediaScannerConnected() {}

                @Override
                public void onScanCompleted(String path, Uri uri) {
                    // The scan callback may arrive off the UI thread, so hiding the spinner and
                    // reloading are posted to it.
                    runOnUiThread(() -> finishScan());
                }
            });
        }else {
            UiUtils.showToast("이미지 스캔 실패");
        }
    }

    public void finishWithUris(ArrayList<Uri> uris) {
        // finishing is set before finish so that onDestroy does not add a cancel broadcast.
        sendBroadcast(new Intent(ACTION_GALLERY_FINISH).putExtra(URIS_KEY, uris));
        finishing = true;
        finish();
    }

    public void finishCancelled() {
        sendBroadcast(new Intent(ACTION_GALLERY_FINISH));
        finishing = true;
        finish();
    }

    public void submitSelection() {
        ArrayList<Uri> uris = adapter.getSelectedUris();
        // An empty selection shows a toast and keeps the gallery open.
        if(uris.size() > 0) processSelected(uris);
        else UiUtils.showToast("선택된 이미지가 없습니다");
    }

    public void updateCount() {
        // The text is empty when nothing is picked. With the unlimited value -1 only the count
        // shows; otherwise it shows count over limit, so 2 picked of 5 gives 2/5.
        int c = adapter.getSelectedUris().size();
        String t = "";
        if(c != 0) {
            if(selectionLimit == -1) t = String.valueOf(c);
            else t = String.format(Locale.getDefault(), "%d/%d", c, selectionLimit);
        }

        ((TextView)findViewById(R.id.count)).setText(t);
    }

    public void showBucketDialog() {
        // Rows follow the order of buckets, so the chosen row index is stored directly as
        // selectedBucket.
        String[] items = new String[buckets.size()];
        for(int i = 0; i < buckets.size(); i++) items[i] = buckets.get(i).name;
        new AlertDialog.Builder(this)
                .setItems(items, (dialog, which) -> onBucketSelected(dialog, which))
                .show();
    }
}
