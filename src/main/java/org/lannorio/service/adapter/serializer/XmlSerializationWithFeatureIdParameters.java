package org.lannorio.service.adapter.serializer;

import org.lannorio.component.feature.IFeatureIdProvider;
import org.lannorio.io.Charset;
import org.lannorio.io.xml.XmlSerializationParameters;
import org.lannorio.value.Assertions;
import org.lannorio.xml.XmlVersion;

/**
 * Extends the {@link XmlSerializationParameters} class with the {@link IFeatureIdProvider} interface.
 */
public class XmlSerializationWithFeatureIdParameters
    extends XmlSerializationParameters
    implements IFeatureIdProvider {

    /**
     * Set only in the constructor; there is no setter.
     */
    private String featureId;

    public XmlSerializationWithFeatureIdParameters(
        Charset charset,
        boolean omitDefaultValues,
        XmlVersion xmlVersion,
        String featureId)
        throws IllegalArgumentException {

        // Java requires the super call first, so argument errors in the base class are reported
        // before a missing feature id.
        super(charset, omitDefaultValues, xmlVersion);

        // A feature id without content is rejected, so getFeatureId never returns null.
        Assertions.assertHasContent("featureId", featureId);

        this.featureId = featureId;
    }

    /**
     * Gets the feature identifier used for the serialization.
     * @return A feature identifier.
     */
    @Override
    public final String getFeatureId() {
        return featureId;
    }
}
