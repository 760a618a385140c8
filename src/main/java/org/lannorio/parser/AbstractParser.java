package org.lannorio.parser;

import java.io.IOException;

import org.lannorio.parser.exceptions.ParserException;

/**
 * Implementation of required default behavior of parsers.
 */
public abstract class AbstractParser implements IParser {

    /**
     * Stores an error if it occurred.
     */
    protected Throwable error;

    /**
     * Creates a new instance.
     * @param suspendInit if this parameter is {@code true}, this instance must call <i>initInstance()</i> manually. The value should be {@code false} by default.
     */
    protected AbstractParser(final boolean suspendInit) {
        // This runs inside the super constructor, before subclass field initializers. Passing
        // suspendInit = true lets a subclass call initInstance() after its own fields are set.
        this.initAttributes();
        if (!suspendInit) {
            this.initInstance();
        }
    }

    /*
     * Calls the disposal method.
     */
    @Override
    public final void close() throws IOException {
        this.dispose();
    }

    /**
     * Does nothing by default; close() calls it, so subclasses release their resources here.
     */
    @Override
    public void dispose() {
    }

    /*
     * Checks whether there was an error during parsing.
     */
    @Override
    public final boolean hasError() {
        if (this.error != null) {
            return true;
        }
        return false;
    }

    /**
     * Initializes all attributes.
     */
    protected void initAttributes() {
        this.error = null;
    }

    /**
     * Initializes the instance after some date (classes, variables) has been initialized.
     */
    protected void initInstance() {
    }

    /**
     * The main trigger for the parsing.
     */
    @Override
    public final void run() {
        try {
            // Only IOException and ParserException are kept for hasError() and getError(); runtime
            // exceptions propagate out of run().
            this.parse();
        } catch (IOException | ParserException exception) {
            this.error = exception;
        }
    }

    /**
     * A getter for the last error.
     * @return the last error occurred
     */
    @Override
    public final Throwable getError() {
        return this.error;
    }

}
