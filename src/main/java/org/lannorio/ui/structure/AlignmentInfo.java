/*
 * Bundles the geometry used to align content inside an area: outer clip rectangle, insets, content
 * size, drawing point and content clip. Its fields are public and mutable. The constructor fills
 * every field from StructureDefaults except the alignment, which stays null until a caller sets
 * it.
 */
package org.lannorio.ui.structure;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;

import org.lannorio.structure.ContentAlignment;
import org.lannorio.structure.StructureDefaults;

public final class AlignmentInfo
{
  public Rectangle clipRectangle;
  public ContentAlignment contentAlignment;
  public Rectangle contentClipRectangle;
  public Point contentDrawingPoint;
  public Dimension contentSize;
  public Insets insets;

  public AlignmentInfo()
  {
    super();

    this.clipRectangle = StructureDefaults.emptyRectangle();
    this.contentAlignment = null;
    this.contentClipRectangle = StructureDefaults.emptyRectangle();
    this.contentDrawingPoint = StructureDefaults.emptyPoint();
    this.contentSize = StructureDefaults.emptyDimension();
    this.insets = StructureDefaults.emptyInsets();
  }
}
