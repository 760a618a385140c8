package org.lannorio.service.adapter.serializer.common;

import org.lannorio.app.context.IContext;
import org.lannorio.io.MediaType;
import org.lannorio.io.converter.IValueEncoder;
import org.lannorio.io.xml.XmlSerializerProperties;
import org.lannorio.model.IEntity;
import org.lannorio.service.adapter.serializer.RdfSerializer;
import org.lannorio.service.core.ServiceDefaults;
import org.lannorio.service.core.adapter.serializer.Serializer;

/**
 * This serializer is based on {@link RdfSerializer} and writes the data of an
 * {@link IEntity} as RDF.
 *
 * @param <E>
 *        A type that extends {@link IEntity}.
 */
@Serializer(featureId = ServiceDefaults.FEATURE_ID_MODIFY_SERVICE_MODEL,
        outputFormat = MediaType.ApplicationRdf)
public class ModifyServiceModel_1_ApplicationRdf_Serializer<E extends IEntity>
        extends RdfSerializer<XmlSerializerProperties, E, XmlSerializerProperties> {

    /**
     * The serial version UID.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Instantiates a new {@link ModifyServiceModel_1_ApplicationRdf_Serializer}.
     *
     * @param context
     *        The context. Must not be {@code null}.
     * @throws IllegalArgumentException
     *         If {@code context} is {@code null}.
     */
    public ModifyServiceModel_1_ApplicationRdf_Serializer(final IContext context) throws IllegalArgumentException {
        super(XmlSerializerProperties.class, context, XmlSerializerProperties.class, false);
    }

    /**
     * Replaces the default encoder so that the new and old values of an
     * UpdateValueModelModification are written through the attribute's value definition. A new
     * encoder is built on each call, using this serializer's context.
     */
    @Override
    protected IValueEncoder createValueEncoder() {
        return new ModifyServiceModelValueEncoder(this.context);
    }
}
