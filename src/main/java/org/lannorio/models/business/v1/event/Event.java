/*
 * Models an event with a name, an optional short name and homepage, and start and end timestamps,
 * identified by UUID through its base class. The setters store values without checks; the rules
 * sit in the annotations. Conference extends completeClone by calling this hook first, and this
 * hook in turn calls the base entity's hook before copying its five fields.
 */
package org.lannorio.models.business.v1.event;

import java.sql.Timestamp;

import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

/**
 * Data: An event.
 *
 */

@Deprecated
public class Event extends AbstractUuidIdentifiedEntity
{

  private static final long serialVersionUID = 1L;

  public static final String PROPERTY_END        = "end";
  public static final String PROPERTY_HOMEPAGE   = "homepage";
  public static final String PROPERTY_NAME       = "name";
  public static final String PROPERTY_SHORT_NAME = "shortName";
  public static final String PROPERTY_START      = "start";


  @Value(editable = true, nullable = false)
  private Timestamp end;


  /**
   * Allows an optional http or https prefix, then a host with at least one dot such as a.b, then
   * an optional path, which must not end in a period or comma.
   */
  @StringValidator(regex = "^(((http|https):\\/\\/)|())[\\w\\-_]+(\\.[\\w\\-_]+)+([\\w\\-\\.,@?^=%&:/~\\+#]*[\\w\\-\\@?^=%&/~\\+#])?$")
  @Value(editable = true)
  private String homepage;


  /**
   * The name is identifying and 1 to 50 characters long. The regex forbids a leading or trailing
   * space but lets a single character such as "A" pass, because the tail group is optional.
   */
  @StringValidator(maxLength = 50, minLength = 1, regex = "^[^ ]([\\w\\W]*[^ ])?$")
  @Value(editable = true, identifying = true, nullable = false)
  private String name;


  @StringValidator(maxLength = 25, minLength = 1, regex = "^[^ ]([\\w\\W]*[^ ])?$")
  @Value(editable = true)
  private String shortName;


  @Value(editable = true, nullable = false)
  private Timestamp start;





  @SuppressWarnings("deprecation")
  @Override
  protected void completeClone(Object clone)
    throws CloneNotSupportedException
  {
    super.completeClone(clone);
    ((Event)clone).end = this.end;
    ((Event)clone).homepage = this.homepage;
    ((Event)clone).name = this.name;
    ((Event)clone).shortName = this.shortName;
    ((Event)clone).start = this.start;
  }

  public final Timestamp getEnd()
  {
    return this.end;
  }





  public final String getHomepage()
  {
    return this.homepage;
  }





  public final String getName()
  {
    return this.name;
  }





  public final String getShortName()
  {
    return this.shortName;
  }





  public final Timestamp getStart()
  {
    return this.start;
  }





  public final void setEnd(Timestamp value)
  {
    this.end = value;
  }





  public final void setHomepage(String value)
  {
    this.homepage = value;
  }





  public final void setName(String value)
  {
    this.name = value;
  }





  public final void setShortName(String value)
  {
    this.shortName = value;
  }





  public final void setStart(Timestamp value)
  {
    this.start = value;
  }



}
