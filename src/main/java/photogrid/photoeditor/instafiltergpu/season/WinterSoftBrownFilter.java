package photogrid.photoeditor.instafiltergpu.season;

import photogrid.photoeditor.instafiltergpu.filter.GPUCurveFilter;

/**
 * The look of its curve file (loaded by FilterLoader.createCurveFilterOfType).
 */
public class WinterSoftBrownFilter extends GPUCurveFilter {
}
