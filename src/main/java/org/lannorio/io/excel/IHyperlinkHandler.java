package org.lannorio.io.excel;

import org.apache.poi.common.usermodel.Hyperlink;
import org.lannorio.system.type.definition.attribute.value.IValueDefinition;

/**
 * Handles the hyperlinks contained in Microsoft Excel documents.
 * 
 * @param <O> the type of object the instances of a Microsoft Excel deserializer create
 */
@FunctionalInterface
public interface IHyperlinkHandler<O> {

  /**
   * Handles a hyperlink read from a Microsoft Excel document.
   * 
   * @param result the hyperlink in the corresponding object with other data read from the same document
   * @param attributeDefinition the definition of the attribute an imported value will be assigned to
   * @param hyperlink the hyperlink to handle
   */
  void handleHyperlink(O result, IValueDefinition<O, ?> attributeDefinition, Hyperlink hyperlink);
}
