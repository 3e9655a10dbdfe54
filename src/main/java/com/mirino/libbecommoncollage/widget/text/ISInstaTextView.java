/*
 * Specializes the base text editing view. It supplies an ISListLabelView as its label list. It
 * adds a default empty text item that uses the first shared typeface, opaque white (-1 is
 * 0xFFFFFFFF) and alignment value 33, while hiding the label list. Before editing an existing
 * item, it builds the edit views if they are not there yet.
 */
package com.mirino.libbecommoncollage.widget.text;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import photogrid.photoeditor.systextlabelview.PSSListLabelView3;
import photogrid.photoeditor.systexttextview.PSSInstaTextView3;
import photogrid.photoeditor.text.TextDrawer;

/**
 * Ins风格的文字编辑页面
 */

public class ISInstaTextView extends PSSInstaTextView3 {

   public ISInstaTextView(Context context) {
      super(context);
   }

   public ISInstaTextView(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   @Override
   public PSSListLabelView3 createListLabelView() {
      return new ISListLabelView(getContext());
   }

   @Override
   public void addDefaultText() {
      TextDrawer instaTextItem = new TextDrawer(getContext(), "");
      instaTextItem.setTypeface((Typeface) PSSInstaTextView3.getTfList().get(0));
      instaTextItem.setTextColor(-1);
      instaTextItem.setTextAlign(33);
      super.listLabelView.setVisibility(View.INVISIBLE);
      this.addText(instaTextItem);
   }

   @Override
   public void editText(TextDrawer instaTextItem) {
      // The edit views are created on first use, so initEditViews must run before editTextView is
      // used on the next lines.
      if (super.editLayout == null || super.editTextView == null) {
         this.initEditViews();
      }
      super.editTextView.setTextItem(instaTextItem);
      super.editTextView.setAddFlag(false);
   }

}
