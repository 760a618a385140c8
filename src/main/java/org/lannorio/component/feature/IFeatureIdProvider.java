package org.lannorio.component.feature;

/**
 * Interface to provide a feature ID.
 * 
 *
 * @see org.lannorio.component.functionalcomponent.IFunctionalComponent
 * 
 */
public interface IFeatureIdProvider {
    // ===== fields =====

    /**
     * The name of the {@link #getFeatureId()} property.
     */
    public static final String PROPERTY_FEATURE_ID = "featureId";

    // ===== methods =====
    /**
     * Returns the ID of the feature represented by this functional component.
     * 
     * @return the ID of the feature
     */
    public abstract String getFeatureId();
}
