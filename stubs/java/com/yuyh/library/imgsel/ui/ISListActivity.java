// Stand-in for com.yuyh.library.imgsel.ui.ISListActivity (yuyh ImageSelector, not served by any
// registry). The image list screen behind ISNav.toListActivity: a grid of the device's images
// (MediaStore), an optional camera cell, single or multiple choice up to maxNum, an optional centre
// crop to the configured aspect and size; returns the chosen file paths in the "result" extra.
package com.yuyh.library.imgsel.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * onCreate reads the config from the intent, or builds a default one, lays out the bar and a
 * three-column grid in code, then fills images with an optional empty-string camera cell and
 * MediaStore paths newest first, skipping missing files. The camera cell starts a capture into a
 * cache file, which onActivityResult returns alone. Otherwise, single-select returns the tapped
 * image at once, and multi-select toggles it in selected, capped at maxNum unless that is zero or
 * less, then refreshes the count button. finishWith returns the paths in the "result" extra,
 * cropping only when needCrop is set and exactly one path is returned. crop centre-cuts to
 * aspectX:aspectY, scales to outputX by outputY and saves a JPEG in the cache, giving back the
 * original path if the file can't be decoded or written. Cells draw through ISNav's loader when
 * one is set, else by file URI.
 */
public class ISListActivity extends Activity {
    public static final String EXTRA_CONFIG = "config";
    public static final String EXTRA_RESULT = "result";
    private static final int REQUEST_CAMERA = 5;
    private static final String CAMERA_CELL = "";

    private ISListConfig config;
    private final List<String> images = new ArrayList<>();
    private final ArrayList<String> selected = new ArrayList<>();
    private File cameraFile;
    private Button confirmButton;
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = (ISListConfig) getIntent().getSerializableExtra(EXTRA_CONFIG);
        if (config == null) {
            config = new ISListConfig.Builder().build();
        }
        getWindow().setStatusBarColor(config.statusBarColor);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setBackgroundColor(config.titleBgColor);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        ImageView back = new ImageView(this);
        if (config.backResId != -1) {
            back.setImageResource(config.backResId);
        }
        back.setOnClickListener(v -> finish());
        bar.addView(back);
        TextView title = new TextView(this);
        title.setText(config.title);
        title.setTextColor(config.titleColor);
        title.setGravity(Gravity.CENTER);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        confirmButton = new Button(this);
        confirmButton.setBackgroundColor(config.btnBgColor);
        confirmButton.setTextColor(config.btnTextColor);
        confirmButton.setOnClickListener(v -> finishWith(selected));
        confirmButton.setVisibility(config.multiSelect ? View.VISIBLE : View.GONE);
        bar.addView(confirmButton);
        root.addView(bar);

        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        adapter = new ImageAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> onImageClick(images.get(position)));
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        if (config.needCamera) {
            images.add(CAMERA_CELL);
        }
        images.addAll(queryImages());
        updateConfirm();
        adapter.notifyDataSetChanged();
    }

    private List<String> queryImages() {
        List<String> paths = new ArrayList<>();
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).exists()) {
                    paths.add(path);
                }
            }
        } catch (RuntimeException e) {
            // No media provider: the list stays empty (the camera cell may still be offered).
        }
        return paths;
    }

    private void onImageClick(String path) {
        if (CAMERA_CELL.equals(path)) {
            openCamera();
            return;
        }
        if (!config.multiSelect) {
            ArrayList<String> one = new ArrayList<>();
            one.add(path);
            finishWith(one);
            return;
        }
        if (selected.contains(path)) {
            selected.remove(path);
        } else if (config.maxNum <= 0 || selected.size() < config.maxNum) {
            selected.add(path);
        }
        updateConfirm();
        adapter.notifyDataSetChanged();
    }

    private void updateConfirm() {
        confirmButton.setText("确定(" + selected.size() + "/" + config.maxNum + ")");
        confirmButton.setEnabled(!selected.isEmpty());
    }

    private void openCamera() {
        cameraFile = new File(getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir(),
                "camera_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
        try {
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (RuntimeException e) {
            cameraFile = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && cameraFile != null && cameraFile.exists()) {
            ArrayList<String> one = new ArrayList<>();
            one.add(cameraFile.getAbsolutePath());
            finishWith(one);
        }
    }

    private void finishWith(ArrayList<String> paths) {
        ArrayList<String> result = new ArrayList<>();
        for (String path : paths) {
            // Cropping applies to a single chosen image, as the config's crop size is for one picture.
            result.add(config.needCrop && paths.size() == 1 ? crop(path) : path);
        }
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT, result));
        finish();
    }

    /** Centre crop to aspectX:aspectY, scaled to outputX x outputY; the original path if it can't be read. */
    private String crop(String path) {
        Bitmap source = BitmapFactory.decodeFile(path);
        if (source == null) {
            return path;
        }
        int w = source.getWidth();
        int h = source.getHeight();
        int cw = w;
        int ch = w * config.aspectY / config.aspectX;
        if (ch > h) {
            ch = h;
            cw = h * config.aspectX / config.aspectY;
        }
        Bitmap cut = Bitmap.createBitmap(source, (w - cw) / 2, (h - ch) / 2, cw, ch);
        Bitmap out = Bitmap.createScaledBitmap(cut, config.outputX, config.outputY, true);
        File file = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(file)) {
            out.compress(Bitmap.CompressFormat.JPEG, 90, stream);
            return file.getAbsolutePath();
        } catch (Exception e) {
            return path;
        }
    }

    private class ImageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            String path = images.get(position);
            if (CAMERA_CELL.equals(path)) {
                TextView camera = new TextView(ISListActivity.this);
                camera.setText("拍照");
                camera.setGravity(Gravity.CENTER);
                camera.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
                return camera;
            }
            ImageView cell = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(ISListActivity.this);
            cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
            cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.setBackgroundColor(selected.contains(path) ? Color.BLUE : Color.TRANSPARENT);
            cell.setPadding(4, 4, 4, 4);
            if (ISNav.getInstance().getImageLoader() != null) {
                ISNav.getInstance().getImageLoader().displayImage(ISListActivity.this, path, cell);
            } else {
                cell.setImageURI(Uri.fromFile(new File(path)));
            }
            return cell;
        }
    }
}
