/*
 * Adds the ignore-unknown-elements flag to the cell-based Excel properties; the nested builder
 * writes it straight into the instance being built and returns the builder, so calls can be
 * chained.
 */
package org.lannorio.io.excel;

import org.lannorio.system.type.definition.attribute.value.Value;

public class MsExcelCellBasedDeserializerProperties extends MsExcelCellBasedSerializerProperties implements IMsExcelCellBasedDeserializerProperties {

  /**
   * The name of the ignore unknown elements property.
   */
  public static final String PROPERTY_IGNORE_UNKNOWN_ELEMENTS = "ignoreUnknownElements";

  /**
   * The declared default true matches MsExcelCellBasedDeserializer, which also answers true when
   * no parameters are given.
   */
  @Value(defaultValue = "true", nullable = false)
  private boolean ignoreUnknownElements;

  @Override
  public final boolean isIgnoreUnknownElements() {
    return this.ignoreUnknownElements;
  }

  public static class MsExcelCellBasedDeserializerPropertiesBuilder<E extends MsExcelCellBasedDeserializerProperties, B extends MsExcelCellBasedDeserializerPropertiesBuilder<E, B>>
  extends MsExcelCellBasedSerializerPropertiesBuilder<E, B> {

    public MsExcelCellBasedDeserializerPropertiesBuilder() {
      // The no-argument builder always builds this class, so the class literal is cast to
      // Class<E>.
      super((Class<E>)MsExcelCellBasedDeserializerProperties.class);
    }

    protected MsExcelCellBasedDeserializerPropertiesBuilder(Class<E> type) throws IllegalArgumentException {
      super(type);
    }

    public final B withIgnoreUnknownElements(boolean value) {

      ((MsExcelCellBasedDeserializerProperties)this.instance).ignoreUnknownElements = value;

      return this.thisBuilder();
    }
  }
}
