/*
 * Feeds the intro pager with full-screen images from a fixed list of drawable ids. Each bitmap is
 * decoded on demand and kept in the owner's bitmap helper, keyed by the id's decimal string.
 * destroyItem clears released image views and pools them in recycledViews, and instantiateItem
 * takes from that pool before making a new view. Each view is tagged with its position so
 * destroyItem can find it in the pager again.
 */
package com.norteren.bgt.activity;

import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norteren.bgt.R;
import com.norteren.bgt.util.BitmapUtils;

import java.util.ArrayList;

public final class HelloImagePagerAdapter extends PagerAdapter
{

	public HelloImagePagerAdapter(HelloPageView hellopageview)
	{
		super();
		recycledViews = new ArrayList();
		// The array length is the page count, six here.
		imageIds = (new int[] {
			R.drawable.hello_1, R.drawable.hello_2, R.drawable.hello_3, R.drawable.hello_4, R.drawable.hello_5, R.drawable.xml_null
		});
		owner = hellopageview;
	}

	@Override
	public final void destroyItem(View view, int i, Object obj)
	{
		// Finds the page by the position tag set in instantiateItem. The bitmap is detached before
		// the view is pooled, and the cached bitmap for that drawable id is dropped.
		obj = (ImageView)view.findViewWithTag(Integer.valueOf(i));
		((ImageView) (obj)).setImageBitmap(null);
		((ViewPager)view).removeView(((View) (obj)));
		recycledViews.add(obj);
		owner.helper.removeBitmap((new StringBuilder()).append(imageIds[i]).toString());
	}

	@Override
	public final int getCount()
	{
		return imageIds.length;
	}

	@Override
	public final Object instantiateItem(View view, int i)
	{
		ImageView imageView;
		Bitmap bitmap;
		// reuse an image view released by destroyItem when possible
		if(recycledViews.size() > 0)
		{
			imageView = (ImageView)recycledViews.remove(0);
		} else
		{
			imageView = new ImageView(owner.contentView.getContext());
			imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			imageView.setScaleType(android.widget.ImageView.ScaleType.CENTER_CROP);
		}
		imageView.setTag(Integer.valueOf(i));
		// The key is the drawable id as a decimal string, the same key destroyItem removes. A
		// cache miss decodes the resource.
		bitmap = owner.helper.getBitmap((new StringBuilder()).append(imageIds[i]).toString());
		if(bitmap == null)
			bitmap = BitmapUtils.decodeResource(imageIds[i]);
		// If decoding yields null, the view is added with no image, since pooled views had their
		// bitmap cleared.
		if(bitmap != null)
		{
			owner.helper.putBitmap((new StringBuilder()).append(imageIds[i]).toString(), bitmap);
			imageView.setImageBitmap(bitmap);
		}
		((ViewPager)view).addView(imageView);
		return imageView;
	}

	@Override
	public final boolean isViewFromObject(View view, Object obj)
	{
		return view == obj;
	}

	private int imageIds[];
	private ArrayList recycledViews;
	final HelloPageView owner;
}
