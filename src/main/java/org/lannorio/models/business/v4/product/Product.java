package org.lannorio.models.business.v4.product;

import org.lannorio.models.business.v4.planning.plan.PlanContainer;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

/**
 * A product is a plan container: its plans are its {@link Release releases}, and its plan container
 * events are the calendar events that concern the product as a whole. The color comes from the
 * plan container; the product adds a link to additional information.
 */
@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public final class Product extends PlanContainer {
    /** The serial version UID. */
    private static final long serialVersionUID = 1L;

    /** The <code>linkToAdditionalInformation</code> property. */
    public static final String PROPERTY_LINK_TO_ADDITIONAL_INFORMATION = "linkToAdditionalInformation";

    /**
     * The <code>linkToAdditionalInformation</code> property: a URI (for example a web page) with
     * further information about the product; the editor opens it on request.
     */
    @StringValidator(maxLength = 1024, regex = "^[a-zA-Z][a-zA-Z0-9+.\\-]*:\\S+$")
    @Value(editable = true)
    private String linkToAdditionalInformation;

    /**
     * @see PlanContainer#completeClone(Object)
     */
    @Override
    protected void completeClone(final Object clone) throws CloneNotSupportedException {
        // The superclass copies color, name and both collections first. The String is immutable,
        // so the clone shares it.
        super.completeClone(clone);
        ((Product)clone).linkToAdditionalInformation = linkToAdditionalInformation;
    }

    /**
     * Getter for the <code>linkToAdditionalInformation</code> property.
     *
     * @return The link to additional information, or <code>null</code>.
     */
    public String getLinkToAdditionalInformation() {
        return linkToAdditionalInformation;
    }

    /**
     * Setter for the <code>linkToAdditionalInformation</code> property.
     *
     * @param value
     *        The new property value; it is checked only when the entity is validated.
     */
    public void setLinkToAdditionalInformation(final String value) {
        linkToAdditionalInformation = value;
    }
}
