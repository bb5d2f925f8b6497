/*
 * Fills the photo strip on the detail screen with one image view per photo address, scaled to a
 * fifth of the screen width. Views passed back by the list are reused. A photo not yet in the
 * local picture directory shows a default picture until a download refresh runs getView again.
 */
package com.norteren.bgt.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.norteren.bgt.R;
import com.norteren.bgt.ScreenInfo;
import com.norteren.bgt.ui.AutoRecycleImageView;
import com.norteren.bgt.util.AppUtils;
import com.norteren.bgt.util.BitmapUtils;
import com.norteren.bgt.util.FileStore;
import com.norteren.bgt.util.ListBaseAdapter;

/** 动态照片列表的适配器. */
final class DongtaiPhotoAdapter extends ListBaseAdapter {

    /** 动态照片列表页面实例. */
    private final DongtaiDetailView detailView;

    /** Constructor.
     * @param pageView 动态照片列表页面实例. */
    DongtaiPhotoAdapter(DongtaiDetailView pageView) {
        detailView = pageView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast runs before the null check; a null convertView casts to null and a new view is
        // built below.
        AutoRecycleImageView imageView = (AutoRecycleImageView) convertView;
        if (convertView == null) {
            imageView = new AutoRecycleImageView(
                    detailView.contentView.getContext());
            // Padding of 1 on the left and right is set only for new views; recycled ones keep it.
            imageView.setPadding(1, 0, 1, 0);
        }
        String filePath = (String) this.getItem(position);
        // On a 1080-pixel-wide screen the target size is 216.
        Bitmap bitmap = BitmapUtils.scaleBitmap(
                BitmapUtils.loadBitmap(filePath, FileStore.getPicDir() +
                    AppUtils.md5(filePath)), ScreenInfo.screenWidth / 5);
        if (bitmap == null) {
            imageView.setImageResource(R.drawable.default_pic);
        } else {
            imageView.setImageBitmap(bitmap);
        }
        return imageView;
    }

}
