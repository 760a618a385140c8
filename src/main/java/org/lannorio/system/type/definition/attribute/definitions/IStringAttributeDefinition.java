package org.lannorio.system.type.definition.attribute.definitions;

import org.lannorio.system.type.definition.attribute.IAttributeDefinition;

/**
 * Definition for string attributes.
 * 
 * @see IAttributeDefinition
 */
public interface IStringAttributeDefinition<T, A> extends
    IAttributeDefinition<T, A> {

  /**
   * Default for {@link #isEmptyStringTreatAsNull()}
   */
  boolean DEFAULT_EMPTY_STRING_TREAT_AS_NULL = true;

  /**
   * Default for {@link #getMaxLength()}
   */
  int DEFAULT_MAX_LENGTH = Integer.MAX_VALUE;

  /**
   * Default for {@link #getMinLength()}
   */
  int DEFAULT_MIN_LENGTH = 0;

  /**
   * Default for {@link #getRegex()}
   */
  String DEFAULT_REGEX = "";

  /**
   * Highest value for {@link #getMaxLength()}
   */
  int MAX_LENGTH = Integer.MAX_VALUE;

  /**
   * Lowest value for {@link #getMinLength()}
   */
  int MIN_LENGTH = 0;

  /**
   * Reflection property: {@link #getMaxLength()}
   */
  String PROPERTY_MAX_LENGTH = "maxLength";

  /**
   * Reflection property: {@link #getMinLength()}
   */
  String PROPERTY_MIN_LENGTH = "minLength";

  /**
   * Reflection property: {@link #getRegex()}
   */
  String PROPERTY_REGEX = "regex";

  /**
   * @return If {@code true}, empty strings are treat the same as {@code
   *         null}-references
   */
  boolean isEmptyStringTreatAsNull( );

  /**
   * @return if {@code true} requires that a value is a non-empty String
   */
  boolean needContent( );

  /**
   * @return Maximum length
   */
  int getMaxLength( );

  /**
   * @return Minimum length
   */
  int getMinLength( );

  /**
   * @return Regular expression
   */
  String getRegex( );

}
