/*
 * Feeds the search page's suggestion list from SuggestData in up to three sections: plain
 * suggestion words, then a header row and the topics, then a header row and the companies.
 * getCount recomputes the section sizes that getItemViewType and getView rely on, so it must run
 * before those calls for the current data. View types are 0 word, 1 section header, 2 topic and 3
 * company; each type inflates its own layout and caches its views in a SuggestViewHolder. Company
 * logos load through BitmapUtils into a file under the picture directory.
 */
package com.norteren.bgt.activity;

import android.content.res.Resources;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norteren.bgt.R;
import com.norteren.bgt.util.BitmapUtils;
import com.norteren.bgt.util.FileStore;
import com.norteren.bgt.util.StringUtils;

import java.io.File;
import java.io.IOException;

/** 联想建议Adapter **/
final class SuggestAdapter extends BaseAdapter {

    /** 外部类对象 **/
    final PageViewSearch owner;

    /** 普通联想词条数 **/
    private int historyCount;

    /** 事件条数(含标题行) **/
    private int topicCount;

    /** 公司条数(含标题行) **/
    private int companyCount;

    /**
     * 构造方法
     **/
    SuggestAdapter(PageViewSearch pageSearch) {
        this.owner = pageSearch;
    }

    @Override
    public final int getCount() {
        // An empty topic or company list adds no rows, and a non-empty one adds a header row; 3
        // words, 2 topics and 0 companies give 3 + 3 + 0 = 6.
        historyCount = owner.suggestData.historyWords.size();
        topicCount = owner.suggestData.topics.size() != 0
                ? owner.suggestData.topics.size() + 1
                : 0;
        companyCount = owner.suggestData.companies.size() != 0
                ? owner.suggestData.companies.size() + 1
                : 0;
        return historyCount + topicCount + companyCount;
    }

    @Override
    public final int getViewTypeCount() {
        // Four layouts for types 0 to 3; ListView hands getView only a convertView of the same
        // type.
        return 4;
    }

    @Override
    public final int getItemViewType(int position) {
        // With 3 words and 2 topics, positions 0-2 give 0, 3 gives 1 and 4-5 give 2. With 3 words,
        // no topics and 2 companies, 3 gives 1 and 4-5 give 3.
        int type = 1;
        if (position < historyCount) {
            type = 0;
        } else {
            if (topicCount != 0) {
                if (position == historyCount) {
                    type = 1;
                } else if (position < historyCount + topicCount) {
                    type = 2;
                } else {
                    if (companyCount != 0) {
                        if (position == historyCount + topicCount) {
                            type = 1;
                        } else {
                            type = 3;
                        }
                    } else {
                        // Reached only for a position past the topics when there are no companies,
                        // which lies beyond getCount while counts are current; BaseAdapter returns
                        // 0 here.
                        type = super.getItemViewType(position);
                    }
                }
            } else {
                if (companyCount != 0) {
                    if (position == historyCount + topicCount) {
                        type = 1;
                    } else {
                        type = 3;
                    }
                } else {
                    // Same case with neither topics nor companies.
                    type = super.getItemViewType(position);
                }
            }
        }
        return type;
    }

