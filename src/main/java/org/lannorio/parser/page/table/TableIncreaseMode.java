/*
 * Enumerates four table increase modes; no behaviour is attached here.
 */
package org.lannorio.parser.page.table;

public enum TableIncreaseMode
{
  Both,

  Fixed,

  Horizontal,

  Vertical;
}
