/*
 * Feeds a ViewPager banner with one image page per string in the list, or with a single logo page
 * when the list is empty. setImages and clear replace the backing list and notify the pager.
 * Because getItemPosition answers POSITION_NONE, each notification makes the pager destroy its
 * pages and rebuild them through destroyItem and instantiateItem. Each page is a new
 * RatioImageView, and that view is also the key object the pager tracks.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.miremex.packet.R;
import com.miremex.packet.util.ImageLoadUtils;
import com.mk.core.ui.widget.RatioImageView;

import java.util.ArrayList;
import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {
    private Context context;
    /**
     * The adapter's own list, filled by addAll in setImages; a null argument leaves it empty.
     */
    private ArrayList<String> images;

    public BannerPagerAdapter(Context context) {
        this.context = context;
        this.images = new ArrayList<>();
    }

    public void setImages(List<String> imgs) {
        images.clear();
        if (imgs != null) {
            images.addAll(imgs);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        images.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // An empty list still reports one page, so the logo placeholder appears instead of a blank
        // pager.
        return images.isEmpty() ? 1 : images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This matches because instantiateItem returns the page view itself as its key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        RatioImageView imageView = new RatioImageView(context);
        imageView.setRatio(360.0F, 138.0F);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        if (images.isEmpty()) {
            imageView.setImageResource(R.drawable.title_logo);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        } else {
            // The logo shows as the placeholder while the image loads, and CENTER_CROP then fills
            // the fixed-ratio box. The position indexes the list directly, so it must be below the
            // list size.
            ImageLoadUtils.loadImageWithPlaceholder(images.get(position), imageView, R.drawable.title_logo);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        container.removeView(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Pairs with instantiateItem, which added this same view to the container.
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;// 刷新数据时让ViewPager重建所有页面
    }
}
