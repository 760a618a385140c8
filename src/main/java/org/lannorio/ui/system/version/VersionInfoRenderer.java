/*
 * Turns a SemanticVersion into text of the form major.minor.patch-build, handing null to the
 * superclass. It also keeps a renderer for VersionStage, looked up from the UI context on the
 * first getStageRenderer call and reused after that.
 */
package org.lannorio.ui.system.version;

import org.lannorio.image.icon.IconSize;
import org.lannorio.interaction.renderer.IStatelessRenderer;
import org.lannorio.system.version.SemanticVersion;
import org.lannorio.system.version.VersionStage;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.renderer.renderers.AbstractIconifiedTextRenderer;

public final class VersionInfoRenderer extends AbstractIconifiedTextRenderer {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Transient and reset in clones, so it stays null until getStageRenderer fetches it again.
	 */
	private transient IStatelessRenderer stageRenderer;
	
	public VersionInfoRenderer() {
	}

	public VersionInfoRenderer(
			IUIContext context) {
		super(
				context,
				SemanticVersion.class,
				IconSize.ExtraSmall,
				false);
	}
	
	@Override
	protected void completeClone(Object clone) throws CloneNotSupportedException {
		// Clearing the field makes the clone look up its own stage renderer on first use.
		super.completeClone(clone);
		((VersionInfoRenderer) clone).stageRenderer = null;
	}

	private IStatelessRenderer createStageRenderer() {
		return context
				.getUIContext()
				.getRenderer(VersionStage.class);
	}

	@Override
	public String toText(Object value) {
		// The getters below would fail on null.
		if (value == null) {
			return super.toText(value);
		}
		SemanticVersion decodedValue = (SemanticVersion) value;
		// For major 1, minor 4, patch 2 and build 17, this builds "1.4.2-17".
		StringBuffer result = new StringBuffer();
		result.append(decodedValue.getMajor());
		result.append('.');
		result.append(decodedValue.getMinor());
		result.append('.');
		result.append(decodedValue.getPatch());
		result.append('-');
		result.append(decodedValue.getBuild());
		return result.toString();
	}
	
	protected IStatelessRenderer getStageRenderer() {
		if (stageRenderer == null) {
			stageRenderer = createStageRenderer();
		}
		return stageRenderer;
	}

}
