/*
 * Check applied to each string before AbstractDocument inserts it; returning false makes the
 * document drop that insertion.
 */
package org.lannorio.ui.swing.basic.control.document;

import javax.swing.text.BadLocationException;

public interface IDocumentValidator
{
  boolean isInsertionValid(String value) throws BadLocationException;
}
