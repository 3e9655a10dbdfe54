package pridatix.libfuncview.res;

import android.graphics.Bitmap;

/**
 * ok/cancel操作的回调
 */
public interface BarViewControlListener {
    // 点中OK。返回数据
    void onOk(Bitmap bitmap);

    // 点中cancel
    void onCancel();
}
