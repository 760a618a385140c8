package org.lannorio.models.commonfunctionals.v3.app.session.privilege;

/**
* 〈Actor〉.
*/
public final class Actor
{
}
