/*
 * Same base handler as AbstractJsonContentHandler but without a value decoder, for handlers that
 * interpret values themselves. The constructor rejects a null context, runs initAttributes, and
 * runs initInstance unless suspendInit is set. These hooks run from the super constructor, before
 * subclass fields are assigned. Every parse callback is a no-op, and the document type is always
 * JSON.
 */
package org.lannorio.io.json.parser;

import org.lannorio.app.context.IContext;
import org.lannorio.io.MediaType;
import org.lannorio.io.exceptions.InvalidDocumentException;
import org.lannorio.value.Assertions;

/**
 * Abstract <code>IJsonContentHandler</code> implementation.
 *
 * @param <R>
 *            The final parsing result object.
 */
public abstract class AbstractJsonContentHandler2<R> implements IJsonContentHandler<R> {

    /**
     * The application context.
     */
    protected IContext context;

    protected AbstractJsonContentHandler2(IContext context, boolean suspendInit) throws IllegalArgumentException {
        super();

        Assertions.assertNotNull("context", context);

        this.context = context;

        // Always runs, before the subclass constructor body, so overrides must not depend on
        // fields the subclass assigns later.
        this.initAttributes();

        // Passing true defers initInstance to the subclass, which must then call it explicitly.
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
        // Subclasses override this to give error reports a readable document name.
        return null;
    }

    @Override
    public final MediaType getDocumentType() {
        return MediaType.ApplicationJson;
    }

}
