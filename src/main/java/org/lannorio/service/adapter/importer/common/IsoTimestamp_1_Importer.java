package org.lannorio.service.adapter.importer.common;

import java.io.IOException;
import java.util.Collection;

import org.lannorio.app.context.IContext;
import org.lannorio.auth.security.IAuthContext;
import org.lannorio.service.adapter.importer.AbstractImporter;
import org.lannorio.service.core.adapter.deserializer.DeserializerUsage;
import org.lannorio.service.core.adapter.importer.Importer;

/**
 * The feature ids come from these two annotations: transfer data is read under the 'text-plain'
 * deserializer feature, and this importer answers to 'iso-timestamp'.
 */
@DeserializerUsage(featureId = "text-plain")
@Importer(featureId = "iso-timestamp")
public final class IsoTimestamp_1_Importer extends AbstractImporter<Object, String, String, Object> {

    /**
     * The serial version UID of this class. <br/>
     * Update serialVersionUID when: <br/>
     * - class attributes added, deleted, renamed, type changed <br/>
     * - inheritance changed <br/>
     * - adding, deleting or changing writeObject() or readObject() in this class or its inheritance tree
     */
    private static final long serialVersionUID = 1L;

    public IsoTimestamp_1_Importer(final IContext context) throws IllegalArgumentException {
        super(Object.class, context, Object.class, false);
    }

    @Override
    protected Collection<String> mapToImportData(final IAuthContext authContext, final Collection<String> transferData, final Object importParameters)
            throws IllegalArgumentException, IOException {
        // No mapping takes place. The deserialized strings are handed on as the import data, and
        // it is the same collection instance.
        return transferData;
    }
}
