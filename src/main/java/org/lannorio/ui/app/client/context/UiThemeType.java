/*
 * Choice between dark and light UI themes; the interface default is light.
 */
package org.lannorio.ui.app.client.context;

public enum UiThemeType
{
    DarkTheme,

    LightTheme;
}
