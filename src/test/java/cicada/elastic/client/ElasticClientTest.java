/*
 * Checks that DocAnnotation.document returns a result only for an annotated instance, and that the
 * ElasticClient bean builds its transport client from system properties, against an embedded node
 * using Netty4 transport in a temporary home directory.
 */
package cicada.elastic.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.util.Collections;

import org.elasticsearch.client.transport.TransportClient;
import org.elasticsearch.common.settings.Settings;
import org.elasticsearch.node.InternalSettingsPreparer;
import org.elasticsearch.node.Node;
import org.elasticsearch.transport.Netty4Plugin;
import org.junit.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

@Document
public class ElasticClientTest {

	@Test
	public void document() {
		assertNotNull(DocAnnotation.document(this));
		// A plain Object lacks the annotation, and null input also yields null rather than an
		// exception.
		assertNull(DocAnnotation.document(new Object()));
		assertNull(DocAnnotation.document(null));
	}

	@Test
	public void transportClient() throws Exception {
		Node node = new Node(InternalSettingsPreparer.prepareEnvironment(Settings.builder().put("cluster.name", "cicada")
				.put("transport.type", "netty4").put("http.type", "netty4")
				.put("path.home", Files.createTempDirectory("es").toString()).build(), null),
				Collections.singletonList(Netty4Plugin.class), true) {

			// Left empty so that starting the node skips registering its name with the logger.
			@Override
			protected void registerDerivedNodeNameWithLogger(String nodeName) {
			}

		}.start();
		try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext("cicada")) {
			// These are set after the context is built, and later getBean calls pick up changed
			// values, as the steps below check.
			System.setProperty("elasticsearch.cluster.name", "cicada");
			System.setProperty("elasticsearch.cluster.nodes", "localhost:9300,127.0.0.1:9301");
			ElasticClient elasticClient = context.getBean(ElasticClient.class);
			TransportClient client = elasticClient.transportClient();
			assertEquals(2, client.transportAddresses().size());
			assertEquals("cicada", client.admin().cluster().prepareHealth().get().getClusterName());
			elasticClient.destroy();
			assertEquals("transport client is closed", assertThrows(IllegalStateException.class,
					() -> client.admin().cluster().prepareHealth().get()).getMessage());

			// An empty node list turns on sniffing, which is checked through the client settings.
			System.setProperty("elasticsearch.cluster.nodes", "");
			TransportClient sniffing = context.getBean(ElasticClient.class).transportClient();
			assertTrue(sniffing.settings().getAsBoolean("client.transport.sniff", false));
			sniffing.close();

			// Without a cluster name, the bean returns no client.
			System.clearProperty("elasticsearch.cluster.name");
			assertNull(context.getBean(ElasticClient.class).transportClient());
		} finally {
			// Closes the embedded node even when an assertion fails.
			node.close();
		}
	}

}
