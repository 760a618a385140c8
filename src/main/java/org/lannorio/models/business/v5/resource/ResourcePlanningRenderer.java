/*
 * Renders a resource planning as one line made of its encoded creation timestamp and its summary,
 * leaving null values to the superclass.
 */
package org.lannorio.models.business.v5.resource;

import org.lannorio.date.converter.encoder.TimestampEncoder;
import org.lannorio.string.StringUtilities;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.model.modelobject.ModelObjectRenderer;

/**
 * Renders {@link ResourcePlanning model objects}.
 */
public final class ResourcePlanningRenderer
  extends ModelObjectRenderer<ResourcePlanning> {

  private static final long serialVersionUID = 1L;

  public ResourcePlanningRenderer() {
    super();
  }
  
  public ResourcePlanningRenderer(final IUIContext context)
    throws IllegalArgumentException {
    super(context, ResourcePlanning.class, false);
  }

  @Override
  public String toText(Object value) {
    
    if(value == null)
      return super.toText(value);
    
    // Any value that is not a ResourcePlanning makes this cast throw ClassCastException.
    final ResourcePlanning decodedValue = (ResourcePlanning)value;
    
    StringBuilder result = new StringBuilder();
    
    // Renders "<creation timestamp> <summary>", using "?" for a missing part; with both missing
    // the text is "? ?".
    if(decodedValue.getCreationDate() != null)
      result.append(TimestampEncoder.INSTANCE.encode(decodedValue.getCreationDate()));
    else
      result.append('?');
    
    result.append(' ');
    
    // hasContent is used instead of a plain null check, so a summary without content also prints
    // as "?".
    if(StringUtilities.hasContent(decodedValue.getSummary()))
      result.append(decodedValue.getSummary());
    else
      result.append('?');
    
    return result.toString();
  }
}
