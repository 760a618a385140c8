package org.lannorio.component.naming;

import org.lannorio.system.version.Version;

/**
 * Defines a specification to implement to represent naming information about a package.
 */
public interface IPackageNamingInfo
{
    // Constants
    /**
     * The property name to access {@link #getComponent()}.
     */
    public static final String PROPERTY_COMPONENT = "component";

    /**
     * The property name to access {@link #getComponentClassification()}.
     */
    public static final String PROPERTY_COMPONENT_CLASSIFICATION = "componentClassification";

    /**
     * The property name to access {@link #getDistributionLayer()}.
     */
    public static final String PROPERTY_DISTRIBUTION_LAYER = "distributionLayer";

    /**
     * The property name to access {@link #getFeatureGroup()}.
     */
    public static final String PROPERTY_FEATURE_GROUP = "featureGroup";

    /**
     * The property name to access {@link #getModelSupplement()}.
     */
    public static final String PROPERTY_MODEL_SUPPLEMENT = "modelSupplement";

    /**
     * The property name to access {@link #getModelVersion()}.
     */
    public static final String PROPERTY_MODEL_VERSION = "modelVersion";

    /**
     * The property name to access {@link #getOrganization()}.
     */
    public static final String PROPERTY_ORGANIZATION = "organization";

    /**
     * The property name to access {@link #getServiceComponentLayer()}.
     */
    public static final String PROPERTY_SERVICE_COMPONENT_LAYER = "serviceComponentLayer";

    /**
     * The property name to access {@link #isTest()}.
     */
    public static final String PROPERTY_TEST = "test";

    /**
     * The property name to access {@link #getTld()}.
     */
    public static final String PROPERTY_TLD = "tld";

    // Methods
    /**
     * Returns the test.
     *
     * @return The test
     */
    public abstract boolean isTest();

    /**
     * Returns the component.
     *
     * @return The component
     */
    public abstract String getComponent();

    /**
     * Returns the component classification.
     *
     * @return The component classification
     */
    public abstract ComponentClassification getComponentClassification();

    /**
     * Returns the distribution layer.
     *
     * @return The distribution layer
     */
    public abstract DistributionLayer getDistributionLayer();

    /**
     * Returns the feature group.
     *
     * @return The feature group
     */
    public abstract String getFeatureGroup();

    /**
     * Returns the model supplement.
     *
     * @return The model supplement
     */
    public abstract KnownModelSupplement getModelSupplement();

    /**
     * Returns the model version.
     *
     * @return The model version
     */
    public abstract Version getModelVersion();

    /**
     * Returns the organization.
     *
     * @return The organization
     */
    public abstract String getOrganization();

    /**
     * Returns the service component layer.
     *
     * @return The service component layer
     */
    public abstract ServiceComponentLayer getServiceComponentLayer();

    /**
     * Returns the TLD.
     *
     * @return The TLD
     */
    public abstract String getTld();
}
