/*
 * Process-wide singleton that remembers the last chosen blur position and how many times in a row
 * it was chosen, counting 1 through 4 and then wrapping; five consecutive select(3) calls give
 * counts 1, 2, 3, 4, 1.
 */
package com.mirino.libbecommoncollage.widget.background.common.background;

/**
 * 记录背景模糊选项的选择状态
 *
 */
public class BackgroundBlurSelection {
	private static BackgroundBlurSelection instance = null;
	
	private int selectedIndex = -1;
	private int clickCount = -1;
	
	private BackgroundBlurSelection()
	{

	}
	
	public static synchronized BackgroundBlurSelection getInstance()
	{
		if (instance == null)
		{
			instance = new BackgroundBlurSelection();
		}
		
		return instance;
	}
	
	public void select(int index)
	{
		if (selectedIndex != index)
		{
			clickCount = 1;
		}
		else
		{
			++clickCount;
			
			if (clickCount > 4)
			{
				clickCount = 1;
			}
		}
		
		selectedIndex = index;
	}
	
	public void setClickCount(int count)
	{
		clickCount = count;
	}

	public int getSelectedIndex()
	{
		return selectedIndex;
	}
	
	public int getClickCount()
	{
		return clickCount;
	}
}
