package photogrid.photoeditor.instafiltergpu.retro;

import photogrid.photoeditor.instafiltergpu.filter.GPUCurveFilter;

/**
 * The look of its curve file (loaded by FilterLoader.createCurveFilterOfType).
 */
public class Vol8RetroFilter extends GPUCurveFilter {
}
