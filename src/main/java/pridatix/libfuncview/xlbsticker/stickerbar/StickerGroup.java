/*
 * A sticker group that holds a two-color pair, chosen by style number from the app's color
 * resources, plus a last-modified timestamp.
 */
package pridatix.libfuncview.xlbsticker.stickerbar;

import android.content.Context;

import pridatix.libfuncview.res.GroupRes;

import photoeditor.photogrid.photocollage.collagemaker.R;

public class StickerGroup extends GroupRes {
    private int color1;
    private int color2;
    private int colorStyle = 1;
    private Context context;

    public StickerGroup(Context context){
        super(context);
        this.context=context;
        color1 = context.getResources().getColor(R.color.style1_color1);
        color2 = context.getResources().getColor(R.color.style1_color2);
    }

    /**
     * Only styles 1 and 2 reload the colors; any other number is still recorded in colorStyle but
     * keeps the previous pair, which for a new group is style 1's pair loaded by the constructor.
     */
    public void applyColorStyle(int style){
        this.colorStyle=style;
        if(colorStyle==1){
            color1 = context.getResources().getColor(R.color.style1_color1);
            color2 = context.getResources().getColor(R.color.style1_color2);
        }
        if(colorStyle==2){
            color1 = context.getResources().getColor(R.color.style2_color1);
            color2 = context.getResources().getColor(R.color.style2_color2);
        }
    }
    

    /**
     * StickerManager fills this from an online group folder's modification time; asset groups
     * never set it and keep 0.
     */
    private long lastModified;

    @Override
    public long getLastModified() {
        return this.lastModified;
    }

    @Override
    public void setLastModified(long lastModified) {
        this.lastModified=lastModified;
    }
}
