/*
 * Maps the info view's tip button codes to actions. Codes 1, 3 and 6 refresh the info view, code 2
 * pops the page, and any other code does nothing.
 */
package com.norteren.bgt.activity;

import com.norteren.bgt.ui.WidgetTip;

final class EventDetailButtonListener
	implements WidgetTip.OnButtonClickListener
{

	EventDetailButtonListener(EventDetailInfoView eventdetailinfoview)
	{
		owner = eventdetailinfoview;
	}

	@Override
	public final void onButtonClick(int i)
	{
		if(i != 1 && i != 6 && i != 3)
		{
			if(i == 2)
				owner.pageContainer.popPage();
		} else
		{
			owner.refresh();
		}
	}

	public final void onTipShow()
	{
	}

	public final void onTipHide()
	{
	}

	final EventDetailInfoView owner;
}
