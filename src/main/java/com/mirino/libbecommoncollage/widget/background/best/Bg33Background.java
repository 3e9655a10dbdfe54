/*
 * Keeps a single shared list of "bg33" background items, with the item count set by
 * backgroundIndex when the instance is first created.
 */
package com.mirino.libbecommoncollage.widget.background.best;

import android.content.Context;

import photogrid.photoeditor.sysresource.BaseElement;

public class Bg33Background extends BackgroundItemList
{
	/**
	 * Shared by every caller of getInstance.
	 */
	private static Bg33Background instance = null;
	
	protected Bg33Background(Context context, int backgroundIndex)
	{
		super(context, backgroundIndex);
	}
	
	public static Bg33Background getInstance(Context context, int backgroundIndex)
	{
		// Only the first call builds the instance, so the backgroundIndex given then is fixed;
		// later arguments are ignored. The stored context is the application context.
		if (instance == null)
		{
			instance = new Bg33Background(context.getApplicationContext(), backgroundIndex);
		}
		
		return instance;
	}
	
	@Override
	protected void loadItems(int backgroundIndex)
	{
		// backgroundIndex is a count: 3 gives bg33_1 to bg33_3 with bg_icon_1.png to bg_icon_3.png
		// and bg_main_1.png to bg_main_3.png; 0 or less gives none.
		int loadCount = backgroundIndex;		
		for (int i = 0; i < loadCount; i++)
		{
			int imageIndex = i + 1;
			
			addItem(createItem("bg33_" + imageIndex, BaseElement.GroupStyle.TITLE, 
								"common_bg/bg33/bg_icon_" + imageIndex + ".png", 
								"common_bg/bg33/bg_main_" + imageIndex + ".png"));
		}		
	}
}
