/*
 * Marker interface over ICloneable carrying the fixed DESCRIPTION_ID constant.
 */
package org.lannorio.system.type;

import java.util.UUID;

public interface IUnmodifiable
    extends ICloneable {

  UUID DESCRIPTION_ID = UUID.fromString("948b7f41-f92f-4cb0-bb5b-44d792da2d49");
}
