package org.lannorio.io.container;

/**
 * The IO container info token species.
 */
public enum IoContainerInfoTokenSpecies
{
    /**
     * The app-id end.
     */
    AppIdEnd,

    /**
     * The app-id start.
     */
    AppIdStart,

    /**
     * The app-id value.
     */
    AppIdValue,

    /**
     * The base-64-encoded end.
     */
    Base64EncodedEnd,

    /**
     * The base-64-encoded start.
     */
    Base64EncodedStart,

    /**
     * The base-64-encoded value.
     */
    Base64EncodedValue,

    /**
     * The creation date end.
     */
    CreationDateEnd,

    /**
     * The creation date start.
     */
    CreationDateStart,

    /**
     * The creation date value.
     */
    CreationDateValue,

    /**
     * The document type end.
     */
    DocumentTypeEnd,

    /**
     * The document type start.
     */
    DocumentTypeStart,

    /**
     * The document type value.
     */
    DocumentTypeValue,

    /**
     * The encryption algorithm end.
     */
    EncryptionAlgorithmEnd,

    /**
     * The encryption algorithm start.
     */
    EncryptionAlgorithmStart,

    /**
     * The encryption algorithm value.
     */
    EncryptionAlgorithmValue,

    /**
     * The info end.
     */
    InfoEnd,

    /**
     * The info start.
     */
    InfoStart,

    /**
     * The model version end.
     */
    ModelVersionEnd,

    /**
     * The model version start.
     */
    ModelVersionStart,

    /**
     * The model version value.
     */
    ModelVersionValue,

    /**
     * The summary end.
     */
    SummaryEnd,

    /**
     * The summary start.
     */
    SummaryStart,

    /**
     * The summary value.
     */
    SummaryValue;
}
