/*
 * Holds the text particles that fall into one table cell, addressed by a row index and a column
 * index. Particles are appended through addTextParticle, and the list is created only on the first
 * append, so an empty cell keeps a null list. The joined text and the bounding rectangle are
 * derived from the particles on first request and cached in fields marked transient.
 */
package org.lannorio.parser.page.table;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.parser.page.ITextParticle;
import org.lannorio.parser.page.PageUtilities;

public final class Cell
{
  private int columnIndex;

  private transient Rectangle2D.Float contentBounds;

  private int rowIndex;

  private List<ITextParticle<?>> textParticles;

  private transient String value;

  Cell(final int rowIndex, final int columnIndex)
  {
    this.columnIndex = columnIndex;
    // Null means not yet computed; getContentBounds and getValue fill these on first use.
    this.contentBounds = null;
    this.rowIndex = rowIndex;
    this.textParticles = null;
    this.value = null;
  }

  /**
   * Returns its argument unchanged after appending it.
   */
  ITextParticle<?> addTextParticle(final ITextParticle<?> textParticle)
  {
    if (this.textParticles == null)
    {
      this.textParticles = new ArrayList<>();
    }

    this.textParticles.add(textParticle);

    return textParticle;
  }

  public boolean hasContent()
  {
    return CollectionUtilities.hasContent(this.textParticles);
  }

  @Override
  public String toString()
  {
    final StringBuilder result = new StringBuilder();

    result.append("[row=");
    result.append(this.rowIndex);
    result.append(",column=");
    result.append(this.columnIndex);
    result.append(']');
    // Example: row 2, column 3 with value "a b" gives "[row=2,column=3]a b"; this call also fills
    // the value cache.
    result.append(this.getValue());

    return result.toString();
  }

  public int getColumnIndex()
  {
    return this.columnIndex;
  }

  public Rectangle2D.Float getContentBounds()
  {
    // Computed on the first call from the particles' leftmost x, topmost y, total width and total
    // height, then the same object is returned unchanged on later calls.
    if (this.contentBounds == null)
    {
      final Rectangle2D.Float result = new Rectangle2D.Float();
      result.x = PageUtilities.getLeftMostPosition(this.textParticles);
      result.y = PageUtilities.getTopMostPosition(this.textParticles);
      result.width = PageUtilities.getTotalWidth(this.textParticles);
      result.height = PageUtilities.getTotalHeight(this.textParticles);
      this.contentBounds = result;
    }

    return this.contentBounds;
  }

  public int getRowIndex()
  {
    return this.rowIndex;
  }

  public ITextParticle<?> getTextParticle(final int index)
  {
    // With no particle ever added, any index fails with IndexOutOfBoundsException, as an empty
    // list would.
    if (this.textParticles == null)
    {
      throw new IndexOutOfBoundsException();
    }

    return this.textParticles.get(index);
  }

  public int getTextParticleCount()
  {
    if (this.textParticles == null)
    {
      return 0;
    }

    return this.textParticles.size();
  }

  public List<ITextParticle<?>> getTextParticles()
  {
    return CollectionUtilities.toUnmodifiableList(this.textParticles);
  }

  public String getValue()
  {
    // Built once with PageUtilities.toString from the particles and a space character, then reused
    // on later calls.
    if (this.value == null)
    {
      this.value = PageUtilities.toString(this.textParticles, ' ');
    }

    return this.value;
  }
}
