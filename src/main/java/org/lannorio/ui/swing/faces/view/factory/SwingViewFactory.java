/*
 * Assembles the Swing set of factories for the view layer: the constructor hands the Swing context
 * to the shared base class, and the two overridden hooks register one factory object per element
 * kind and per view kind, each built from the context the hook receives. Each hook runs the base
 * class's version first, so the Swing factories are added after whatever the base registers. The
 * seven container factories (area, grid, both splits, mosaic, status bar, tab view) appear in both
 * hooks as separate instances, so containers can be produced either as elements inside a view or
 * as views of their own. Dialogs, frames and sites are registered only as views.
 */
package org.lannorio.ui.swing.faces.view.factory;

import org.lannorio.ui.faces.view.factory.AbstractViewFactory;
import org.lannorio.ui.swing.app.client.context.ISwingContext;
import org.lannorio.ui.swing.faces.chart.charts.linechart.SwingLineChartFactory;
import org.lannorio.ui.swing.faces.component.test.SwingComponentTestFactory;
import org.lannorio.ui.swing.faces.container.containers.area.SwingAreaFactory;
import org.lannorio.ui.swing.faces.container.containers.grid.SwingGridFactory;
import org.lannorio.ui.swing.faces.container.containers.hsplit.SwingHSplitFactory;
import org.lannorio.ui.swing.faces.container.containers.mosaic.SwingMosaicFactory;
import org.lannorio.ui.swing.faces.container.containers.statusbar.SwingStatusBarFactory;
import org.lannorio.ui.swing.faces.container.containers.tabview.SwingTabViewFactory;
import org.lannorio.ui.swing.faces.container.containers.vsplit.SwingVSplitFactory;
import org.lannorio.ui.swing.faces.control.controls.animation.SwingAnimationFactory;
import org.lannorio.ui.swing.faces.control.controls.button.SwingButtonFactory;
import org.lannorio.ui.swing.faces.control.controls.calendar.SwingCalendarFactory;
import org.lannorio.ui.swing.faces.control.controls.calendarsheet.SwingCalendarSheetFactory;
import org.lannorio.ui.swing.faces.control.controls.canvas.SwingCanvasFactory;
import org.lannorio.ui.swing.faces.control.controls.checkbox.SwingCheckBoxFactory;
import org.lannorio.ui.swing.faces.control.controls.colorbox.SwingColorBoxFactory;
import org.lannorio.ui.swing.faces.control.controls.combobox.SwingComboBoxFactory;
import org.lannorio.ui.swing.faces.control.controls.datedisplay.SwingDateDisplayFactory;
import org.lannorio.ui.swing.faces.control.controls.display.SwingDisplayFactory;
import org.lannorio.ui.swing.faces.control.controls.entitydisplay.SwingEntityDisplayFactory;
import org.lannorio.ui.swing.faces.control.controls.entitylabel.SwingEntityLabelFactory;
import org.lannorio.ui.swing.faces.control.controls.entityreference.SwingEntityReferenceFactory;
import org.lannorio.ui.swing.faces.control.controls.gallery.SwingGalleryFactory;
import org.lannorio.ui.swing.faces.control.controls.icon.SwingIconFactory;
import org.lannorio.ui.swing.faces.control.controls.image.SwingImageFactory;
import org.lannorio.ui.swing.faces.control.controls.label.SwingLabelFactory;
import org.lannorio.ui.swing.faces.control.controls.link.SwingLinkFactory;
import org.lannorio.ui.swing.faces.control.controls.list.SwingListFactory;
import org.lannorio.ui.swing.faces.control.controls.mapeditor.SwingMapEditorFactory;
import org.lannorio.ui.swing.faces.control.controls.menubar.SwingMenuBarFactory;
import org.lannorio.ui.swing.faces.control.controls.numerator.SwingNumeratorFactory;
import org.lannorio.ui.swing.faces.control.controls.password.SwingPasswordFactory;
import org.lannorio.ui.swing.faces.control.controls.path.SwingPathFactory;
import org.lannorio.ui.swing.faces.control.controls.preview.SwingPreviewFactory;
import org.lannorio.ui.swing.faces.control.controls.progress.SwingProgressFactory;
import org.lannorio.ui.swing.faces.control.controls.rawimage.SwingRawImageFactory;
import org.lannorio.ui.swing.faces.control.controls.slider.SwingSliderFactory;
import org.lannorio.ui.swing.faces.control.controls.table.SwingTableFactory;
import org.lannorio.ui.swing.faces.control.controls.temporaldisplay.SwingTemporalDisplayFactory;
import org.lannorio.ui.swing.faces.control.controls.text.SwingTextFactory;
import org.lannorio.ui.swing.faces.control.controls.textarea.SwingTextAreaFactory;
import org.lannorio.ui.swing.faces.control.controls.togglebutton.SwingToggleButtonFactory;
import org.lannorio.ui.swing.faces.control.controls.toolbar.SwingToolBarFactory;
import org.lannorio.ui.swing.faces.control.controls.tree.SwingTreeFactory;
import org.lannorio.ui.swing.faces.selector.colorpicker.SwingColorPickerFactory;
import org.lannorio.ui.swing.faces.window.windows.dialog.SwingDialogFactory;
import org.lannorio.ui.swing.faces.window.windows.frame.SwingFrameFactory;
import org.lannorio.ui.swing.faces.window.windows.site.SwingSiteFactory;

