package org.lannorio.io.excel;

import org.apache.poi.common.usermodel.Hyperlink;
import org.apache.poi.ss.usermodel.BorderStyle;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.lannorio.app.context.IContext;
import org.lannorio.io.Charset;
import org.lannorio.io.ISerializerProperties;
import org.lannorio.io.MediaType;
import org.lannorio.model.modelobject.IModelObject;
import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.system.type.definition.attribute.value.IValueDefinition;
import org.lannorio.value.Assertions;

/**
 * Provides various services for Microsoft Excel deserializers.
 * 
 * @param <O> the type of object the instances of the deserializer create
 * @param <P> the type of parameters the deserializer requires
 */
public abstract class AbstractMsExcelDeserializer<O extends IModelObject, P extends IMsExcelDeserializerProperties> implements IMsExcelDeserializer<O, P> {

  /**
   * The context in which the deserializer operates.
   */
  protected IContext context;

  /**
   * This may be null. In that case handleHyperlink drops every hyperlink without error.
   */
  private IHyperlinkHandler<O> hyperlinkHandler;

  /**
   * The type definition for type objects.
   */
  protected TypeDefinition<O> typeDefinition;

  /**
   * Creates an {@code AbstractMsExcelDeserializer} instance from the given parameters.
   * 
   * @param context the context in which the deserializer operates
   * @param type the type of objects the deserializer creates
   * @param hyperlinkHandler handles the hyperlinks contained in Microsoft Excel documents
   * 
   * @exception IllegalArgumentException if one or more of the parameters is {@code null}
   */
  protected AbstractMsExcelDeserializer(IContext context, Class<O> type, IHyperlinkHandler<O> hyperlinkHandler) throws IllegalArgumentException {
    Assertions.assertNotNull("context", context);
    Assertions.assertNotNull("type", type);

    // The hyperlink handler is deliberately left unchecked, because null means hyperlinks are not
    // handled.
    this.context = context;
    this.hyperlinkHandler = hyperlinkHandler;

    // initializes the type definition for objects
    this.typeDefinition = context.getTypeContext().getTypeDefinition(type);
  }

  /**
   * Handles the hyperlink contained in a Microsoft Excel document.
   * 
   * @param result the hyperlink in the corresponding object with other data read from the same document
   * @param attributeDefinition the definition of the attribute an imported value will be assigned to
   * @param hyperlink the hyperlink to handle
   */
  protected void handleHyperlink(O result, IValueDefinition<O, ?> attributeDefinition, Hyperlink hyperlink) {
    if (this.hyperlinkHandler != null) {
      this.hyperlinkHandler.handleHyperlink(result, attributeDefinition, hyperlink);
    }
  }

  /**
   * Returns whether the given cell is styled, i.e., has customized style such as border or background.
   * 
   * @param cell the cell to test
   * @return whether the given cell is styled
   */
  protected boolean isStyled(Cell cell) {
    boolean result;

    // The checks stop at the first customization found: the four borders, then a fill background
    // color other than zero or automatic, then any fill pattern. A null cell counts as unstyled, and fonts,
    // alignment and number formats are never considered.
    result = false;

    if (cell != null) {
      if (result == false) {
        result = cell.getCellStyle().getBorderBottom() != BorderStyle.NONE;
      }

      if (result == false) {
        result = cell.getCellStyle().getBorderLeft() != BorderStyle.NONE;
      }

      if (result == false) {
        result = cell.getCellStyle().getBorderRight() != BorderStyle.NONE;
      }

      if (result == false) {
        result = cell.getCellStyle().getBorderTop() != BorderStyle.NONE;
      }

      if (result == false) {
        result = cell.getCellStyle().getFillBackgroundColor() != 0 && cell.getCellStyle().getFillBackgroundColor() != IndexedColors.AUTOMATIC.getIndex();
      }

      if (result == false) {
        result = cell.getCellStyle().getFillPattern() != FillPatternType.NO_FILL;
      }
    }

    return result;
  }

  @Override
  public final Charset getCharset(P deserializationParameters) {
    return ISerializerProperties.readCharset(deserializationParameters);
  }

  @Override
  public final MediaType getDocumentType() {
    // Document type and input format are the same Excel media type. Both methods are final, so
    // subclasses cannot make them differ.
    return getInputFormat();
  }

  @Override
  public final MediaType getInputFormat() {
    return MediaType.ApplicationMsExcel;
  }
}
