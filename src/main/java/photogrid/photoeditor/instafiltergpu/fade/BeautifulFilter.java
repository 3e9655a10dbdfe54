package photogrid.photoeditor.instafiltergpu.fade;

import photogrid.photoeditor.instafiltergpu.filter.GPUCurveFilter;

/**
 * The look of its curve file (loaded by FilterLoader.createCurveFilterOfType).
 */
public class BeautifulFilter extends GPUCurveFilter {
}
