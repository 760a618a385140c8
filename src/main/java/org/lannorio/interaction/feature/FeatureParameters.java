package org.lannorio.interaction.feature;

import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.IUnmodifiable;
import org.lannorio.value.Assertions;

/**
 * Represents an unmodifiable {@link IFeatureIdProvider}-instance.
 */
public class FeatureParameters implements IFeatureIdProvider, IUnmodifiable
{
    private String featureId;

    /**
     * Creates an instance of this type.
     * @param featureId The identifier of the feature which should be referenced. Must not be NULL nor empty.
     */
    public FeatureParameters(String featureId) throws IllegalArgumentException
    {
        // Null and empty identifiers are rejected here, so getFeatureId never returns either for
        // an instance built by this constructor.
        Assertions.assertHasContent("featureId", featureId);

        this.featureId = featureId;
    }

    /**
     * Returns this instance, since this type is unmodifiable.
     * @return this instance.
     */
    @Override
    @SuppressWarningsReason(reasons = Reason.Checkstyle_UncriticalCloneForUnmodifiableTypes)
    public final Object clone()
    {
        // Returning the same instance is enough because no method reassigns featureId after
        // construction. Callers must not expect a distinct object from clone.
        return this;
    }

    /**
     * Returns the <see cref="System.String"/>-representation of the string which was used to the interaction.
     * @return The <see cref="System.String"/>-representation of the string which was used to the interaction.
     */
    @Override
    public final String getFeatureId()
    {
        return this.featureId;
    }
}
