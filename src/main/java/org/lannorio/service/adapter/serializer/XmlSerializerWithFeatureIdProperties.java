/*
 * XML serializer settings that also carry a required feature id. Because the class implements
 * IFeatureIdProvider, XmlSerializer.serialize writes under this id in place of its own when these
 * settings are passed as parameters. The id is set only through the generic builder, which
 * subclasses of the settings can extend.
 */
package org.lannorio.service.adapter.serializer;

import org.lannorio.component.feature.IFeatureIdProvider;
import org.lannorio.io.xml.XmlSerializerProperties;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;
import org.lannorio.value.AbstractBuilder;
import org.lannorio.value.Assertions;

public class XmlSerializerWithFeatureIdProperties extends XmlSerializerProperties implements IFeatureIdProvider {
    private static final long serialVersionUID = 1L;
    
    /**
     * Marked as identifying and required, with at least one character.
     */
    @StringValidator(minLength = 1)
    @Value(identifying = true, nullable = false)
    private String featureId;

    @Override
    public final String getFeatureId() {
        return featureId;
    }
    
    /**
     * The generic parameters let subclass builders keep their own type through chained calls; the
     * warning suppression covers the cast in the no-argument constructor.
     */
    @SuppressWarnings("unchecked")
    public static class XmlSerializerWithFeatureIdPropertiesBuilder<E extends XmlSerializerWithFeatureIdProperties, B extends XmlSerializerWithFeatureIdPropertiesBuilder<E, B>> extends AbstractBuilder<E, B> {
        public XmlSerializerWithFeatureIdPropertiesBuilder() {
            // Builds exactly this class; builders for subclasses must use the protected
            // constructor with their own type.
            super((Class<E>)XmlSerializerWithFeatureIdProperties.class);
        }
        
        protected XmlSerializerWithFeatureIdPropertiesBuilder(Class<E> type) throws IllegalArgumentException {
            super(type);
        }
        
        /**
         * final and returning B, so chains such as withFeatureId(...) keep the subclass builder
         * type.
         */
        public final B withFeatureId(String value) throws IllegalArgumentException {
            // Rejects null and empty ids, matching minLength = 1 on the field.
            Assertions.assertMatches("value", value, false, 1, Integer.MAX_VALUE);
            ((XmlSerializerWithFeatureIdProperties) instance).featureId = value;
            return thisBuilder();
        }
    }
}
