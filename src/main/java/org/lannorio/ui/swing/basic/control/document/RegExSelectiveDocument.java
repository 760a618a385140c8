package org.lannorio.ui.swing.basic.control.document;

import javax.swing.text.BadLocationException;

public class RegExSelectiveDocument extends AbstractDocument
{
  private static final long serialVersionUID = 1L;

  private String regex;

  /**
   * A regex without content lets every insertion through.
   */
  public RegExSelectiveDocument(final String regex)
  {
    super();

    this.regex = regex;
  }

  // The regex is only assigned after the super constructor has built the
  // validator list, so it is checked here instead.
  @Override
  protected boolean isInsertionValid(final String value)
    throws BadLocationException
  {
    // Both checks must pass. A new validator is built on each insertion.
    return super.isInsertionValid(value)
      && new RegExSelectiveDocumentValidator<RegExSelectiveDocument>(this, this.regex).isInsertionValid(value);
  }
}
