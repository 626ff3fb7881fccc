package app.common.picker.core.loader;

/**
 * Stand-in for the image-picker library's loader: draws one image path into a picker cell. The same
 * contract as the image selector's loader, so {@link app.common.picker.core.ImagePicker} hands it
 * straight to that picker.
 */
public interface ImageLoader extends com.yuyh.library.imgsel.common.ImageLoader {
}
