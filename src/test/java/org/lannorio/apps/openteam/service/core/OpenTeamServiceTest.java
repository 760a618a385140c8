/*
 * Starts the service on a free port and checks three of its HTTP end points in turn with the JDK's
 * HTTP client: a plain-text command, a model read that must be refused, and a post of RDF content
 * that a later read in RDF must give back. All requests go to the one running service, so the read
 * sees what the post just stored. The try-with-resources closes the application context, and with
 * it the web server, whether the assertions pass or fail.
 */
package org.lannorio.apps.openteam.service.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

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
			// Port 0 in the run arguments lets the server take any free port, so the real port is
			// read back from the web server to build the base URL.
			String base = "http://127.0.0.1:" + ((WebServerApplicationContext) service).getWebServer().getPort();
			HttpClient client = HttpClient.newHttpClient();

			// Only the status of the command is checked, not what its body says.
			HttpResponse<String> refresh = client.send(HttpRequest.newBuilder(URI.create(base + "/command/execute"))
					.header("Content-Type", "text/plain").POST(HttpRequest.BodyPublishers.ofString("refresh")).build(),
					HttpResponse.BodyHandlers.ofString());
			assertEquals(200, refresh.statusCode());

			// no repository is known under the key 'default': the responder rejects the parameter, the end point answers 400
			HttpResponse<String> model = client.send(HttpRequest.newBuilder(URI.create(base + "/service/model?repository-key=default")).build(),
					HttpResponse.BodyHandlers.ofString());
			assertEquals(400, model.statusCode());

			// two team datas posted as RDF replace the repository's content; a GET in RDF gives both back (ids from the file names)
			String teamDatas = base + "/service/model?repository-key=" + OpenTeamDefaults.REPOSITORY_KEY_TEAM_DATAS;
			HttpResponse<String> post = client.send(HttpRequest.newBuilder(URI.create(teamDatas)).header("Content-Type", "text/plain")
					.POST(HttpRequest.BodyPublishers.ofString(teamDatasRdf())).build(), HttpResponse.BodyHandlers.ofString());
			// Integer division by 100 accepts any success status: 200, 201 and 204 all give 2.
			assertEquals(2, post.statusCode() / 100);
			HttpResponse<String> get = client.send(HttpRequest.newBuilder(URI.create(teamDatas + "&output-format=ApplicationRdf")).build(),
					HttpResponse.BodyHandlers.ofString());
			assertEquals(200, get.statusCode());
			// The whole response body is the failure message, so a failing run shows what came
			// back.
			assertTrue(get.body().contains("<team:TeamData rdf:ID=\"alpha\">") && get.body().contains("<team:TeamData rdf:ID=\"beta\">"), get.body());
		}
	}

	/**
	 * Each TeamData points at a Path node through an rdf:resource fragment equal to that Path's
	 * rdf:ID.
	 */
	private static String teamDatasRdf() {
		return "<rdf:RDF xmlns:rdf=\"http://www.w3.org/1999/02/22-rdf-syntax-ns#\" xmlns:team=\"https://www.organization.example/apps/open-team/service/model\""
				+ " xmlns:core-loc=\"https://www.organization.example/core/core/location\">\n"
				+ "  <team:TeamData rdf:ID=\"alpha\"><core-loc:TeamData.source rdf:resource=\"#00000000-0000-0000-0000-00000000000a\"/></team:TeamData>\n"
				+ "  <team:TeamData rdf:ID=\"beta\"><core-loc:TeamData.source rdf:resource=\"#00000000-0000-0000-0000-00000000000b\"/></team:TeamData>\n"
				+ "  <core-loc:Path rdf:ID=\"00000000-0000-0000-0000-00000000000a\"><core-loc:Path.file>alpha.team</core-loc:Path.file></core-loc:Path>\n"
				+ "  <core-loc:Path rdf:ID=\"00000000-0000-0000-0000-00000000000b\"><core-loc:Path.file>beta.team</core-loc:Path.file></core-loc:Path>\n"
				+ "</rdf:RDF>\n";
	}
}