/**
 * Final, so the two factory lists are fixed here; all Swing-specific behaviour lives in the two
 * init hooks below.
 */
public final class SwingViewFactory extends AbstractViewFactory<ISwingContext> {



	/**
	 * The context goes unchanged to the base class, whose constructor declares
	 * IllegalArgumentException; this class adds no checks of its own.
	 */
	public SwingViewFactory(final ISwingContext argContext) throws IllegalArgumentException {
		super(argContext);
	}


	/**
	 * Registers the factories for elements placed inside views: the line chart, a component test
	 * element, the containers, the controls and the color picker.
	 */
	@Override
	protected void initElementFactories(ISwingContext argContext) {
		// Runs the base registrations first; dropping this call would lose every factory the base
		// class contributes, and moving it after the additions would change the registration
		// order.
		super.initElementFactories(argContext);
		
		// line chart
		addElementFactory(new SwingLineChartFactory(argContext));
		// component test
		addElementFactory(new SwingComponentTestFactory(argContext));
		// containers
		addElementFactory(new SwingAreaFactory(argContext));
		// These container factories are separate objects from those created in initViewFactories;
		// each list gets its own instance built from the same context.
		addElementFactory(new SwingGridFactory(argContext));
		addElementFactory(new SwingHSplitFactory(argContext));
		addElementFactory(new SwingMosaicFactory(argContext));
		addElementFactory(new SwingStatusBarFactory(argContext));
		addElementFactory(new SwingTabViewFactory(argContext));
		addElementFactory(new SwingVSplitFactory(argContext));
		// controls
		addElementFactory(new SwingAnimationFactory(argContext));
		addElementFactory(new SwingButtonFactory(argContext));
		addElementFactory(new SwingCalendarSheetFactory(argContext));
		addElementFactory(new SwingCanvasFactory(argContext));
		addElementFactory(new SwingCheckBoxFactory(argContext));
		addElementFactory(new SwingColorBoxFactory(argContext));
		// color picker
		addElementFactory(new SwingColorPickerFactory(argContext));
		// The combo box, entity display and entity reference factories are generic and are created
		// with the diamond, so the compiler infers their type arguments from the target type of
		// addElementFactory's parameter.
		addElementFactory(new SwingComboBoxFactory<>(argContext));
		addElementFactory(new SwingCalendarFactory(argContext));
		addElementFactory(new SwingDisplayFactory(argContext));
		addElementFactory(new SwingEntityDisplayFactory<>(argContext));
		addElementFactory(new SwingEntityLabelFactory(argContext));
		addElementFactory(new SwingEntityReferenceFactory<>(argContext));
		addElementFactory(new SwingDateDisplayFactory(argContext));
		addElementFactory(new SwingGalleryFactory(argContext));
		// icon
		addElementFactory(new SwingIconFactory(argContext));
		addElementFactory(new SwingImageFactory(argContext));
		addElementFactory(new SwingLabelFactory(argContext));
		addElementFactory(new SwingLinkFactory(argContext));
		addElementFactory(new SwingListFactory(argContext));
		addElementFactory(new SwingMapEditorFactory(argContext));
		addElementFactory(new SwingMenuBarFactory(argContext));
		addElementFactory(new SwingNumeratorFactory(argContext));
		addElementFactory(new SwingPasswordFactory(argContext));
		addElementFactory(new SwingPathFactory(argContext));
		addElementFactory(new SwingPreviewFactory(argContext));
		addElementFactory(new SwingProgressFactory(argContext));
		// raw image
		addElementFactory(new SwingRawImageFactory(argContext));
		addElementFactory(new SwingSliderFactory(argContext));
		addElementFactory(new SwingTableFactory(argContext));
		// temporal display
		addElementFactory(new SwingTemporalDisplayFactory(argContext));
		addElementFactory(new SwingTextFactory(argContext));
		addElementFactory(new SwingTextAreaFactory(argContext));
		addElementFactory(new SwingToggleButtonFactory(argContext));
		addElementFactory(new SwingToolBarFactory(argContext));
		addElementFactory(new SwingTreeFactory(argContext));
	}

	/**
	 * Registers the factories that produce top-level views: the three window kinds first, then the
	 * same seven container kinds that are also registered as elements.
	 */
	@Override
	protected void initViewFactories(ISwingContext argContext) {
		// Base view factories are added before the Swing ones, matching the order used in
		// initElementFactories.
		super.initViewFactories(argContext);
		
		// Dialogs built through this factory are always application-modal; the modality is fixed
		// in SwingDialogFactory.
		addViewFactory(new SwingDialogFactory(argContext));
		addViewFactory(new SwingFrameFactory(argContext));
		addViewFactory(new SwingSiteFactory(argContext));
		// containers
		addViewFactory(new SwingAreaFactory(argContext));
		// Fresh container factory instances, distinct from the element-list ones, so the two
		// registries share no factory object.
		addViewFactory(new SwingGridFactory(argContext));
		addViewFactory(new SwingHSplitFactory(argContext));
		addViewFactory(new SwingMosaicFactory(argContext));
		addViewFactory(new SwingStatusBarFactory(argContext));
		addViewFactory(new SwingTabViewFactory(argContext));
		addViewFactory(new SwingVSplitFactory(argContext));
	}


}
