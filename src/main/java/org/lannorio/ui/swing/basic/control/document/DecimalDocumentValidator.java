/*
 * Accepts only insertions made entirely of the digits 0 to 9, so signs and decimal points are
 * rejected; an empty insertion passes.
 */
package org.lannorio.ui.swing.basic.control.document;

import javax.swing.text.Document;

public class DecimalDocumentValidator<D extends Document> extends
  RegExSelectiveDocumentValidator<D>
{
  public DecimalDocumentValidator(final D delegator)
  {
    super(delegator, "^[0-9]+$");
  }
}
