/*
 * Declares an empty, deprecated class that, not being final, can be subclassed.
 */
package org.lannorio.models.commonfunctionals.v2.app.session.privilege;

@Deprecated
public class User {}
