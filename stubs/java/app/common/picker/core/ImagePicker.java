package app.common.picker.core;

import androidx.fragment.app.Fragment;

import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISListConfig;

import app.common.picker.core.config.ImagePickerConfig;
import app.common.picker.core.loader.ImageLoader;

/**
 * Stand-in for the image-picker library's entry (app.common.picker): it hands the options to the
 * image selector stand-in (ISNav). The chosen paths come back to the fragment's
 * onActivityResult in the "result" string list.
 */
public class ImagePicker {
    private static final ImagePicker instance = new ImagePicker();

    public static ImagePicker getInstance() {
        return instance;
    }

    public void setImageLoader(ImageLoader loader) {
        ISNav.getInstance().init(loader);
    }

    public void start(Fragment fragment, ImagePickerConfig config, int requestCode) {
        ISListConfig listConfig = new ISListConfig.Builder()
                .needCamera(config.showCamera)
                .needCrop(config.crop)
                // Select mode 0 is single choice.
                .multiSelect(config.selectMode != 0)
                .maxNum(config.maxCount)
                .statusBarColor(config.statusBarColor)
                .backResId(config.backIcon)
                .title(config.title)
                .titleColor(config.titleColor)
                .titleBgColor(config.toolbarColor)
                .cropSize(config.aspectX, config.aspectY, config.outputX, config.outputY)
                .build();
        ISNav.getInstance().toListActivity(fragment, listConfig, requestCode);
    }
}
