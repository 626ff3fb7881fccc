/*
 * Single image slot that shows an add placeholder until a path is set, and then a delete button.
 * Tapping the image only reports onAddClick. The owner then calls pickImage with its activity and
 * must forward its onActivityResult here, where a matching request code sets the picked path and
 * reports onImageSelected. Delete taps also go only to the listener, which is expected to call
 * clearImage or remove the view. Several slots on one screen are told apart by offsetting the
 * request code with setCode.
 */
package com.miremex.packet.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISListConfig;

import com.miremex.packet.R;
import com.miremex.packet.util.ImageLoadUtils;

import java.util.List;

public class ImageItemView extends RelativeLayout {
    private ImageView imageView;
    private View deleteView;
    public ImageItemListener listener;
    private String imagePath;
    /**
     * Base request code for the picker; setCode adds to it, so calling setCode(1) twice gives
     * 2002.
     */
    private int requestCode = 2000;

    public ImageItemView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_image, this);
        imageView = findViewById(R.id.item_image_image);
        deleteView = findViewById(R.id.item_image_delete);
        // Hidden at first because a new slot has no image; setImage shows it and clearImage hides
        // it again.
        deleteView.setVisibility(GONE);
        deleteView.setOnClickListener(view -> {
            if (listener != null) listener.onDeleteClick(ImageItemView.this);
        });
        imageView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onAddClick();
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that are cancelled or carry another request code are ignored, so several slots
        // can share one activity's result callback.
        if (resultCode == Activity.RESULT_OK && requestCode == this.requestCode) {
            // The picker returns its selection as a string list under "result"; only the first
            // path is used, since the picker is set to single selection.
            List<String> paths = data.getStringArrayListExtra("result");
            if (!paths.isEmpty()) {
                String path = paths.get(0);
                setImage(path);
                if (listener != null) listener.onImageSelected(path);
            }
        }
    }

    /**
     * Registers a Glide-backed image loader on the shared ISNav instance on every call, then
     * starts the picker with this slot's request code. activity is passed through untyped to
     * toListActivity.
     */
    public void pickImage(Object activity) {
        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });
        ISListConfig.Builder configSetBuilder = new ISListConfig.Builder();
        configSetBuilder.multiSelect(false);
        configSetBuilder.rememberSelected(false);
        configSetBuilder.btnBgColor(0);
        configSetBuilder.btnTextColor(-1);
        configSetBuilder.statusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        configSetBuilder.backResId(R.drawable.btn_back);
        configSetBuilder.title("选择图片");
        configSetBuilder.titleColor(Color.WHITE);
        configSetBuilder.titleBgColor(getResources().getColor(R.color.colorPrimary));
        // Forces a square crop with a 200 by 200 output, and needCrop below switches cropping on.
        configSetBuilder.cropSize(1, 1, 200, 200);
        configSetBuilder.needCrop(true);
        configSetBuilder.needCamera(false);
        configSetBuilder.maxNum(1);
        ISListConfig cropConfig = configSetBuilder.build();
        ISNav.getInstance().toListActivity(activity, cropConfig, requestCode);
    }

    public boolean hasImage() {
        return imagePath != null;
    }

    public void clearImage() {
        imagePath = null;
        imageView.setImageResource(R.drawable.ic_add_img);
        deleteView.setVisibility(GONE);
    }

    public String getImagePath() {
        return imagePath;
    }

    /**
     * Cumulative: each call moves the code further from 2000, so each slot should call it once
     * before pickImage.
     */
    public void setCode(int addition) {
        requestCode += addition;
    }

    /**
     * Stores the path before loading so that hasImage and getImagePath reflect it at once.
     */
    public void setImage(String path) {
        imagePath = path;
        ImageLoadUtils.loadImage(path, imageView);
        deleteView.setVisibility(VISIBLE);
    }

    public void setOnImageItemListener(ImageItemListener listener) {
        this.listener = listener;
    }

    public interface ImageItemListener {
        void onAddClick();

        void onDeleteClick(ImageItemView view);

        void onImageSelected(String path);
    }
}
