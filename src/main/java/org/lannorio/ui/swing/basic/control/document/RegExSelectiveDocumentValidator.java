/*
 * Approves an insertion when the inserted text alone matches the regex; the document's existing
 * content is never combined with it before matching.
 */
package org.lannorio.ui.swing.basic.control.document;

import javax.swing.text.Document;

import org.lannorio.string.StringUtilities;
import org.lannorio.system.AbstractDelegate;

public class RegExSelectiveDocumentValidator<D extends Document> extends
  AbstractDelegate<D> implements IDocumentValidator
{
  private String regex;

  public RegExSelectiveDocumentValidator(final D delegator,
    final String regex) throws IllegalArgumentException
  {
    super(delegator);

    this.regex = regex;
  }

  @Override
  public boolean isInsertionValid(final String value)
  {
    boolean result = true;

    // Empty insertions pass, as does every value when the regex fails hasContent. String.matches
    // requires the whole value to match, so "12a" fails against "^[0-9]+$".
    if ((value.length() != 0) && (StringUtilities.hasContent(this.regex)))
    {
      result = value.matches(this.regex);
    }

    return result;
  }
}
