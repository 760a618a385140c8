/*
 * Describes a row header: the header text particles with their alignment, the row index, and a y
 * position and height. The position and height start as NaN until package code sets them. A
 * RowStatus created for each header records, as flags, whether the height and the y are
 * guaranteed.
 */
package org.lannorio.parser.page.table;

import java.util.List;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.parser.page.ITextParticle;
import org.lannorio.structure.ContentAlignment;

public final class RowHeader
{
  private ContentAlignment headerTextAlignment;

  private List<ITextParticle<?>> headerTextParticles;

  private float height;

  private int index;

  private RowStatus status;

  private float y;

  RowHeader(final List<ITextParticle<?>> headerTextParticles, final ContentAlignment headerTextAlignment, final int index)
  {
    this.headerTextAlignment = headerTextAlignment;
    this.headerTextParticles = headerTextParticles;
    // NaN marks height and y as not yet assigned; test them with Float.isNaN, since NaN never
    // equals itself.
    this.height = Float.NaN;
    this.index = index;
    this.status = new RowStatus();
    this.y = Float.NaN;
  }

  @Override
  public String toString()
  {
    final StringBuilder result = new StringBuilder();

    result.append("[row=");
    result.append(this.index);
    result.append(",status=");
    result.append(this.status.toString());
    result.append(']');

    // Example: index 0, no flags set, particles "Q1", an empty one and "Sales" give
    // "[row=0,status=[HeightGuaranteed=false,YGuaranteed=false]] Q1 Sales", because empty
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

  public float getHeight()
  {
    return this.height;
  }

  public int getIndex()
  {
    return this.index;
  }

  public RowStatus getStatus()
  {
    return this.status;
  }

  public float getY()
  {
    return this.y;
  }

  void setHeight(final float value)
  {
    this.height = value;
  }

  void setY(final float value)
  {
    this.y = value;
  }
}
