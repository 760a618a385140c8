/*
 * Describes a column header: the header text particles with their alignment, the column index, and
 * an x position and width. The position and width start as NaN until package code sets them. A
 * ColumnStatus created for each header records, as flags, whether the width and the x are
 * guaranteed.
 */
package org.lannorio.parser.page.table;

import java.util.List;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.parser.page.ITextParticle;
import org.lannorio.structure.ContentAlignment;

public final class ColumnHeader
{
  private ContentAlignment headerTextAlignment;

  private List<ITextParticle<?>> headerTextParticles;

  private int index;

  private ColumnStatus status;

  private float width;

  private float x;

  ColumnHeader(final List<ITextParticle<?>> headerTextParticles, final ContentAlignment headerTextAlignment, final int index)
  {
    this.headerTextAlignment = headerTextAlignment;
    this.headerTextParticles = headerTextParticles;
    this.index = index;
    this.status = new ColumnStatus();
    // NaN marks width and x as not yet assigned; test them with Float.isNaN, since NaN never
    // equals itself.
    this.width = Float.NaN;
    this.x = Float.NaN;
  }

  @Override
  public String toString()
  {
    final StringBuilder result = new StringBuilder();

    result.append("[column=");
    result.append(this.index);
    result.append(",status=");
    result.append(this.status.toString());
    result.append(']');

    // Example: index 1, no flags set, particles "Net", an empty one and "Total" give
    // "[column=1,status=[WidthGuaranteed=false,XGuaranteed=false]] Net Total", because empty
    // particles are skipped.
    if (CollectionUtilities.hasContent(this.headerTextParticles))
    {
      for (final ITextParticle<?> tempTextParticle : this.headerTextParticles)
      {
        if (!tempTextParticle.isEmpty())
        {
          result.append(' ');
          result.append(tempTextParticle.getValue());
        }
      }
    }

    return result.toString();
  }

  public ContentAlignment getHeaderTextAlignment()
  {
    return this.headerTextAlignment;
  }

  public List<ITextParticle<?>> getHeaderTextParticles()
  {
    // Returns the stored list itself, not a copy.
    return this.headerTextParticles;
  }

  public int getIndex()
  {
    return this.index;
  }

  public ColumnStatus getStatus()
  {
    return this.status;
  }

  public float getWidth()
  {
    return this.width;
  }

  public float getX()
  {
    return this.x;
  }

  void setWidth(final float value)
  {
    this.width = value;
  }

  void setX(final float value)
  {
    this.x = value;
  }
}
