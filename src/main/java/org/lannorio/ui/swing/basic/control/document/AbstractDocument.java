/*
 * Plain-text Swing document that inserts a string only when every registered validator approves
 * it; a rejected insertion is dropped silently, with no exception. Subclasses register validators
 * by overriding initDocumentValidators, which the constructor calls once. The list is then stored
 * as unmodifiable, so it cannot grow afterwards.
 */
package org.lannorio.ui.swing.basic.control.document;

import java.util.ArrayList;
import java.util.List;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

import org.lannorio.collection.CollectionUtilities;

public abstract class AbstractDocument extends PlainDocument
{
  private static final long serialVersionUID = 1L;

  private List<IDocumentValidator> documentValidators;

  protected AbstractDocument()
  {
    super();

    // This runs inside the constructor, so an override executes before the subclass's own field
    // initializers and constructor body.
    this.initDocumentValidators();
  }

  private void initDocumentValidators()
  {
    final List<IDocumentValidator> documentValidators =
      new ArrayList<IDocumentValidator>();
    this.initDocumentValidators(documentValidators);
    this.documentValidators =
      CollectionUtilities.toUnmodifiableList(documentValidators);
  }

  protected void initDocumentValidators(
    final List<IDocumentValidator> documentValidators)
  {
  }

  @Override
  public void insertString(final int offs, final String str,
    final AttributeSet attributes) throws BadLocationException
  {
    // Only insertions pass through this check; remove is not validated.
    if (this.isInsertionValid(str))
    {
      super.insertString(offs, str, attributes);
    }
  }

  protected boolean isInsertionValid(final String value)
    throws BadLocationException
  {
    // The loop stops at the first validator that rejects, and with no validators every insertion
    // passes.
    for (final IDocumentValidator documentValidator : this.documentValidators)
    {
      if (!documentValidator.isInsertionValid(value))
      {
        return false;
      }
    }

    return true;
  }
}
