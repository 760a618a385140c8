package org.lannorio.models.business.v4.product;

import java.util.List;

import org.lannorio.app.context.IContext;
import org.lannorio.model.IEntity;
import org.lannorio.model.IModel;
import org.lannorio.model.modification.EntityModificationAssistant;
import org.lannorio.model.modification.IModelModification;
import org.lannorio.model.modification.exceptions.UserModificationType;
import org.lannorio.models.calendar.v2.event.ICalendarEvent;
import org.lannorio.value.Pair;

/**
 * Adjusts products that receive pasted calendar events or releases.
 */
public final class ProductModificationAssistant extends EntityModificationAssistant<Product> {

  public ProductModificationAssistant(final IContext context) throws IllegalArgumentException {

    super(context, Product.class);
  }

  @Override
  protected Pair<IEntity, List<IModelModification>> determineConsistencyModifications(final IModel model,
      final Product destination, final String destinationAttributeName, final IEntity reference,
      final UserModificationType userModificationType) {

    // Always null: this assistant requests no extra modifications and only renames the reference
    // in place.
    final List<IModelModification> modificationsNeededToEstablishConsistency = null;

    // Calendar events match on the interface, so any implementation qualifies. Releases must be
    // exactly Release, so subclasses are not matched.
    if (ICalendarEvent.class.isAssignableFrom(reference.getClass())) {
      // The calendar event is getting "cut-n-pasted": rename it to avoid "clashes".
      if (userModificationType == UserModificationType.Paste) {
        // We always append the "copy" postfix, irrespective of a given clash
        ((ICalendarEvent)reference).setSummary(((ICalendarEvent)reference).getSummary() + getCopyPostfix());
      }
    } else if (Release.class.equals(reference.getClass())) {
      // The Release is getting "cut-n-pasted": rename it to avoid "clashes".
      if (userModificationType == UserModificationType.Paste) {
        // We always append the "copy" postfix, irrespective of a given clash
        ((Release)reference).setReleaseNumber(((Release)reference).getReleaseNumber() + getCopyPostfix());
      }
    }

    // The returned reference is the same object that was passed in, possibly renamed.
    return new Pair<>(reference, modificationsNeededToEstablishConsistency);
  }

  @Override
  protected String determineReferenceAttributeName(final IModel model, final Product sourceEntity,
      final String attributeName, final IEntity reference) {

    // The superclass result is kept only for references that are neither calendar events nor
    // releases.
    String result = super.determineReferenceAttributeName(model, sourceEntity, attributeName, reference);

    // Calendar events and releases are mapped to fixed attributes of the product.
    if (ICalendarEvent.class.isAssignableFrom(reference.getClass())) {
      result = "planContainerEvents";
    } else if (Release.class.equals(reference.getClass())) {
      result = "plans";
    }

    return result;
  }
}
