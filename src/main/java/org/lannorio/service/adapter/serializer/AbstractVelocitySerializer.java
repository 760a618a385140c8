/*
 * Base class for serializers that render their input through an Apache Velocity template.
 * serialize builds a context, which subclasses fill via initVelocityContext. It then builds a new
 * engine with a file resource loader rooted at the configured template directory. Next it loads
 * the template named by the file name plus an optional extension, decoded with the template
 * charset. Finally it merges context and template into a writer using the output charset. The
 * template name can come from configuration or from createTemplateFileName, which throws unless a
 * subclass overrides it.
 */
package org.lannorio.service.adapter.serializer;

import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;
import org.lannorio.app.context.IContext;
import org.lannorio.io.Charset;
import org.lannorio.io.streams.DescribedOutputStream;
import org.lannorio.io.velocity.IVelocitySerializer;
import org.lannorio.io.velocity.IVelocitySerializerProperties;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.NotImplementedMethodException;

public abstract class AbstractVelocitySerializer<C extends IVelocitySerializerProperties, I, P> extends AbstractSerializer<C, I, P> implements IVelocitySerializer<I, P> {
    private static final long serialVersionUID = 1L;
    
    protected AbstractVelocitySerializer(Class<C> configurationType, IContext context, Class<P> parametersType, boolean suspendInit) throws IllegalArgumentException {
        super(configurationType, context, parametersType, suspendInit);
    }
    
    protected String createTemplateFileName(P serializationParameters) throws IllegalArgumentException, NotImplementedMethodException {
        // Default for the computed template name handed to getTemplateFileName; subclasses that do
        // not configure a name must override this or the lookup fails.
        throw new NotImplementedMethodException(getClass(), "createTemplateFileName(P serializationParameters)");
        
    }
    
    protected final VelocityContext createVelocityContext(I input, P serializationParameters) throws IllegalArgumentException {
        // A fresh context per call keeps values from one serialization out of the next.
        final VelocityContext result = new VelocityContext();
        initVelocityContext(result, input, serializationParameters);
        return result;
    }
    
    protected final Template createVelocityTemplate(P serializationParameters) throws IllegalArgumentException, IOException {
        // A new engine is built on every call because its resource path depends on the per-call
        // parameters through getTemplateDirectory.
        final VelocityEngine velocityEngine = new VelocityEngine();
        // These Velocity settings switch off automatic argument conversion, select the "bc"
        // whitespace-gobbling mode and make #if test only null and false rather than emptiness;
        // templates written for other settings may render differently.
        velocityEngine.setProperty("runtime.conversion.handler", "none");
        velocityEngine.setProperty("space.gobbling", "bc");
        velocityEngine.setProperty("directive.if.emptycheck", "false");
        velocityEngine.setProperty("resource.loader", "file");
        // Template names passed to getTemplate below are resolved relative to this directory.
        velocityEngine.setProperty("resource.loader.file.path", getTemplateDirectory(serializationParameters).toString());
        velocityEngine.setProperty("runtime.log.logsystem.class", "org.apache.velocity.runtime.log.NullLogSystem");
        // init must come after every setProperty call, since the engine reads its settings when it
        // is initialised.
        velocityEngine.init();
        
        String templateFile = getTemplateFileName(serializationParameters);
        final String templateFileExtension = getTemplateFileExtension(serializationParameters);
        // Example: name "report" with extension "vm" loads "report.vm"; a null or empty extension
        // leaves the name as "report".
        if (StringUtilities.hasContent(templateFileExtension)) {
            templateFile += ("." + templateFileExtension);
        }
        
        // The template file is decoded with the template charset, which is set separately from the
        // charset used for the output in serialize.
        final Template result = velocityEngine.getTemplate(templateFile, getTemplateCharset(serializationParameters).toCharsetName());
        return result;
    }
    
    @SuppressWarnings("squid:S1186")
    protected void initVelocityContext(VelocityContext velocityContext, I input, P serializationParameters) throws IllegalArgumentException {
        // nothing to do here
    }

    @Override
    public final void serialize(DescribedOutputStream outputStream, I input, P serializationParameters) throws IOException {
        // With a null stream, nothing is built or written and the call returns quietly.
        if (outputStream != null) {
            // Context and template are prepared before the writers are opened, so a template that
            // cannot be loaded fails before anything reaches the stream.
            final VelocityContext velocityContext = createVelocityContext(input, serializationParameters);
            final Template velocityTemplate = createVelocityTemplate(serializationParameters);
            
            // Write the VelocityContext to the DescribedOutputStream using the Template
            try (final Writer writer = new OutputStreamWriter(outputStream, getCharset(serializationParameters).toCharsetName());
                 final Writer bufferedWriter = new BufferedWriter(writer)) {
                // try-with-resources closes bufferedWriter first, which flushes the merged text
                // into writer; closing the OutputStreamWriter then also closes outputStream.
                velocityTemplate.merge(velocityContext, bufferedWriter);
            }
        }
    }

    @Override
    public final Charset getTemplateCharset(P parameters) throws IllegalArgumentException {
        return determinePropertyValue(parameters, null, IVelocitySerializerProperties.class, IVelocitySerializerProperties::readTemplateCharset, IVelocitySerializerProperties.DEFAULT_TEMPLATE_CHARSET);
    }

    @Override
    public final File getTemplateDirectory(P parameters) throws IllegalArgumentException {
        return determinePropertyValue(parameters, null, IVelocitySerializerProperties.class, IVelocitySerializerProperties::readTemplateDirectory, null);
    }

    @Override
    public final String getTemplateFileExtension(P parameters) throws IllegalArgumentException {
        return determinePropertyValue(parameters, null, IVelocitySerializerProperties.class, IVelocitySerializerProperties::readTemplateFileExtension, null);
    }

    @Override
    public final String getTemplateFileName(P parameters) throws IllegalArgumentException {
        // Unlike the other template getters, this passes createTemplateFileName as a computed
        // source, so a subclass can supply the name without configuration.
        return determinePropertyValue(parameters, this::createTemplateFileName, IVelocitySerializerProperties.class, IVelocitySerializerProperties::readTemplateFileName, null);
    }
}
