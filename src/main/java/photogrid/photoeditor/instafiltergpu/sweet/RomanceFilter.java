package photogrid.photoeditor.instafiltergpu.sweet;

import photogrid.photoeditor.instafiltergpu.filter.GPUCurveFilter;

/**
 * The look of its curve file (loaded by FilterLoader.createCurveFilterOfType).
 */
public class RomanceFilter extends GPUCurveFilter {
}
