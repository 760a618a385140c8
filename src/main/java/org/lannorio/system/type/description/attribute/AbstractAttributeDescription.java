package org.lannorio.system.type.description.attribute;

import java.lang.annotation.Annotation;

import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;
import org.lannorio.system.type.description.AbstractMemberDescription;
import org.lannorio.value.Assertions;

/**
 * Base for attribute descriptions. completeClone must copy every field added here, because
 * TypeDescriptionUtilities.createCopy relies on cloning.
 */
public abstract class AbstractAttributeDescription 
  extends AbstractMemberDescription
  implements IAttributeDescription
{
  /**
   * Field holding the serialVersionUID of this class.
   */
  private static final long serialVersionUID = 1L;
  

  /**
   * The <code>wrappingType</code> defines the attribute type machine readable. The value of the property
   * is used to find the correct wrapping type for storing meta data for an attribute.
   */
  private String wrappingType;
  
  /** 
   * This string may hold an alternate name of this attribute.
   */
  @Value(
    editable=true,
    identifying=true
  )
  private String alternateName;
  
  
  /**
   * Marks whether the attribute may be edited; false unless set.
   */
  @Value(
    defaultValue="false",
    editable=true,
    nullable=false
  )
  private boolean editable;


  /** 
   * This string holds the name of the attribute that has to confirm with the 
   * regex given by the validation information. This value is stored unique to
   * provide better access to the data.
   */
  @Value(
    editable=true,
    identifying=true,
    nullable=false
  )
  @StringValidator(
    minLength=1, 
    maxLength=255,
    regex="^([A-Za-z][0-9A-Za-z]{0,254})$"
  )
  private String name;


  /**
   * Marks whether the attribute needs a validator beyond the type validator; false unless set.
   */
  @Value(
    defaultValue="false",
    editable=true,
    nullable=false
  )
  private boolean needAdditionalValidator;
  
  /**
   * Marks whether the attribute's values must be unique; false unless set.
   */
  @Value(
    defaultValue="false",
    editable=true,
    nullable=false
  )
  private boolean unique;


  /**
   * Creates a new instance of <code>AbstractAttributeDescription</code>.
   */
  @SuppressWarningsReason(reasons=Reason.Checkstyle_ConstructorWithoutParameter)
  protected AbstractAttributeDescription()
  {
    // Subclasses built this way have no wrapping type, and getWrappingType returns null.
    super();
    
    this.wrappingType = null;
  }

  
  /**
   * Creates a new instance of <code>AbstractAttributeDescription</code>.
   */
  protected AbstractAttributeDescription
    (
      Class<?> wrappingType
    )
    throws IllegalArgumentException
  {
    super();
    
    // A null class is rejected here instead of failing later at getSimpleName.
    Assertions.assertNotNull("wrappingType", wrappingType);
    // Only the simple name is kept, so two classes with the same simple name in different packages
    // give the same wrapping type.
    this.wrappingType = wrappingType.getSimpleName();
  }

  
  /**
   * {@inheritDoc}
   * 
   * @param clone the newly copied clone object
   */
  @Override
  protected void completeClone
    (
      Object clone
    )
    throws CloneNotSupportedException
  {
    // The parent's fields are copied first; every field of this class is copied after, including
    // the wrapping type, which has no setter.
    super.completeClone(clone);
    
    ((AbstractAttributeDescription)clone).wrappingType             = this.wrappingType;
    ((AbstractAttributeDescription)clone).alternateName            = this.alternateName;
    ((AbstractAttributeDescription)clone).editable                 = this.editable;
    ((AbstractAttributeDescription)clone).name                     = this.name;
    ((AbstractAttributeDescription)clone).needAdditionalValidator  = this.needAdditionalValidator;
    ((AbstractAttributeDescription)clone).unique                   = this.unique;
  }


  /**
   * {@inheritDoc}
   */
  @Override
  public final boolean isEditable()
  {
    return this.editable;
  }


  /**
   * {@inheritDoc}
   */
  @Override
  public final boolean isNeedAdditionalValidator()
  {
    return this.needAdditionalValidator;
  }


  /**
   * {@inheritDoc}
   */
  @Override
  public final boolean isUnique()
  {
    return this.unique;
  }
  

  /**
   * {@inheritDoc}
   */
  @Override
  public String toString()
  {
    // Returns the name, which is null until it is set.
    return this.name;
  }


  /**
   * {@inheritDoc}
   */
  @Override
  public final String getAlternateName()
  {
    return this.alternateName;
  }
  
  
  /**
   * {@inheritDoc}
   */
  @Override
  public final String getName()
  {
    return this.name;
  }
  
  
  /**
   * {@inheritDoc}
   */
  @Override
  public abstract Class<? extends Annotation> getTypeValidatorType();


  /**
   * {@inheritDoc}
   */
  @Override
  public String getWrappingType()
  {
    return this.wrappingType;
  }
  
  
  /**
   * {@inheritDoc}
   */
  @Override
  public final void setAlternateName
    (
      String value
    )
  {
    this.alternateName = value;
  }
  
  
  /**
   * {@inheritDoc}
   */
  @Override
  public final void setEditable
    (
      boolean value
    )
  {
    this.editable = value;
  }
  
  
  /**
   * {@inheritDoc}
   */
  @Override
  public final void setName
    (
      String value
    )
  {
    this.name = value;
  }

  
  /**
   * {@inheritDoc}
   */
  @Override
  public final void setNeedAdditionalValidator
    (
      boolean value
    )
  {
    this.needAdditionalValidator = value;
  }
  
  
  /**
   * {@inheritDoc}
   */
  @Override
  public final void setUnique
    (
      boolean value
    )
  {
    this.unique = value;
  }
}
