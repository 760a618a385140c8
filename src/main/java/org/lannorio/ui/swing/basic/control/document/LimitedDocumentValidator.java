/*
 * Caps the total length of the delegator document: an insertion passes only if the current length
 * plus the inserted length stays within maxLength.
 */
package org.lannorio.ui.swing.basic.control.document;

import javax.swing.text.Document;

import org.lannorio.system.AbstractDelegate;
import org.lannorio.value.ValueUtilities;

public class LimitedDocumentValidator<D extends Document> extends AbstractDelegate<D> implements IDocumentValidator
{
  private int maxLength;

  public LimitedDocumentValidator(final D delegator, final int maxLength)
  {
    super(delegator);

    // maxLength must be at least 1, otherwise an IllegalArgumentException is thrown.
    if (!ValueUtilities.isInRange(maxLength, 1L, Integer.MAX_VALUE))
    {
      throw new IllegalArgumentException("maxLength");
    }

    this.maxLength = maxLength;
  }

  @Override
  public boolean isInsertionValid(final String value)
  {
    // For example, with maxLength 5 and 3 characters present, inserting 2 passes but inserting 3
    // is refused as a whole rather than truncated.
    if (this.getDelegator().getLength() + value.length() <= this.maxLength)
    {
      return true;
    }
    else
    {
      return false;
    }
  }
}
