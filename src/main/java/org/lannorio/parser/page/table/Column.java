/*
 * Presents one column of a table as a view that stores only its owning table and its index. Each
 * accessor asks the table for the cell at the given row and this column.
 */
package org.lannorio.parser.page.table;

import java.util.List;

import org.lannorio.parser.page.ITextParticle;

public final class Column
{
  private int index;

  private Table table;

  Column(final Table table, final int index)
  {
    this.index = index;
    this.table = table;
  }

  @Override
  public String toString()
  {
    final StringBuilder result = new StringBuilder();

    result.append("[column=");
    result.append(this.index);
    result.append(']');

    return result.toString();
  }

  public Cell getCell(final int rowIndex)
  {
    return this.table.getCell(rowIndex, this.index);
  }

  public int getIndex()
  {
    return this.index;
  }

  public List<ITextParticle<?>> getTextParticles(final int rowIndex)
  {
    final Cell tempCell = this.table.getCell(rowIndex, this.index);

    // A missing cell yields null here, whereas getValue below yields an empty string.
    if (tempCell == null)
    {
      return null;
    }

    return tempCell.getTextParticles();
  }

  public String getValue(final int rowIndex)
  {
    final Cell tempCell = this.table.getCell(rowIndex, this.index);

    if (tempCell == null)
    {
      return "";
    }

    return tempCell.getValue();
  }
}
