package org.lannorio.system.type;

/**
 * A type provider names the type it is responsible for.
 */
public interface ITypeProvider {

  /**
   * Property name that matches getType().
   */
  public static final String PROPERTY_TYPE = "type";

  /**
   * Returns the type information.
   * 
   * @return The type this provider is responsible for.
   */
  Class<?> getType();
}
