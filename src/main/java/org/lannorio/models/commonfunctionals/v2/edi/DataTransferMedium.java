/*
 * Enumerates four deprecated data transfer media: email, file, socket and website input.
 */
package org.lannorio.models.commonfunctionals.v2.edi;

@Deprecated
public enum DataTransferMedium {

    Email,
    File,
    Socket,
    WebsiteInput
}
