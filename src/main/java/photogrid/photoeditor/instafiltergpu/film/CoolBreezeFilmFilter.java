package photogrid.photoeditor.instafiltergpu.film;

import photogrid.photoeditor.instafiltergpu.filter.GPUCurveFilter;

/**
 * The look of its curve file (loaded by FilterLoader.createCurveFilterOfType).
 */
public class CoolBreezeFilmFilter extends GPUCurveFilter {
}
