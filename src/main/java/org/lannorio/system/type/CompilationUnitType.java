package org.lannorio.system.type;

/**
 * The kind of compilation unit a type is declared as.
 */
public enum CompilationUnitType {

  /**
   * The constants are capitalized because class, enum and interface are reserved words.
   */
  Class,

  Enum,

  Interface
}
