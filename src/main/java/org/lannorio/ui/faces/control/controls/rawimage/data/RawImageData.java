package org.lannorio.ui.faces.control.controls.rawimage.data;

import org.lannorio.image.SizeMode;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.ui.faces.control.data.AbstractControlData;

/**
 * Basic implementation of image data objects
 * 
 */
public final class RawImageData
    extends AbstractControlData
{

  /** Class version for serialization */
  private static final long serialVersionUID = 1L;



  // Constructor
  // ===========

  /**
   * Instantiates a new image data object
   */
  public RawImageData()
  {
    super();
  }



  // Methods
  // =======

  /**
   *
   * {@inheritDoc}
   */
  @Override
  protected void completeClone(Object clone) throws CloneNotSupportedException
  {
    // Every field added to this class must also be copied here, or clones will lose it.
    super.completeClone(clone);
    ((RawImageData) clone).scrollable = this.scrollable;
    ((RawImageData) clone).sizeMode = this.sizeMode;
    ((RawImageData) clone).source = this.source;
  }



  /**
   * Gets the scrollable flag
   * 
   * @return The flag or {@code null}
   */
  public Boolean isScrollable()
  {
    // The flag is a boxed Boolean so that null can mean "not set". The factory then substitutes
    // the declared default.
    return this.scrollable;
  }



  /**
   * Gets the size mode
   * 
   * @return The size mode or {@code null}
   */
  public SizeMode getSizeMode()
  {
    // Null means unset. The factory replaces it with the size mode default from the type
    // definition.
    return this.sizeMode;
  }



  /**
   * Gets the image source
   * 
   * @return The source, resolved relative to the controller's class
   */
  public String getSource()
  {
    // May be null or empty, in which case the factory clears the displayed image.
    return this.source;
  }



  /**
   * Sets the scrollable flag
   * 
   * @param scrollable
   *          If {@code true}, scroll bars will appear if the displayed image
   *          is larger than the image control slot
   */
  public void setScrollable(Boolean scrollable)
  {
    // Passing null resets the flag to "use the default" rather than to false.
    this.scrollable = scrollable;
  }



  /**
   * Sets the size mode
   * 
   * @param sizeMode
   *          The new size mode
   */
  public void setSizeMode(SizeMode sizeMode)
  {
    this.sizeMode = sizeMode;
  }



  /**
   * Sets the image source
   * 
   * @param source
   *          The image source relative to the image resource location
   */
  public void setSource(String source)
  {
    // No check is made here; a null or empty source is accepted and later clears the image.
    this.source = source;
  }



  // Fields
  // ======

  /**
   * In order to allow preprocessing (size reduction, transparency, ...),
   * images are usually generated into memory before being displayed. This
   * rises the issue which part of the actual image should be displayed on the
   * actual image control. In order to solve that issue, the following
   * features are available:
   * <ul>
   * <li>A scroll bar should be generated.
   * <li>The size should be accordingly increased to the actual image size.
   * </ul>
   */
  @Value(
      editable = true,
      defaultValue = "false"
  )
  private Boolean scrollable;



  /**
   * Specifies what the image does when its size mismatches the control's
   * size. The behaviour may be "reduce" (safe aspect ratio),
   * "reducezoom" (inverse aspect ratio), "fill" (failed aspect ratio) and
   * "align" (alignment, neglecting size differences).
   */
  @Value(
      editable = true,
      defaultValue = "Reduce"
  )
  private SizeMode sizeMode;



  /**
   * The image to display, loaded as a resource relative to the controller's
   * class.
   */
  @Value(
      editable = true
  )
  private String source;

}
