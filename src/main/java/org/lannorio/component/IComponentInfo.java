package org.lannorio.component;

import java.io.Serializable;
import java.util.Collection;

import org.lannorio.net.NamedUri;
import org.lannorio.system.location.locations.Uri;
import org.lannorio.system.type.ITypeProvider;
import org.lannorio.system.version.IVersion;

/**
 * Interface of the the constant meta-information of a runtime component.
 */
public interface IComponentInfo extends IComponentId, ITypeProvider, Serializable {

    /**
     * JavaBeans-property of the property named 'authors'.
     * @see IComponentInfo#getAuthors()
     */
    String PROPERTY_AUTHORS = "authors";

    /**
     * JavaBeans-property of the property named 'company'.
     * @see IComponentInfo#getCompany()
     */
    String PROPERTY_COMPANY = "company";

    /**
     * JavaBeans-property of the property named 'copyrightYear'.
     * @see IComponentInfo#getCopyrightYear()
     */
    String PROPERTY_COPYRIGHT_YEAR = "copyrightYear";

    /**
     * JavaBeans-property of the property named 'description'.
     * @see IComponentInfo#getDescription()
     */
    String PROPERTY_DESCRIPTION = "description";

    /**
     * JavaBeans-property of the property named 'license'.
     * @see IComponentInfo#getLicense()
     */
    String PROPERTY_LICENSE = "license";

    /**
     * JavaBeans-property of the property named 'uri'.
     * @see IComponentInfo#getUri()
     */
    String PROPERTY_URI = "uri";

    /**
     * JavaBeans-property of the property named 'version'.
     * @see IComponentInfo#getVersion()
     */
    String PROPERTY_VERSION = "version";

    /**
     * Retrieve the authors for the component.
     * @return The authors of the component.
     * @see #PROPERTY_AUTHORS
     */
    Collection<NamedUri> getAuthors();

    /**
     * Retrieve the company the component was developed by.
     * @return The company the component was developed by.
     * @see #PROPERTY_COMPANY
     */
    NamedUri getCompany();

    /**
     * Retrieve the copyright year of the component.
     * @return The copyright year of the component.
     * @see #PROPERTY_COPYRIGHT_YEAR
     */
    int getCopyrightYear();

    /**
     * Retrieve the description of the component.
     * @return The description of the component.
     * @see #PROPERTY_DESCRIPTION
     */
    String getDescription();

    /**
     * Retrieve the license for the component.
     * @return The license for the component.
     * @see #PROPERTY_LICENSE
     */
    NamedUri getLicense();

    /**
     * Retrieve the URI of the component.
     * @return The URI of the component.
     * @see #PROPERTY_URI
     */
    Uri getUri();

    /**
     * Retrieve the version of the component.
     * @return The version of the component.
     * @see #PROPERTY_VERSION
     */
    IVersion getVersion();

}
