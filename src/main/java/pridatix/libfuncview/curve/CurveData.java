/*
 * Models one tone curve: an ordered list of PointF control points on the unit square, the channel
 * it adjusts and a color for drawing it. A new curve is the identity line (0,0)-(1,1). The copy
 * constructor duplicates every point. isNonDefault tells whether the curve differs from that
 * identity line.
 */
package pridatix.libfuncview.curve;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

/**
 * 曲线内容
 */
public class CurveData {
    //曲线模型

    private List<PointF> points = new ArrayList<PointF>();                                              //每条曲线包括多个点

    private CurveView.CurveChannel channel;                                                    //曲线对应通道

    //曲线颜色，也可用于区分卷曲
    private int color;

    //默认构造方法 构造两个默认点
    public CurveData(CurveView.CurveChannel channel ) {
        //构造默认点对曲线，这个点数据是亮度分量， RGB 通道为 亮度， 其他为对应通道
        points.add(new PointF(0, 0));
        // These two points make output equal input, so a fresh curve changes nothing.
        points.add(new PointF(1, 1));

        //根据通道，填充颜色
        if(channel.equals(CurveView.CurveChannel.Red)){
            this.setColor(0xFFCC0000);
        }else if(channel.equals(CurveView.CurveChannel.Green)){
            this.setColor(0xFF00cc00);
        }else if(channel.equals(CurveView.CurveChannel.Blue)){
            this.setColor(0xFF0000cc);
        }else if(channel.equals(CurveView.CurveChannel.RGB)){
            this.setColor(0xFFFFFFFF);
        }

        this.setChannel(channel);
    }

    /**
     * Makes new PointF objects, so moving points on the copy leaves the original unchanged.
     */
    public CurveData(CurveData another){
        this.setColor(another.getColor());
        this.setChannel(another.getChannel());
        for(PointF pf: another.getPoints()){
            this.points.add(new PointF(pf.x, pf.y));
        }
    }

    /**
     * Returns the live list, so adding or moving points here changes this curve.
     */
    public List<PointF> getPoints() {
        return points;
    }

    public PointF[] getPointsArray(){
        // The array is new, but its PointF elements are the same objects as in the list.
        return points.toArray(new PointF[points.size()]);
    }

    public CurveView.CurveChannel getChannel() {
        return channel;
    }

    public void setChannel(CurveView.CurveChannel channel) {
        this.channel = channel;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    //这个曲线是默认的吗？ 只要与默认两个点不同，就认为是一个非默认的曲线！！
    public boolean isNonDefault(){
        PointF p0 = new PointF(0, 0);
        PointF p1 = new PointF(1, 1);
        // Any third point, a first point other than (0,0) or a last point other than (1,1) counts,
        // e.g. [(0,0),(0.5,0.6),(1,1)] is true by size and [(0,0.1),(1,1)] by its first point. The
        // list needs at least one point for get(0).
        if(points.size() > 2 || !points.get(0).equals(p0) || !points.get(points.size()-1).equals(p1)){
            return true;
        }
        return false;
    }
}
