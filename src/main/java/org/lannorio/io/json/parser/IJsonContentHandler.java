package org.lannorio.io.json.parser;

import org.lannorio.io.IDocumentReader;
import org.lannorio.io.exceptions.InvalidDocumentException;

/**
 * The JSON content handler interface.
 */
public interface IJsonContentHandler<R> extends IDocumentReader {

    /**
     * Processes a JSON array start.
     *
     * @param memberName
     *            The member name of the array, or <code>null</code> if the
     *            array is not a member.
     *
     * @throws InvalidDocumentException
     */
    public void beginArray(String memberName) throws InvalidDocumentException;

    /**
     * Called at the beginning of the JSON parsing.
     *
     * @throws InvalidDocumentException
     */
    public void beginDocument() throws InvalidDocumentException;

    /**
     * Processes a JSON object start.
     *
     * @param memberName
     *            The member name of the object, or <code>null</code> if the
     *            object is not a member.
     *
     * @throws InvalidDocumentException
     */
    public void beginObject(String memberName) throws InvalidDocumentException;

    /**
     * Processes a JSON array end.
     *
     * @throws InvalidDocumentException
     */
    public void endArray() throws InvalidDocumentException;

    /**
     * Called at the end of the JSON parsing.
     *
     * @throws InvalidDocumentException
     */
    public void endDocument() throws InvalidDocumentException;

    /**
     * Processes a JSON object end.
     *
     * @throws InvalidDocumentException
     */
    public void endObject() throws InvalidDocumentException;

    /**
     * Processes a JSON <code>null</code> value.
     *
     * @param memberName
     *            The member name of the null value, or <code>null</code> if the
     *            null value is not a member.
     *
     * @throws InvalidDocumentException
     */
    public void processNull(String memberName) throws InvalidDocumentException;

    /**
     * Processes a JSON number value.
     *
     * @param memberName
     *            The member name of the number value, or <code>null</code> if
     *            the number is not a member.
     * @param value
     *            The number value as string.
     *
     * @throws InvalidDocumentException
     */
    public void processNumber(String memberName, String value) throws InvalidDocumentException;

    /**
     * Processes a JSON <code>false</code> value.
     *
     * @param memberName
     *            The member name of the boolean value, or <code>null</code> if
     *            the boolean value is not a member.
     *
     * @throws InvalidDocumentException
     */
    public void processFalse(String memberName) throws InvalidDocumentException;

    /**
     * Processes a JSON string value.
     *
     * @param memberName
     *            The member name of the string value, or <code>null</code> if
     *            the string value is not a member.
     * @param value
     *            The string value.
     *
     * @throws InvalidDocumentException
     */
    public void processString(String memberName, String value) throws InvalidDocumentException;

    /**
     * Processes a JSON <code>true</code> value.
     *
     * @param memberName
     *            The member name of the boolean value, or <code>null</code> if
     *            the boolean value is not a member.
     *
     * @throws InvalidDocumentException
     */
    public void processTrue(String memberName) throws InvalidDocumentException;

    /**
     * Returns the final parsing result. Must be invoked after the parsing
     * process has finished.
     * 
     * @return The final parsing result.
     */
    public R getResult();
}
