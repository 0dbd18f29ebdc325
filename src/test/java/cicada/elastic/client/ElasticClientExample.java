/*
 * Builds a Spring context scanning the cicada package, prints cluster health through the
 * ElasticClient bean's transport client and what DocAnnotation.document returns for this annotated
 * class, then destroys the client.
 */
package cicada.elastic.client;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/**
 * elastic客户端示例
 */
@Document
public class ElasticClientExample {

	public static void main(String[] args) throws Exception {
		try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext("cicada")) {
			ElasticClient elasticClient = context.getBean(ElasticClient.class);
			System.out.println(elasticClient.transportClient().admin().cluster().prepareHealth().get());
			System.out.println(DocAnnotation.document(new ElasticClientExample()));
			elasticClient.destroy();
		}
	}

}
