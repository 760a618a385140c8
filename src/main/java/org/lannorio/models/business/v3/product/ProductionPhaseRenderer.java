/*
 * Renders a production phase as a text label and a short description. The label is the phase
 * summary, falling back to the task type's summary and then to a question mark. The description is
 * the remaining planned effort rounded up to whole hours with an "h" suffix, and is empty when
 * that rounds to zero.
 */
package org.lannorio.models.business.v3.product;

import java.awt.Color;

import org.lannorio.color.ColorUtilities;
import org.lannorio.models.business.v3.planning.PlanningUtilities;
import org.lannorio.string.StringUtilities;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.model.modelobject.ModelObjectRenderer;

public final class ProductionPhaseRenderer
   extends
   ModelObjectRenderer<ProductionPhase>
{
   private static final long serialVersionUID = 1L;

   public ProductionPhaseRenderer()
   {
   }

   public ProductionPhaseRenderer(IUIContext _context)
      throws IllegalArgumentException
   {
      super(_context, ProductionPhase.class, false);
   }

   @Override
   protected Color createDefaultDescriptionColor()
   {
      // The description is drawn in the base default color lightened by 127.
      return (ColorUtilities.lightColor(super.createDefaultDescriptionColor(), 127));
   }

   @Override
   public String toDescription(Object _value)
   {
      if (_value == null)
      {
         return (super.toText(_value));
      }

      ProductionPhase decodedValue = (ProductionPhase) _value;
      StringBuffer result = new StringBuffer();

      // Rounding is upward: 7.2 remaining hours gives 8 and the text "8h", while 0 or anything in
      // (-1, 0] gives 0 and an empty description.
      int remainingEffort =
         (int) Math.ceil(PlanningUtilities.sumRemainingPlanPhaseEfforts(decodedValue));
      if (remainingEffort != 0)
      {
         result.append(remainingEffort);
         result.append("h");
      }

      return (result.toString());
   }

   @Override
   public String toText(Object _value)
   {
      if (_value == null)
      {
         return (super.toText(_value));
      }

      ProductionPhase decodedValue = (ProductionPhase) _value;
      StringBuffer result = new StringBuffer();

      String summary = decodedValue.getSummary();
      if (!StringUtilities.hasContent(summary))
      {
         // With no summary and no task type, summary stays null and the label becomes "?".
         summary = decodedValue.getTaskType() == null
            ? null
            : decodedValue.getTaskType().getSummary();
      }
      if (StringUtilities.hasContent(summary))
      {
         result.append(summary);
      }
      else
      {
         result.append('?');
      }

      return (result.toString());
   }
}
