/*
 * Declares a final class with no fields, constructors or methods, which cannot be subclassed.
 */
package org.lannorio.structure;

public final class Decimal

    {

  }
