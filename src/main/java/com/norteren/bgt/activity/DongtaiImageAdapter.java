/*
 * Supplies the pages of the full-screen photo pager, one per item of the detail screen's photo
 * adapter, so both share count and order. Each page loads its photo from the local picture
 * directory, using the md5 of the address as the file name, scaled to 500. It shows a progress bar
 * until that file exists. getItemPosition makes the pager rebuild pages after
 * DongtaiDownloadHandler notifies a change.
 */
package com.norteren.bgt.activity;

import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.norteren.bgt.R;
import com.norteren.bgt.ui.AutoRecycleImageView;
import com.norteren.bgt.util.AppUtils;
import com.norteren.bgt.util.BitmapUtils;
import com.norteren.bgt.util.FileStore;

/** 动态图片浏览框中图片的适配器. */
final class DongtaiImageAdapter extends PagerAdapter {

    /** 动态图片浏览框对应的动态详情界面实例. */
    private final DongtaiDetailView detailView;

    /** Constructor.
     * @param pageView 动态图片浏览框对应的动态详情界面实例. */
    DongtaiImageAdapter(DongtaiDetailView pageView) {
        detailView = pageView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are the inflated views themselves, since instantiateItem returns the view it adds.
        return view == object;
    }

    @Override
    public int getCount() {
        return detailView.picAdapter.getCount();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(detailView.contentView.getContext()).
            inflate(R.layout.item_image_view_pager,
                    null);
        AutoRecycleImageView imageView =
            (AutoRecycleImageView) view.findViewById(R.id.viewpagerImageView);
        ProgressBar imageLoad =
            (ProgressBar) view.findViewById(R.id.viewpagerImageLoad);

        String filePath = (String) detailView.picAdapter.getItem(position);
        // A null result (file not yet downloaded) shows the spinner in place of the image.
        Bitmap bitmap = BitmapUtils.scaleBitmap(
                BitmapUtils.loadBitmap(filePath, FileStore.getPicDir() +
                    AppUtils.md5(filePath)), 500);
        if (bitmap == null) {
            imageLoad.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
        } else {
            imageLoad.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageBitmap(bitmap, true);
        }
        // Tapping an image goes to the detail view's shared click listener.
        imageView.setOnClickListener(detailView.clickListener);
        container.addView(view);
        return view;
    }

    @Override
    public int getItemPosition(Object object) {
        // Pages are rebuilt on notifyDataSetChanged, so a downloaded photo replaces its spinner.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes exactly the view that instantiateItem added and returned.
        container.removeView((View) object);
    }

}
