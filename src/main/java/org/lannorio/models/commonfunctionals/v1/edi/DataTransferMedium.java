package org.lannorio.models.commonfunctionals.v1.edi;

/**
 * <b>Deprecated</b><br />
 * The Enum DataTransferMedium defines the medium that is used to transfer some digitalized data.
 *
 * @category Enumeration
 * @version 1
 */
@Deprecated
public enum DataTransferMedium
{
    //
    // ENUM CONSTANTS
    //

    /** The data was transferred via email. */
    Email,

    /** The data was transferred by committing a file for usage. */
    File,

    /** The data was transferred by streaming it over a socket. */
    Socket,

    /** The data was typed in using a user interface. */
    WebsiteInput;
}
