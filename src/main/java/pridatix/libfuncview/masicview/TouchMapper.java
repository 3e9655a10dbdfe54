/*
 * Converts touch points in view coordinates into fractions of the displayed image's bounds.
 * Instances come only from Builder, and normalize reads the image's start and end corners from the
 * given ImageInfo on each call.
 */
package pridatix.libfuncview.masicview;

public class TouchMapper {
  private float scaleX;
  private float scaleY;

  private float[] xValues;
  private float[] yValues;

  /**
   * Reused buffers, so normalize allocates nothing per call.
   */
  private float[] imageStart = new float[2];
  private float[] imageEnd = new float[2];
  private float[] spare = new float[2];
  private float[] result = new float[2];

  private TouchMapper() {
  }

  private void setScaleX(float scaleX) {
    this.scaleX = scaleX;
  }

  private void setScaleY(float scaleY) {
    this.scaleY = scaleY;
  }

  private void setXValues(float[] xValues) {
    this.xValues = xValues;
  }

  private void setYValues(float[] yValues) {
    this.yValues = yValues;
  }

  // Maps a view point to coordinates relative to the image bounds
  public float[] normalize(float x, float y, SgImageView.ImageInfo info) {
      // Example: start (100, 50), end (300, 250) and touch (200, 150) give (0.5, 0.5); points
      // outside the image give values below 0 or above 1.
      System.arraycopy(info.getImageStart(),0,imageStart,0,2);
      System.arraycopy(info.getImageEnd(),0,imageEnd,0,2);
      result[0] = (x - imageStart[0]) / (imageEnd[0] - imageStart[0]);
      result[1] = (y - imageStart[1]) / (imageEnd[1] - imageStart[1]);
      // The same array is returned and overwritten on every call, so callers must copy it before
      // normalizing again.
      return result;
  }

  public static class Builder {
    private TouchMapper target = new TouchMapper();

    public Builder withScaleX(float scaleX) {
      target.setScaleX(scaleX);
      return this;
    }

    public Builder withScaleY(float scaleY) {
      target.setScaleY(scaleY);
      return this;
    }

    public Builder withXValues(float[] xValues) {
      target.setXValues(xValues);
      return this;
    }

    public Builder withYValues(float[] yValues) {
      target.setYValues(yValues);
      return this;
    }

    /**
     * Returns the single instance this builder filled; later with calls on the same builder still
     * change it.
     */
    public TouchMapper build() {
      return target;
    }
  }
}
