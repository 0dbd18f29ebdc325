/*
 * Builds an Elasticsearch transport client from Spring environment properties when the bean is
 * created, and closes it when the container destroys the bean. Listed host:port nodes are added as
 * transport addresses. Without nodes but with a cluster name, the client is built with sniffing
 * enabled and no addresses. With neither property the client stays null, so callers of
 * transportClient must handle null. Prototype scope means each lookup builds a separate client.
 */
package cicada.elastic.client;

import cicada.core.BeanFactory;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.elasticsearch.client.transport.TransportClient;
import org.elasticsearch.common.settings.Settings;
import org.elasticsearch.common.transport.TransportAddress;
import org.elasticsearch.transport.client.PreBuiltTransportClient;
import org.springframework.beans.factory.DisposableBean;
import org.springframework.context.annotation.Scope;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Component;

/**
 * elastic客户端
 */
@Component
@Scope("prototype")
public class ElasticClient implements DisposableBean {

	private TransportClient client = null;

	/**
	 * Field initializers run before the constructor body, so environment is already set when the
	 * constructor reads it.
	 */
	Environment environment = (Environment) BeanFactory.getBeanByType(Environment.class);

	public TransportClient transportClient() {

		return client;
	}

	private ElasticClient() throws UnknownHostException {

		String clusterName = environment.getProperty("elasticsearch.cluster.name");

		List<TransportAddress> list = nodes();

		if (list != null && list.size() > 0) {

			/**
			 * 指定名字
			 * 
			 */
			Settings settings = Settings.builder().put("cluster.name", clusterName).build();

			client = new PreBuiltTransportClient(settings);

			/**
			 * 获取到节点
			 */

			for (TransportAddress transportAddress : list) {
				client.addTransportAddress(transportAddress);
			}

		} else if (clusterName != null && !clusterName.isEmpty()) {

			/**
			 * 指定名字
			 * 
			 */

			Settings settings = Settings.builder().put("cluster.name", clusterName).put("client.transport.sniff", true)
					.build();

			client = new PreBuiltTransportClient(settings);

		}

	}

	private List<TransportAddress> nodes() throws UnknownHostException {

		String nodes = environment.getProperty("elasticsearch.cluster.nodes");

		if (nodes != null && !nodes.isEmpty()) {

			List<TransportAddress> list = new ArrayList<TransportAddress>();

			String[] nodeList = nodes.split(",");

			for (String node : nodeList) {

				String[] hostAndPort = node.split(":");

				String host = hostAndPort[0];

				Integer port = Integer.valueOf(hostAndPort[1]);

				TransportAddress transportAddress = new TransportAddress(InetAddress.getByName(host), port);

				list.add(transportAddress);

			}

			return list;

		} else {

			return null;
		}

	}

	@Override
	public void destroy() throws Exception {
		if (this.client != null) {
			this.client.close();
		}
	}

}
