package org.lannorio.apps.openteam.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Container;
import java.io.File;

import javax.swing.JComponent;

import org.junit.jupiter.api.Test;
import org.lannorio.app.client.context.usersettings.UserSettingsAuxContext;
import org.lannorio.ui.faces.control.controls.calendarsheet.ICalendarSheet;
import org.lannorio.ui.faces.control.controls.tree.ITree;

class OpenTeamStartTest {

	@Test
	void startShowsTheMainWindowWithTheTeamTreeAndTheCalendarSheet() throws Exception {
		OpenTeamTestSupport.start();
		// Lets the event thread handle the resizes the opening queued (the splits place their dividers there).
		OpenTeamTestSupport.waitFor(() -> true);

		Container frame = (Container) OpenTeamTestSupport.mainFrame();
		JComponent tree = OpenTeamTestSupport.find(frame, JComponent.class, component -> (component instanceof ITree) && "team".equals(component.getName()));
		JComponent calendar = OpenTeamTestSupport.find(frame, JComponent.class, component -> (component instanceof ICalendarSheet) && "calendar".equals(component.getName()));
		assertNotNull(tree);
		assertNotNull(calendar);
		assertTrue(OpenTeamTestSupport.onEdt(() -> frame.isShowing() && !tree.getVisibleRect().isEmpty() && !calendar.getVisibleRect().isEmpty()),
			"the team tree and the calendar sheet are shown, not collapsed");
	}

	@Test
	void theUserSettingsWrittenAtExitAreReadBackAtTheNextStart() throws Exception {
		OpenTeam app = OpenTeamTestSupport.start();
		File directory = OpenTeamTestSupport.tempDir("settings");
		OpenTeamTestSupport.onEdt(() -> {
			app.updateRecentlyUsedExportDirectory(directory);
			// What the exit does (UserSettingsAuxContext.dispose), without ending the program.
			((UserSettingsAuxContext) app.getUserSettingsContext()).getUserSettingsRepository().write();
			return null;
		});

		assertTrue(new File(UserSettingsAuxContext.SETTINGS_FILE_NAME).isFile());
		// What the next start does: a new user settings context reads the file in the working directory.
		assertEquals(directory, new UserSettingsAuxContext(app).getUserSetting(OpenTeam.PATH_SETTINGS_X_PATH, "recentlyUsedExportDirectory"));
	}
}
