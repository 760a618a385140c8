package org.lannorio.interaction.feature;

/**
 * Represents a type who provides a string which can be used to get a reference about the requested data.
 */
public interface IFeatureIdProvider
{
    /**
    * Gets the name of the property <see cref="getFeatureId"/>
    * @return The name of the property <see cref="getFeatureId"/>
    */
    public static final String PROPERTY_FEATURE_ID = "featureId";

    /**
     * Returns the <see cref="System.String"/>-representation of the string which was used to the interaction.
     * @return The <see cref="System.String"/>-representation of the string which was used to the interaction.
     */
    public String getFeatureId();
}
