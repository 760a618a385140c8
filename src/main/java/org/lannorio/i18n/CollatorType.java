/*
 * Names the two kinds of collation: lexical and telephone-book ordering.
 */
package org.lannorio.i18n;

public enum CollatorType {
  Lexical,
  TelephoneBook
}
