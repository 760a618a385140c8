/*
 * Renders projects with category icons, planning-state overlays, and a text colour and font that
 * depend on the state. Icons come from the ProjectCategory enum renderer when a category is set.
 * initOverlays loads one overlay icon per ProjectState under the key built by createOverlayKey,
 * and getOverlays looks up the same key for the project's planning state, so the two must build it
 * the same way. The text is the abbreviation and name, and the description is the remaining plan
 * effort in hours.
 */
package org.lannorio.apps.openteam.service.model.v9.team.project;

import java.awt.Color;
import java.awt.Font;
import java.util.List;
import java.util.Map;

import javax.swing.ImageIcon;

import org.lannorio.apps.openteam.service.core.OpenTeamDefaults;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.color.ColorUtilities;
import org.lannorio.image.MissingResourceException;
import org.lannorio.image.icon.IconResource;
import org.lannorio.image.icon.IconSize;
import org.lannorio.image.icon.IconUtilities;
import org.lannorio.models.business.v4.planning.PlanningUtilities;
import org.lannorio.string.StringUtilities;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.model.modelobject.ModelObjectRenderer;
import org.lannorio.ui.renderer.renderers.EnumRenderer;

public final class ProjectRenderer extends ModelObjectRenderer< Project >
{

    private static final long serialVersionUID = 1L;

    public ProjectRenderer()
    {
        super();
    }

    public ProjectRenderer( final IUIContext context ) throws IllegalArgumentException
    {
        super( context, Project.class, false );
    }

    @Override
    protected Color createDefaultDescriptionColor()
    {
        // The base description colour is lightened by 127.
        return ColorUtilities.lightColor( super.createDefaultDescriptionColor(), 127 );
    }

    @Override
    protected ImageIcon createIcon( final Object value, final IconSize size ) throws MissingResourceException
    {
        // Casting null succeeds, so this cast is harmless before the null check; the check below
        // guards the call to getCategory.
        final Project decodedValue = ( Project ) value;
        final ImageIcon result;
        if ( value != null && decodedValue.getCategory() != null )
        {
            // The unchecked cast relies on the UI context registering an EnumRenderer for
            // ProjectCategory; any other renderer type there throws a ClassCastException.
            @SuppressWarnings("unchecked")
            final EnumRenderer< ProjectCategory > renderer = ( EnumRenderer< ProjectCategory > ) context.getUIContext()
                    .getRenderer( ProjectCategory.class );
            result = renderer.getIcon( decodedValue.getCategory(), size );
        }
        else
        {
            // Null values and projects without a category use the base icon.
            result = super.createIcon( value, size );
        }
        return result;
    }

    private String createOverlayKey( final ProjectState projectState )
    {
        // The key is "Project.overlay_" plus the state constant name, for example
        // "Project.overlay_Active". initOverlays and getOverlays both depend on it.
        return Project.class.getSimpleName() + ".overlay_" + projectState.name();
    }

    @Override
    protected void initOverlays( final Map< String, ImageIcon > overlays, final IconSize iconSize )
    {
        super.initOverlays( overlays, iconSize );

        // One overlay is loaded per state for the given icon size. A missing icon resource is
        // logged at debug level and skipped, which leaves that state without an overlay.
        for ( final ProjectState projectState : ProjectState.values() )
        {
            try
            {
                final String overlayKeys = createOverlayKey( projectState );
                final ImageIcon overlay = IconUtilities.loadIcon( context,
                        new IconResource( Project.class, overlayKeys, iconSize ) );
                overlays.put( overlayKeys, overlay );
            }
            catch ( final MissingResourceException e )
            {
                context.getNotificationHandler().debug( this, e );
            }
        }
    }

    @Override
    protected String getIconKey( final Object value, final IconSize size )
    {
        final Project decodedValue = ( Project ) value;
        final String result;
        if ( value == null || decodedValue.getCategory() == null )
        {
            // Null values and projects without a category keep the base key. Otherwise, "Project_"
            // plus the category name is passed through toIconKey with the size.
            result = super.getIconKey( decodedValue, size );
        }
        else
        {
            result = toIconKey( Project.class.getSimpleName() + "_" + decodedValue.getCategory().name(), size );
        }
        return result;
    }

    @Override
    protected List< ImageIcon > getOverlays( final Object value )
    {
        // A null value gives a null state, so only the base overlays are returned.
        final ProjectState projectState = value == null ? null : ( ( Project ) value ).getPlanningState();

        List< ImageIcon > result = super.getOverlays( value );
        if ( projectState != null )
        {
            // A state whose overlay failed to load finds null here and adds nothing to the base
            // overlays.
            final ImageIcon overlay = overlays.get( createOverlayKey( projectState ) );
            if ( overlay != null )
            {
                // result is replaced by what addItems returns, with the state overlay added to the
                // base overlays.
                result = CollectionUtilities.addItems( result, overlay );
            }
        }

        return result;
    }

