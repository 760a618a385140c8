/*
 * Entity that names a strategy class; IOStrategyFactory calls getType and reflectively invokes
 * that class's public constructor taking an IContext, so a class stored here needs such a
 * constructor.
 */
package org.lannorio.io.data;

import org.lannorio.model.entity.entities.AbstractStringIdentifiedEntity;
import org.lannorio.system.type.ITypeProvider;
import org.lannorio.system.type.definition.attribute.value.Value;

public final class IOStrategyType extends AbstractStringIdentifiedEntity implements ITypeProvider {

  private static final long serialVersionUID = 1L;

  public static final String PROPERTY_TYPE = "type";

  @SuppressWarnings("all")
  @Value(editable = true, nullable = false)
  private Class<?> type;

  /**
   * Copies the class reference once the superclass has completed its part of the clone.
   */
  @Override
  protected void completeClone(Object clone) throws CloneNotSupportedException {
    super.completeClone(clone);

    ((IOStrategyType)clone).type = this.type;
  }

  @Override
  public Class<?> getType() {
    return this.type;
  }

  public void setType(Class<?> value) {
    this.type = value;
  }
}
