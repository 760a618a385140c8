/*
 * Presents one row of a table as a view that stores only its owning table and its index. Each
 * accessor asks the table for the cell at this row and the given column.
 */
package org.lannorio.parser.page.table;

import java.util.List;

import org.lannorio.parser.page.ITextParticle;

public final class Row
{
  private int index;

  private Table table;

  Row(final Table table, final int index)
  {
    this.index = index;
    this.table = table;
  }

  @Override
  public String toString()
  {
    final StringBuilder result = new StringBuilder();

    result.append("[row=");
    result.append(this.index);
    result.append(']');

    return result.toString();
  }

  public Cell getCell(final int columnIndex)
  {
    return this.table.getCell(this.index, columnIndex);
  }

  public int getIndex()
  {
    return this.index;
  }

  public List<ITextParticle<?>> getTextParticles(final int columnIndex)
  {
    final Cell tempCell = this.table.getCell(this.index, columnIndex);

    // A missing cell yields null here, whereas getValue below yields an empty string.
    if (tempCell == null)
    {
      return null;
    }

    return tempCell.getTextParticles();
  }

  public String getValue(final int columnIndex)
  {
    final Cell tempCell = this.table.getCell(this.index, columnIndex);

    if (tempCell == null)
    {
      return "";
    }

    return tempCell.getValue();
  }
}
