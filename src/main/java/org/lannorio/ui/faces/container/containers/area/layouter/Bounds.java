/*
 * Layout constraint for an area child: x, y, width and height as Measure values, a content
 * alignment and an integer z for stacking. Every property carries an editable default in its
 * annotation, and the PROPERTY_ constants repeat the field names. AreaLayouter fills missing
 * values through its type definition, validates the result and reads x, y, width, height and z
 * when placing components.
 */
package org.lannorio.ui.faces.container.containers.area.layouter;

import org.lannorio.structure.ContentAlignment;
import org.lannorio.structure.Measure;
import org.lannorio.structure.StructureDefaults;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.ui.faces.container.layouter.AbstractLayoutConstraint;

public final class Bounds extends AbstractLayoutConstraint
{
  private static final long serialVersionUID = 1L;
  public static final ContentAlignment DEFAULT_ALIGNMENT = ContentAlignment.TopLeft;
  public static final Measure DEFAULT_HEIGHT = new Measure(20);
  public static final Measure DEFAULT_WIDTH = new Measure(20);
  public static final Measure DEFAULT_X = StructureDefaults.EMPTY_MEASURE;
  public static final Measure DEFAULT_Y = StructureDefaults.EMPTY_MEASURE;
  public static final int DEFAULT_Z = 0;
  public static final String PROPERTY_ALIGNMENT = "alignment";
  public static final String PROPERTY_HEIGHT = "height";
  public static final String PROPERTY_WIDTH = "width";
  public static final String PROPERTY_X = "x";
  public static final String PROPERTY_Y = "y";
  public static final String PROPERTY_Z = "z";

//	-- Properties --
  @Value(defaultValue = "TopLeft", editable = true, nullable = true)
  private ContentAlignment alignment;
  @Value(defaultValue = "20px", editable = true, nullable = true)
  private Measure height;
  @Value(defaultValue = "20px", editable = true, nullable = true)
  private Measure width;
  @Value(defaultValue = "0px", editable = true, nullable = true)
  private Measure x;
  @Value(defaultValue = "0px", editable = true, nullable = true)
  private Measure y;
  /**
   * z is the only property that can't be null, being a primitive; in AreaLayouter's descending
   * order a larger z comes first.
   */
  @Value(defaultValue = "0", editable = true, nullable = false)
  private int z;

  //	-- Cloneable Methods --
  @Override
  protected void completeClone(Object clone)
          throws CloneNotSupportedException
  {
    // After the superclass step every property is copied by reference, so clone and original share
    // the same Measure and alignment objects.
    super.completeClone(clone);
    ((Bounds) clone).alignment = this.alignment;
    ((Bounds) clone).height = this.height;
    ((Bounds) clone).width = this.width;
    ((Bounds) clone).x = this.x;
    ((Bounds) clone).y = this.y;
    ((Bounds) clone).z = this.z;
  }

//	-- Getters --
  public ContentAlignment getAlignment()
  {
    return this.alignment;
  }
  public Measure getHeight()
  {
    return this.height;
  }
  public Measure getWidth()
  {
    return this.width;
  }
  public Measure getX()
  {
    return this.x;
  }
  public Measure getY()
  {
    return this.y;
  }
  /**
   * Passed to the component by AreaLayouter.layout and used to order its getComponents list.
   */
  public int getZ()
  {
    return this.z;
  }

//	-- Setters --
  public void setAlignment(ContentAlignment value)
  {
    this.alignment = value;
  }
  public void setHeight(Measure value)
  {
    this.height = value;
  }
  public void setWidth(Measure value)
  {
    this.width = value;
  }
  public void setX(Measure value)
  {
    this.x = value;
  }
  public void setY(Measure value)
  {
    this.y = value;
  }
  public void setZ(int value)
  {
    this.z = value;
  }
}
