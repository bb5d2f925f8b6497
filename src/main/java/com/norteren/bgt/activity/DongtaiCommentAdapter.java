/*
 * Builds each row of the comment list on the dynamic-detail screen from a BGTDongTaiCommentPOJO
 * item. Inflated rows are reused through a DongtaiCommentHolder kept in the view tag. Items come
 * from ListBaseAdapter, which DongtaiCommentLoadTask fills or appends to. The avatar starts as the
 * default logo and is replaced with the commenter's image when BitmapUtils can supply one.
 */
package com.norteren.bgt.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norteren.bgt.R;
import com.norteren.bgt.pojo.BGTDongTaiCommentPOJO;
import com.norteren.bgt.util.BitmapUtils;
import com.norteren.bgt.util.ListBaseAdapter;

/** 动态详情界面中评论列表使用的适配器. */
final class DongtaiCommentAdapter extends ListBaseAdapter {

    /** 动态详情界面实例. */
    private final DongtaiDetailView detailView;

    /** Constructor.
     * @param pageView 动态详情界面实例. */
    DongtaiCommentAdapter(DongtaiDetailView pageView) {
        detailView = pageView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DongtaiCommentHolder holder;
        if (convertView == null) {
            // Inflation uses the detail view's content view context, so contentView must be set
            // before the list asks for rows.
            convertView = View.inflate(detailView.contentView.getContext(),
                    R.layout.item_dongtai_comment, null);
            holder = new DongtaiCommentHolder();
            holder.avatarView =
                (ImageView) convertView.findViewById(R.id.dongtai_comment_avatar);
            holder.userNameView =
                (TextView) convertView.findViewById(R.id.dongtai_comment_username);
            holder.contentView =
                (TextView) convertView.findViewById(R.id.dongtai_comment_content);
            holder.timeView =
                (TextView) convertView.findViewById(R.id.dongtai_comment_time);
            convertView.setTag(holder);
        }
        // Read from the tag for new and recycled rows alike, so both follow the same binding path
        // below.
        holder = (DongtaiCommentHolder) convertView.getTag();
        // Reset first so a recycled row never keeps the previous commenter's avatar while the new
        // one loads.
        holder.avatarView.setImageResource(R.drawable.default_logo);
        BGTDongTaiCommentPOJO comment = (BGTDongTaiCommentPOJO) this.getItem(position);
        holder.userNameView.setText(comment.mUserName);
        holder.contentView.setText(comment.mContent);
        holder.timeView.setText(comment.mTime);
        // A null result means no bitmap was returned now, so the default logo is set again. When a
        // matching avatar download finishes, DongtaiDownloadHandler notifies this adapter and this
        // call runs again.
        Bitmap bitmap = BitmapUtils.loadBitmapInto(comment.mUserLogo, 
                comment.getPicPath(), holder.avatarView, true);
        if (bitmap == null)
            holder.avatarView.setImageResource(R.drawable.default_logo);
        return convertView;
    }

}
