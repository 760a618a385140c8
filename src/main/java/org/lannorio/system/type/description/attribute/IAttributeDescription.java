package org.lannorio.system.type.description.attribute;

import java.lang.annotation.Annotation;

import org.lannorio.system.type.description.IMemberDescription;

/**
 * An attribute member of a type description. The PROPERTY_ constants must match the field names in
 * the implementing classes, such as AbstractAttributeDescription. getWrappingType gives a simple
 * class name, or null when none was set. getTypeValidatorType may return null when the attribute
 * needs no validator. The three flags only hold values here and are not checked by the interface.
 */
public interface IAttributeDescription 
  extends IMemberDescription
{
  /**
   * Property name of the field <code>alternateName</code>.
   */
  public static final String PROPERTY_ALTERNATE_NAME = "alternateName";

  /**
   * Property name of the field <code>editable</code>.
   */
  public static final String PROPERTY_EDITABLE = "editable";

  /**
   * Property name of the field <code>needAdditionalValidator</code>.
   */
  public static final String PROPERTY_NEED_ADDITIONAL_VALIDATOR = "needAdditionalValidator";

  /**
   * Property name of the field <code>unique</code>.
   */
  public static final String PROPERTY_UNIQUE = "unique";

  
  /**
   * Returns whether the field <code>editable</code> is set.
   * 
   * @return <code>boolean</code>
   *         | <code>true</code> if the flag of the field <code>editable</code> is set, otherwise <code>false</code>
   */
  boolean isEditable();


  /**
   * Returns whether the field <code>needAdditionalValidator</code> is set.
   * 
   * @return <code>boolean</code>
   *         | <code>true</code> if the flag of the field <code>needAdditionalValidator</code> is set, otherwise <code>false</code>
   */
  boolean isNeedAdditionalValidator();


  /**
   * Returns whether the field <code>unique</code> is set.
   * 
   * @return <code>boolean</code>
   *         | <code>true</code> if the flag of the field <code>unique</code> is set, otherwise <code>false</code>
   */
  boolean isUnique();
  
  
  /**
   * Returns the alternateName.
   * 
   * @return String | the alternateName
   */
  String getAlternateName();
  

  /**
   * Returns the type for validator for the attribute type of this
   * attribute description or <code>null</code> if the attribute
   * does not need a validator.
   * 
   * @return {@link Class} | the annotation type for the validator definition
   */
  Class<? extends Annotation> getTypeValidatorType();


  /**
   * Returns the type of the attribute that wraps this attribute within the wrapping object.
   * Wrapping objects are needed for the meta data of the attribute or at a later time
   * for security informations etc. 
   * 
   * @return String the simple name of the wrapping class | <code>null</code> if no wrapping type is set
   */
  String getWrappingType();
  
  
  /**
   * Sets the alternateName.
   * 
   * @param value the alternateName to set
   */
  void setAlternateName
    (
      String value
    );
  
  
  /**
   * Sets the <code>editable</code> flag to the given value.
   * 
   * @param value the editable to set
   */
  void setEditable
    (
      boolean value
    );

    
  /**
   * Sets the <code>needAdditionalValidator</code> flag to the given value.
   * 
   * @param value the needAdditionalValidator to set
   */
  void setNeedAdditionalValidator
    (
      boolean value
    );  


  /**
   * Sets the <code>unique</code> flag to the given value.
   * 
   * @param value the unique to set
   */
  void setUnique
    (
      boolean value
    );
}
