package org.lannorio.apps.openteam.client;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.io.File;

import javax.swing.JTree;

import org.junit.jupiter.api.Test;

class OpenTeamStartTest {

	@Test
	void startShowsTheMainWindowWithTheTeamTreeAndTheCalendarSheet() throws Exception {
		OpenTeamTestSupport.start();

		Container frame = (Container) OpenTeamTestSupport.mainFrame();
		assertTrue(frame.isShowing());
		assertNotNull(OpenTeamTestSupport.find(frame, JTree.class, tree -> "team".equals(tree.getName())));
		assertNotNull(OpenTeamTestSupport.find(frame, Component.class, component -> "calendar".equals(component.getName())));
		assertTrue(new File("settings.xml").isFile(), "the user settings are created in the working directory");
	}
}
