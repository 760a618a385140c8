package org.lannorio.system.type.description;

import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

/**
 * Describes one enum constant. Name and value are the same field, so setName and setValue change
 * the same string.
 */
public final class ValueDescription 
  extends AbstractMemberDescription
{
  /**
   * Field holding the serialVersionUID of this class.
   */
  private static final long serialVersionUID = 1L;
  
  
  /**
   * Property name of the field <code>value</code>.
   */
  public static final String PROPERTY_VALUE = "value";

  
  /** 
   * This string holds the value for the description constant.
   */
  @Value(
    editable=true,
    identifying=true,
    nullable=false
  )
  @StringValidator(
    minLength=1,
    regex="^([A-Za-z][0-9A-Za-z]{0,254})$"
  )
  private String value;
  
  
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
    // Only the value needs copying here; the rest is copied by the parent chain.
    super.completeClone(clone);
    
    ((ValueDescription)clone).value = this.value;
  }

  
  /**
   * {@inheritDoc}
   */
  @Override
  public String getName()
  {
    // The name is the constant value itself; for example, a value "Red1" also has the name "Red1".
    return this.value;
  }
  
  
  /**
   * Returns the value.
   * 
   * @return <code>String</code> | the value of this description
   */ 
  public String getValue()
  {
    return this.value;
  }
  
    
  /**
   * {@inheritDoc}
   */
  @Override
  public void setName
    (
      String value
    )
  {
    // Writes the same field as setValue.
    this.value = value;
  }
  
  
  /**
   * Sets the value.
   * 
   * @param value The new value for this description.
   */
  public void setValue
    (
      String value
    )
  {
    this.value = value;
  }
}
