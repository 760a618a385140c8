package org.lannorio.component.naming;

/**
 * Classification of components, reflected by the package naming of their
 * types (e.g. 'org.lannorio.apps.openteam' or 'org.lannorio.models.calendar').
 * @see IPackageNamingInfo#getComponentClassification()
 */
public enum ComponentClassification {

    /** Applications, like client or service applications. */
    App("apps"),

    /** Modules of the core, the framework itself. */
    CoreModule("core"),

    /** Modules providing a model, like calendar or business. */
    ModelModule("models"),

    /** Tools, small client applications. */
    Tool("tools");

    /** The package classification, i.e. the package element naming the classification. */
    private final String packageClassification;

    /**
     * Constructor.
     * @param packageClassification The package element naming the classification.
     */
    ComponentClassification(final String packageClassification) {

        this.packageClassification = packageClassification;
    }

    /**
     * Retrieve the package classification, the package element (and URI
     * segment) naming the classification.
     * @return The package classification.
     */
    public String getPackageClassification() {

        return this.packageClassification;
    }

}
