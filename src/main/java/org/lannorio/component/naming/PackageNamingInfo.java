package org.lannorio.component.naming;

import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;
import org.lannorio.system.version.Version;

/**
 * Represents naming information about a package.
 */
@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public final class PackageNamingInfo extends AbstractUuidIdentifiedEntity implements IPackageNamingInfo
{
    // Constants
    /**
     * A specification compatible version identifier for UID.
     */
    private static final long serialVersionUID = 1L;

    // Attributes
    /**
     * The component.
     */
    @StringValidator(regex = "^([a-z_][0-9a-z_]*)$")
    @Value(editable = true)
    private String component;

    /**
     * The component classification.
     */
    @Value(editable = true)
    private ComponentClassification componentClassification;

    /**
     * The distribution layer.
     */
    @Value(editable = true)
    private DistributionLayer distributionLayer;

    /**
     * The feature group.
     */
    @StringValidator(regex = "^([a-z_][0-9a-z_]*)$")
    @Value(editable = true)
    private String featureGroup;

    /**
     * The model supplement.
     */
    @Value(editable = true)
    private KnownModelSupplement modelSupplement;

    /**
     * The model version.
     */
    @Value(editable = true)
    private Version modelVersion;

    /**
     * The organization.
     */
    @StringValidator(regex = "^([a-z_][0-9a-z_]*)$")
    @Value(editable = true)
    private String organization;

    /**
     * The service component layer.
     */
    @Value(editable = true)
    private ServiceComponentLayer serviceComponentLayer;

    /**
     * The test.
     */
    @Value(defaultValue = "false", editable = true, nullable = false)
    private boolean test;

    /**
     * The TLD.
     */
    @StringValidator(regex = "^[a-z0-9\\-]{2,63}$")
    @Value(editable = true)
    private String tld;

    // Methods
    /**
     * {@inheritDoc}
     *
     * @throws CloneNotSupportedException
     * Clone unsupported
     */
    @Override
    protected void completeClone(Object clone) throws CloneNotSupportedException
    {
        // Copies the inherited state first. Each field below is then assigned by reference, so the
        // clone shares the same Version instance with this object.
        super.completeClone(clone);
        ((PackageNamingInfo)clone).component = component;
        ((PackageNamingInfo)clone).componentClassification = componentClassification;
        ((PackageNamingInfo)clone).distributionLayer = distributionLayer;
        ((PackageNamingInfo)clone).featureGroup = featureGroup;
        ((PackageNamingInfo)clone).modelSupplement = modelSupplement;
        ((PackageNamingInfo)clone).modelVersion = modelVersion;
        ((PackageNamingInfo)clone).organization = organization;
        ((PackageNamingInfo)clone).serviceComponentLayer = serviceComponentLayer;
        ((PackageNamingInfo)clone).test = test;
        ((PackageNamingInfo)clone).tld = tld;
    }

    /**
     * Returns the test.
     *
     * @return The test
     */
    @Override
    public boolean isTest()
    {
        // A primitive, so never null; the field is declared non-nullable with a default of false.
        return test;
    }

    /**
     * Returns the component.
     *
     * @return The component
     */
    @Override
    public String getComponent()
    {
        // May be null. The field's validator accepts only lowercase letters, digits and
        // underscores, not starting with a digit: "billing_2" passes, but "2billing" and "Billing"
        // do not.
        return component;
    }

    /**
     * Returns the component classification.
     *
     * @return The component classification
     */
    @Override
    public ComponentClassification getComponentClassification()
    {
        return componentClassification;
    }

    /**
     * Returns the distribution layer.
     *
     * @return The distribution layer
     */
    @Override
    public DistributionLayer getDistributionLayer()
    {
        return distributionLayer;
    }

    /**
     * Returns the feature group.
     *
     * @return The feature group
     */
    @Override
    public String getFeatureGroup()
    {
        // May be null. It uses the same identifier pattern as the component.
        return featureGroup;
    }

    /**
     * Returns the model supplement.
     *
     * @return The model supplement
     */
    @Override
    public KnownModelSupplement getModelSupplement()
    {
        // May be null. Only code in this package can set it, because its setter is
        // package-private.
        return modelSupplement;
    }

    /**
     * Returns the model version.
     *
     * @return The model version
     */
    @Override
    public Version getModelVersion()
    {
        return modelVersion;
    }

    /**
     * Returns the organization.
     *
     * @return The organization
     */
    @Override
    public String getOrganization()
    {
        // May be null. It uses the same identifier pattern as the component.
        return organization;
    }

    /**
     * Returns the service component layer.
     *
     * @return The service component layer
     */
    @Override
    public ServiceComponentLayer getServiceComponentLayer()
    {
        return serviceComponentLayer;
    }

    /**
     * Returns the TLD.
     *
     * @return The TLD
     */
    @Override
    public String getTld()
    {
        // May be null. The validator allows 2 to 63 lowercase letters, digits or hyphens, so "de"
        // and "co-op" pass, while "De", "x" and anything with a dot do not.
        return tld;
    }

    /**
     * Sets the component.
     *
     * @param value
     *        The component
     */
    public void setComponent(String value)
    {
        // Stores the value as given; this setter runs no pattern check.
        component = value;
    }

    /**
     * Sets the component classification.
     *
     * @param value
     *        The component classification
     */
    public void setComponentClassification(ComponentClassification value)
    {
        componentClassification = value;
    }

    /**
     * Sets the distribution layer.
     *
     * @param value
     *        The distribution layer
     */
    public void setDistributionLayer(DistributionLayer value)
    {
        distributionLayer = value;
    }

    /**
     * Sets the feature group.
     *
     * @param value
     *        The feature group
     */
    public void setFeatureGroup(String value)
    {
        featureGroup = value;
    }

    /**
     * Sets the model supplement.
     *
     * @param value
     *        The model supplement
     */
    void setModelSupplement(KnownModelSupplement value)
    {
        // Package-private, unlike the other setters, so the model supplement cannot be changed
        // from outside this package.
        modelSupplement = value;
    }

    /**
     * Sets the model version.
     *
     * @param value
     *        The model version
     */
    public void setModelVersion(Version value)
    {
        // Stores the reference, so later changes to a mutable Version object show through this
        // entity.
        modelVersion = value;
    }

    /**
     * Sets the organization.
     *
     * @param value
     *        The organization
     */
    public void setOrganization(String value)
    {
        organization = value;
    }

    /**
     * Sets the service component layer.
     *
     * @param value
     *        The service component layer
     */
    public void setServiceComponentLayer(ServiceComponentLayer value)
    {
        serviceComponentLayer = value;
    }

    /**
     * Sets the test.
     *
     * @param value
     *        The test
     */
    public void setTest(boolean value)
    {
        test = value;
    }

    /**
     * Sets the TLD.
     *
     * @param value
     *        The TLD
     */
    public void setTld(String value)
    {
        // Stores the value as given; this setter runs no length or character check.
        tld = value;
    }

}
