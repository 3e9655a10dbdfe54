/*
 * Custom view that draws a string wrapped onto as many lines as fit its width, breaking at any
 * character rather than at word boundaries. Every constructor runs initView, which reads the
 * custom attributes, builds the paint and stores the text as a char array. onMeasure calls
 * layoutText, which splits the characters into lines, records each line's bounds and sets the
 * measured height. onDraw then walks those same lines and bounds to place the baselines, so
 * nothing is drawn until a measure pass has filled them.
 */
package com.mirino.collagemaker.rate;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import photoeditor.photogrid.photocollage.collagemaker.R;

public class AutoWrapTextView extends View {

    private Context context;

    private String text;
    private int textColor;
    private int textSize;
    private TextPaint paint;
    /**
     * Null until setText receives non-empty text; layoutText does nothing while it is null.
     */
    private char[] textChars;//需要绘制的文本字符数组
    private List<String> lines;//绘制文本最终的行数，每一行放到集合中
    /**
     * One Rect per entry in lines, in the same order; each height sets the gap to the next
     * baseline.
     */
    private Rect[] lineBounds = null;
    private int availableWidth;//可用于文本绘制总宽度
    //属性定义
    private int paddingLeft, paddingTop, paddingRight, paddingBottom;
    private int lineSpacing;     //绘制文本的行间距

    /**
     * This constructor calls initView without attributes, so default values are used.
     */
    public AutoWrapTextView(Context context) {
        super(context);
        this.context = context;
        initView(context, null);
    }

    public AutoWrapTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context, attrs);
    }

    public AutoWrapTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AutoWrapTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        readAttributes(context, attrs);//自定义属性解析
        initPaint();
        setText(text);
    }

    /**
     * Attributes are read by index from AutoWrapTextViewStyle. The defaults are paddings 0, black
     * text, text size 50 px and line spacing 12. The text may be null, and setText then ignores
     * it.
     */
    private void readAttributes(Context context, AttributeSet attributeSet) {
        TypedArray typedArray =
                context.obtainStyledAttributes(attributeSet, R.styleable.AutoWrapTextViewStyle);

        paddingLeft = typedArray.getDimensionPixelSize(3, 0);
        paddingRight = typedArray.getDimensionPixelSize(4, 0);
        paddingTop = typedArray.getDimensionPixelSize(5, 0);
        paddingBottom = typedArray.getDimensionPixelSize(2, 0);

        text = typedArray.getString(6);
        textColor = typedArray.getColor(0, Color.BLACK);
        textSize = typedArray.getDimensionPixelSize(7, 50);
        lineSpacing = typedArray.getInteger(1, 12);
        typedArray.recycle();
    }


    private void initPaint() {
        paint = new TextPaint();
        paint.setAntiAlias(true);         //抗锯齿
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        paint.setTextAlign(Paint.Align.LEFT);   //文字对齐
    }


    public void setText(String text) {
        // Null or empty text is ignored, which leaves any earlier text in place.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        textChars = text.toCharArray();
        // requestLayout makes onMeasure run again, and that rebuilds the lines for the new text.
        requestLayout();
    }


    private void layoutText(int mode) {
        if (textChars == null)
            return;
        lines = new ArrayList<>();
        // Reads the width that super.onMeasure has just set.
        availableWidth = getMeasuredWidth() - paddingLeft - paddingRight;

        // 存储读取的一行数据
        StringBuffer line = new StringBuffer();
        float lineSum = 0;//当前行总长度
        int textLength = textChars.length;
        //循环读取测试文本，并格式化保存到集合中
        for (int i = 0; i < textLength; i++) {
            //获取每一个字符
            char c = textChars[i];
            float cwidth = measureCharWidth(c);
            // lineSum is a float, so the fraction of each character width is kept.
            // For example, three characters of 10.6 px count as 31.8.
            lineSum += cwidth;
            // 当前行为空时不换行，避免单个字符超宽时无限循环
            if (lineSum > availableWidth && line.length() > 0) {
                // Wrapping example: with a width of 100 and characters 30 px wide, a, b and c sum
                // to 90 and d brings the total to 120. So "abc" is stored, and i-- makes d be
                // measured again as the first character of a fresh line.
                lines.add(line.toString());
                lineSum = 0;
                line = new StringBuffer();
                i--;
            } else {
                line.append(c);//累加当前字符获取到line中
                if (i == textLength - 1) {//当循环结束时将未拼接完成的文本，直接添加到lines中渲染显示
                    lines.add(line.toString());
                }
            }
        }

        // Rebuilt to the new line count on every layout pass.
        lineBounds = new Rect[lines.size()];
        //需要绘制文本高度
        int textAreaHeight = 0;

        for (int i = 0, len = lines.size(); i < len; i++) {
            String string = lines.get(i);
            Rect rect = new Rect();
            paint.getTextBounds(string, 0, string.length(), rect);
            if (mode == MeasureSpec.AT_MOST || mode == MeasureSpec.UNSPECIFIED) {//AT_MOST模式下需要计算多行文本高度
                // For AT_MOST and UNSPECIFIED, height is the sum of each line height plus spacing, plus top and
                // bottom padding. For example, 3 lines of 40 px with spacing 12 and paddings 10
                // and 10 give 3*52+20 = 176.
                textAreaHeight += rect.height() + lineSpacing;
                if (i == len - 1)
                    textAreaHeight += paddingBottom + paddingTop;
            } else {//如果为这之外模式时，则由父View设置高度即可
                // In EXACTLY mode the parent's height is kept; it is read on the first line only,
                // because textAreaHeight is then non-zero.
                if (textAreaHeight == 0)
                    textAreaHeight = getMeasuredHeight();
            }
            lineBounds[i] = rect;
        }

        //测量
        setMeasuredDimension(getMeasuredWidth(), textAreaHeight);
    }


    /**
     * 测量每一个字符的宽度
     */
    public float measureCharWidth(char c) {
        // getTextWidths fills one width per character, so a one-element array receives this
        // character's width at the current paint size.
        float[] widthArray = new float[1];
        paint.getTextWidths(new char[]{c}, 0, 1, widthArray);
        return widthArray[0];
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure must run first, because layoutText reads getMeasuredWidth.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        layoutText(mode);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawLines(canvas);
    }


    /**
     * 绘制当前行文本
     */
    public void drawLines(Canvas canvas) {
        // Guards against drawing before any layout pass with text has filled lines and lineBounds.
        if (lines == null || lines.size() == 0)
            return;
        int topMargin = getTopTextMarginTop();
        for (int i = 0, len = lines.size(); i < len; i++) {
            String content = lines.get(i);
            // drawText takes the baseline as y; each later baseline moves down by that line's
            // bounds height plus lineSpacing.
            canvas.drawText(content, paddingLeft, topMargin, paint);
            topMargin += lineBounds[i].height() + lineSpacing;
        }
    }


    private int getTopTextMarginTop() {
        // First baseline = paddingTop + half the first line's bounds height + getFontSpace. For
        // example, paddingTop 10, bounds height 40 and font space 15 give 10+20+15 = 45.
        int textLineHeight = lineBounds[0].height() / 2;//中间位置
        int fontSpace = getFontSpace();
        return paddingTop + textLineHeight + fontSpace;
    }


    private int getFontSpace() {
        Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
        // Distance from the vertical middle of the font box down to the baseline: with ascent -40
        // and descent 10 it is (10+40)/2-10 = 15.
        int baseline = (fmi.descent - fmi.ascent) / 2 - fmi.descent;
        return baseline;
    }
}