    @Override
    public final Object getItem(int position) {
        // The item is just its position; getView reads the data lists directly.
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        SuggestViewHolder holder = null;
        Resources res = owner.context.getResources();

        // The row type decides both the layout and which list the position indexes into.
        int type = getItemViewType(position);
        switch (type) {
            case 0 : {
                // A recycled convertView has the same type, so its tag holds a holder built for
                // this layout.
                if (convertView == null) {
                    convertView = View.inflate(owner.context,
                            R.layout.search_sug_key_item, null);
                    holder = new SuggestViewHolder(owner);
                    holder.titleView = (TextView) convertView
                            .findViewById(R.id.item_title);
                    holder.deleteButton = (ImageView) convertView
                            .findViewById(R.id.item_fill);
                    convertView.setTag(holder);
                } else {
                    holder = (SuggestViewHolder) convertView.getTag();
                }
                holder.titleView.setText((CharSequence) owner.suggestData.historyWords.get(position));
                // A new listener is set on every bind, so a recycled row's button fills in the
                // word now at this position.
                holder.deleteButton
                        .setOnClickListener(new SuggestItemClickListener(this,
                                position));
                break;
            }
            case 1 : {
                if (convertView == null) {
                    convertView = View.inflate(owner.context,
                            R.layout.search_sug_divider_item, null);
                    holder = new SuggestViewHolder(owner);
                    holder.titleView = (TextView) convertView
                            .findViewById(R.id.item_title);
                    convertView.setTag(holder);
                } else {
                    holder = (SuggestViewHolder) convertView.getTag();
                }
                // 事件与公司分组标题
                String keyword = owner.keyword;
                // The header formats the quoted keyword with events or companies; it reads events
                // only when topics exist and this is the row right after the words.
                String titleName = res.getString(
                        R.string.sug_group_header,
                        "\"" + keyword + "\"",
                        res.getString(0 != topicCount
                                && position == historyCount
                                        ? R.string.events
                                        : R.string.companies));

                // The keyword is highlighted in #555555 and the string is rendered as HTML through
                // Html.fromHtml.
                String titleStr = StringUtils.highlightKeyword(titleName,
                        keyword, "#555555");
                holder.titleView.setText(Html.fromHtml(titleStr));
                break;
            }
            case 2 : {
                if (convertView == null) {
                    convertView = View.inflate(owner.context,
                            R.layout.search_sug_event_item, null);
                    holder = new SuggestViewHolder(owner);
                    holder.titleView = (TextView) convertView
                            .findViewById(R.id.item_title);
                    convertView.setTag(holder);
                } else {
                    holder = (SuggestViewHolder) convertView.getTag();
                }
                // The topic index skips the words and the topic header: with 3 words, position 4
                // is topics[0].
                TopicItem topicItem = (TopicItem) owner.suggestData.topics.get(position
                        - historyCount
                        - 1);
                // 文字高亮
                String word = StringUtils.highlightKeyword(topicItem.word,
                        owner.keyword, "#555555");
                holder.titleView.setText(Html.fromHtml(word));
                break;
            }
            case 3 : {
                if (convertView == null) {
                    convertView = View.inflate(owner.context,
                            R.layout.search_sug_company_item, null);
                    holder = new SuggestViewHolder(owner);
                    holder.logoView = (ImageView) convertView
                            .findViewById(R.id.item_iv_logo);
                    holder.titleView = (TextView) convertView
                            .findViewById(R.id.item_title);
                    convertView.setTag(holder);
                } else {
                    holder = (SuggestViewHolder) convertView.getTag();
                }
                // The company index skips the words, all topic rows with their header, and the
                // company header: with 3 words and 2 topics (topicCount 3), the header is at 6 and
                // position 7 is companies[0].
                CompanyItem companyItem = (CompanyItem) owner.suggestData.companies.get(position
                        - historyCount
                        - 1
                        - topicCount);
                // 文字高亮
                String companyName = StringUtils.highlightKeyword(companyItem.word,
                        owner.keyword, "#555555");
                holder.titleView.setText(Html.fromHtml(companyName));
                // 设置Logo
                String url = ((CompanyItem) owner.suggestData.companies.get(position - 1 - historyCount
                        - topicCount)).logo;
                // The logo file is the picture directory plus the company id; when that path
                // resolves outside the directory the image is set to null, which also clears a
                // recycled row's old logo.
                String picPath = resolvePicPath(((CompanyItem) owner.suggestData.companies
                        .get(position - 1 - historyCount - topicCount)).id);
                if (picPath != null) {
                    BitmapUtils.loadBitmapInto(
                            url,
                            picPath,
                            holder.logoView, true);
                } else {
                    holder.logoView.setImageDrawable(null);
                }
                break;
            }
            default :
                break;
        }
        return convertView;
    }

    /**
     * 生成图片缓存路径，路径须位于图片目录之内
     **/
    private static String resolvePicPath(String id) {
        // Canonical paths resolve parts such as "..", so an id climbing out of the directory
        // yields null; an empty id gives the directory itself, which also fails the test and
        // yields null.
        String dir = FileStore.getPicDir();
        String path = dir + id;
        try {
            String base = new File(dir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            // The separator is appended to the base so a sibling such as pics2 is not accepted as
            // inside pics.
            if (target.startsWith(base.endsWith(File.separator) ? base : base + File.separator)) {
                return path;
            }
        } catch (IOException e) {
            // An IOException during resolution is logged and null is returned.
            e.printStackTrace();
        }
        return null;
    }

}
