/*
 * Base JSON content handler whose parse callbacks all do nothing, so subclasses override only the
 * events they need. The constructor rejects a null context or value decoder and stores both. It
 * then calls initAttributes, and calls initInstance unless suspendInit is true. Both hooks run
 * inside this constructor, so subclass overrides run before the subclass's own constructor body
 * and its field initializers. The document type is fixed to JSON, and the description is null
 * unless a subclass overrides it.
 */
package org.lannorio.io.json.parser;

import org.lannorio.app.context.IContext;
import org.lannorio.io.MediaType;
import org.lannorio.io.converter.IValueDecoder;
import org.lannorio.io.exceptions.InvalidDocumentException;
import org.lannorio.value.Assertions;

/**
 * Abstract <code>IJsonContentHandler</code> implementation.
 *
 * @param <R>
 *            The final parsing result object.
 */
public abstract class AbstractJsonContentHandler<R> implements IJsonContentHandler<R> {

    /**
     * The application context.
     */
    protected IContext context;

    /**
     * The converter for primitive values that must be decoded
     * before being added to some entity model or item.
     */
    protected IValueDecoder valueDecoder;

    protected AbstractJsonContentHandler(IContext context, IValueDecoder valueDecoder, boolean suspendInit) throws IllegalArgumentException {
        super();

        Assertions.assertNotNull("context", context);
        Assertions.assertNotNull("valueDecoder", valueDecoder);

        this.context = context;
        this.valueDecoder = valueDecoder;

        // Runs on every construction, even when suspendInit is true, so field resets placed here
        // always happen before the subclass constructor body.
        this.initAttributes();

        // With suspendInit true, the subclass must call initInstance itself once its own fields
        // are set, or that setup never runs.
        if (!suspendInit) {
            this.initInstance();
        }
    }

    protected void initAttributes() {
    }

    protected void initInstance() {
    }

    // IJsonContentHandler

    @Override
    public void beginArray(String memberName) throws InvalidDocumentException {
    }

    @Override
    public void beginDocument() throws InvalidDocumentException {
    }

    @Override
    public void beginObject(String memberName) throws InvalidDocumentException {
    }

    @Override
    public void endArray() throws InvalidDocumentException {
    }

    @Override
    public void endDocument() throws InvalidDocumentException {
    }

    @Override
    public void endObject() throws InvalidDocumentException {
    }

    @Override
    public void processNull(String memberName) throws InvalidDocumentException {
    }

    @Override
    public void processNumber(String memberName, String value) throws InvalidDocumentException {
    }

    @Override
    public void processFalse(String memberName) throws InvalidDocumentException {
    }

    @Override
    public void processString(String memberName, String value) throws InvalidDocumentException {
    }

    @Override
    public void processTrue(String memberName) throws InvalidDocumentException {
    }

    // IDocumentReader

    @Override
    public String getDocumentDescription() {
        // A null description is what error reports built with getDocumentDescription receive
        // unless a subclass overrides this.
        return null;
    }

    @Override
    public final MediaType getDocumentType() {
        return MediaType.ApplicationJson;
    }

}
