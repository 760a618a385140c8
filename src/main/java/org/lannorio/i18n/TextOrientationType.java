/*
 * Names the two text directions, left-to-right and right-to-left.
 */
package org.lannorio.i18n;

public enum TextOrientationType {
  LeftToRight,
  RightToLeft
}
