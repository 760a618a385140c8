package org.lannorio.ui.app.client.context;

/**
 * The different types of keys that can be associated with UI-related elements.
 */
public enum UIElementKey
{
    /** Represents an UI element of type label. */
    Description,
    /** Represents an UI element of type "text input". */
    Text;
}
