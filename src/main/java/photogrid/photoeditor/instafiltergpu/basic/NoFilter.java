package photogrid.photoeditor.instafiltergpu.basic;

import photogrid.photoeditor.instafiltergpu.father.GPUImageFilter;

/**
 * Draws the photo unchanged.
 */
public class NoFilter extends GPUImageFilter {
}
