/*
 * A builder for picker options: each setter writes its field (setCropSize writes four), and build
 * returns the same object the setters filled, so setter calls made after build still change that
 * returned config.
 */
package app.common.picker.core.config;

/**
 * Stand-in for the image-picker library's options, read by {@link app.common.picker.core.ImagePicker}.
 * The image selector behind it shows a fixed grid without gif filtering or a preview page, so
 * showGif, preview and gridColumns are kept here only as given.
 */
public class ImagePickerConfig {
    public boolean showCamera;
    public boolean crop;
    public int selectMode;
    public int maxCount;
    public int statusBarColor;
    public int backIcon;
    public String title;
    public int titleColor;
    public int toolbarColor;
    public int aspectX;
    public int aspectY;
    public int outputX;
    public int outputY;
    public boolean showGif;
    public boolean preview;
    public int gridColumns;

    public static class Builder {
        private final ImagePickerConfig config = new ImagePickerConfig();

        public Builder setShowCamera(boolean showCamera) {
            config.showCamera = showCamera;
            return this;
        }

        public Builder setCrop(boolean crop) {
            config.crop = crop;
            return this;
        }

        public Builder setSelectMode(int selectMode) {
            config.selectMode = selectMode;
            return this;
        }

        public Builder setMaxCount(int maxCount) {
            config.maxCount = maxCount;
            return this;
        }

        public Builder setStatusBarColor(int statusBarColor) {
            config.statusBarColor = statusBarColor;
            return this;
        }

        public Builder setBackIcon(int backIcon) {
            config.backIcon = backIcon;
            return this;
        }

        public Builder setTitle(String title) {
            config.title = title;
            return this;
        }

        public Builder setTitleColor(int titleColor) {
            config.titleColor = titleColor;
            return this;
        }

        public Builder setToolbarColor(int toolbarColor) {
            config.toolbarColor = toolbarColor;
            return this;
        }

        public Builder setCropSize(int aspectX, int aspectY, int outputX, int outputY) {
            config.aspectX = aspectX;
            config.aspectY = aspectY;
            config.outputX = outputX;
            config.outputY = outputY;
            return this;
        }

        public Builder setShowGif(boolean showGif) {
            config.showGif = showGif;
            return this;
        }

        public Builder setPreview(boolean preview) {
            config.preview = preview;
            return this;
        }

        public Builder setGridColumns(int gridColumns) {
            config.gridColumns = gridColumns;
            return this;
        }

        public ImagePickerConfig build() {
            return config;
        }
    }
}
