/*
 * Builds rows of an event's comment list from BGTCommentPOJO items. The row's seven child views
 * are cached in an EventCommentHolder stored as the view's tag. Each bind formats the message as
 * HTML, converts the push time from seconds into a date string, fills the source line from a
 * string resource and starts the avatar load. EventCommentDownloadHandler refreshes the whole list
 * whenever a download finishes, so avatars appear once they are ready.
 */
package com.norteren.bgt.activity;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norteren.bgt.R;
import com.norteren.bgt.pojo.BGTCommentPOJO;
import com.norteren.bgt.util.AppUtils;
import com.norteren.bgt.util.BitmapUtils;
import com.norteren.bgt.util.ListBaseAdapter;
import com.norteren.bgt.util.StringUtils;

/** 活动详情评论列表的适配器. */
final class EventCommentAdapter extends ListBaseAdapter {
    
    /** 评论列表对应的活动详情评论界面实例. */
    private final EventDetailCommentView eventView;

    /** Constructor.
     * @param pageView 评论列表对应的活动详情评论界面实例. */
    EventCommentAdapter(EventDetailCommentView pageView) {
        eventView = pageView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EventCommentHolder holder;
        if (convertView == null) {
            // Inflated with no parent, so the root's layout_ attributes are not applied to the
            // row.
            convertView = LayoutInflater.from(eventView.contentView.getContext()).
                inflate(R.layout.item_event_detail_comment_listview, null);
            holder = new EventCommentHolder();
            holder.nameView = (TextView) convertView.
                findViewById(R.id.tv_event_detail_comment_item_name);
            holder.messageView = (TextView) convertView.
                findViewById(R.id.tv_event_detail_comment_item_content);
            holder.timeView = (TextView) convertView.
                findViewById(R.id.tv_event_detail_comment_item_time);
            holder.sourceView = (TextView) convertView.
                findViewById(R.id.tv_event_detail_comment_item_source);
            holder.replyButton = (ImageView) convertView.
                findViewById(R.id.btn_event_detail_comment_item_reply);
            holder.supportButton = (ImageView) convertView.
                findViewById(R.id.btn_event_detail_comment_item_support);
            holder.avatarView = (ImageView) convertView.
                findViewById(R.id.iv_event_detail_comment_item_face);
            convertView.setTag(holder);
        }
        // Read back for new and recycled rows alike.
        holder = (EventCommentHolder) convertView.getTag();
        BGTCommentPOJO comment = (BGTCommentPOJO) this.getItem(position);
        // Reset to the default picture so a recycled row does not keep the previous commenter's
        // face.
        holder.avatarView.setImageResource(R.drawable.def_user);
        holder.nameView.setText(comment.mName);
        // mMessage is trimmed before formatting, so it must not be null. Html.fromHtml then
        // renders the formatted markup.
        String message = StringUtils.formatText(comment.mMessage.trim(),
                true, false);
        holder.messageView.setText(Html.fromHtml(message));
        try {
            // mPushTime is text in seconds, and multiplying by 1000 gives milliseconds. For
            // example, "1400000000" becomes 1400000000000L before formatting.
            holder.timeView.setText(AppUtils.formatDate(1000L * 
                        Long.parseLong(comment.mPushTime)));
        } catch (Exception ex) {
            // an unreadable time shows none, not the time of the comment the row showed before
            holder.timeView.setText(null);
        }
        // source_from is a format string that receives the source name as its argument.
        holder.sourceView.setText(eventView.contentView.getContext().
                getResources().getString(R.string.source_from, comment.mSourceName));
        // The return value is ignored, so the default picture set above stays if nothing can be
        // shown yet.
        BitmapUtils.loadBitmapInto(comment.mUserLogo, 
                comment.getPicPath(), holder.avatarView, true);
        return convertView;
    }

}
