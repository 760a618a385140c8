package org.lannorio.apps.openteam.service.core;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import org.junit.jupiter.api.Test;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.web.context.WebServerApplicationContext;
import org.springframework.context.ConfigurableApplicationContext;

class OpenTeamServiceTest {

	@Test
	void theServiceStartAnswersThroughTheFrameworksEndPoints() throws Exception {
		// not headless: the desktop program's tests run in the same JVM
		try (ConfigurableApplicationContext service = new SpringApplicationBuilder(OpenTeamService.class).headless(false).run("--server.port=0")) {
			String base = "http://127.0.0.1:" + ((WebServerApplicationContext) service).getWebServer().getPort();
			HttpClient client = HttpClient.newHttpClient();

			HttpResponse<String> refresh = client.send(HttpRequest.newBuilder(URI.create(base + "/command/execute"))
					.header("Content-Type", "text/plain").POST(HttpRequest.BodyPublishers.ofString("refresh")).build(),
					HttpResponse.BodyHandlers.ofString());
			assertEquals(200, refresh.statusCode());

			// no repository is known under the key 'default': the responder rejects the parameter, the end point answers 400
			HttpResponse<String> model = client.send(HttpRequest.newBuilder(URI.create(base + "/service/model?repository-key=default")).build(),
					HttpResponse.BodyHandlers.ofString());
			assertEquals(400, model.statusCode());

			// the service registers the team datas under their key: known, so the responder answers (nothing stored yet)
			HttpResponse<String> teamDatas = client.send(HttpRequest.newBuilder(URI.create(base + "/service/model?repository-key="
					+ OpenTeamDefaults.REPOSITORY_KEY_TEAM_DATAS)).build(), HttpResponse.BodyHandlers.ofString());
			assertEquals(200, teamDatas.statusCode());
		}
	}
}