    /**
     * Shows the remaining plan effort rounded up to whole hours, e.g. 12.1 becomes "13h". Zero
     * gives an empty description. Null falls back to the base description.
     */
    @Override
    public String toDescription( final Object value )
    {
        if ( value == null )
        {
            return super.toDescription( value );
        }
        else
        {
            final Project decodedValue = ( Project ) value;
            final StringBuffer result = new StringBuffer();

            final int effort = ( int ) Math.ceil( PlanningUtilities.sumRemainingPlanEfforts( decodedValue ) );
            if ( effort != 0 )
            {
                result.append( effort );
                result.append( "h" );
            }

            return result.toString();
        }
    }

    @Override
    public String toText( final Object value )
    {
        if ( value == null )
        {
            return super.toText( value );
        }
        else
        {
            final Project decodedValue = ( Project ) value;
            final StringBuffer result = new StringBuffer();

            // For example, abbreviation "WEB" and name "Shop" give "WEB - Shop". No abbreviation
            // gives "Shop", and an abbreviation with an empty name gives "WEB - ?".
            if ( StringUtilities.hasContent( decodedValue.getAbbreviation() ) )
            {
                result.append( decodedValue.getAbbreviation() );
                result.append( " - " );
            }

            if ( StringUtilities.hasContent( decodedValue.getName() ) )
            {
                result.append( decodedValue.getName() );
            }
            else
            {
                result.append( '?' );
            }

            return result.toString();
        }
    }

    @Override
    public Color getTextColor( final Object value )
    {
        // Null values and projects without a planning state keep the base colour.
        final ProjectState projectState = value == null ? null : ( ( Project ) value ).getPlanningState();

        final Color superColor = super.getTextColor( value );
        final Color result;
        if ( projectState == null )
        {
            result = superColor;
        }
        else
        {
            // Aborted, Accepted, Completed, NewPlanned and Rejected are lightened by 191.
            // Commissioned, InPlanning, InPreparation and Offered take the theme acceptance
            // colour, while Active keeps the base colour.
            switch ( projectState )
            {
            case Aborted:
                result = ColorUtilities.lightColor( superColor, 191 );
                break;
            case Accepted:
                result = ColorUtilities.lightColor( superColor, 191 );
                break;
            case Active:
                result = superColor;
                break;
            case Commissioned:
                result = OpenTeamDefaults.THEME_COLOR_ACCEPTANCE;
                break;
            case Completed:
                result = ColorUtilities.lightColor( superColor, 191 );
                break;
            case InPlanning:
                result = OpenTeamDefaults.THEME_COLOR_ACCEPTANCE;
                break;
            case InPreparation:
                result = OpenTeamDefaults.THEME_COLOR_ACCEPTANCE;
                break;
            case NewPlanned:
                result = ColorUtilities.lightColor( superColor, 191 );
                break;
            case Offered:
                result = OpenTeamDefaults.THEME_COLOR_ACCEPTANCE;
                break;
            case Rejected:
                result = ColorUtilities.lightColor( superColor, 191 );
                break;
            // Any state not listed above keeps the base colour.
            default:
                result = superColor;
            }
        }

        return result;
    }

    @Override
    public Font getTextFont( final Object value )
    {
        // Null values and projects without a planning state keep the base font.
        final ProjectState projectState = value == null ? null : ( ( Project ) value ).getPlanningState();

        final Font superFont = super.getTextFont( value );
        final Font result;
        if ( projectState == null )
        {
            result = superFont;
        }
        else
        {
            // Aborted, NewPlanned and Rejected become italic. Every other listed state becomes
            // plain, which drops any bold or italic style of the base font but keeps its name and
            // size.
            switch ( projectState )
            {
            case Aborted:
                result = new Font( superFont.getName(), Font.ITALIC, superFont.getSize() );
                break;
            case Accepted:
                result = new Font( superFont.getName(), Font.PLAIN, superFont.getSize() );
                break;
            case Active:
                result = new Font( superFont.getName(), Font.PLAIN, superFont.getSize() );
                break;
            case Commissioned:
                result = new Font( superFont.getName(), Font.PLAIN, superFont.getSize() );
                break;
            case Completed:
                result = new Font( superFont.getName(), Font.PLAIN, superFont.getSize() );
                break;
            case InPlanning:
                result = new Font( superFont.getName(), Font.PLAIN, superFont.getSize() );
                break;
            case InPreparation:
                result = new Font( superFont.getName(), Font.PLAIN, superFont.getSize() );
                break;
            case NewPlanned:
                result = new Font( superFont.getName(), Font.ITALIC, superFont.getSize() );
                break;
            case Offered:
                result = new Font( superFont.getName(), Font.PLAIN, superFont.getSize() );
                break;
            case Rejected:
                result = new Font( superFont.getName(), Font.ITALIC, superFont.getSize() );
                break;
            // Any state not listed above keeps the base font unchanged, including its style.
            default:
                result = superFont;
            }
        }

        return result;
    }

}
