/*
 * Selects how a number is formatted: as currency, as a plain number or as a percentage.
 */
package org.lannorio.i18n;

public enum NumberFormatType {
  Currency,
  Number,
  Percentage
}
