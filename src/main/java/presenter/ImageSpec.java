/*
 * Plain holder of a label with a width and a height, all public and mutable.
 */
package presenter;

public class ImageSpec {

  public String label;
  public int width;
  public int height;

  public ImageSpec(String label, int width, int height) {
    this.label = label;
    this.width = width;
    this.height = height;
  }
  
}
