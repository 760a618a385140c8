package org.lannorio.system.type.description;

import org.lannorio.i18n.language.Language;
import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

/**
 * Localized text for one type element: a short text of up to 256 characters and a long description
 * of up to 4096, keyed by language. The language is required, identifying and unique, so a member
 * holds at most one info per language.
 */
public final class TypeElementInfo 
  extends AbstractUuidIdentifiedEntity
{
  /**
   * Field holding the serialVersionUID of this class.
   */
  private static final long serialVersionUID = 1L;
  
  
  /**
   * Property name of the field <code>description</code>.
   */
  public static final String PROPERTY_DESCRIPTION = "description";

  /**
   * Property name of the field <code>language</code>.
   */
  public static final String PROPERTY_LANGUAGE = "language";

  /**
   * Property name of the field <code>text</code>.
   */
  public static final String PROPERTY_TEXT = "text";

  
  /** 
   * This field holds a description for the type element and may be used for long explanation!
   */
  @StringValidator(maxLength=4096)
  @Value(
    editable=true
  )
  private String description;
  
  
  /** 
   * Holds the language of this type element info!
   */
  @Value(
    editable=true,
    identifying=true,
    nullable=false,
    unique=true
  )
  private Language language;
  
  
  /** 
   * Holds a text for this type info element with unique language within a member
   * that may be used to descripe the type element in short!
   */
  @StringValidator(maxLength=256)
  @Value(
    editable=true
  )
  private String text;
  
  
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
    // The parent copies its own state, including the id, first. The fields below must also be
    // listed here, or a clone loses them.
    super.completeClone(clone);
    
    ((TypeElementInfo)clone).description = this.description;
    ((TypeElementInfo)clone).language    = this.language;
    ((TypeElementInfo)clone).text        = this.text;
  }
  
  
  /** 
   * {@inheritDoc}
   */
  @Override
  public String toString()
  {
    String result;
    
    if (this.language == null)
    {
      // Without a language, "?" is shown, so toString never returns null.
      result = "?";
    }
    else
    {
      result = this.language.name();
    }
    
    return result;
  }
 

  /**
   * Returns the string held by this definition. This may be used to provide a long description.
   * 
   * @return <code>String</code> | the description of this member.
   */
  public String getDescription() 
  {
    return this.description;
  }
  
  
  /**
   * Returns the language of this definition.
   * 
   * @return the language of this definition
   */
  public Language getLanguage()
  {
    return this.language;
  }
  
  
  /**
   * Gets a short string with unique language within a member that may be used
   * to descripe the type element in short!
   *  
   * @return the text
   */
  public String getText()
  {
    return this.text;
  }
  
  
  /** 
   * Sets the description and may contain a long description.
   * 
   * @param value The new description for this member.
   */
  public void setDescription
    (
      String value
    )  
  {
    this.description = value;
  }
  
  
  /**
   * Sets the language of this definition.
   * 
   * @param value the new language of this definition
   */
  public void setLanguage
    (
      Language value
    )
  {
    this.language = value;
  }
  
  
  /**
   * Sets the text.
   * 
   * @param value the text
   */
  public void setText
    (
      String value
    )
  {
    this.text = value;
  }
}
