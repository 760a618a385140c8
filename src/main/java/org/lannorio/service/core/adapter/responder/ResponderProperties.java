/*
 * Base responder properties holding only the output format, built through a self-typed builder
 * that PageableRequestApiParametersBuilder and other subclass builders extend. The class is marked
 * IUnmodifiable and offers no setters, so clone hands back the same instance instead of a copy.
 */
package org.lannorio.service.core.adapter.responder;

import org.lannorio.io.MediaType;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.IUnmodifiable;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.value.AbstractBuilder;
import org.lannorio.value.Assertions;

/**
 * The <i>ResponderProperties</i> class implements IResponderProperties and
 * provides base functionality and properties for responders.
 */
public class ResponderProperties implements IResponderProperties, IUnmodifiable {
    private static final long serialVersionUID = 1L;
    public static class ResponderPropertiesBuilder<E extends ResponderProperties, B extends ResponderPropertiesBuilder<E, B>> extends AbstractBuilder<E, B> {
        public ResponderPropertiesBuilder() {
            super((Class<E>) (Class) ResponderProperties.class);
        }
        protected ResponderPropertiesBuilder(final Class<E> type) throws IllegalArgumentException {
            super(type);
        }

        /**
         * Null is refused, in line with nullable = false on the field; the ApplicationXml default
         * comes from the field annotation, not from this method.
         */
        public final B withOutputFormat(final MediaType value) throws IllegalArgumentException {
            Assertions.assertNotNull("value", value);
            ((ResponderProperties) this.instance).outputFormat = value;
            return thisBuilder();
        }
    }


    @Value(defaultValue = "ApplicationXml", nullable = false)
    private MediaType outputFormat;


    @Override
    @SuppressWarningsReason(reasons = Reason.Checkstyle_UncriticalCloneForUnmodifiableTypes)
    public final Object clone() {
        // Callers of clone get the very same object, so a == comparison between original and clone
        // is true.
        return this;
    }


    @Override
    public final MediaType getOutputFormat() {
        // Returns the stored format as is; IResponderProperties.readOutputFormat falls back to
        // ApplicationXml only when the whole object is null.
        return this.outputFormat;
    }
}
